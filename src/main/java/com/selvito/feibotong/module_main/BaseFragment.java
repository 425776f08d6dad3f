/*
 * Base for fragments whose subclasses supply initView, initData and initEvent. onCreateView
 * inflates the shared empty-state view and then calls initView. onActivityCreated fills
 * imageLoader and fbtApi before calling initData and initEvent. Those two fields are therefore
 * usable in initData and initEvent but still null inside initView.
 */
package com.selvito.feibotong.module_main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.refrofit.FbtApi;
import com.selvito.feibotong.module_base.refrofit.FbtApiManager;

public abstract class BaseFragment extends Fragment{
    //根布局
    protected View rootView;
    //后台数据
    protected FbtApi fbtApi;
    //图片展示ImageLoader
    protected ImageLoader imageLoader;
    //列表空状态
    protected View emptyView;

    //重写生命周期函数,初始化布局
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //空状态页面
        emptyView = View.inflate(getActivity(), R.layout.com_empty_view, null);

        // emptyView already exists here, so initView can attach it to a list.
        rootView = initView();
        return rootView;
    }

    //重写生命周期,初始化数据
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set after the view exists, just before initData, which is the first subclass hook that
        // can use it.
        imageLoader = ImageLoader.getInstance();
        //Retrofit请求实例
        fbtApi = FbtApiManager.getInstance().getFbtApi();
        initData();
        initEvent();
    }

    //初始化布局实现类
    public abstract View initView();

    //初始化数据实现类
    public abstract void initData();

    //初始化事件,实现类
    public abstract void initEvent();

    //获取rootView
    public View getRootView(){
        // Null until onCreateView has run.
        return rootView;
    }
}

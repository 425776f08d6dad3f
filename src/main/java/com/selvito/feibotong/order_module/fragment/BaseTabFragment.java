/*
 * Base for tab fragments whose subclasses build their layout in initView and then get initData
 * followed by initEvent once the host activity is created. An empty-list view is inflated before
 * initView runs, so subclasses can use emptyView while building their layout.
 */
package com.selvito.feibotong.order_module.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;

public abstract class BaseTabFragment extends Fragment {
    protected View rootView;

    protected View emptyView;
    protected ImageLoader imageLoader;


    public BaseTabFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emptyView = View.inflate(getActivity(), R.layout.list_empty_view, null);
        rootView = initView();
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public abstract View initView();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The image loader is assigned before initData so subclasses can load images there.
        imageLoader = ImageLoader.getInstance();
        initData();
        initEvent();

    }

    /**
     * 初始化事件
     */
    public abstract void initEvent();


    /**
     * 初始化数据
     */
    public abstract void initData();


}

/*
 * Base for list item holders: the constructor builds the row view through the subclass's initView
 * and tags it with the holder, so an adapter can get the holder back from a reused view. setData
 * stores the item and then calls refreshUI.
 */
package com.selvito.feibotong.holder;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.selvito.feibotong.http.OkHttpClientManager;

public abstract class BaseHolder<T> {
    protected View mRootView;
    protected T mData;
    protected OkHttpClientManager okHttpClientManager;
    protected Gson gson;
    protected Context mContext;


    /**
     * 初始化当前条目的View
     *
     * @return
     */
    protected abstract View initView();

    public BaseHolder(Context context) {
        mContext = context;
        okHttpClientManager = OkHttpClientManager.getInstance();
        gson = new Gson();
        // initView runs inside this constructor, before any subclass constructor body or field
        // initializer, so it must not rely on subclass fields.
        mRootView = initView();
        mRootView.setTag(this); // 给View设置标签

    }

    /**
     * 数据与holder绑定
     *
     * @param data
     */
    public void setData(T data) {
        this.mData = data;
        refreshUI(mData);
    }

    /**
     * 刷新界面
     *
     * @param data
     */
    protected abstract void refreshUI(T data);


    /**
     * 获取当前条目的根布局
     *
     * @return
     */
    public View getRootView() {
        return mRootView;
    }
}

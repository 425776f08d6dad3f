/*
 * Base class for tab fragments: onCreateView returns the subclass's initView result as the root,
 * and onActivityCreated prepares a shared empty-list view and the image loader before calling
 * initData then initEvent, so both are ready by then.
 */
package com.selvito.feibotong.ui.fragment;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Inflated with no parent so subclasses can attach it, for example as a list's empty view.
        emptyView = View.inflate(getActivity(), R.layout.list_empty_view, null);
        imageLoader = ImageLoader.getInstance();
        initData();
        initEvent();
    }

    public View getRootView() {
        return rootView;
    }

    public abstract View initView();

    public abstract void initData();

    public abstract void initEvent();


}

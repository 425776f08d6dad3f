/*
 * Shows an order-running screen whose only live element is an outer ring image that spins with the
 * anim_rotate_ring animation. newInstance stores the order in the fragment arguments under the key
 * "order", but this class itself never reads it back. The views are bound in initView and unbound
 * in onDestroyView.
 */
package com.selvito.feibotong.ui.fragment.picking;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.ui.fragment.BaseFragment2;

public class PickingPreAllocateDriver extends BaseFragment2 implements View.OnClickListener {

    @Bind(R.id.iv_pre_allocate_out_ring)
    ImageView ivPreAllocateOutRing;

    public static PickingPreAllocateDriver newInstance(RunningOrderResp orderResponse) {
        PickingPreAllocateDriver fragment = new PickingPreAllocateDriver();
        // A null order leaves the fragment with no arguments at all, so getArguments() returns
        // null and any reader of "order" must handle that.
        if (orderResponse != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", orderResponse);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_picking_pre_allocate_driver, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.order_running);
    }

    @Override
    protected void initEvent() {
        // The rotation itself is defined by the anim_rotate_ring resource; a linear interpolator
        // is then set on that same Animation object after it has started.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate_ring);
        ivPreAllocateOutRing.startAnimation(animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);

    }

    @Override
    protected boolean showThirdService() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in initView, so the field stops pointing at the destroyed
        // view.
        ButterKnife.unbind(this);
    }
}

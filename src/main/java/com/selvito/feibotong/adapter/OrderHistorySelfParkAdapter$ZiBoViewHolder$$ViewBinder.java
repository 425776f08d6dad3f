/*
 * Wires the self-park order history holder's row views to its fields by layout id, and clears them
 * again on unbind. bind looks up each view in source through the finder and casts it to the type
 * of the field it is stored in. unbind nulls the same eleven fields, so the holder stops
 * referencing the row. Each quoted field string is the description handed to the finder, which
 * ButterKnife uses in the error it raises when a required view is missing.
 */
package com.selvito.feibotong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvito.feibotong.R;

public class OrderHistorySelfParkAdapter$ZiBoViewHolder$$ViewBinder<T extends OrderHistorySelfParkAdapter.ZiBoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null, so every id listed here must exist in
        // the inflated row layout; removing one from the XML breaks binding of the whole row.
        view = finder.findRequiredView(source, R.id.order_num_tv, "field 'mOrderNumTv'");
        target.mOrderNumTv = finder.castView(view, R.id.order_num_tv, "field 'mOrderNumTv'");
        view = finder.findRequiredView(source, R.id.createTime_tv, "field 'mCreateTimeTv'");
        target.mCreateTimeTv = finder.castView(view, R.id.createTime_tv, "field 'mCreateTimeTv'");
        view = finder.findRequiredView(source, R.id.place_tv, "field 'mPlaceTv'");
        target.mPlaceTv = finder.castView(view, R.id.place_tv, "field 'mPlaceTv'");
        view = finder.findRequiredView(source, R.id.start_time_tip, "field 'mStartTimeTip'");
        target.mStartTimeTip = finder.castView(view, R.id.start_time_tip, "field 'mStartTimeTip'");
        view = finder.findRequiredView(source, R.id.start_time_tv, "field 'mStartTimeTv'");
        target.mStartTimeTv = finder.castView(view, R.id.start_time_tv, "field 'mStartTimeTv'");
        view = finder.findRequiredView(source, R.id.end_time_tip, "field 'mEndTimeTip'");
        target.mEndTimeTip = finder.castView(view, R.id.end_time_tip, "field 'mEndTimeTip'");
        view = finder.findRequiredView(source, R.id.end_time_tv, "field 'mEndTimeTv'");
        target.mEndTimeTv = finder.castView(view, R.id.end_time_tv, "field 'mEndTimeTv'");
        view = finder.findRequiredView(source, R.id.carnumber_tv, "field 'mCarNumberTv'");
        target.mCarNumberTv = finder.castView(view, R.id.carnumber_tv, "field 'mCarNumberTv'");
        view = finder.findRequiredView(source, R.id.order_status_iv, "field 'mOrderStatusIv'");
        target.mOrderStatusIv = finder.castView(view, R.id.order_status_iv, "field 'mOrderStatusIv'");
        // mEndTimeLl is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.end_time_ll, "field 'mEndTimeLl'");
        target.mEndTimeLl = view;
        view = finder.findRequiredView(source, R.id.operation_tv, "field 'mOperationTv'");
        target.mOperationTv = finder.castView(view, R.id.operation_tv, "field 'mOperationTv'");
    }

    @Override
    public void unbind(T target) {
        target.mOrderNumTv = null;
        target.mCreateTimeTv = null;
        target.mPlaceTv = null;
        target.mStartTimeTip = null;
        target.mStartTimeTv = null;
        target.mEndTimeTip = null;
        target.mEndTimeTv = null;
        target.mCarNumberTv = null;
        target.mOrderStatusIv = null;
        target.mEndTimeLl = null;
        target.mOperationTv = null;
    }
}

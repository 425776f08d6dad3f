/*
 * Shows the rights of one VIP grade. newInstance stores the grade entity and a current-grade flag
 * in the fragment arguments. initView inflates the layout and binds the annotated fields through
 * ButterKnife. initData reads the arguments back and fills four rights rows, hiding any row whose
 * description is empty. initData writes to the bound fields, so it relies on initView having run
 * first, and onDestroyView unbinds them again.
 */
package com.selvito.feibotong.module_main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.VipRightsResp;
import com.selvito.feibotong.order_module.fragment.BaseTabFragment;

public class VipGradeItemFragment extends BaseTabFragment {

    private TextView mContentTv;

    @Bind(R.id.vip_update_desc_tv)
    TextView mVipUpdateDescTv;
    @Bind(R.id.vip_feidou_tv)
    TextView mVipFeidouTv;
    @Bind(R.id.vip_feidou_ll)
    LinearLayout mVipFeidouLl;
    @Bind(R.id.vip_wash_tv)
    TextView mVipWashTv;
    @Bind(R.id.vip_wash_ll)
    LinearLayout mVipWashLl;
    @Bind(R.id.vip_baoyang_tv)
    TextView mVipBaoyangTv;
    @Bind(R.id.vip_baoyang_ll)
    LinearLayout mVipBaoyangLl;
    @Bind(R.id.vip_holiday_tv)
    TextView mVipHolidayTv;
    @Bind(R.id.vip_holiday_ll)
    LinearLayout mVipHolidayLl;
    /**
     * Read from the arguments in initData; defaults to false when the key is absent.
     */
    private boolean mIsCurGrade;
    /**
     * Holds the grade whose texts fill the rows; initData sets it from the serialized argument.
     */
    private VipRightsResp.VipRightsEntity mVipRightEntity;

    @Bind(R.id.public_cityhot_item)
    RelativeLayout mPublicCityhotItem;

    /**
     * Argument keys shared by newInstance when writing and initData when reading; both sides must
     * use the same constants.
     */
    private static final String PARAM_DATA = "vipData";
    private static final String PARAM_IS_CUR_GRADE = "mIsCurGrade";

    /**
     * The entity travels as a Serializable in the Bundle, so initData receives it back through
     * getSerializable.
     */
    public static VipGradeItemFragment newInstance(boolean isCurGrade, VipRightsResp.VipRightsEntity vipRightsEntity) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_IS_CUR_GRADE, isCurGrade);
        args.putSerializable(PARAM_DATA, vipRightsEntity);
        VipGradeItemFragment fragment = new VipGradeItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public View initView() {
        // Inflated with no parent, so the base class decides where the returned view is attached.
        View view = View.inflate(getActivity(), R.layout.frag_vip_grade_item, null);
        // Fills every @Bind field from the new view; the fields are null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        mIsCurGrade = getArguments().getBoolean(PARAM_IS_CUR_GRADE, false);
        // Fails if the fragment was created without arguments, so instances should come from
        // newInstance.
        mVipRightEntity = (VipRightsResp.VipRightsEntity) getArguments().getSerializable(PARAM_DATA);

        // Set without an empty check, unlike the four rows below.
        mVipUpdateDescTv.setText(mVipRightEntity.upgradeDesc);

        // Each of the four rows follows the same rule: a null or empty description hides the whole
        // row layout, not just its text. Nothing here makes a hidden row visible again.
        if (!TextUtils.isEmpty(mVipRightEntity.feidouInterestsDesc)) {
            mVipFeidouTv.setText(mVipRightEntity.feidouInterestsDesc);
        } else {
            mVipFeidouLl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mVipRightEntity.washInterestsDesc)) {
            mVipWashTv.setText(mVipRightEntity.washInterestsDesc);
        } else {
            mVipWashLl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mVipRightEntity.maintenanceInterestsDesc)) {
            mVipBaoyangTv.setText(mVipRightEntity.maintenanceInterestsDesc);
        } else {
            mVipBaoyangLl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mVipRightEntity.holidayInterestsDesc)) {
            mVipHolidayTv.setText(mVipRightEntity.holidayInterestsDesc);
        } else {
            mVipHolidayLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after the parent has torn down the view, nulling the bound fields so no stale
        // view is touched.
        ButterKnife.unbind(this);
    }
}

/*
 * Builds the detail page of a parking order from a RecordEntity that travels in the arguments
 * Bundle. initView inflates the layout and binds the views. initData then reads the record and
 * fills the pager, the text fields, the driver block and the value-added rows. initData depends on
 * initView having run first, because it writes into the bound fields.
 */
package com.selvito.feibotong.order_module.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.OrderDetailResp;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.module_base.widget.indicator.CirclePageIndicator;

import io.lorbeza.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one parking order: a photo pager, the times, the car, the parking driver and any wash or
 * refuel add-ons. The order comes from the arguments Bundle that newInstance fills, so each
 * instance, also one restored by the system, shows its own order.
 */
public class OrderDetailParkingFragment extends BaseTabFragment {
    /**
     * ButterKnife sets these fields in initView and clears them in unbind, so each of them is
     * non-null only while the view exists.
     */
    @Bind(R.id.hvp)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    CirclePageIndicator circleIndicator;

    @Bind(R.id.tv_parking_finished_time)
    TextView tvCreatetime;
    @Bind(R.id.tv_airportname)
    TextView tvAirportname;
    @Bind(R.id.tv_booking_time)
    TextView tvAppointTime;
    @Bind(R.id.tv_park_start_time)
    TextView tvParkStartTime;
    @Bind(R.id.civ_parkdriver_avatar)
    CircleImageView civParkdriverAvatar;
    @Bind(R.id.tv_parkdriver_name)
    TextView tvParkdriverName;
    @Bind(R.id.tv_parkdriver_empno)
    TextView tvParkdriverEmpno;
    @Bind(R.id.rb_parking_driver_score)
    ProperRatingBar rbParkingDriverScore;
    @Bind(R.id.ll_value_added_service)
    LinearLayout llValueAddedService;
    @Bind(R.id.ll_value_added_service_wash_car)
    LinearLayout llValueAddedServiceWashCar;
    @Bind(R.id.ll_value_added_service_refuel)
    LinearLayout llValueAddedServiceRefuel;
    @Bind(R.id.tv_wash_car)
    TextView tvWashCar;
    @Bind(R.id.tv_refuel)
    TextView tvRefuel;
    @Bind(R.id.remark_tv)
    TextView tvUserRemark;
    @Bind(R.id.iv_wash_finished)
    ImageView ivWashFinished;
    @Bind(R.id.iv_refuel_finished)
    ImageView ivRefuelFinished;
    @Bind(R.id.iv_select_third_service_wash)
    ImageView ivSelectThirdServiceWash;
    @Bind(R.id.iv_select_third_service_refuel)
    ImageView ivSelectThirdServiceRefuel;
    @Bind(R.id.detail_carnumber_tv)
    TextView mDetailCarNumberTv;
    @Bind(R.id.detail_brand_tv)
    TextView mDetailBrandTv;

    /**
     * Holds one fresh ImageView per picture URL, in the same order as imageUrls. The list is
     * handed to the pager adapter.
     */
    private List<ImageView> viewList;


    /**
     * Read back from the arguments in initData rather than kept from newInstance, so an instance
     * that the system recreates still has its order.
     */
    private OrderDetailResp.RecordEntity orderdetail;

    private ArrayList<String> imageUrls;


    /**
     * Stores the record in the Bundle, so it survives recreation by the system; orderdetail must be
     * non-null and its pictures must be an ArrayList or the cast in initData throws.
     */
    public static OrderDetailParkingFragment newInstance(OrderDetailResp.RecordEntity orderdetail) {


        OrderDetailParkingFragment fragment = new OrderDetailParkingFragment();
        Bundle args = new Bundle();
        // This key must stay identical to the one read in initData.
        args.putSerializable("orderdetail", orderdetail);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The system recreates fragments through this no-argument constructor and then restores the
     * saved arguments.
     */
    public OrderDetailParkingFragment() {
        // Required empty public constructor
    }

    @Override
    public View initView() {
        // The layout is inflated without a parent, so it is not attached to anything here.
        View view = View.inflate(getActivity(), R.layout.layout_order_detail_parking, null);
        // Binding has to happen before the next lines, because they use the bound fields.
        ButterKnife.bind(this, view);

        // Both selection icons start hidden, and nothing else in this class ever shows them.
        ivSelectThirdServiceRefuel.setVisibility(View.INVISIBLE);
        ivSelectThirdServiceWash.setVisibility(View.INVISIBLE);


        return view;
    }

    @Override
    public void initData() {
        // getArguments returns null unless the fragment was built through newInstance, and this
        // line would then throw.
        orderdetail = (OrderDetailResp.RecordEntity) getArguments().getSerializable("orderdetail");
        imageUrls = (ArrayList<String>) orderdetail.pictures;
        viewList = new ArrayList<>();
        // With an empty picture list the loop adds nothing, and the pager is given no pages.
        for (int i = 0; i < imageUrls.size(); i++) {

            ImageView view = new ImageView(getActivity());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewList.add(view);
        }
        com.selvito.feibotong.adapter.ImgAutoPlayAdapter adapter = new com.selvito.feibotong.adapter.ImgAutoPlayAdapter(getActivity(), viewList, imageUrls);
        viewPager.setAdapter(adapter);
        // The indicator is attached after the adapter is set, so it reads the page count from that
        // adapter.
        circleIndicator.setViewPager(viewPager);

        // The times are stored in seconds and multiplied by 1000L to get milliseconds. The long
        // literal keeps the product in long range: for example, 1,500,000,000 s becomes
        // 1,500,000,000,000 ms, which is far beyond the int range.
        tvCreatetime.setText(HTimeUtil.dateToStr_MonthDayWeekHM(orderdetail.createtime * 1000L));
        tvAirportname.setText(orderdetail.terminalname);
        mDetailCarNumberTv.setText(orderdetail.carnumber);
        // Produces the color, a single space, then the brand. Java string concatenation writes the
        // text "null" for a null part.
        mDetailBrandTv.setText(orderdetail.carcolor +" "+orderdetail.carbrand);
        tvAppointTime.setText(HTimeUtil.dateToStr_MonthDayWeekHM(orderdetail.bookingtime * 1000L));
        tvParkStartTime.setText(HTimeUtil.dateToStr_MonthDayWeekHM(orderdetail.parkingstartedtime * 1000L));

        // imageLoader is inherited from the base class; it loads the avatar URL into the round
        // image view.
        imageLoader.displayImage(orderdetail.parkingdriveravatar, civParkdriverAvatar);
        tvParkdriverName.setText(orderdetail.parkingdrivername);
        tvParkdriverEmpno.setText(orderdetail.parkingdrivernumber);
        // The grade is rounded up to a whole number of stars, so 4.2 becomes 5 and an exact 4.0
        // stays 4.
        rbParkingDriverScore.setRating((int) Math.ceil(orderdetail.parkingdrivergrade));

        initValueAddedService();

    }

    /**
     * A null or empty service list hides the whole section. Otherwise both rows are hidden first,
     * and each entry then shows its own row. Type 1 goes to the wash row and every other type goes
     * to the refuel row. When two entries share a row, the later one's text and status win.
     */
    private void initValueAddedService() {
        if (orderdetail.serviceorders != null && orderdetail.serviceorders.size() != 0) {
            llValueAddedService.setVisibility(View.VISIBLE);
            llValueAddedServiceWashCar.setVisibility(View.GONE);
            llValueAddedServiceRefuel.setVisibility(View.GONE);
            for (int i = 0; i < orderdetail.serviceorders.size(); i++) {

                OrderDetailResp.RecordEntity.ServiceordersEntity entity = orderdetail.serviceorders.get(i);
                int servicetype = entity.servicetype;
                String show = entity.show;
                String userremark = entity.userremark;

                if (servicetype == 1) {//洗车
                    tvWashCar.setText(show);
                    llValueAddedServiceWashCar.setVisibility(View.VISIBLE);
                    // Status 50 shows the finished mark; any other status hides it.
                    if (entity.servicestatus == 50) {
                        ivWashFinished.setVisibility(View.VISIBLE);
                    } else {
                        ivWashFinished.setVisibility(View.GONE);
                    }
                } else {//加油
                    tvRefuel.setText(show);


                    // The remark is only written when it is non-empty. Otherwise the view keeps
                    // whatever text it already had.
                    if (!TextUtils.isEmpty(userremark)) {
                        tvUserRemark.setText(UIUtils.getString(R.string.third_service_userremark_hint) + userremark);
                    }
                    llValueAddedServiceRefuel.setVisibility(View.VISIBLE);

                    if (entity.servicestatus == 50) {
                        ivRefuelFinished.setVisibility(View.VISIBLE);
                    } else {
                        ivRefuelFinished.setVisibility(View.GONE);
                    }

                }

            }
        } else {
            llValueAddedService.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty, so the fragment registers no listeners.
     */
    @Override
    public void initEvent() {

    }

}

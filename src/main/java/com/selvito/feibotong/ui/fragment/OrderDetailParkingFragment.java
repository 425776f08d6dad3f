/*
 * Fills the parking tab of an order detail screen: a paged photo carousel, the order's times,
 * terminal and car, the parking driver's profile and rating, and the wash and refuel services
 * booked with the order. newInstance puts the order into the arguments. initView inflates and
 * binds the layout and hides both selection icons. initData reads the order back, builds the
 * carousel, fills the text and rating views and ends with initValueAddedService. initEvent
 * registers no listeners.
 */
package com.selvito.feibotong.ui.fragment;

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
import com.selvito.feibotong.order_module.fragment.BaseTabFragment;
import com.selvito.feibotong.adapter.ImgAutoPlayAdapter;
import com.selvito.feibotong.bean.resp.OrderDetailResp;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.module_base.widget.indicator.CirclePageIndicator;

import io.lorbeza.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailParkingFragment extends BaseTabFragment {
    @Bind(R.id.hvp)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    CirclePageIndicator circleIndicator;
    @Bind(R.id.tv_parking_finished_time)
    TextView tvCreatetime;
    @Bind(R.id.tv_airportname)
    TextView tvAirportname;
    @Bind(R.id.tv_car_info)
    TextView tvCarInfo;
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
    LinearLayout llValueAddedService;//增值服务
    @Bind(R.id.ll_value_added_service_wash_car)
    LinearLayout llValueAddedServiceWashCar;//洗车
    @Bind(R.id.ll_value_added_service_refuel)
    LinearLayout llValueAddedServiceRefuel;//加油
    @Bind(R.id.tv_wash_car)
    TextView tvWashCar;
    @Bind(R.id.tv_refuel)
    TextView tvRefuel;
    @Bind(R.id.remark_tv)
    TextView tvUserRemark;//备注
    @Bind(R.id.iv_wash_finished)
    ImageView ivWashFinished;//洗车完成状态
    @Bind(R.id.iv_refuel_finished)
    ImageView ivRefuelFinished;//加油完成状态
    @Bind(R.id.iv_select_third_service_wash)
    ImageView ivSelectThirdServiceWash;//selected状态 洗车
    @Bind(R.id.iv_select_third_service_refuel)
    ImageView ivSelectThirdServiceRefuel;//selected状态 加油

    /**
     * Both are read per instance in initData from the order that newInstance puts in the arguments
     * Bundle, so a restored fragment shows its order too.
     */
    private ArrayList<String> imageUrls;
    private List<ImageView> viewList;
    private OrderDetailResp.RecordEntity orderdetail;

    public static OrderDetailParkingFragment newInstance(OrderDetailResp.RecordEntity data) {
        OrderDetailParkingFragment fragment = new OrderDetailParkingFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderdetail", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        View rootView = View.inflate(getActivity(), R.layout.layout_order_detail_parking, null);
        ButterKnife.bind(this, rootView);
        // INVISIBLE keeps the icons' space in the layout, and nothing in this class shows them
        // again.
        ivSelectThirdServiceRefuel.setVisibility(View.INVISIBLE);
        ivSelectThirdServiceWash.setVisibility(View.INVISIBLE);
        return rootView;
    }

    @Override
    public void initData() {
        orderdetail = (OrderDetailResp.RecordEntity) getArguments().getSerializable("orderdetail");
        // The cast needs pictures to be an ArrayList at runtime, otherwise ClassCastException; a
        // null pictures list makes the loop below throw on size().
        imageUrls = (ArrayList<String>) orderdetail.pictures;
        // One ImageView is made per URL, in the same order, so both lists handed to the adapter
        // have equal size; an empty pictures list gives an empty view list.
        viewList = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewList.add(iv);
        }

        // The adapter receives the views and the URLs separately, and the indicator is attached to
        // the pager only after the adapter is set.
        ImgAutoPlayAdapter pagerAdapter = new ImgAutoPlayAdapter(getActivity(), viewList, imageUrls);
        viewPager.setAdapter(pagerAdapter);
        circleIndicator.setViewPager(viewPager);

        tvCreatetime.setText(StringUtils.dateToStrWithYear(orderdetail.createtime));
        tvAirportname.setText(orderdetail.terminalname);
        // Color and brand are joined with no space: carnumber X1, carcolor red and carbrand B show
        // as "X1 redB".
        tvCarInfo.setText(orderdetail.carnumber + " " + orderdetail.carcolor + orderdetail.carbrand);
        tvAppointTime.setText(StringUtils.dateToStrWithYear(orderdetail.bookingtime));
        tvParkStartTime.setText(StringUtils.dateToStrWithYear(orderdetail.parkingstartedtime));
        // imageLoader is inherited from BaseTabFragment.
        imageLoader.displayImage(orderdetail.parkingdriveravatar, civParkdriverAvatar);//头像
        tvParkdriverName.setText(orderdetail.parkingdrivername);//姓名
        tvParkdriverEmpno.setText(orderdetail.parkingdrivernumber);//工号
        // The grade goes through Math.ceil before the int cast, so 4.2 shows as 5 and 4.0 stays 4;
        // a plain cast would drop the fraction and show 4.
        rbParkingDriverScore.setRating((int) Math.ceil(orderdetail.parkingdrivergrade));//向上取整

        initValueAddedService();
    }

    /**
     * No listeners are needed, because this tab only displays data.
     */
    @Override
    public void initEvent() {

    }

    /**
     * Hides the whole section for a null or empty serviceorders list; otherwise it hides both rows
     * and lets each entry reveal the row of its kind. servicetype 1 fills the wash row and every
     * other value fills the refuel row, so with two wash entries the later one's text and finished
     * state win. A servicestatus of 50 shows the row's finished marker, and any other value hides
     * it.
     */
    private void initValueAddedService() {
        if (orderdetail.serviceorders == null || orderdetail.serviceorders.size() == 0) {
            llValueAddedService.setVisibility(View.GONE);
            return;
        }

        llValueAddedService.setVisibility(View.VISIBLE);
        // Resetting both rows first means a row appears only when a matching entry exists; for
        // example, only the refuel row shows when the list holds one entry of type 2.
        llValueAddedServiceWashCar.setVisibility(View.GONE);
        llValueAddedServiceRefuel.setVisibility(View.GONE);

        for (int i = 0; i < orderdetail.serviceorders.size(); i++) {
            OrderDetailResp.RecordEntity.ServiceordersEntity serviceordersEntity = orderdetail.serviceorders.get(i);
            int servicetype = serviceordersEntity.servicetype;
            String serviceshow = serviceordersEntity.show;
            String userremark = serviceordersEntity.userremark;
            if (servicetype == 1) {//洗车
                tvWashCar.setText(serviceshow);
                llValueAddedServiceWashCar.setVisibility(View.VISIBLE);//洗车不需要remark
                if (serviceordersEntity.servicestatus == 50) {//洗车完成
                    ivWashFinished.setVisibility(View.VISIBLE);
                } else {
                    ivWashFinished.setVisibility(View.GONE);
                }
            } else {//加油
                tvRefuel.setText(serviceshow);
                // An empty remark leaves tvUserRemark with whatever text the layout gives it;
                // otherwise the remark is shown after the hint string, as hint + remark.
                if (!TextUtils.isEmpty(userremark)) {
                    tvUserRemark.setText(UIUtils.getString(R.string.third_service_userremark_hint) + userremark);
                }
                llValueAddedServiceRefuel.setVisibility(View.VISIBLE);
                if (serviceordersEntity.servicestatus == 50) {//加油完成
                    ivRefuelFinished.setVisibility(View.VISIBLE);
                } else {
                    ivRefuelFinished.setVisibility(View.GONE);
                }
            }

        }

    }
}

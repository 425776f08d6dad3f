/*
 * Shows an order whose parking is finished: a swipeable gallery of car photos, the car
 * description, finish time, parking spot and return flight, and a button to fetch the car
 * immediately. initView binds the views, initData fills them from the inherited
 * runningOrderResponse, and initEvent attaches the button listener. Pressing the button asks for
 * confirmation first. On confirm it calls fbtApi.trigger with the order's serial number. On
 * success it posts a ShowPickingPreAllocateDriver event on the default EventBus.
 */
package com.selvito.feibotong.ui.fragment.parking;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.selvito.feibotong.adapter.ImgAutoPlayAdapter;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.UpdateFlightInfo;
import com.selvito.feibotong.bean.event.ShowPickingPreAllocateDriver;
import com.selvito.feibotong.bean.resp.RunningOrderResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.order_module.ImagePagerActivity;
import com.selvito.feibotong.ui.fragment.BaseFragment2;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.MyUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ParkingSuccessFragment extends BaseFragment2 implements View.OnClickListener {

	@Bind(R.id.tv_parking_carinfo) TextView tvParkingCarinfo;
	@Bind(R.id.tv_parking_finished_time) TextView tvParkFinishedTime;
	@Bind(R.id.tv_car_position) TextView tvCarPosition;
	@Bind(R.id.ll_pick_rightnow)
	View llPickRightNow;
	@Bind(R.id.btn_picking_rightnow) TextView btnPickingRightnow;
	private AlertDialog pickRightNowDialog;
    @Bind(R.id.hvp) 
    ViewPager viewPager;
    @Bind(R.id.indicator)
    CirclePageIndicator circleIndicator;
    private String[] imageUrls;

    private static final String IMAGE_POSITION = "image_index";

    public static ParkingSuccessFragment newInstance(RunningOrderResp orderResponse) {
        ParkingSuccessFragment fragment = new ParkingSuccessFragment();
		if(orderResponse != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("order", orderResponse);
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	protected View initView() {
		View view = View.inflate(mContext, R.layout.fragment_parking_success, null);
		ButterKnife.bind(this, view);
		llReturnflightContainer = (LinearLayout) view.findViewById(R.id.ll_returnflight_container);
		tvReturnFlightnoDate = (TextView) view.findViewById(R.id.tv_return_flightno_date);
		tvReturnFlightHint = (TextView) view.findViewById(R.id.tv_return_flight_hint);
		return view;
	}
	
	@Override
	protected void initData() {
        //显示标题
        tvTitle.setText(R.string.order_running);
        //配置数据
		RunningOrderResp.RecordEntity record = runningOrderResponse.record;

        // The earliest return date here is the current time in whole seconds, not the booking time
        // the reserve view uses; for example, 12,345,678 ms gives 12,345.
        minReturnDate = System.currentTimeMillis()/1000;

        //配置车辆泊车信息，大图，停车完成时间，车辆泊车位置，返程航班
        ArrayList<String> pictures = (ArrayList<String>) record.pictures;

        // One blank ImageView is made per picture URL. The adapter pairs views and URLs by index,
        // and this loop keeps both lists the same length.
        List<ImageView> viewList = new ArrayList<ImageView>();
        for(int i = 0; i < pictures.size(); i++) {
        	ImageView iv = new ImageView(getActivity());
        	iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	viewList.add(iv);
        }
        ImgAutoPlayAdapter pagerAdapter = new ImgAutoPlayAdapter(getActivity(), viewList, pictures);
        viewPager.setAdapter(pagerAdapter);
        
        // setViewPager runs after setAdapter, so the pager already holds its pages when the
        // indicator attaches.
        circleIndicator.setViewPager(viewPager);

        tvParkingCarinfo.setText(record.carNumber + " " + record.color + record.brand);
        tvParkFinishedTime.setText(StringUtils.dateTimeToStr(record.parkingfinishedtime));
        tvCarPosition.setText(record.parkingspot);

		//返程航班
		long returningDate = record.returningdate;
		String returningflight = record.returningflight;

		String returningflightNo = record.returningflight;
		// A return flight number fills the return-flight views with the number, the formatted date
		// and the raw date; an empty or null number shows the no-return-flight state.
		if(!TextUtils.isEmpty(returningflightNo)) {
			long returningdate = record.returningdate;
			String returnDateStr = StringUtils.dateToStr(returningdate);
			updateFlightInfo = new UpdateFlightInfo(returningflightNo, returnDateStr, returningdate);
			updateReturnFlight();
		}else {
			setNoReturnFlight();
		}

        // Unlike the rest of initData, this check guards against a null response or record; a true
        // isNoEditComeFrom hides the pick-up row.
        if(runningOrderResponse != null && runningOrderResponse.record != null && MyUtils.isNoEditComeFrom(runningOrderResponse.record.comefrom)){
        	llPickRightNow.setVisibility(View.GONE);
        }else{
            llPickRightNow.setVisibility(View.VISIBLE);
        }
	}

	@Override
	protected void initEvent() {
        // Only the pick-now button gets a listener, and onClick dispatches by view id.
        btnPickingRightnow.setOnClickListener(this);
        //图片浏览页的 Intent，构建后未启动
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putExtra("images", imageUrls);
    }

	@Override
	protected boolean showThirdService() {
		return true;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_picking_rightnow:
                // The first listener cancels by dismissing the dialog, and the second confirms.
                // The field is assigned as soon as the dialog is shown, before either button can
                // be pressed, so both listeners find it set.
                pickRightNowDialog = DialogUtils.showAlertDoubleBtnDialog(mContext, "确定要立即取车吗？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickRightNowDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> map = new HashMap<>();
								map.put("token", SharedPrefrenceUtils.getString("token"));
                                map.put("serialnumber", runningOrderResponse.record.serialnumber);
                                // The confirm dialog closes before the loading dialog opens, and
                                // loadingDialog is then handed to the callback.
                                pickRightNowDialog.dismiss();
                                showLoadingDialog();
                                // The request is queued asynchronously; only onSuccess is
                                // overridden here, and any other outcome is left to
                                // MyHttpCallback.
                                Call<BaseEntity> triggerCall = fbtApi.trigger(runningOrderResponse.record.serialnumber);
                                triggerCall.enqueue(new MyHttpCallback<BaseEntity>(getActivity(), null, loadingDialog){
                                    @Override
                                    public void onSuccess(Response<BaseEntity> response) {
                                        // Posts an event carrying an empty string on the default
                                        // bus; subscribers elsewhere react to it.
                                        EventBus.getDefault().post(new ShowPickingPreAllocateDriver(""));
                                    }
                                });
                            }
                        });
                break;
        }

    }


	@Override
	public String getSerialNumber() {
		// There is no null check here, so a fragment without an order throws NullPointerException.
		return runningOrderResponse.record.serialnumber;
	}

	@Override
	public  int getOrderStatus() {
		return runningOrderResponse.record.status;
	}
}

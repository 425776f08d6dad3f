/*
 * Builds a full-width popup that shows a flight lookup result and asks the user to confirm it. The
 * constructor inflates the layout and fills it from the response. When flightInfo is present it
 * shows the flight panel with dates, times and airports, a city-mismatch warning driven by
 * desFlag, and an optional different-place transfer section from diffPlaceVo. Otherwise it shows a
 * not-found message built from the typed flight number. Submitting reports desFlag to the caller's
 * confirmListener and closes the popup; showAtLocation dims the activity from 1 to 0.5 and the
 * dismiss hook brings it back from 0.5 to 1.
 */
package com.selvito.feibotong.module_base.widget.picker;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.FlightsResp;
import com.selvito.feibotong.module_base.utils.BusinessUtils;

public class FlightPopup extends PopupWindow {

    private View pickerView;
    private Activity context;
    private MaterialRippleLayout rl_dele;
    private TextView tv_no_flight,tv_flight_num,tv_estimate_fly_date,tv_estimate_to_ground_date,tv_estimate_fly_time,tv_estimate_to_ground_time,
            tv_plan_fly_time,tv_plan_to_ground,tv_fly_time,flight_company,tv_from_flight,tv_to_flight,tv_flight_error, tv_yidi_fee,tv_yidi_form,tv_yidi_to;
    private Button submit_btn;
    private LinearLayout ll_no_flight,ll_flight,ll_yidi;
    /**
     * Lookup result. Its flightInfo decides which panel is shown, and its desFlag is passed to the
     * listener on submit.
     */
    private FlightsResp.RecordEntity response;
    /**
     * Number the user typed. It is used only in the mismatch and not-found messages and may differ
     * from flightInfo.flight_number.
     */
    private String flightnum;
    private confirmListener confirmListener;
    private TextView tv_hanglv;

    /**
     * initView must run before initEvent, because the click listeners are attached to views that
     * initView looks up.
     */
    public FlightPopup(Activity context, FlightsResp.RecordEntity response, String flightnum, confirmListener listener) {
        this.context = context;
        this.confirmListener = listener;
        this.response = response;
        this.flightnum = flightnum;
        initView();
        initEvent();
    }

    private void initView() {
        // Inflated with a null parent, so the popup's own width and height set below decide its
        // size.
        pickerView = LayoutInflater.from(context).inflate(R.layout.flight_popup, null);
        rl_dele = (MaterialRippleLayout) pickerView.findViewById(R.id.rl_dele);
        ll_no_flight = (LinearLayout) pickerView.findViewById(R.id.ll_no_flight);
        ll_flight = (LinearLayout) pickerView.findViewById(R.id.ll_flight);
        ll_yidi = (LinearLayout) pickerView.findViewById(R.id.ll_yidi);
        submit_btn= (Button) pickerView.findViewById(R.id.submit_btn);
        tv_no_flight=(TextView)pickerView.findViewById(R.id.tv_no_flight);
        tv_flight_num=(TextView)pickerView.findViewById(R.id.tv_flight_num);
        tv_fly_time=(TextView)pickerView.findViewById(R.id.tv_fly_time);
        flight_company=(TextView)pickerView.findViewById(R.id.flight_company);
        tv_from_flight=(TextView)pickerView.findViewById(R.id.tv_from_flight);
        tv_to_flight=(TextView)pickerView.findViewById(R.id.tv_to_flight);
        tv_estimate_fly_date=(TextView)pickerView.findViewById(R.id.tv_estimate_fly_date);
        tv_estimate_to_ground_date=(TextView)pickerView.findViewById(R.id.tv_estimate_to_ground_date);
        tv_estimate_fly_time=(TextView)pickerView.findViewById(R.id.tv_estimate_fly_time);
        tv_estimate_to_ground_time=(TextView)pickerView.findViewById(R.id.tv_estimate_to_ground_time);
        tv_plan_fly_time=(TextView)pickerView.findViewById(R.id.tv_plan_fly_time);
        tv_plan_to_ground=(TextView)pickerView.findViewById(R.id.tv_plan_to_ground);
        tv_flight_error=(TextView)pickerView.findViewById(R.id.tv_flight_error);
        tv_yidi_fee=(TextView)pickerView.findViewById(R.id.tv_yidi_fee);
        tv_yidi_form=(TextView)pickerView.findViewById(R.id.tv_yidi_form);
        tv_yidi_to=(TextView)pickerView.findViewById(R.id.tv_yidi_to);
        tv_hanglv=(TextView)pickerView.findViewById(R.id.tv_hanglv);
        setContentView(pickerView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
        // Focusable, so the popup receives key input such as back while it is shown.
        setFocusable(true);
        // Exactly one of the flight panel and the not-found panel is made visible. The 航旅 label is
        // shown only together with the flight panel.
        if(response.flightInfo!=null){
            ll_no_flight.setVisibility(View.GONE);
            ll_flight.setVisibility(View.VISIBLE);
            tv_hanglv.setVisibility(View.VISIBLE);
            tv_flight_num.setText(isNull(response.flightInfo.flight_number));
            if(response.flightInfo.expect_fly_date!=null&&response.flightInfo.expect_fly_date.length()>0){
                // The date is split on '-', and parts 0, 1 and 2 become the year, month and day
                // pieces. For example, "A-B-C" gives "A年B月C日起飞".
                tv_fly_time.setText(response.flightInfo.expect_fly_date.split("-")[0]+"年"+response.flightInfo.expect_fly_date.split("-")[1]+"月"+response.flightInfo.expect_fly_date.split("-")[2]+"日起飞");
            }

            if(response.flightInfo.expect_fly_date!=null&&response.flightInfo.expect_fly_date.length()>0){
                // Only the month and day parts are shown here, prefixed by 预计. The same date
                // string as above is used.
                tv_estimate_fly_date.setText("预计 "+response.flightInfo.expect_fly_date.split("-")[1]+"月"+response.flightInfo.expect_fly_date.split("-")[2]+"日");
            }

            if(response.flightInfo.expect_arrive_date!=null&&response.flightInfo.expect_arrive_date.length()>0){
                tv_estimate_to_ground_date.setText("预计 "+response.flightInfo.expect_arrive_date.split("-")[1]+"月"+response.flightInfo.expect_arrive_date.split("-")[2]+"日");
            }

            // Company and number are joined by four spaces. A null on either side becomes empty
            // text rather than the word "null".
            flight_company.setText(isNull(response.flightInfo.flight_company)+"    "+isNull(response.flightInfo.flight_number));
            tv_from_flight.setText(isNull(response.flightInfo.start_aiprot));
            tv_to_flight.setText(isNull(response.flightInfo.arrive_airport));

            tv_estimate_fly_time.setText(isNull(response.flightInfo.expect_fly_time));
            tv_estimate_to_ground_time.setText(isNull(response.flightInfo.expect_arrive_time));

            // isNullTmie turns null or empty into "--", so a missing planned time reads "原计划 --".
            tv_plan_fly_time.setText("原计划 "+isNullTmie(response.flightInfo.plan_fly_time));
            tv_plan_to_ground.setText("原计划 "+isNullTmie(response.flightInfo.plan_arrive_time));

            // desFlag true hides the warning. False shows that the flight does not match the
            // parking city, and the same flag later goes to confirm().
            if(response.desFlag){
                tv_flight_error.setVisibility(View.GONE);
            }else{
                tv_flight_error.setVisibility(View.VISIBLE);
                tv_flight_error.setText("航班("+isNull(flightnum)+")与您停车城市不一致，\n请检查是否填错");
            }
            if(response.diffPlaceVo!=null){//异地接送
                ll_yidi.setVisibility(View.VISIBLE);
                // Fee text is info followed by the fee in brackets. For example, info "X" with fee
                // "50" gives "X(50)".
                tv_yidi_fee.setText(isNull(response.diffPlaceVo.info)+"("+isNull(response.diffPlaceVo.service_fee)+")");
                tv_yidi_form.setText(isNull(response.diffPlaceVo.from));
                tv_yidi_to.setText(isNull(response.diffPlaceVo.to));
            }else{
                ll_yidi.setVisibility(View.GONE);
            }
        }else{
            tv_hanglv.setVisibility(View.GONE);
            ll_no_flight.setVisibility(View.VISIBLE);
            ll_flight.setVisibility(View.GONE);
            // A null flightnum leaves a blank where the number would be.
            tv_no_flight.setText("未查询到"+isNull(flightnum)+"的相关航班信息，\n 是否确认输入无误");
        }
    }

    private void initEvent() {
        //添加pop窗口关闭事件
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dim applied in showAtLocation. This runs on every way of closing,
                // including the close control, submit and outside or back dismissal.
                BusinessUtils.dimBackground(context, 0.5f, 1f);
            }
        });
        //添加按钮事件
        rl_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close control dismisses without calling the listener, so the caller is told
                // nothing.
                FlightPopup.this.dismiss();
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs while the popup is still showing. The dismiss after it
                // triggers the background restore.
                confirmListener.confirm(response.desFlag);
                FlightPopup.this.dismiss();
            }
        });
    }

    /**
     * flag is the response's desFlag. False means the city-mismatch warning was on screen when the
     * user confirmed.
     */
    public interface confirmListener {
        void confirm(boolean flag);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //隐藏输入键盘
        BusinessUtils.hideInputMethod(context);
        //背景变暗
        BusinessUtils.dimBackground(context, 1f, 0.5f);
        //设置popwindow动画
        this.setAnimationStyle(R.style.popwin_anim_style);
        // The keyboard is hidden, the background dimmed and the animation style set before the
        // window is shown, so the style applies to this showing.
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Null and empty both become "--". Any other text is returned unchanged.
     */
    private String isNullTmie(String time){
        if(time==null){
            time="--";
        }else if(time.equals("")){
            time="--";
        }
        return time;
    }

    /**
     * Only null is replaced, by empty text. This keeps string concatenation from producing the
     * word "null".
     */
    private String isNull(String msg) {
        if(msg==null){
            msg="";
        }
        return msg;
    }

}

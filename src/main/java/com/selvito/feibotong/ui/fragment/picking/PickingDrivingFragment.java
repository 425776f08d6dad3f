/*
 * Shows the pickup-in-progress page with driver details and contact actions. onCreateView inflates
 * the layout and binds views, onActivityCreated attaches the click listeners, and onDestroyView
 * unbinds them. Three buttons go through onClick: the two contact buttons open the dialer with a
 * tel: URI, and the route button starts ParkingRouteActivity through UIUtils. The fourth button
 * has its own listener, which posts the string "PickingSuccessFragment" on the default EventBus.
 * ACTION_DIAL only fills in the number in the dialer and does not place the call, so it needs no
 * call permission.
 */
package com.selvito.feibotong.ui.fragment.picking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.ui.parking.ParkingRouteActivity;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import de.greenrobot.event.EventBus;

/**
 * 接机服务进行中页面
 */
public class PickingDrivingFragment extends Fragment implements View.OnClickListener{

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_parkdriver_name)
    TextView tvDriverName;
    /**
     * The text shown here is the number passed to the dialer by the contact-driver button.
     */
    @Bind(R.id.tv_driver_empno)
    TextView tvDriverPhone;
    @Bind(R.id.btn_contact_driver)
    Button btnContactDriver;
    @Bind(R.id.tv_picking_password)
    TextView tvPickingPassword;
    @Bind(R.id.btn_check_picking_route)
    Button btnCheckPickingRoute;
    @Bind(R.id.btn_contact_service)
    Button btnContactService;
    @Bind(R.id.btn_test_next)
    Button btnTestNext;


    public PickingDrivingFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment; the parameters are not used.
     *
     * @return A new instance of fragment PickingDrivingFragment.
     */
    public static PickingDrivingFragment newInstance(String param1, String param2) {
        PickingDrivingFragment fragment = new PickingDrivingFragment();
        // An empty Bundle is attached, so getArguments() returns non-null, although nothing is
        // read from it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picking_driving, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every bound button is non-null when listeners are attached.
        initEvent();
    }

    private void initEvent() {
        btnCheckPickingRoute.setOnClickListener(this);
        //TODO for test
        btnTestNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("btn click");
                EventBus.getDefault().post("PickingSuccessFragment");
            }
        });
        btnContactService.setOnClickListener(this);
        btnContactDriver.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_contact_service:
                // The service number comes from string resources and is prefixed with "tel:" to
                // form the dial URI.
                Intent serviceIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + UIUtils.getString(R.string.service_number)));
                startActivity(serviceIntent);
                break;
            case R.id.btn_contact_driver:
                // The driver number is read from the view at tap time, so it reflects whatever
                // text was last set on tvDriverPhone.
                Intent driverIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvDriverPhone.getText().toString()));
                startActivity(driverIntent);
                break;

            case R.id.btn_check_picking_route:
                Intent mapIntent = new Intent(getActivity(), ParkingRouteActivity.class);
                // Uses the UIUtils helper rather than startActivity on the fragment.
                UIUtils.startActivityNextAnim(mapIntent);
                break;
        }
    }
}

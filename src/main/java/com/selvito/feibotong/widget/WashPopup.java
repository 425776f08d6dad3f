/*
 * Shows a full-width popup with up to two wash options taken from a list, and reports the tapped
 * option to a listener. The option whose name matches the current wash type gets an icon and
 * orange text. The constructor stores the list and type and builds everything at once, binding the
 * row fields before reading them. Showing hides the keyboard and dims the activity, and the
 * dismiss listener undoes that dimming. A tap clears both rows, highlights the tapped one, hands
 * its list item to the listener and dismisses the popup 200 ms later.
 */
package com.selvito.feibotong.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.ThirdServiceResp;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.List;

public class WashPopup extends PopupWindow implements View.OnClickListener {

    private Activity context;
    @Bind(R.id.rl_wash_type_0)
    RelativeLayout rlWashType0;
    @Bind(R.id.rl_wash_type_1)
    RelativeLayout rlWashType1;
    @Bind(R.id.type0_tv)
    TextView type0_tv;
    @Bind(R.id.type0_iv)
    ImageView type0_iv;
    @Bind(R.id.type1_tv)
    TextView type1_tv;
    @Bind(R.id.type1_iv)
    ImageView type1_iv;
    private View rootView;
    private OnSelectWashTypeListener onSelectWashTypeListener;
    /**
     * Must hold at least one item: index 0 is read unconditionally, and index 1 only when there
     * are more.
     */
    List<ThirdServiceResp.RecordBean.WashconfigBean> washconfig;
    /**
     * Compared case-insensitively against each item's washtype; only a matching row gets the icon
     * and orange text here.
     */
    String washType;

    public WashPopup(Activity context, List<ThirdServiceResp.RecordBean.WashconfigBean> washconfig, String washtype) {
        this.context = context;
        this.washconfig = washconfig;
        this.washType = washtype;
        initView();
    }


    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.wash_popup, null);
        // Binding has to come before any row field is used below, since the fields stay null until
        // then.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        setBackgroundDrawable(dw);
        setFocusable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reverses the dimming from showAtLocation, fading alpha from 0.5 back to 1.
                BusinessUtils.dimBackground(context, 0.5f, 1f);
            }
        });
        ThirdServiceResp.RecordBean.WashconfigBean item = washconfig.get(0);
        String wtype = item.washtype;
        type0_tv.setText(wtype);
        if (wtype.equalsIgnoreCase(washType)) {
            type0_iv.setVisibility(View.VISIBLE);
            type0_tv.setTextColor(UIUtils.getColor(R.color.home_orange));
        }
        rlWashType0.setOnClickListener(this);

        if(washconfig.size() > 1){
            ThirdServiceResp.RecordBean.WashconfigBean item1 = washconfig.get(1);
            String wtype1 = item1.washtype;
            type1_tv.setText(wtype1);
            if (wtype1.equalsIgnoreCase(washType)) {
                type1_iv.setVisibility(View.VISIBLE);
                type1_tv.setTextColor(UIUtils.getColor(R.color.home_orange));
            }
        }else {
            // With a single option the second row is gone, so the click listener attached below
            // never fires and onClick can't ask for index 1.
            rlWashType1.setVisibility(View.GONE);
        }

        rlWashType1.setOnClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        BusinessUtils.hideInputMethod(context);
        BusinessUtils.dimBackground(context, 1f, 0.5f);
        setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        resetSelect();
        // Any other view id keeps 0 and chooses the first item; a tap on the second row picks
        // washconfig.get(1).
        int select = 0;
        switch (v.getId()) {
            case R.id.rl_wash_type_0:
                select = 0;
                type0_iv.setVisibility(View.VISIBLE);
                type0_tv.setTextColor(UIUtils.getColor(R.color.home_orange));
                break;
            case R.id.rl_wash_type_1:
                select = 1;
                type1_iv.setVisibility(View.VISIBLE);
                type1_tv.setTextColor(UIUtils.getColor(R.color.home_orange));
                break;
        }

        ThirdServiceResp.RecordBean.WashconfigBean item = washconfig.get(select);
        // The listener runs now while dismissal waits 200 ms, so the new highlight is seen before
        // the popup closes.
        delayDissmiss();
        if (onSelectWashTypeListener != null) {
            onSelectWashTypeListener.onSelectedWashType(item);
        }
    }

    private void resetSelect() {
        // INVISIBLE hides the icons but keeps their space, so rows don't shift when the highlight
        // moves.
        type0_iv.setVisibility(View.INVISIBLE);
        type0_tv.setTextColor(UIUtils.getColor(R.color.global_black));
        type1_iv.setVisibility(View.INVISIBLE);
        type1_tv.setTextColor(UIUtils.getColor(R.color.global_black));
    }

    private void delayDissmiss() {
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);
    }


    public interface OnSelectWashTypeListener {
        void onSelectedWashType(ThirdServiceResp.RecordBean.WashconfigBean washConfigBean);
    }

    public void setOnSelectWashTypeListener(OnSelectWashTypeListener onSelectWashTypeListener) {
        this.onSelectWashTypeListener = onSelectWashTypeListener;
    }
}

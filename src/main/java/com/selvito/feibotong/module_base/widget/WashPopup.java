/*
 * Shows a full-width popup listing wash types, with the current type highlighted in orange and
 * marked by its icon. The constructor stores the list and the current type before initView
 * inflates the layout, binds rv_wash and builds the adapter. A row tap updates the shared
 * washType, redraws all rows, reports the entry to the listener and dismisses the popup 200 ms
 * later. Showing dims the background, and dismissing restores it.
 */
package com.selvito.feibotong.module_base.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.entity.ThirdServiceEntity4;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WashPopup extends PopupWindow implements View.OnClickListener{
    private View rootView;
    @Bind(R.id.rv_wash)
    RecyclerView rv_wash;
    private Activity context;
    List<ThirdServiceEntity4.WashconfigEntity> washconfig;
    private CommonAdapter<ThirdServiceEntity4.WashconfigEntity> adapter;
    String washType;
    public WashPopup(Activity context,List<ThirdServiceEntity4.WashconfigEntity> washconfig,String washType) {
        this.context =context;
        this.washconfig = washconfig;
        this.washType = washType;
        initView();
    }
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.wash_popup, null);
        // Must run before rv_wash is used below, since binding is what assigns that field from
        // rootView.
        ButterKnife.bind(WashPopup.this, rootView);
        setContentView(rootView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.setFocusable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reverses the dimming applied in showAtLocation, whichever way the popup is
                // closed.
                BusinessUtils.dimBackground(context, 0.5f, 1.0f);
            }
        });

        rv_wash.setLayoutManager(new LinearLayoutManager(context, LinearLayout.VERTICAL,false));

         adapter = new CommonAdapter<ThirdServiceEntity4.WashconfigEntity>(context, R.layout.item_rv_wash, washconfig){
            @Override
            protected void convert(ViewHolder holder, final ThirdServiceEntity4.WashconfigEntity entity, final int position) {
                final ImageView type_iv = holder.getView(R.id.type_iv);
                final TextView type_tv = holder.getView(R.id.type_tv);
                RelativeLayout view = holder.getView(R.id.rl_wash_type);
                type_tv.setText(entity.washtype);
                // washType must not be null here, since equals is called on it; a row is
                // highlighted only on exact string equality.
                if(washType.equals(entity.washtype)){
                    type_iv.setVisibility(View.VISIBLE);
                    type_tv.setTextColor(UIUtils.getColor(R.color.home_orange));
                }else {
                    type_iv.setVisibility(View.INVISIBLE);
                    type_tv.setTextColor(UIUtils.getColor(R.color.global_black));

                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Highlights the tapped row at once; notifyDataSetChanged then rebinds
                        // every row against the new washType, so the previously chosen row loses
                        // its highlight.
                        type_iv.setVisibility(View.VISIBLE);
                        type_tv.setTextColor(UIUtils.getColor(R.color.home_orange));
                        ThirdServiceEntity4.WashconfigEntity entity = washconfig.get(position);
                        washType = entity.washtype;
                        adapter.notifyDataSetChanged();
                        // Dismissal waits 200 ms so the new highlight shows before the popup
                        // closes; the listener below is called right away, before that.
                        delayDissmiss();
                        if (onSelectWashTypeListener != null) {
                            onSelectWashTypeListener.onSelectedWashType(entity);
                        }
                    }
                });
            }
        };
        rv_wash.setAdapter(adapter);
    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 隐藏输入法
        BusinessUtils.hideInputMethod(context);
        // This dimming is paired with the restore in the dismiss listener, so every showing must
        // go through this override for the two to stay balanced.
        BusinessUtils.dimBackground(context, 1.0f, 0.5f);
        // Set before super shows the window so the animation applies to this showing.
        this.setAnimationStyle(R.style.popwin_anim_style);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void delayDissmiss() {
        // Posting on rootView runs the dismissal on the UI thread after the delay.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);
    }
    /**
     * Optional; while it is null, selections are not reported.
     */
    private OnSelectWashTypeListener onSelectWashTypeListener;
    public void setOnSelectWashTypeListener(OnSelectWashTypeListener l) {
        this.onSelectWashTypeListener = l;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Receives the chosen entry once per row tap, before the popup closes.
     */
    public interface OnSelectWashTypeListener {
        void onSelectedWashType(ThirdServiceEntity4.WashconfigEntity washconfigEntity);
    }

}

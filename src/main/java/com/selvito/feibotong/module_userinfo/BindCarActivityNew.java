/*
 * Car model picker. On start it fetches all brands, sorts them and lists them. A wave side bar
 * jumps the list to the first brand with the touched initial. Tapping a brand slides a second list
 * of that brand's models in from the right and fills it from the server. Tapping a model posts a
 * BindCarEvent carrying the chosen brand and model, then closes the screen.
 */
package com.selvito.feibotong.module_userinfo;

import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.BrandAdapter;
import com.selvito.feibotong.adapter.BrandTypeAdapter;
import com.selvito.feibotong.adapter.ColorAdapter;
import com.selvito.feibotong.bean.entity.Brand;
import com.selvito.feibotong.bean.entity.BrandType;
import com.selvito.feibotong.bean.event.BindCarEvent;
import com.selvito.feibotong.bean.resp.BrandTypesResp;
import com.selvito.feibotong.bean.resp.BrandsResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.MyUtils;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 绑车界面(New)
 */

public class BindCarActivityNew extends BaseActivityNew {

    private static final float TRANSLATION_BRANDTYPE_WIDTH = 230;

    @Bind(R.id.brands_recycler)
    RecyclerView mBrandsRecycler;
    @Bind(R.id.sideBar)
    WaveSideBar mSideBar;
    private BrandAdapter mBrandAdapter;
    /**
     * 是否显示品牌子项(车型列表界面，即又一次品牌的平移动画)
     */
    private boolean mShowType = false;
    @Bind(R.id.brandType_recycler)
    RecyclerView mBrandTypeRecycler;

    private BrandTypeAdapter mBrandTypeAdapter;


    /**
     * The last tapped brand. It is compared by reference in the brand tap handler and sent in the
     * BindCarEvent.
     */
    private Brand mSelBrand;
    private BrandType mSelBrandType;
    private String mSelColor;
    private ColorAdapter mColorAdapter;

    @Override
    protected View initView() {
        tvTitle.setText("车型选择");
        View mView = View.inflate(this, R.layout.activity_bindcar_new, null);
        // Fills the @Bind fields from the inflated view. The recyclers and side bar stay null
        // until this has run, and initDate dereferences all of them.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initDate() {

        mBrandsRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBrandAdapter = new BrandAdapter(R.layout.list_item_brand);
        mBrandsRecycler.setAdapter(mBrandAdapter);
        // The whole brand list arrives in one response, so paging is switched off.
        mBrandAdapter.setEnableLoadMore(false);
        // Another brand slides the model list in, or keeps it open while its models load; a second
        // tap on the brand whose models are shown slides it out. The model request is sent on every
        // tap.
        mBrandAdapter.setOnItemClickListener((adapter, view, position) -> {
            Brand tapped = (Brand) adapter.getData().get(position);
            // The check uses object identity. For example, if models are shown for brand A,
            // tapping A gives show=false and hides the list. Tapping B keeps show=true and only
            // switches the selection.
            boolean show = !(mShowType && tapped == mSelBrand);
            mSelBrand = tapped;
            // The slide runs only when the visibility actually changes, so hopping between brands
            // does not restart the animation.
            if (show != mShowType) {
                mShowType = show;
                toggleBrandTypeView();
            }
            getBrandTypeList(mSelBrand.id);
        });
        // Scans the brands in adapter order for the first one whose initial equals the touched
        // letter. scrollToPositionWithOffset(i, 0) then puts that row at the top. If nothing
        // matches, the scroll position stays as it was.
        mSideBar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < mBrandAdapter.getData().size(); i++) {
                if (mBrandAdapter.getData().get(i).initial.equals(index)) {
                    LinearLayoutManager manager = (LinearLayoutManager) mBrandsRecycler.getLayoutManager();
                    manager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        mBrandTypeRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBrandTypeAdapter = new BrandTypeAdapter(R.layout.list_item_brandtype);
        mBrandTypeRecycler.setAdapter(mBrandTypeAdapter);
        mBrandTypeAdapter.setEnableLoadMore(false);
        mBrandTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelBrandType = (BrandType) adapter.getData().get(position);
            // The event takes the current brand, model and colour fields as they are at tap time.
            // finish() then closes the picker.
            BindCarEvent event = new BindCarEvent(mSelBrand, mSelBrandType, mSelColor);
            EventBus.getDefault().post(event);
            finish();
        });
    }

    /**
     * Each run animates from the view's current offset. Showing moves the list left by the width
     * in px (e.g. 230 dp at density 2 is 460 px, so to -460); hiding animates back to 0.
     */
    private void toggleBrandTypeView() {
        float mBrandTypeWidth = MyUtils.dp2px(this, 230);
        // Starting from the current offset means a reversal during a running slide continues from
        // where the list is, instead of jumping.
        float start = mBrandTypeRecycler.getTranslationX();
        float end = mShowType ? -mBrandTypeWidth : 0;
        ObjectAnimator.ofFloat(mBrandTypeRecycler, "translationX", start, end).start();
    }

    private void getBrandTypeList(String brandId) {
        fbtApi.getBrandType(brandId)
              .enqueue(new MyHttpCallback<BrandTypesResp>(this, null, null) {
                  @Override
                  public void onSuccess(Response<BrandTypesResp> response) {
                      // An empty or missing body leaves the previous brand's models on screen.
                      if (response != null && response.body() != null) {
                          mBrandTypeAdapter.setNewData(response.body().records);
                          // Both calls tell the adapter that no further pages will come.
                          mBrandTypeAdapter.loadMoreComplete();
                          mBrandTypeAdapter.loadMoreEnd();
                      }
                  }
              });
    }

    private void getBrandListData() {
        showLoadingDialog();
        fbtApi.getBrand()
              .enqueue(new MyHttpCallback<BrandsResp>(this, null, null) {
                  @Override
                  public void onSuccess(Response<BrandsResp> response) {
                      // The dialog is dismissed before the body check, so it closes even when the
                      // body is empty.
                      dissmissLoadingDialog();
                      if (response != null && response.body() != null) {
                          // Sorts in place by Brand's natural order before handing the list to the
                          // adapter. The side bar scan therefore follows this order.
                          Collections.sort(response.body().records);
                          mBrandAdapter.setNewData(response.body().records);
                          mBrandAdapter.loadMoreComplete();
                          mBrandAdapter.loadMoreEnd();
                      }
                  }
              });
    }


    @Override
    protected void initEvent() {
        // The brand list is requested once, when the screen's events are set up.
        getBrandListData();

    }


}

/*
 * Lets the user pick a car by brand, then model, then color, and posts the choice as a
 * BindCarEvent on EventBus before closing. The brand list stays in place, while the model and
 * color lists slide in from the right through translationX animations. initDate sets up the three
 * lists and their tap handlers, and initEvent then loads brands and colors. Tapping a brand
 * fetches its models, tapping a model reveals the colors, and tapping a color builds the result
 * from the stored brand, model and color fields.
 */
package com.selvito.feibotong.ui;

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
import com.selvito.feibotong.bean.entity.CarColor;
import com.selvito.feibotong.bean.event.BindCarEvent;
import com.selvito.feibotong.bean.resp.BrandTypesResp;
import com.selvito.feibotong.bean.resp.BrandsResp;
import com.selvito.feibotong.bean.resp.CarColorResp;
import com.selvito.feibotong.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.MyUtils;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class BindCarActivity extends BaseActivity {

    @Bind(R.id.brands_recycler)
    RecyclerView mBrandsRecycler;

    private BrandAdapter mBrandAdapter;

    @Bind(R.id.sideBar)
    WaveSideBar mSideBar;

    private Brand mSelBrand;

    private BrandTypeAdapter mBrandTypeAdapter;

    @Bind(R.id.brandType_recycler)
    RecyclerView mBrandTypeRecycler;

    @Bind(R.id.color_recycler)
    RecyclerView mColorRecycler;

    private ColorAdapter mColorAdapter;

    /**
     * Slide distances in dp, converted to pixels each time an animation is built.
     */
    private static final float TRANSLATION_BRANDTYPE_WIDTH = 230f;

    /**
     * True while the model panel is slid in; only the brand tap handler changes it, right before
     * toggleBrandTypeView reads it.
     */
    private boolean mShowType = false;

    private static final float TRANSLATION_COLOR_WIDTH = 150f;

    private BrandType mSelBrandType;

    private String mSelColor;

    @Override
    protected View initView() {
        View view = View.inflate(this, R.layout.activity_bindcar, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initDate() {
        mBrandsRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBrandAdapter = new BrandAdapter(R.layout.list_item_brand);
        mBrandsRecycler.setAdapter(mBrandAdapter);
        mBrandAdapter.setEnableLoadMore(false);
        mBrandAdapter.setOnItemClickListener((adapter, view, position) -> {
            Brand tapped = (Brand) adapter.getData().get(position);
            // Another brand slides the model panel in, or keeps it open while its models load; a
            // second tap on the brand whose models are shown slides the panel out.
            boolean show = !(mShowType && tapped == mSelBrand);
            mSelBrand = tapped;
            // The panel is animated only when its state changes, so tapping another brand while
            // models are shown keeps the panel open and just reloads it.
            if (show != mShowType) {
                mShowType = show;
                toggleBrandTypeView();
            }
            // Any brand tap hides the color panel, since a color is picked for a model of the
            // newly tapped brand.
            showColorView(false);
            getBrandTypeList(mSelBrand.id);
        });

        mSideBar.setOnSelectIndexItemListener(index -> {
            // Scrolls to the first brand whose initial equals the picked letter; nothing happens
            // if no brand has that initial.
            for (int i = 0; i < mBrandAdapter.getData().size(); i++) {
                if (mBrandAdapter.getData().get(i).initial.equals(index)) {
                    ((LinearLayoutManager) mBrandsRecycler.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });

        mBrandTypeRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBrandTypeAdapter = new BrandTypeAdapter(R.layout.list_item_brandtype);
        mBrandTypeRecycler.setAdapter(mBrandTypeAdapter);
        mBrandTypeAdapter.setEnableLoadMore(false);
        mBrandTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelBrandType = (BrandType) adapter.getData().get(position);
            // Each model tap shows the colors; they are fetched only if none are loaded yet.
            showColorView(true);
            getColorLabel();
        });

        mColorRecycler.setLayoutManager(new LinearLayoutManager(this));
        mColorAdapter = new ColorAdapter(R.layout.list_item_color);
        mColorRecycler.setAdapter(mColorAdapter);
        mColorAdapter.setEnableLoadMore(false);
        mColorAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarColor carColor = (CarColor) adapter.getData().get(position);
            this.mSelColor = carColor.name;
            // The event combines the brand and model kept from the earlier taps with the tapped
            // color's name.
            BindCarEvent bindCarEvent = new BindCarEvent(mSelBrand, mSelBrandType, mSelColor);
            EventBus.getDefault().post(bindCarEvent);
            finish();
        });
    }

    private void toggleBrandTypeView() {
        float offset = MyUtils.dp2px(this, TRANSLATION_BRANDTYPE_WIDTH);
        // Every animation starts from the current translation; it slides left by the offset when
        // shown and back to 0 when hidden.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBrandTypeRecycler, "translationX", mBrandTypeRecycler.getTranslationX(), mShowType ? -offset : 0);
        animator.start();
    }

    private void showColorView(boolean isShow) {
        float offset = MyUtils.dp2px(this, TRANSLATION_COLOR_WIDTH);
        // Like the model panel, this one moves from its current position: left by the offset when
        // shown, and back to 0 when hidden.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mColorRecycler, "translationX", mColorRecycler.getTranslationX(), isShow ? -offset : 0);
        animator.start();
    }

    private void getColorLabel() {
        // 颜色列表只加载一次
        if (mColorAdapter.getData() == null || mColorAdapter.getData().size() <= 0) {
            Call<CarColorResp> brandTypeCall = fbtApi.getCarColor();
            brandTypeCall.enqueue(new MyHttpCallback<CarColorResp>(this, null, null) {
                @Override
                public void onSuccess(Response<CarColorResp> response) {
                    if (response != null && response.body() != null) {
                        // setNewData replaces any earlier list, and the two load-more calls close
                        // paging, since the whole list arrives in one response.
                        mColorAdapter.setNewData(response.body().records);
                        mColorAdapter.loadMoreComplete();
                        mColorAdapter.loadMoreEnd();
                    }
                }
            });
        }
    }

    private void getBrandTypeList(String brandId) {
        // Every brand tap sends its own request, and the model list is replaced with whichever
        // response arrives.
        Call<BrandTypesResp> brandTypeCall = fbtApi.getBrandType(brandId);
        brandTypeCall.enqueue(new MyHttpCallback<BrandTypesResp>(this, null, null) {
            @Override
            public void onSuccess(Response<BrandTypesResp> response) {
                if (response != null && response.body() != null) {
                    mBrandTypeAdapter.setNewData(response.body().records);
                    mBrandTypeAdapter.loadMoreComplete();
                    mBrandTypeAdapter.loadMoreEnd();
                }
            }
        });
    }

    private void getBrandListData() {
        showLoadingDialog();
        Call<BrandsResp> brandTypeCall = fbtApi.getBrand();
        brandTypeCall.enqueue(new MyHttpCallback<BrandsResp>(this, null, null) {
            @Override
            public void onSuccess(Response<BrandsResp> response) {
                dissmissLoadingDialog();
                if (response != null && response.body() != null) {
                    // Records are sorted by their own comparison before display, and the side
                    // bar's search for a letter's first brand runs over this order.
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
        // Both requests start after initDate has set up the adapters, so their responses always
        // have a list to fill.
        getBrandListData();
        getColorLabel();
    }
}

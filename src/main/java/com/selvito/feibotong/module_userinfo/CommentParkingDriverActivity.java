/*
 * Screen for rating the driver of an order, picking comment labels and optionally choosing tips,
 * then submitting all of it. initDate reads the order's serial number from the intent and starts
 * three independent requests: driver name and avatar, the label list, and the tip configuration.
 * The labels are split six per page into fragments shown in a ViewPager, and the tip records fill
 * three checkable gift views. The gift area appears once the rating reaches 4 and tips are
 * configured. Submitting gathers the score, the selected label ids from every page fragment and
 * the ids of checked gifts, and a response listing tip services opens the payment screen.
 */
package com.selvito.feibotong.module_userinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.entity.TipFeeEntity;
import com.selvito.feibotong.bean.req.NewCommentReq;
import com.selvito.feibotong.bean.resp.CommentLabelListResp;
import com.selvito.feibotong.bean.resp.CommentShareResp;
import com.selvito.feibotong.bean.resp.NewCommentResp;
import com.selvito.feibotong.bean.resp.TipFeeConfigResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.order_module.daibo.TipFeePaymentActivity;
import com.yalantis.taurus.PullToRefreshView;

import io.lorbeza.properratingbar.ProperRatingBarWithText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * tvTitle, fbtApi, loadingDialog and showLoadingDialog are not declared here and come from the
 * base class, which also drives initView, initDate and initEvent.
 */
public class CommentParkingDriverActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Sent as the argument of the tip configuration request and passed to the payment screen as
     * the "thinkType" extra; requestComment writes the literal 3 for thanksType instead of this
     * constant.
     */
    private static final int THINK_TYPE =3;
    @Bind(R.id.head_civ)
    CircleImageView mHeadCiv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.score)
    ProperRatingBarWithText mScore;
    @Bind(R.id.change1_tv)
    TextView mChange1Tv;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.gift_cls)
    ConstraintLayout mGiftCls;
    @Bind(R.id.gift_1_ctv)
    CheckedTextView mGift1Ctv;
    @Bind(R.id.gift_2_ctv)
    CheckedTextView mGift2Ctv;
    @Bind(R.id.gift_3_ctv)
    CheckedTextView mGift3Ctv;
    @Bind(R.id.comment_btn)
    Button mCommentBtn;
    /**
     * Stays null until the share request succeeds; only processData reads it.
     */
    private CommentShareResp.RecordEntity commentShareResponse;
    private String serialnumber;
    /**
     * Null until the tip configuration returns at least one record; showGiftLayout checks it so
     * the gift area stays hidden until then.
     */
    public List<TipFeeEntity> tipFeeConfigList;
    /**
     * Server label list that getPageSize and getLabelListData slice into pages of six; null until
     * the label request succeeds.
     */
    public List<CommentLabelListResp.CommentLabelEntity> mlabelList;
    /**
     * One fragment per label page, indexed by pager position; the adapter swaps in the instances
     * it actually attaches.
     */
    public List<CommentTagFrag> mFragList1;
    /**
     * Last rating read from the rating bar; zero blocks submission.
     */
    private int parkingScore;

    {
        // Created in the initializer so getParkTagList can iterate it even if the labels never
        // load.
        mFragList1 = new ArrayList<>();
    }

    @Override
    protected View initView() {
        // Binding happens here, so the bound view fields can be used only after initView has run.
        View inflate = View.inflate(this, R.layout.activity_comment_parkingdriver, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initDate() {
        serialnumber = getIntent().getStringExtra("serialnumber");
        tvTitle.setText("评价接车司机");

        // The three requests run in parallel and may finish in any order; each callback fills only
        // its own state and views.
        getShareInfo();
        getComenLabel();
        getTipFeeConfig();
    }

    private void getTipFeeConfig() {
        // This callback gets no loading dialog, unlike the label and share requests.
        Call<TipFeeConfigResp> tipService = fbtApi.getTipService(THINK_TYPE);
        tipService.enqueue(new MyHttpCallback<TipFeeConfigResp>(this,null,null) {
            @Override
            public void onSuccess(Response<TipFeeConfigResp> response) {
                TipFeeConfigResp body = response.body();
                // A missing or empty record list leaves all three gift views unchanged.
                if(body.records!=null && body.records.size()>0){
                    tipFeeConfigList = body.records;
                    for (int i = 0; i < tipFeeConfigList.size(); i++) {
                        TipFeeEntity tipFeeEntity = tipFeeConfigList.get(i);
                        // Each record fills one view by tipType: 1 goes to the second gift, 2 to
                        // the first, any other value to the third. Each view keeps its record as
                        // its tag so getSelGiftId can read the id back, and a later record with
                        // the same slot overwrites an earlier one.
                        if(tipFeeEntity.tipType==1){
                            String s = Hutil.formatDouble(tipFeeEntity.tipValue, 2);
                            mGift2Ctv.setText("￥"+s+"\n加个鸡腿给TA");
                            mGift2Ctv.setTag(tipFeeEntity);
                            mGift2Ctv.setVisibility(View.VISIBLE);
                        } else if(tipFeeEntity.tipType==2){
                            mGift1Ctv.setVisibility(View.VISIBLE);
                            String s = Hutil.formatDouble(tipFeeEntity.tipValue, 2);
                            mGift1Ctv.setText("￥"+s+"\n送瓶水给TA");
                            mGift1Ctv.setTag(tipFeeEntity);
                        } else {
                            String s = Hutil.formatDouble(tipFeeEntity.tipValue, 2);
                            mGift3Ctv.setText("￥"+s+"\n送个面包给TA");
                            mGift3Ctv.setTag(tipFeeEntity);
                            mGift3Ctv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    private void getComenLabel() {
        showLoadingDialog();
        fbtApi.getCommentLabelList().enqueue(new MyHttpCallback<CommentLabelListResp>(this,null,loadingDialog) {
            @Override
            public void onSuccess(Response<CommentLabelListResp> response) {
                // setUpFragList1 builds the pages, and setUpViewpager1 hides the pager if this
                // list is null or empty.
                mlabelList = response.body().records;
                setUpFragList1();
            }
        });
    }
    /**
     * Returns the labels for one page out of size pages: six per page, with the last page taking
     * everything left. With 14 labels and size 3, position 0 gets indexes 0-5, position 1 gets
     * 6-11, and position 2 gets 12-13. Positions above 2 get an empty list.
     */
    private List<CommentLabelListResp.CommentLabelEntity> getLabelListData(int size , int position){
        List<CommentLabelListResp.CommentLabelEntity> data = new ArrayList<>();
        if(position==0){
            if(size==1){
                data.addAll(mlabelList);
            }else{
                data.addAll(mlabelList.subList(0,6));
            }
        }else if(position==1){
            if(size==2){
                data.addAll(mlabelList.subList(6,mlabelList.size()));
            } else{
                data.addAll(mlabelList.subList(6,12));
            }
        }else if(position==2){
            if(size==3){
                data.addAll(mlabelList.subList(12,mlabelList.size()));
            }else{
                data.addAll(mlabelList.subList(12,18));
            }
        }
        return data;
    }
    private void setUpFragList1() {
        // Cleared so that a reload replaces the pages instead of appending to the old ones.
        mFragList1.clear();

        int size = getPageSize();
        for (int j=0;j<size;j++) {
            // With 9 labels, size is 2, so page 0 gets six labels and page 1 gets the remaining
            // three.
            CommentTagFrag frag = CommentTagFrag.newInstance(getLabelListData(size,j));
            mFragList1.add(frag);
        }
        setUpViewpager1();
    }

    private void setUpViewpager1() {
        // The adapter is built only when labels exist; pagesize is captured once and must equal
        // the number of fragments in mFragList1.
        if(mlabelList!=null && mlabelList.size()>0){
            mViewpager.setVisibility(View.VISIBLE);
            final int pagesize = getPageSize();
            mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragList1.get(position);
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    Fragment fragment = (Fragment) super.instantiateItem(container, position);
                    mFragList1.set(position, (CommentTagFrag) fragment);
                    return fragment;
                }

                @Override
                public int getCount() {
                    return pagesize;
                }
            });
        } else{
            mViewpager.setVisibility(View.GONE);
        }
    }

    /**
     * Counts pages, rounding up. 7 labels give 7/6 = 1 plus 1 for the remainder, so 2 pages; 12
     * give exactly 2; any count up to 6, including 0, gives 1; a null list gives 0.
     */
    private int getPageSize() {
        int size;
        // Six labels per page
        if (mlabelList!=null) {
            if(mlabelList.size()<=6){
                size = 1;
            } else{
                size =  mlabelList.size()/6;
                if(mlabelList.size()%6>0){
                    size+=1;
                }
            }
        } else
            size = 0;
        return size;
    }

    private void getShareInfo() {
        fbtApi.getCommentShareInfo(serialnumber).enqueue(new CommentCallBack(this,null,loadingDialog));
    }


    private void showGiftLayout(){
        // Needs both a score of at least 4 and loaded tip records; this method only ever makes the
        // area visible.
        if(parkingScore>=4 && tipFeeConfigList!=null && tipFeeConfigList.size()>0){
            mGiftCls.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initEvent() {
        mCommentBtn.setOnClickListener(this);
        // Keeps parkingScore current while the user rates, so the gift area appears as soon as the
        // score reaches 4.
        mScore.setListener(text -> {
            parkingScore = text.getRating();
            showGiftLayout();
        });

        mChange1Tv.setOnClickListener(this);
        mGift1Ctv.setOnClickListener(this);
        mGift2Ctv.setOnClickListener(this);
        mGift3Ctv.setOnClickListener(this);
    }

    /**
     * Advances one page and wraps around: with 3 pages, item 2 moves to (2+1)%3 = 0. The zero
     * check avoids a modulo by zero when no labels are loaded.
     */
    private void onChangeTag(ViewPager tagViewpager){
        int pageSize = getPageSize();
        if(pageSize>0){
            int currentItem = tagViewpager.getCurrentItem();
            tagViewpager.setCurrentItem((currentItem+1)%pageSize);
        }
    }
    /**
     * Concatenates the selected label ids of every page in page order, without removing
     * duplicates.
     */
    private List<Integer> getParkTagList() {
        ArrayList<Integer> list = new ArrayList<>();
        for(int i = 0 ; i< mFragList1.size();i++){
            CommentTagFrag commentTagFrag = mFragList1.get(i);
            List<Integer> selectedTag = commentTagFrag.getSelectedTag();
            list.addAll(selectedTag);
        }
        return list;
    }
    /**
     * Checked gifts count only while the gift area is visible, and their ids are added in first,
     * second, third order.
     */
    private List<Integer> getSelTipList() {
        List<Integer> list = new ArrayList<>();
        if(mGiftCls.getVisibility()== View.VISIBLE){
            if(mGift1Ctv.isChecked()){
                list.add(getSelGiftId(mGift1Ctv));
            }

            if(mGift2Ctv.isChecked()){
                list.add(getSelGiftId(mGift2Ctv));
            }

            if(mGift3Ctv.isChecked()){
                list.add(getSelGiftId(mGift3Ctv));
            }

        }
        return list;
    }
    /**
     * Reads the id from the tip record stored as the view's tag in getTipFeeConfig, so the view
     * must already have received a record.
     */
    private int getSelGiftId(CheckedTextView checkedTextView){
        TipFeeEntity tag = (TipFeeEntity) checkedTextView.getTag();
        return tag.id;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change1_tv:
                onChangeTag(mViewpager);
                break;
            case R.id.comment_btn:
                // The rating is read again from the bar rather than taken from the listener, and a
                // zero rating stops submission with a prompt.
                parkingScore = mScore.getRating();
                if(parkingScore ==0){
                    DialogUtils.showInfoToast(this,"请给接车司机评分！");
                    return;
                }
                requestComment();
                break;
            case R.id.gift_1_ctv:
                // CheckedTextView does not toggle itself on click, so each gift flips its own
                // checked state here.
                mGift1Ctv.setChecked(!mGift1Ctv.isChecked());
                break;
            case R.id.gift_2_ctv:
                mGift2Ctv.setChecked(!mGift2Ctv.isChecked());
                break;
            case R.id.gift_3_ctv:
                mGift3Ctv.setChecked(!mGift3Ctv.isChecked());
                break;
        }
    }

    public void requestComment() {
        showLoadingDialog();
        NewCommentReq newCommentReq = new NewCommentReq();
        newCommentReq.serialnumber = serialnumber;
        newCommentReq.thanksType = 3;
        // parking carries the score, the label ids and the tip ids, while returning is sent as an
        // empty object.
        JSONObject parking = new JSONObject();
        parking.put("parkingscore",parkingScore);
        parking.put("parkingcommentlabel",getParkTagList());
        parking.put("parkingtipservice",getSelTipList());
        newCommentReq.parking = parking;
        JSONObject returning = new JSONObject();
        newCommentReq.returning = returning;

        Call<NewCommentResp> comment = fbtApi.newcomment(newCommentReq);
        showLoadingDialog();
        comment.enqueue(new MyHttpCallback<NewCommentResp>(this,null,loadingDialog) {
            @Override
            public void onSuccess(Response<NewCommentResp> response) {
                ToastUtils.showShort("评价成功");
                // The activity finishes first; the payment screen opens only when the response
                // lists at least one tip service.
                finish();
                if(response.body().record!=null){
                    List<TipFeeEntity> tipService = response.body().record.tipService;
                    if(tipService!=null && tipService.size()>0){
                        toTipfeePayment((ArrayList<TipFeeEntity>) response.body().record.tipService);
                    }
                }
            }
        });
    }

    /**
     * Passes the tip records, THINK_TYPE and the serial number under fixed extra keys; any
     * exception is only logged, and then no screen opens.
     */
    private void toTipfeePayment(ArrayList<TipFeeEntity> tipFeeList){
        try{
            Intent intent = new Intent(this, TipFeePaymentActivity.class);
            intent.putParcelableArrayListExtra("tipFeeList",tipFeeList);
            intent.putExtra("thinkType",THINK_TYPE);
            intent.putExtra("serialnumber",serialnumber);
            finish();
            UIUtils.startActivity(intent);
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    }

    private void processData() {
        // Called only from the share callback, after commentShareResponse has been set.
        ImageLoader.getInstance().displayImage(commentShareResponse.parkingdriveravatar, mHeadCiv);
        mNameTv.setText(commentShareResponse.parkingdrivername);
    }


    /**
     * Callback for the driver share request; it stores the record before calling processData,
     * which depends on it.
     */
    private class CommentCallBack extends MyHttpCallback<CommentShareResp> {
        public CommentCallBack(Context context, PullToRefreshView view, Dialog loadingDialog) {
            super(context, view, loadingDialog);
        }

        @Override
        public void onSuccess(Response<CommentShareResp> response) {
            commentShareResponse = response.body().record;
            processData();

        }
    }

    private class CommentOrderCallback extends MyHttpCallback<BaseEntity> {
        public CommentOrderCallback(Context context, PullToRefreshView view, Dialog loadingDialog) {
            super(context, view, loadingDialog);
        }

        @Override
        public void onSuccess(Response<BaseEntity> response) {
            finish();
        }
    }
}

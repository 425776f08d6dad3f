/*
 * Screen where a customer rates an order's overall service and its two drivers, picks comment
 * labels for each driver, may add tips, and submits it all in one request. initDate reads the
 * order serial number and starts three separate loads: share info fills driver names and avatars,
 * the label list builds one paged ViewPager of CommentTagFrag per driver, and tip config fills the
 * gift toggles. After tip config, an earlier parking rating may be found; that part is then locked
 * and left out of the submission. On success the screen closes and may open the success and tip
 * payment screens.
 */
package com.selvito.feibotong.module_userinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.BaseEntity;
import com.selvito.feibotong.bean.entity.TipFeeEntity;
import com.selvito.feibotong.bean.req.NewCommentReq;
import com.selvito.feibotong.bean.resp.CommentLabelListResp;
import com.selvito.feibotong.bean.resp.CommentShareResp;
import com.selvito.feibotong.bean.resp.NewCommentResp;
import com.selvito.feibotong.bean.resp.ParkingCommentResp;
import com.selvito.feibotong.bean.resp.TipFeeConfigResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.BitmapSaveUtils;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.Hutil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;
import com.selvito.feibotong.module_base.widget.NoTouchConstraintLayout;
import com.selvito.feibotong.module_base.widget.NoTouchLineaLayout;
import com.selvito.feibotong.order_module.daibo.TipFeePaymentActivity;
import com.yalantis.taurus.PullToRefreshView;

import io.lorbeza.properratingbar.ProperRatingBarWithText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommentActivityNew extends BaseActivityNew implements View.OnClickListener {

    /**
     * Sent as the tip service query type in getTipFeeConfig and as thinkType to
     * TipFeePaymentActivity. requestComment sets thanksType to the same value as a literal.
     */
    private static final int THINK_TYPE = 3;    //评论的打赏

    /*
 * 综合评分
 */
    @Bind(R.id.rb_service_score)
    ProperRatingBarWithText rbServiceScore;

    /*
     * 停车司机头像
     */
    @Bind(R.id.civ_parkdriver_avatar)
    CircleImageView civParkdriverAvatar;

    /*
     * 停车司机姓名
     */
    @Bind(R.id.tv_parking_driver_name)
    TextView tvParkingDriverName;

    /*
     * 停车司机评分
     */
    @Bind(R.id.rb_parking_score)
    ProperRatingBarWithText rbParkingScore;

    /*
     * 取车司机头像
     */
    @Bind(R.id.civ_pickdriver_avatar)
    CircleImageView civPickdriverAvatar;

    /*
     * 取车司机姓名
     */
    @Bind(R.id.tv_picking_driver_name)
    TextView tvPickingDriverName;

    /*
     * 取车司机评分
     */
    @Bind(R.id.rb_picking_score)
    ProperRatingBarWithText rbPickingScore;

    //评论内容
    @Bind(R.id.et_comment)
    EditText etComment;

    //提交评价
    @Bind(R.id.btn_comment)
    Button btnComment;

    /*
     *是否分享成功的布局
     */
    @Bind(R.id.tv_activity_comment_share_tips)
    TextView tvShareTips;

    /**
     * Order serial number taken from the launching intent. It keys the share info, comment check
     * and submission requests, and it is forwarded to both follow-up screens.
     */
    private String serialnumber;
    /**
     * Null until getShareInfo succeeds. onClickShare refetches while it is null, and
     * requestComment only opens CommentSuccessActivity when it is set.
     */
    private CommentShareResp.RecordEntity commentShareResponse;
    /**
     * Set only when checkCommentInfo finds an earlier parking score above zero. While it is set,
     * requestComment sends an empty parking object.
     */
    private ParkingCommentResp.RecordEntity mParkingComment;
    /**
     * All three scores are read again from the rating bars on submit. The parking and picking
     * scores are also updated live by the rating listeners, to decide whether the gift layouts are
     * shown.
     */
    private int parkingScore;
    private int pickingScore;
    private int serviceScore;
    private Dialog shareDialog;
    private boolean fromPaymentFragment;//是否从支付界面跳转过来
    /**
     * Copied from the share info's shared flag in processData, where the value 1 hides the share
     * tip. It is forwarded unchanged to CommentSuccessActivity.
     */
    private int shared;//标记是否已经分享
    /** 评论标签列表 */
    public List<CommentLabelListResp.CommentLabelEntity> mlabelList;
    /** 小费服务列表 */
    public List<TipFeeEntity> tipFeeConfigList;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    //评论标签列表相关
    public List<CommentTagFrag> mFragList1 = new ArrayList<>();
    @Bind(R.id.change1_tv)
    TextView mChange1Tv;
    @Bind(R.id.change2_tv)
    TextView mChange2Tv;
    @Bind(R.id.viewpager2)
    ViewPager mViewpager2;
    /**
     * Becomes true once the comment text reaches ten characters. The watcher in initEvent sets it,
     * and it is forwarded to CommentSuccessActivity.
     */
    private boolean tenWordComment;
    /**
     * Label pages for the picking driver, parallel to mFragList1 for the parking driver. Both
     * lists are built from the same label slices.
     */
    public List<CommentTagFrag> mFragList2 = new ArrayList<>();
    /** 停车司机评分，布局 */
    @Bind(R.id.parking_score_layout)
    NoTouchLineaLayout mParkingScoreLayout;
    /**
     * Wraps the parking label pager. Touch on it is turned off when an earlier parking rating is
     * shown.
     */
    @Bind(R.id.viewpager_outer_layout)
    NoTouchLineaLayout mViewpagerOuterLayout;
    /** 停车司机小费服务布局 */
    @Bind(R.id.parking_gift_layout)
    NoTouchConstraintLayout mParkingGiftLayout;
    /** 接车的小费服务布局 */
    @Bind(R.id.picking_gift_layout)
    View mPickingGiftLayout;

    /**
     * Chooses which gift layout setUpGiftLayout and showGiftLayout work on.
     */
    private static final int DRIVER_TYPE_PARK = 1;
    private static final int DRIVER_TYPE_PICK = 2;

    @Override
    protected View initView() {
        // Binding runs on this newly inflated view, so every @Bind field is set before later code
        // uses it.
        View view = View.inflate(this, R.layout.activity_comment_new, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initDate() {
        // The three loads below run at the same time, and their callbacks can finish in any order.
        // Each callback fills only its own part of the screen, except that the tip callback goes
        // on to call checkCommentInfo.
        final Intent intent = getIntent();
        serialnumber = intent.getStringExtra("serialnumber");
        fromPaymentFragment = intent.getBooleanExtra("from_payment_fragment", false);
        tvTitle.setText(R.string.title_fragment_comment);//设置标题
        getShareInfo();
        getComenLabel();
        getTipFeeConfig();
    }

    /**
     * 获取小费服务列表
     */
    private void getTipFeeConfig() {
        // The tip list is stored only when it is non-empty. Only in that case are the picking
        // gifts filled and the comment check run. With no tip config, mParkingComment stays null
        // and the parking driver's part is always editable and sent.
        fbtApi.getTipService(THINK_TYPE).enqueue(new MyHttpCallback<TipFeeConfigResp>(this, null, null) {
            @Override
            public void onSuccess(Response<TipFeeConfigResp> response) {
                TipFeeConfigResp body = response.body();
                if (body.records != null && body.records.size() > 0) {
                    tipFeeConfigList = body.records;
                    setUpGiftLayout(DRIVER_TYPE_PICK);
                    checkCommentInfo();
                } else {
                    // With no tips, the parking gift layout is hidden. showGiftLayout also returns
                    // early in that case, so neither gift layout is ever shown.
                    mParkingGiftLayout.setVisibility(View.GONE);
                    mParkingGiftLayout.setVisibility(View.GONE);
                }
            }
        });
    }






    /*******************************        小费服务 show发布            *******************************/

    synchronized
    private void setUpGiftLayout(int driverType) {
        // Fills one gift layout from tipFeeConfigList. tipType 1 goes to the second toggle, 2 goes
        // to the first, and any other type goes to the third. Each toggle keeps its TipFeeEntity
        // as its tag for getSelGiftId and flips its checked state on click. If two entries share a
        // type, the later one overwrites the earlier. Whether the whole layout is visible is left
        // to showGiftLayout.
        View giftLayout;
        if (driverType == DRIVER_TYPE_PICK) {
            giftLayout = mPickingGiftLayout;
        } else {
            giftLayout = mParkingGiftLayout;
        }
        final CheckedTextView gift1Ctv = (CheckedTextView) giftLayout.findViewById(R.id.gift_1_ctv);
        final CheckedTextView gift2Ctv = (CheckedTextView) giftLayout.findViewById(R.id.gift_2_ctv);
        CheckedTextView gift3Ctv = (CheckedTextView)giftLayout.findViewById(R.id.gift_3_ctv);
        for (int i = 0; i < tipFeeConfigList.size(); i++) {
            final TipFeeEntity tipFeeEntity = tipFeeConfigList.get(i);
            switch (tipFeeEntity.tipType) {
                case 1://鸡腿
                    gift2Ctv.setText("￥" + Hutil.formatDouble(tipFeeEntity.tipValue, 2) + "\n加个鸡腿给TA");
                    gift2Ctv.setTag(tipFeeEntity);
                    gift2Ctv.setVisibility(View.VISIBLE);
                    gift2Ctv.setOnClickListener(v -> gift2Ctv.setChecked(!gift2Ctv.isChecked()));
                    break;
                case 2://水
                    gift1Ctv.setVisibility(View.VISIBLE);
                    gift1Ctv.setText("￥" + Hutil.formatDouble(tipFeeEntity.tipValue, 2) + "\n送瓶水给TA");
                    gift1Ctv.setTag(tipFeeEntity);
                    gift1Ctv.setOnClickListener(v -> gift1Ctv.setChecked(!gift1Ctv.isChecked()));
                    break;
                default://面包
                    gift3Ctv.setText("￥" + Hutil.formatDouble(tipFeeEntity.tipValue, 2));
                    gift3Ctv.setTag(tipFeeEntity);
                    gift3Ctv.setVisibility(View.VISIBLE);
                    gift3Ctv.setText("￥" + Hutil.formatDouble(tipFeeEntity.tipValue, 2) + "\n送个面包给TA");
                    gift3Ctv.setOnClickListener(v -> gift3Ctv.setChecked(!gift3Ctv.isChecked()));
                    break;
            }
        }
    }

    /**
     * 如果显示已经打赏过了，则进行禁用
     */
    private void showSelParkingGiftLayout() {
        // Shows the parking driver's earlier rating as read-only. Touch is turned off on the score
        // and label areas, and the stored score and labels are applied. Stored tips, if any, are
        // shown checked in a disabled gift layout. Labels reach only the fragments already in
        // mFragList1, which the separate label request fills. Any exception is logged and the
        // remaining steps are skipped.
        try {
            mParkingScoreLayout.setToucheable(false);
            mViewpagerOuterLayout.setToucheable(false);
            rbParkingScore.setRating(mParkingComment.parkingscore);
            if (mParkingComment.parkingcommentLable != null && mParkingComment.parkingcommentLable.size() > 0) {
                for (int i = 0; i < mFragList1.size(); i++) {
                    mFragList1.get(i).setSelectedTag(mParkingComment.parkingcommentLable);
                }
            }
            // Without stored tips, the parking gift layout keeps its current visibility.
            if (mParkingComment.tipService == null || mParkingComment.tipService.size() == 0) {
                return;
            }
            mParkingGiftLayout.setVisibility(View.VISIBLE);
            mParkingGiftLayout.setToucheable(false);
            mParkingGiftLayout.setEnabled(false);
            CheckedTextView gift1Ctv = (CheckedTextView) mParkingGiftLayout.findViewById(R.id.gift_1_ctv);
            CheckedTextView gift2Ctv = (CheckedTextView) mParkingGiftLayout.findViewById(R.id.gift_2_ctv);
            CheckedTextView gift3Ctv = (CheckedTextView) mParkingGiftLayout.findViewById(R.id.gift_3_ctv);

            TipFeeEntity tipFeeEntity;
            // Unlike setUpGiftLayout, only types 1, 2 and 3 are shown here, and other types are
            // ignored. No click listener is attached here, so the toggles stay checked.
            for (int i = 0, size = mParkingComment.tipService.size(); i < size; i++) {
                tipFeeEntity = mParkingComment.tipService.get(i);
                switch (tipFeeEntity.tipType) {
                    case 1://鸡腿
                        gift2Ctv.setText("￥" + Hutil.formatDouble(tipFeeEntity.tipValue, 2) + "\n加个鸡腿给TA");
                        gift2Ctv.setTag(tipFeeEntity);
                        gift2Ctv.setChecked(true);
                        gift2Ctv.setVisibility(View.VISIBLE);
                        break;
                    case 2://水
                        gift1Ctv.setVisibility(View.VISIBLE);
                        gift1Ctv.setText("￥" + Hutil.formatDouble(tipFeeEntity.tipValue, 2) + "\n送瓶水给TA");
                        gift1Ctv.setTag(tipFeeEntity);
                        gift1Ctv.setChecked(true);
                        break;
                    case 3://面包
                        gift3Ctv.setVisibility(View.VISIBLE);
                        gift3Ctv.setText("￥" + Hutil.formatDouble(tipFeeEntity.tipValue, 2) + "\n送个面包给TA");
                        gift3Ctv.setTag(tipFeeEntity);
                        gift3Ctv.setChecked(true);
                        break;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 检查是否已经评论
     */
    private void checkCommentInfo() {
        // A record with parkingscore above zero means the parking driver was already rated.
        // Anything else, a request error included, leaves the parking gifts editable through
        // setUpGiftLayout(DRIVER_TYPE_PARK).
        fbtApi.checkCommentInfo(serialnumber).enqueue(new MyHttpCallback<ParkingCommentResp>(this, null, null) {
            @Override
            public void onSuccess(Response<ParkingCommentResp> response) {
                if (response.body().record != null && response.body().record.parkingscore > 0) {
                    mParkingComment = response.body().record;
                    showSelParkingGiftLayout();
                } else {
                    setUpGiftLayout(DRIVER_TYPE_PARK);
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                setUpGiftLayout(DRIVER_TYPE_PARK);
            }
        });
    }

    /**
     * 获取评论标签列表
     */
    private void getComenLabel() {
        showLoadingDialog();
        // On success, both pagers are built from the same label list, one pager per driver.
        fbtApi.getCommentLabelList().enqueue(new MyHttpCallback<CommentLabelListResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<CommentLabelListResp> response) {
                // mlabelList may be null here. getPageSize then returns 0, so no fragments are
                // created and both pagers are hidden.
                mlabelList = response.body().records;
                setUpFragList1();
                setUpFragList2();
            }
        });
    }

    /**
     * Returns the six-label slice for page currentPos. With 14 labels pageSize is 3, so page 0
     * gets indexes 0 to 5, page 1 gets 6 to 11 and page 2 gets 12 to 13. The last page takes
     * everything from its start, and a single page takes the whole list. Only page indexes 0 to 2
     * are handled; any other index returns an empty list.
     */
    private List<CommentLabelListResp.CommentLabelEntity> getLabelListData(final int pageSize, final int currentPos) {
        List<CommentLabelListResp.CommentLabelEntity> mList = new ArrayList<>();
        if (currentPos == 0) {
            if (pageSize == 1) {
                mList.addAll(mlabelList);
            } else {
                mList.addAll(mlabelList.subList(0, 6));
            }
        } else if (currentPos == 1) {
            if (pageSize == 2) {
                mList.addAll(mlabelList.subList(6, mlabelList.size()));
            } else {
                mList.addAll(mlabelList.subList(6, 12));
            }
        } else if (currentPos == 2) {
            if (pageSize == 3) {
                mList.addAll(mlabelList.subList(12, mlabelList.size()));
            } else {
                mList.addAll(mlabelList.subList(12, 18));
            }
        }
        return mList;
    }

    private void setUpFragList1() {
        // Clearing first drops fragments from an earlier load. The adapter is created only after
        // the list is full, because getItem reads from it by position.
        mFragList1.clear();
        int pageSize = getPageSize();
        for (int i = 0; i < pageSize; i++) {
            CommentTagFrag fragment = CommentTagFrag.newInstance(getLabelListData(pageSize, i));
            mFragList1.add(fragment);
        }
        setUpViewpager1();
    }

    private void setUpFragList2() {
        // Builds a second, separate set of fragments over the same label slices, for the picking
        // driver's pager.
        mFragList2.clear();
        int pageSize = getPageSize();
        for (int i = 0; i < pageSize; i++) {
            CommentTagFrag fragment = CommentTagFrag.newInstance(getLabelListData(pageSize, i));
            mFragList2.add(fragment);
        }
        setUpViewpager2();
    }

    private void setUpViewpager1() {
        // Hides the pager when there are no labels. Otherwise the page count is fixed when the
        // adapter is created, so new labels need a new adapter, and setUpFragList1 creates one.
        if (mlabelList == null || mlabelList.size() <= 0) {
            mViewpager.setVisibility(View.GONE);
            return;
        }
        mViewpager.setVisibility(View.VISIBLE);
        final int pagesize = getPageSize();
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragList1.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter may return a fragment the fragment manager already holds,
                // such as one restored after recreation, instead of the one from getItem. Writing
                // it back keeps mFragList1 pointing at the fragment actually on screen, which
                // getParkTagList and showSelParkingGiftLayout read.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragList1.set(position, (CommentTagFrag) fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return pagesize;
            }
        });
    }

    private void setUpViewpager2() {
        if (mlabelList == null || mlabelList.size() <= 0) {
            mViewpager2.setVisibility(View.GONE);
            return;
        }
        mViewpager2.setVisibility(View.VISIBLE);
        final int pagesize = getPageSize();
        mViewpager2.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragList2.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Same write-back as in the first pager. It keeps mFragList2 in step with the
                // fragments on screen, which getPickTagList reads.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragList2.set(position, (CommentTagFrag) fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return pagesize;
            }
        });
    }

    /**
     * 获取分享内容
     */
    private void getShareInfo() {
        // The callback stores the record and then fills the driver views through processData.
        fbtApi.getCommentShareInfo(serialnumber).enqueue(new CommentShareInfoCallback(this, null, loadingDialog));
    }

    /**
     * Shows a driver's gift layout once tip config is loaded and that driver is rated 4 or more.
     * Nothing here hides it again, so rating 5 and then 2 leaves it visible. Its checked gifts
     * still count in the submission, because the tip lists depend only on visibility.
     */
    private void showGiftLayout(int driverType) {
        if (tipFeeConfigList == null || tipFeeConfigList.size() <= 0) {
            return;
        }
        if (driverType == DRIVER_TYPE_PARK) {
            if (parkingScore >= 4) {
                mParkingGiftLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (pickingScore >= 4) {
                mPickingGiftLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void initEvent() {
        btnComment.setOnClickListener(this);
        // The rating listeners only record the score and update gift visibility. Submit reads all
        // three bars again anyway.
        rbParkingScore.setListener(ratingLabel -> {
            parkingScore = ratingLabel.getRating();
            showGiftLayout(DRIVER_TYPE_PARK);
        });
        rbPickingScore.setListener(ratingLabel -> {
            pickingScore = ratingLabel.getRating();
            showGiftLayout(DRIVER_TYPE_PICK);
        });
        tvRightOperation.setOnClickListener(this);
        Drawable drawableShare = getResources().getDrawable(R.mipmap.ic_menu_share);
        // Bounds are required because setCompoundDrawables draws nothing for a drawable that has
        // no bounds.
        drawableShare.setBounds(0, 0, drawableShare.getMinimumWidth(), drawableShare.getMinimumHeight());
        tvRightOperation.setCompoundDrawables(drawableShare, null, null, null);
        tvRightOperation.setText(R.string.resgen_label_share);
        tvRightOperation.setVisibility(View.VISIBLE);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the untrimmed text, so spaces count too. Ten characters
                // of any kind set the flag.
                if (s.toString().toCharArray().length >= 10) {
                    tenWordComment = true;
                } else {
                    tenWordComment = false;
                }
            }
        });

        mChange1Tv.setOnClickListener(this);
        mChange2Tv.setOnClickListener(this);
    }

    /**
     * Number of six-label pages, rounded up. 14 labels give 14 / 6 = 2, plus one for the remainder
     * 2, so 3. Up to six labels, an empty list included, give 1. A null list gives 0.
     */
    private int getPageSize() {
        int pageSize = 0;
        if (mlabelList != null) {
            if (mlabelList.size() <= 6) {
                pageSize = 1;
            } else {
                pageSize = mlabelList.size() / 6;
                if (mlabelList.size() % 6 > 0) {
                    pageSize++;
                }
            }
        }
        return pageSize;
    }

    private void onChangeTag(ViewPager viewpager) {

        int pageSize = getPageSize();
        if (pageSize <= 0) {
            return;
        }
        // Moves to the next page and wraps around. On page 2 of 3, (2 + 1) % 3 = 0 returns to the
        // first page.
        viewpager.setCurrentItem((viewpager.getCurrentItem() + 1) % pageSize);
    }

    /**
     * Merges the selected tags of every parking page in page order. Duplicates across pages are
     * kept.
     */
    private List<Integer> getParkTagList() {
        List tags = new ArrayList<>();
        final int size = mFragList1.size();
        for (int i = 0; i < size; i++) {
            tags.addAll(mFragList1.get(i).getSelectedTag());
        }
        return tags;
    }

    private List<Integer> getPickTagList() {
        List tags = new ArrayList<>();
        final int size = mFragList2.size();
        for (int i = 0; i < size; i++) {
            tags.addAll(mFragList2.get(i).getSelectedTag());
        }
        return tags;
    }

    private void onClickShare() {
        // Without share info, it prompts and fetches again instead of opening the dialog, so a
        // later tap can succeed. The two dialog buttons share to WeChat friends or to Moments, and
        // a successful share hides the share tip.
        if (commentShareResponse == null) {
            DialogUtils.showInfoToast(this, "没有获取到分享内容，请稍后重试");
            getShareInfo();
            return;
        }
        shareDialog = DialogUtils.showNewShareDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is read inside the listener, which only runs after
                // showNewShareDialog has returned and the field is assigned.
                shareDialog.dismiss();
                String name = Wechat.NAME;
                BusinessUtils.showShare(name, CommentActivityNew.this, commentShareResponse, serialnumber, new BusinessUtils.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        LogUtils.i("isShareSuccess:onShareSuccess");
                        tvShareTips.setVisibility(View.GONE);
                    }
                });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                String name = WechatMoments.NAME;
                BusinessUtils.showShare(name, CommentActivityNew.this, commentShareResponse, serialnumber, new BusinessUtils.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        LogUtils.i("isShareSuccess:onShareSuccess");
                        tvShareTips.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change1_tv:
                onChangeTag(mViewpager);
                break;
            case R.id.change2_tv:
                onChangeTag(mViewpager2);
                break;
            case R.id.btn_comment:
                // All three scores are read fresh from the bars and must be nonzero. They are
                // checked in the order service, parking, picking, and the first failure is shown
                // as a toast. When an earlier parking rating was loaded, showSelParkingGiftLayout
                // has already set that bar above zero, so the parking check passes.
                serviceScore = rbServiceScore.getRating();
                parkingScore = rbParkingScore.getRating();
                pickingScore = rbPickingScore.getRating();

                if (serviceScore == 0) {
                    DialogUtils.showInfoToast(this, "请给整体服务评分！");
                    return;
                }
                if (parkingScore == 0) {
                    DialogUtils.showInfoToast(this, "请给接车司机评分！");
                    return;
                }
                if (pickingScore == 0) {
                    DialogUtils.showInfoToast(this, "请给送车司机评分！");
                    return;
                }
                requestComment();
                break;
            case R.id.tv_right_operation:
                onClickShare();
                break;
        }

    }

    private int getSelGiftId(CheckedTextView ctv) {
        // Reads the id of the TipFeeEntity stored as the tag when the toggle was filled.
        TipFeeEntity tipFeeEntity = (TipFeeEntity) ctv.getTag();
        return tipFeeEntity.id;
    }

    /**
     * Collects the ids of checked gifts only while the layout is visible, in the order first,
     * second, third toggle. A hidden layout yields an empty list even if some toggles are checked.
     */
    private List<Integer> getParkingTipList() {
        List<Integer> tiplist = new ArrayList<>();
        if (mParkingGiftLayout.getVisibility() == View.VISIBLE) {
            CheckedTextView gift1Ctv = (CheckedTextView) mParkingGiftLayout.findViewById(R.id.gift_1_ctv);
            CheckedTextView gift2Ctv = (CheckedTextView) mParkingGiftLayout.findViewById(R.id.gift_2_ctv);
            CheckedTextView gift3Ctv = (CheckedTextView) mParkingGiftLayout.findViewById(R.id.gift_3_ctv);
            if (gift1Ctv.isChecked()) {
                tiplist.add(getSelGiftId(gift1Ctv));
            }
            if (gift2Ctv.isChecked()) {
                tiplist.add(getSelGiftId(gift2Ctv));
            }
            if (gift3Ctv.isChecked()) {
                tiplist.add(getSelGiftId(gift3Ctv));
            }
        }
        return tiplist;
    }

    private List<Integer> getPickingTipList() {
        List<Integer> tiplist = new ArrayList<>();
        // Same collection as getParkingTipList, but from the picking driver's gift layout.
        if (mPickingGiftLayout.getVisibility() == View.VISIBLE) {

            CheckedTextView gift1Ctv = (CheckedTextView) mPickingGiftLayout.findViewById(R.id.gift_1_ctv);
            CheckedTextView gift2Ctv = (CheckedTextView) mPickingGiftLayout.findViewById(R.id.gift_2_ctv);
            CheckedTextView gift3Ctv = (CheckedTextView) mPickingGiftLayout.findViewById(R.id.gift_3_ctv);
            if (gift1Ctv.isChecked()) {
                tiplist.add(getSelGiftId(gift1Ctv));
            }
            if (gift2Ctv.isChecked()) {
                tiplist.add(getSelGiftId(gift2Ctv));
            }
            if (gift3Ctv.isChecked()) {
                tiplist.add(getSelGiftId(gift3Ctv));
            }
        }
        return tiplist;
    }

    public void requestComment() {
        showLoadingDialog();
        // The parking and returning parts are sent as JSON objects with fixed key names. The
        // comment text is trimmed before it is sent.
        NewCommentReq request = new NewCommentReq();
        request.serialnumber = serialnumber;
        request.thanksType = 3;
        JSONObject parkingObject = new JSONObject();

        /**
         * 如果有mParkingComment了，说明停车司机已评论过，不再提交停车评价
         */
        if (mParkingComment == null) {
            // Skipped when mParkingComment is set, so the parking object goes out empty and the
            // earlier parking rating is not sent again.
            parkingObject.put("parkingscore", parkingScore);
            parkingObject.put("parkingcommentlabel", getParkTagList());
            parkingObject.put("parkingtipservice", getParkingTipList());
        }

        request.parking = parkingObject;

        JSONObject returningObject = new JSONObject();
        returningObject.put("returningscore", pickingScore);
        returningObject.put("returningcommentlabel", getPickTagList());
        returningObject.put("returningtipservice", getPickingTipList());
        request.returning = returningObject;
        request.servicescore = serviceScore;
        request.content = etComment.getText().toString().trim();

        Call<NewCommentResp> call = fbtApi.newcomment(request);
        showLoadingDialog();
        call.enqueue(new MyHttpCallback<NewCommentResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<NewCommentResp> response) {
                // The activity finishes before the follow-up screens start. The success screen
                // opens only if share info was loaded. The tip payment screen opens only if the
                // response lists tip services to pay.
                dissmissLoadingDialog();
                CommentActivityNew.this.finish();
                String s1 = "订单已完成，可在历史订单中查看";
                DialogUtils.showOkToast(CommentActivityNew.this, s1);
                //同时到CommentSuccessActivity
                if (commentShareResponse != null) {
                    Intent intent = new Intent(CommentActivityNew.this, CommentSuccessActivity.class);
                    intent.putExtra("share_info", commentShareResponse);
                    intent.putExtra("serialnumber", serialnumber);
                    intent.putExtra("service_score", serviceScore);
                    intent.putExtra("from_payment_fragment", fromPaymentFragment);
                    intent.putExtra("share_success", shared);
                    intent.putExtra("award_flybean", commentShareResponse.feidou);
                    intent.putExtra("ten_words_comment", tenWordComment);
                    UIUtils.startActivityNextAnim(intent);
                }

                if (response.body().record != null && response.body().record.tipService != null && response.body().record.tipService.size() > 0) {
                    toTipfeePayment((ArrayList<TipFeeEntity>) response.body().record.tipService);
                }

            }
        });
    }

    private void toTipfeePayment(ArrayList<TipFeeEntity> tipFeeList) {
        try {
            /**
             * 跳转到小费支付界面
             */
            Intent intent = new Intent(this, TipFeePaymentActivity.class);
            intent.putParcelableArrayListExtra("tipFeeList", tipFeeList);
            intent.putExtra("thinkType", THINK_TYPE);
            intent.putExtra("serialnumber", serialnumber);
            UIUtils.startActivity(intent);

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields through the generated unbind.
        ButterKnife.unbind(this);
    }


    /**
     * An inner class, so onSuccess can write commentShareResponse on the activity and then call
     * processData.
     */
    private class CommentShareInfoCallback extends MyHttpCallback<CommentShareResp> {

        public CommentShareInfoCallback(Context context, PullToRefreshView refreshLayout, Dialog dialog) {
            super(context, refreshLayout, dialog);
        }

        @Override
        public void onSuccess(Response<CommentShareResp> response) {
            commentShareResponse = response.body().record;
            processData();
        }
    }

    private class CommentOrderCallback extends MyHttpCallback<BaseEntity> {
        public CommentOrderCallback(Context context, PullToRefreshView refreshLayout, Dialog layout) {
            super(context, refreshLayout, layout);
        }

        @Override
        public void onSuccess(Response<BaseEntity> response) {
        }
    }

    /**
     * 处理分享的数据
     */
    private void processData() {
        // Runs once share info arrives. shared == 1 hides the share tip, and any other value shows
        // it. The logo is downloaded and saved under the name share through BitmapSaveUtils; a
        // failed save is only logged. Avatars, driver names and the comment hint are then filled
        // from the same record.
        shared = commentShareResponse.shared;
        if (shared == 1) {
            tvShareTips.setVisibility(View.GONE);
        } else {
            tvShareTips.setVisibility(View.VISIBLE);
        }

        String logo = commentShareResponse.logo;
        LogUtils.i("share logo:" + logo);
        ImageLoader.getInstance().loadImage(logo, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                try {
                    LogUtils.i("保存分享图片:" + BitmapSaveUtils.saveBitmap(CommentActivityNew.this, "share", bitmap));
                } catch (IOException e) {
                    LogUtils.i("保存分享图片失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

        ImageLoader.getInstance().displayImage(commentShareResponse.parkingdriveravatar, civParkdriverAvatar);
        ImageLoader.getInstance().displayImage(commentShareResponse.returningdriveravatar, civPickdriverAvatar);

        // The hint string resource takes one format argument, which is filled with the feidou
        // value from the share record.
        String hintFormat = String.format(UIUtils.getString(R.string.activity_comments_hint), commentShareResponse.feidou);
        etComment.setHint(hintFormat);
        tvParkingDriverName.setText(commentShareResponse.parkingdrivername);
        tvPickingDriverName.setText(commentShareResponse.returningdrivername);
    }

}

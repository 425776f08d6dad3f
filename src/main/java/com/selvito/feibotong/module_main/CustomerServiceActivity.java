/*
 * Runs a customer-service screen. On each resume it asks for the user's nearest order and shows
 * either a new-customer greeting with two fixed entries, or an order card whose paged entry grid
 * is built by a chain of requests: third-party service config, then status-based entries (isVis),
 * then order-related problems, and finally initVpRv. Below that, a chat-like list (arrayList of
 * HashMap rows) grows with two kinds of row: search-result rows added by SeachProblems (isOrder
 * "0") and other-order rows added when a CheckHistroyEvevt arrives (isOrder "1"). Each order row
 * repeats the same request chain through the "_item" overloads, which write into that row's views
 * instead of activity fields. A horizontal category list comes from ClassificationProblem, and the
 * EventBus registration made in initEvent is undone in onDestroy.
 */
package com.selvito.feibotong.module_main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CagegoryViewPagerAdapter;
import com.selvito.feibotong.adapter.EntranceAdapter;
import com.selvito.feibotong.bean.ModelProblemData;
import com.selvito.feibotong.bean.entity.ThirdServiceEntity4;
import com.selvito.feibotong.bean.event.CheckHistroyEvevt;
import com.selvito.feibotong.bean.resp.rent.ClassificationProblemResp;
import com.selvito.feibotong.bean.resp.rent.NearOrderResp;
import com.selvito.feibotong.bean.resp.rent.OrderRelevanceResp;
import com.selvito.feibotong.bean.resp.rent.RentMessageResp;
import com.selvito.feibotong.bean.resp.rent.ReplayResp;
import com.selvito.feibotong.bean.resp.rent.SeachProblemResp;
import com.selvito.feibotong.module_ai.utils.IndicatorViews;
import com.selvito.feibotong.module_ai.utils.ScreenUtil;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ScrollViewExtend;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback3;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.MyUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_userinfo.MessageListActivity;
import com.selvito.feibotong.order_module.daibo.DbHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CustomerServiceActivity extends BaseActivityNew implements View.OnClickListener {
    @Bind(R.id.rv_customer_service)
    RecyclerView rv_customer_service;
    @Bind(R.id.rv_more_problem)
    RecyclerView rv_more_problem;
    @Bind(R.id.tv_new_customer)
    TextView tv_new_customer;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_order_address)
    TextView tv_order_address;
    @Bind(R.id.tv_order_time)
    TextView tv_order_time;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_old_customer)
    TextView tv_old_customer;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.et_problem)
    EditText et_problem;
    @Bind(R.id.ll_height)
    LinearLayout ll_height;
    @Bind(R.id.rl_old_customer)
    RelativeLayout rl_old_customer;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.swipe_target)
    ScrollViewExtend scrollview;
    /**
     * 新客提示语
     */
    @Bind(R.id.tv_new_rep)
    TextView tv_new_rep;
    /**
     * 可能遇到的问题
     */
    @Bind(R.id.tv_order_problem)
    TextView tv_order_problem;
    /**
     * adapter drives the chat-like rows, adapterQuestion is rebuilt for each search row as it
     * binds, and adapterMore shows the category list filled by ClassificationProblem.
     */
    private CommonAdapter<HashMap<String, Object>> adapter, adapterQuestion, adapterMore;
    /**
     * arrayList backs the row adapter. arrayListQuestionControl holds the full result list of
     * whichever row was bound last. arrayListQuestion holds the possibly shortened list handed to
     * that row's grid. arrayListMore holds the categories, and arrayListQuestions is rebuilt for
     * each search response before being stored in its row.
     */
    private ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>(), arrayListQuestion, arrayListQuestionControl = new ArrayList<>(), arrayListMore = new ArrayList<>(), arrayListQuestions, arrayListQuestionFive = new ArrayList<>();
    private int isclick = 0;
    /**
     * Record from the latest nearest-order response. It is assigned in NearOrder before
     * checkMoreServiceInfo runs, so isVis can read its comeFrom, and it is passed to every
     * EntranceAdapter page of the top grid.
     */
    private NearOrderResp.RecordEntity NearOrder;
    /**
     * Serial number of the order shown in the top card. onAddCar compares incoming events against
     * it to decide whether to scroll back to the top instead of adding a row. It stays "" while
     * there is no order.
     */
    private String firstSerialNumber = "";

    /**
     * Placeholder that getStr returns when a booking time is missing or "0", so the time line
     * never shows a raw "0".
     */
    private static final String NULL_STR = " -";

    ScrollLinearLayoutManager mLayoutManager;

    /**
     * 每页入口数量
     */
    public static final int HOME_ENTRANCE_PAGE_SIZE = 4;
    private LinearLayout homeEntranceLayout;
    private ViewPager entranceViewPager;
    private IndicatorViews entranceIndicatorView;
    /**
     * Read from the launching intent and forwarded unchanged to every EntranceAdapter, both for
     * the top grid and for each order row's grid.
     */
    private boolean mHaveOneZbOrder;
    /**
     * Entries for the top grid. They are replaced with a new list on each nearest-order response,
     * then appended to by isVis and OrderRelevance before initVpRv turns them into pages.
     */
    private List<ModelProblemData> homeEntrances;
    private String mLocCity;

    @Override
    protected View initView() {
        // ButterKnife.bind fills the @Bind fields from this root through the binder, so those
        // fields are null until this line has run.
        View root_view = View.inflate(this, R.layout.activity_intelligent_customer_service, null);
        ButterKnife.bind(this, root_view);
        return root_view;
    }

    /**
     * Together with mToPosition, this is recorded only in the third case of smoothMoveToPosition,
     * when the target row lies below the last visible child.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    @Override
    protected void initEvent() {
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Nested scrolling is turned off so the enclosing scroll view moves the whole page as one.
        // smoothMoveToPosition and the post-insert scrolls work on that outer view, not on this
        // list.
        rv_customer_service.setHasFixedSize(true);
        rv_customer_service.setNestedScrollingEnabled(false);
        tvTitle.setText("智能客服");
        // The red point starts visible; getUnReadMessage hides it once the message list shows
        // nothing unread.
        home_msg_ivs.setVisibility(View.VISIBLE);
        home_msg_red_point_ivs.setVisibility(View.VISIBLE);
        EventBus.getDefault().register(this);
        home_msg_ivs.setOnClickListener(this);
        homeEntranceLayout = (LinearLayout) findViewById(R.id.ll_vp_rv);
        entranceViewPager = (ViewPager) findViewById(R.id.problem_vpg);
        entranceIndicatorView = (IndicatorViews) findViewById(R.id.main_home_entrance_indicator);
        // Both extras are only stored here and passed to each EntranceAdapter. A missing
        // haveOneZbOrder becomes false, and a missing locCity becomes null.
        mHaveOneZbOrder = getIntent().getBooleanExtra("haveOneZbOrder", false);
        mLocCity = getIntent().getStringExtra("locCity");


        // The row list is vertical and the category list horizontal. The category adapter is
        // attached later, inside the ClassificationProblem callback.
        rv_customer_service.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_more_problem.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //查看更多

        ClassificationProblem();
        // Each row map carries "isOrder" ("0" search row, "1" order row), "name", "serialNumber",
        // and for search rows "createTime", "isclick" and "arrayListQuestion". Order rows carry
        // "status" as well. convert picks the layout branch from isOrder, so every row must have
        // that key.
        adapter = new CommonAdapter<HashMap<String, Object>>(this, R.layout.item_customer_service, arrayList) {
            @Override
            protected void convert(ViewHolder holder, final HashMap<String, Object> map, final int pos) {
                final LinearLayout ll_other = holder.getView(R.id.ll_other);
                final LinearLayout ll_order = holder.getView(R.id.ll_order);
                final LinearLayout ll_vp_rv_item = holder.getView(R.id.ll_vp_rv_item);
                final ViewPager problem_vpg_item = holder.getView(R.id.problem_vpg_item);
                final IndicatorViews entranceIndicatorView_item = holder.getView(R.id.main_home_entrance_indicator_item);
                TextView tv_phone = holder.getView(R.id.tv_phone);
                TextView tv_keys = holder.getView(R.id.tv_keys);
                final TextView tv_more_pro = holder.getView(R.id.tv_more_pro);
                TextView tv_text_rep = holder.getView(R.id.tv_text_rep);
                TextView tv_more_order = holder.getView(R.id.tv_more_order);
                final TextView tv_order_numbers = holder.getView(R.id.tv_order_number_item);
                final TextView tv_order_addresss = holder.getView(R.id.tv_order_address_item);
                final TextView tv_order_times = holder.getView(R.id.tv_order_times);
                final TextView tv_statuss = holder.getView(R.id.tv_status_item);
                RecyclerView rv_question = holder.getView(R.id.rv_question);
                final TextView tv_problem_o = holder.getView(R.id.tv_problem_o);
                TextView tv_times = holder.getView(R.id.tv_times);
                LinearLayout ll_right = holder.getView(R.id.ll_right);
                ImageView iv_head_image = holder.getView(R.id.iv_head_image);
                // Avatar choice: a stored avatar URL wins. Otherwise sex 1 gives the male default,
                // 0 the female default, and anything else, including the -1 used when nothing is
                // stored, gives the generic avatar.
                String user_avatar = SharedPrefrenceUtils.getString("user_avatar");
                int user_sex_int = SharedPrefrenceUtils.getInt("user_sex_int", -1);
                if (!TextUtils.isEmpty(user_avatar)) {
                    imageloader.displayImage(user_avatar, iv_head_image);//头像
                } else if (1 == user_sex_int) {
                    iv_head_image.setImageResource(R.drawable.def_avatar_male);
                } else if (0 == user_sex_int) {
                    iv_head_image.setImageResource(R.drawable.def_avatar_female);
                } else {
                    iv_head_image.setImageResource(R.drawable.def_avatar);
                }
                // This writes the shared field on every bind, so after binding it holds the full
                // list of the most recently bound row. The inner question adapter below reads that
                // same field. Order rows have no "arrayListQuestion" key and set it to null.
                arrayListQuestionControl = (ArrayList<HashMap<String, Object>>) arrayList.get(pos).get("arrayListQuestion");
                // Collapsed rows (isclick "0") with more than five results get only their first
                // six, for example 9 results become 6, with the sixth cell later turned into
                // "更多问题". Expanded rows, rows with five or fewer results and rows lacking the
                // flags keep their whole list.
                if (arrayListQuestionControl != null && arrayListQuestionControl.size() > 0 && map.containsKey("isclick")) {
                    if (map.get("isclick").equals("0")) {
                        if (arrayListQuestionControl.size() > 5) {
                            arrayListQuestion = new ArrayList<>();
                            for (int x = 0; x < 6; x++) {
                                arrayListQuestion.add(arrayListQuestionControl.get(x));
                            }

                        } else {
                            arrayListQuestion = arrayListQuestionControl;

                        }
                    } else {
                        arrayListQuestion = arrayListQuestionControl;

                    }
                } else {
                    arrayListQuestion = arrayListQuestionControl;
                }
                // A row with at least one result shows the greeting and the "more" label. An empty
                // or null result list shows the apology text that points to the phone hotline.
                if (arrayListQuestion != null && arrayListQuestion.size() > 0) {
                    tv_more_pro.setVisibility(View.VISIBLE);
                    tv_text_rep.setText("您好，亲爱的飞泊通用户，很高兴为您服务");
                } else {
                    tv_more_pro.setVisibility(View.GONE);
                    tv_text_rep.setText("抱歉，没有找到您想要的问题，您可以拨打我们的人工客服热线");
                }
                // Rows are assumed to hold "0" or "1" here. Any other value leaves both layouts in
                // whatever state the recycled holder had.
                if (map.get("isOrder").equals("0")) {
                    ll_other.setVisibility(View.VISIBLE);
                    ll_order.setVisibility(View.GONE);
                    ll_right.setVisibility(View.VISIBLE);
                    tv_times.setVisibility(View.VISIBLE);
                    // Only search rows receive a createTime; the check keeps an order row's
                    // binding from failing if this branch were ever reached without one.
                    if (map.containsKey("createTime") && map.get("createTime") != null) {
                        tv_times.setText(map.get("createTime").toString());
                    }
                    tv_keys.setText(map.get("name").toString());
                    //拨打电话
                    tv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //用intent启动拨打电话
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                            mContext.startActivity(intent);
                        }
                    });

                    rv_question.setLayoutManager(new LinearLayoutManager(CustomerServiceActivity.this, LinearLayoutManager.VERTICAL, false));
                    // The grid manager replaces the linear one set on the line above, so the
                    // questions end up in two columns.
                    rv_question.setLayoutManager(new GridLayoutManager(CustomerServiceActivity.this, 2));
                    // A new adapter is built on every bind around the arrayListQuestion list
                    // chosen above. adapterQuestion therefore always refers to the grid of the
                    // last bound row.
                    adapterQuestion = new CommonAdapter<HashMap<String, Object>>(CustomerServiceActivity.this, R.layout.item_customer_service_question, arrayListQuestion) {

                        @Override
                        protected void convert(ViewHolder holder, final HashMap<String, Object> map, final int position) {
                            final TextView tv_datas = holder.getView(R.id.tv_datas);
                            RelativeLayout rl_data = holder.getView(R.id.rl_data);
                            final LinearLayout ll_data = holder.getView(R.id.ll_data);
                            // Layout rule: a collapsed row whose full list exceeds six shows five
                            // names, then "更多问题" in cell 5, and hides any later cell. For example,
                            // 9 results give names at 0 to 4 and "更多问题" at 5. A shown list longer
                            // than six while collapsed is cut the same way, and every other case
                            // shows all names. Rows without "isclick" set nothing here, so the
                            // cell keeps its recycled text and visibility.
                            if (arrayList.get(pos).containsKey("isclick")) {
                                if (arrayList.get(pos).get("isclick").equals("0")) {
                                    if (arrayListQuestion.size() >= 6) {
                                        if (arrayListQuestion.size() == 6) {
                                            if (arrayListQuestionControl != null && arrayListQuestionControl.size() > 0) {
                                                if (arrayListQuestionControl.size() > 6) {
                                                    if (position < 5) {
                                                        ll_data.setVisibility(View.VISIBLE);
                                                        tv_datas.setText(map.get("name").toString());
                                                    } else if (position == 5) {
                                                        ll_data.setVisibility(View.VISIBLE);
                                                        tv_datas.setText("更多问题");
                                                    } else {
                                                        ll_data.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    ll_data.setVisibility(View.VISIBLE);
                                                    tv_datas.setText(map.get("name").toString());
                                                }
                                            }

                                        } else {
                                            if (position < 5) {
                                                ll_data.setVisibility(View.VISIBLE);
                                                tv_datas.setText(map.get("name").toString());
                                            } else if (position == 5) {
                                                ll_data.setVisibility(View.VISIBLE);
                                                tv_datas.setText("更多问题");
                                            } else {
                                                ll_data.setVisibility(View.GONE);
                                            }
                                        }

                                    } else {
                                        ll_data.setVisibility(View.VISIBLE);
                                        tv_datas.setText(map.get("name").toString());
                                    }
                                } else {
                                    ll_data.setVisibility(View.VISIBLE);
                                    tv_datas.setText(map.get("name").toString());
                                }
                            }
                            rl_data.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the "更多问题" cell at index 5 expands the row. It flips
                                    // isclick to "1" and rebinds everything, so the outer convert
                                    // hands this row its full list.
                                    if (tv_datas.getText().toString().trim().equals("更多问题") && position == 5) {
                                        arrayList.get(pos).put("isclick", "1");
                                        adapter.notifyDataSetChanged();
                                        arrayListQuestion = arrayListQuestionControl;
                                        adapterQuestion.notifyDataSetChanged();
                                    } else {
                                        // Any other cell opens the consultation screen for the
                                        // tapped question. The row's full list is re-read because
                                        // the shortened list is a prefix of it, so index position
                                        // names the same question in both.
                                        arrayListQuestion = (ArrayList<HashMap<String, Object>>) arrayList.get(pos).get("arrayListQuestion");
                                        Intent intent1 = new Intent(mContext, CustomerServiceConsultationActivity.class);
                                        intent1.putExtra("problemId", arrayListQuestion.get(position).get("problemId").toString());
                                        intent1.putExtra("name", arrayListQuestion.get(position).get("name").toString());
                                        intent1.putExtra("serialNumber", "");
                                        UIUtils.startActivityNextAnim(intent1);
                                    }
                                }
                            });

                        }
                    };
                    rv_question.setAdapter(adapterQuestion);
                } else if (map.get("isOrder").equals("1")) {
                    tv_times.setVisibility(View.GONE);
                    ll_right.setVisibility(View.GONE);
                    // A fresh list per bind keeps each order row's entries separate. Binding also
                    // restarts the row's request chain, so every notifyDataSetChanged issues new
                    // requests for every order row.
                    final List<ModelProblemData> homeEntrances = new ArrayList<>();
                    NearOrder(map.get("serialNumber").toString(), tv_order_numbers, tv_order_addresss, tv_order_times, tv_statuss, ll_vp_rv_item, problem_vpg_item, homeEntrances, null, entranceIndicatorView_item);
                    ll_order.setVisibility(View.VISIBLE);
                    ll_other.setVisibility(View.GONE);
                    tv_more_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent1 = new Intent(mContext, CustomerServiceSelectOrderActivity.class);

                            UIUtils.startActivityNextAnim(intent1);
                        }
                    });

                }


            }
        };
        rv_customer_service.setAdapter(adapter);
        // Opening the order picker from the top card mirrors the "more orders" link inside order
        // rows.
        tv_old_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mContext, CustomerServiceSelectOrderActivity.class);

                UIUtils.startActivityNextAnim(intent1);
            }
        });


        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored. Otherwise the keyboard is hidden
                // first and the trimmed text is sent as the search term.
                if (!et_problem.getText().toString().trim().equals("")) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏键盘
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    SeachProblems(et_problem.getText().toString().trim());

                }


            }
        });


        et_problem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns white while the trimmed input is non-empty and gray when it is
                // empty. Any exception from resource lookup is swallowed, leaving the previous
                // background.
                try {
                    if (et_problem.getText().toString().trim().length() > 0) {
                        btn_confirm.setBackground(getResources().getDrawable(R.color.white));
                    } else {
                        btn_confirm.setBackground(getResources().getDrawable(R.color.btn_press_gray));
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    @Override
    protected void initDate() {
    }


    @Override
    public void onClick(View v) {
        // Only the message icon is routed through this listener; every other view has its own
        // anonymous listener.
        if (v.getId() == R.id.home_msg_ivs) {
            UIUtils.startActivityNextAnim(new Intent(mContext, MessageListActivity.class));
        }
    }

    /**
     * Rebuilds the top-grid entries from scratch. onResponse is overridden, so this runs for any
     * HTTP reply, not only successful ones. For status below 20 it adds "我要洗车" (1) when wash
     * config is non-empty and "我要加油" (2) when oil config has oilgas. A null body or parse failure
     * is caught and logged, leaving those two out. isVis then appends the status entries.
     */
    private void checkMoreServiceInfo(final int washFlag, final int oilFlag, final String serialnumber, final int status, final boolean refundFlag) {
        fbtApi.getThirdService4(null, null, serialnumber).enqueue(new MyHttpCallback<JSONObject>(mContext, null, null) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                homeEntrances = new ArrayList<>();
                if (status < 20) {
                    try {
                        ThirdServiceEntity4 thirdServiceEntity = response.body().toJavaObject(ThirdServiceEntity4.class);
                        if (thirdServiceEntity.washconfig != null && thirdServiceEntity.washconfig.size() != 0) {
                            homeEntrances.add(new ModelProblemData("我要洗车", 1, false, ""));

                        }

                        if (thirdServiceEntity.oilconfig != null && thirdServiceEntity.oilconfig.oilgas != null) {
                            homeEntrances.add(new ModelProblemData("我要加油", 2, false, ""));

                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                        e.printStackTrace();
                    }
                }
                isVis(status, serialnumber, refundFlag);
            }
        });
    }

    /**
     * Same as checkMoreServiceInfo, but it appends to the caller's per-row list instead of
     * resetting a field, and it carries that row's views through to isVis and initVpRv.
     */
    private void checkMoreServiceInfoitem(final int status, final String serialnumber, final List<ModelProblemData> homeEntrances_item, final LinearLayout homeEntranceLayout_item, final ViewPager entranceViewPager_item, final NearOrderResp.RecordEntity NearOrder_item, final IndicatorViews entranceIndicatorView_item, final boolean refundFlag) {
        fbtApi.getThirdService4(null, null, serialnumber).enqueue(new MyHttpCallback<JSONObject>(mContext, null, null) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                if (status < 20) {
                    try {
                        ThirdServiceEntity4 thirdServiceEntity = response.body().toJavaObject(ThirdServiceEntity4.class);
                        if (thirdServiceEntity.washconfig != null && thirdServiceEntity.washconfig.size() != 0) {
                            homeEntrances_item.add(new ModelProblemData("我要洗车", 1, false, ""));
                        }
                        if (thirdServiceEntity.oilconfig != null && thirdServiceEntity.oilconfig.oilgas != null) {
                            homeEntrances_item.add(new ModelProblemData("我要加油", 2, false, ""));
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                        e.printStackTrace();
                    }
                }
                isVis(status, serialnumber, homeEntrances_item, homeEntranceLayout_item, entranceViewPager_item, NearOrder_item, entranceIndicatorView_item, refundFlag);
            }
        });
    }

    /**
     * Appends entries by order status: 0 to 9 gives modify (3), coupon (5), and cancel (4); 10 to
     * 13 gives coupon; 14 to 19 gives pick-up (6) and coupon; 20 to 34 gives coupon; 35 to 37
     * gives pay (7) and coupon; 38 and up gives invoice (8), coupon, and refund (9) when
     * refundFlag is set. For example, status 36 adds pay then coupon. A negative status adds
     * nothing. Cancel also needs comeFrom to pass MyUtils.isNoEditComeFrom as false and a
     * non-empty serial number.
     */
    private void isVis(int status, final String serialNumber, boolean refundFlag) {

        if (status >= 0 && status < 10) {
            homeEntrances.add(new ModelProblemData("我要修改订单信息", 3, false, ""));
            homeEntrances.add(new ModelProblemData("我要兑换优惠券", 5, false, ""));
            if (!MyUtils.isNoEditComeFrom(NearOrder.comeFrom)) {
                if (!TextUtils.isEmpty(serialNumber)) {
                    homeEntrances.add(new ModelProblemData("我要取消订单", 4, false, ""));
                }
            }
        } else if (status >= 10 && status < 14) {
            homeEntrances.add(new ModelProblemData("我要兑换优惠券", 5, false, ""));

        } else if (status >= 14 && status < 20) {
            homeEntrances.add(new ModelProblemData("我要立即取车", 6, false, ""));
            homeEntrances.add(new ModelProblemData("我要兑换优惠券", 5, false, ""));

        } else if (status >= 20 && status < 35) {
            homeEntrances.add(new ModelProblemData("我要兑换优惠券", 5, false, ""));

        } else if (status >= 35 && status < 38) {
            homeEntrances.add(new ModelProblemData("我要支付", 7, false, ""));
            homeEntrances.add(new ModelProblemData("我要兑换优惠券", 5, false, ""));

        } else if (status >= 38) {
            homeEntrances.add(new ModelProblemData("我要开发票", 8, false, ""));
            homeEntrances.add(new ModelProblemData("我要兑换优惠券", 5, false, ""));

            //退款入口（refundFlag 为 true 时显示）
            if (refundFlag) {
                homeEntrances.add(new ModelProblemData("我要退款", 9, false, ""));

            }
        }
        // The order-related problems are appended only after the status entries, and that request
        // is what finally builds the pager.
        OrderRelevance(serialNumber);
        Log.e("homeEntrances", homeEntrances + "");
    }

    /**
     * Same status table for an order row, except that in the 0 to 9 range the cancel entry comes
     * before the coupon entry. The row's own record supplies comeFrom.
     */
    private void isVis(int status, final String serialNumber, List<ModelProblemData> homeEntrances_item, LinearLayout homeEntranceLayout_item, ViewPager entranceViewPager_item, NearOrderResp.RecordEntity NearOrder_item, IndicatorViews entranceIndicatorView_item, boolean refundFlag) {

        if (status >= 0 && status < 10) {
            homeEntrances_item.add(new ModelProblemData("我要修改订单信息", 3, false, ""));
            if (!MyUtils.isNoEditComeFrom(NearOrder_item.comeFrom)) {
                if (!TextUtils.isEmpty(serialNumber)) {
                    homeEntrances_item.add(new ModelProblemData("我要取消订单", 4, false, ""));
                }
            }
            homeEntrances_item.add(new ModelProblemData("我要兑换优惠券", 5, false, ""));
        } else if (status >= 10 && status < 14) {
            homeEntrances_item.add(new ModelProblemData("我要兑换优惠券", 5, false, ""));

        } else if (status >= 14 && status < 20) {
            homeEntrances_item.add(new ModelProblemData("我要立即取车", 6, false, ""));

            homeEntrances_item.add(new ModelProblemData("我要兑换优惠券", 5, false, ""));

        } else if (status >= 20 && status < 35) {
            homeEntrances_item.add(new ModelProblemData("我要兑换优惠券", 5, false, ""));

        } else if (status >= 35 && status < 38) {
            homeEntrances_item.add(new ModelProblemData("我要支付", 7, false, ""));
            homeEntrances_item.add(new ModelProblemData("我要兑换优惠券", 5, false, ""));

        } else if (status >= 38) {
            homeEntrances_item.add(new ModelProblemData("我要开发票", 8, false, ""));
            homeEntrances_item.add(new ModelProblemData("我要兑换优惠券", 5, false, ""));

            //退款入口（refundFlag 为 true 时显示）
            if (refundFlag) {
                homeEntrances_item.add(new ModelProblemData("我要退款", 9, false, ""));

            }
        }
        OrderRelevance(serialNumber, homeEntrances_item, homeEntranceLayout_item, entranceViewPager_item, NearOrder_item, entranceIndicatorView_item);
    }

    /**
     * Drives the top card. A null body or a record without a serial number shows the new-customer
     * texts and a two-entry grid: "预约泊车" (10) and "兑换优惠券" (5), built at once. Otherwise it fills
     * the order card, stores the record and starts the request chain. Each serviceOrders entry
     * with servicetype 1 sets the wash flag, and servicetype 10 sets the oil flag.
     */
    private void NearOrder(final String serialNumber) {
        showLoadingDialog();
        fbtApi.NearOrder(serialNumber).enqueue(new MyHttpCallback<NearOrderResp>(this, null, loadingDialog) {
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            public void onSuccess(Response<NearOrderResp> response) {
                if (response.body() != null) {
                    if (response.body().record.serialnumber == null) {
                        tv_old_customer.setVisibility(View.GONE);
                        tv_new_customer.setVisibility(View.VISIBLE);
                        rl_old_customer.setVisibility(View.GONE);
                        tv_order_problem.setText("可能遇到的问题");
                        tv_new_rep.setText("您好，亲爱的新用户，欢迎使用飞泊通，我是您的专属智能客服。");
                        tv_new_customer.setText("       飞泊通是一个机场代泊停车服务平台，致力于采用专有现代化的地下停车场为商旅人群停放爱车。");
                        homeEntrances = new ArrayList<ModelProblemData>();
                        homeEntrances.add(new ModelProblemData("预约泊车", 10, false, ""));
                        homeEntrances.add(new ModelProblemData("兑换优惠券", 5, false, ""));
                        initVpRv();
                    } else {
                        rl_old_customer.setVisibility(View.VISIBLE);
                        tv_new_customer.setVisibility(View.GONE);
                        tv_old_customer.setVisibility(View.VISIBLE);
                        tv_new_rep.setText("您好，我是智能客服，很高兴为您服务。");
                        tv_order_problem.setText("可能遇到的问题");
                        tv_order_number.setText("订单编号：" + response.body().record.serialnumber);
                        // Remembered so onAddCar can tell an event for this same order from one
                        // that needs a new row.
                        firstSerialNumber = response.body().record.serialnumber;
                        tv_order_address.setText("接车地址：" + response.body().record.terminal);
                        tv_order_time.setText("预约时间：" + HTimeUtil.getTimeShow(getStr(response.body().record.bookTime)));
                        tv_status.setText((CharSequence) DbHelper.getStatusTip(response.body().record.status).get("statusStr"));
                        // Must be stored before checkMoreServiceInfo, because isVis reads
                        // NearOrder.comeFrom when the status is below 10.
                        NearOrder = response.body().record;
                        if (response.body().record.serviceOrders != null && response.body().record.serviceOrders.size() > 0) {
                            int washFlags = 0;
                            int oilFlags = 0;
                            for (int i = 0; i < response.body().record.serviceOrders.size(); i++) {
                                JSONObject jsonObject = response.body().record.serviceOrders.getJSONObject(i);
                                int servicetype = jsonObject.getIntValue("servicetype");
                                if (servicetype == 1) {
                                    washFlags = 1;
                                }
                                if (servicetype == 10) {
                                    oilFlags = 1;
                                }
                            }
                            checkMoreServiceInfo(washFlags, oilFlags, response.body().record.serialnumber, response.body().record.status, response.body().record.refundFlag);
                        } else {
                            checkMoreServiceInfo(0, 0, response.body().record.serialnumber, response.body().record.status, response.body().record.refundFlag);
                        }
                    }
                } else {
                    tv_old_customer.setVisibility(View.GONE);
                    tv_new_customer.setVisibility(View.VISIBLE);
                    rl_old_customer.setVisibility(View.GONE);
                    tv_order_problem.setText("可能遇到的问题");
                    tv_new_rep.setText("您好，亲爱的新用户，欢迎使用飞泊通，我是您的专属智能客服。");
                    tv_new_customer.setText("       飞泊通是一个机场代泊停车服务平台，致力于采用专有现代化的地下停车场为商旅人群停放爱车");
                    homeEntrances = new ArrayList<ModelProblemData>();
                    homeEntrances.add(new ModelProblemData("预约泊车", 10, false, ""));
                    homeEntrances.add(new ModelProblemData("兑换优惠券", 5, false, ""));
                    initVpRv();
                }
            }

        });
    }

    /**
     * Maps an empty or null value and "0" to NULL_STR. Anything else passes through, so "0"
     * becomes " -" before HTimeUtil.getTimeShow sees it.
     */
    private String getStr(String bookTime) {
        if (TextUtils.isEmpty(bookTime) || "0".equals(bookTime)) {
            return NULL_STR;
        }
        return bookTime;
    }

    /**
     * Row version of NearOrder. It shows no loading dialog of its own, fills the passed row views,
     * and hands the response's record on as that row's order. A null body does nothing, so the row
     * keeps its previous text.
     */
    private void NearOrder(final String serialNumber, final TextView tv_order_number_item, final TextView tv_order_address_item, final TextView tv_order_time_item, final TextView tv_status_item, final LinearLayout homeEntranceLayout_item, final ViewPager entranceViewPager_item, final List<ModelProblemData> homeEntrances_item, final NearOrderResp.RecordEntity NearOrder_item, final IndicatorViews entranceIndicatorView_item) {
        fbtApi.NearOrder(serialNumber).enqueue(new MyHttpCallback<NearOrderResp>(this, null, loadingDialog) {
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            public void onSuccess(Response<NearOrderResp> response) {
                if (response.body() != null) {
                    tv_order_number_item.setText("订单编号：" + response.body().record.serialnumber);
                    tv_order_address_item.setText("接车地址：" + response.body().record.terminal);
                    tv_order_time_item.setText("预约时间：" + HTimeUtil.getTimeShow(getStr(response.body().record.bookTime)));
                    tv_status_item.setText((CharSequence) DbHelper.getStatusTip(response.body().record.status).get("statusStr"));
                    checkMoreServiceInfoitem(response.body().record.status, response.body().record.serialnumber, homeEntrances_item, homeEntranceLayout_item, entranceViewPager_item, response.body().record, entranceIndicatorView_item, response.body().record.refundFlag);
                }
            }

        });
    }

    /**
     * Appends each related problem as an entry flagged true that carries this order's serial
     * number, then builds the top pager. onResponse is overridden, so the pager is built even when
     * the body or records are null, showing the status entries alone. The dialog is dismissed on
     * both the error and response paths.
     */
    private void OrderRelevance(String serialNumber) {
        showLoadingDialog();
        fbtApi.OrderRelevanceProblem(serialNumber).enqueue(new MyHttpCallback<OrderRelevanceResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<OrderRelevanceResp> response) {


            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                dissmissLoadingDialog();

            }

            @Override
            public void onResponse(Call<OrderRelevanceResp> call, Response<OrderRelevanceResp> response) {
                dissmissLoadingDialog();

                if (response.body() != null && response.body().records != null) {
                    for (int i = 0; i < response.body().records.size(); i++) {
                        homeEntrances.add(new ModelProblemData(response.body().records.get(i).name, response.body().records.get(i).problemId, true, serialNumber));
                    }
                }
                initVpRv();
            }
        });
    }

    /**
     * Row version of OrderRelevance. It adds problems to the row's list and builds that row's
     * pager without touching the loading dialog.
     */
    private void OrderRelevance(String serialNumber, final List<ModelProblemData> homeEntrances_item, final LinearLayout homeEntranceLayout_item, final ViewPager entranceViewPager_item, final NearOrderResp.RecordEntity NearOrder_item, final IndicatorViews entranceIndicatorView_item) {
        fbtApi.OrderRelevanceProblem(serialNumber).enqueue(new MyHttpCallback<OrderRelevanceResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<OrderRelevanceResp> response) {


            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);

            }

            @Override
            public void onResponse(Call<OrderRelevanceResp> call, Response<OrderRelevanceResp> response) {
                if (response.body() != null && response.body().records != null) {
                    for (int i = 0; i < response.body().records.size(); i++) {
                        homeEntrances_item.add(new ModelProblemData(response.body().records.get(i).name, response.body().records.get(i).problemId, true, serialNumber));
                    }
                }
                initVpRv(homeEntranceLayout_item, entranceViewPager_item, homeEntrances_item, NearOrder_item, entranceIndicatorView_item);
            }
        });
    }

    /**
     * Each category becomes a map with "logo", "name" and "themeId". The list is appended to, not
     * cleared, and a new adapter is set on each successful response. Tapping an item opens the
     * consultation screen by themeId with an empty serial number.
     */
    private void ClassificationProblem() {
        showLoadingDialog();
        fbtApi.ClassificationProblem().enqueue(new MyHttpCallback<ClassificationProblemResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<ClassificationProblemResp> response) {
                if (response.body() != null && response.body().records != null) {
                    for (int i = 0; i < response.body().records.size(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("logo", response.body().records.get(i).logo);
                        map.put("name", response.body().records.get(i).name);
                        map.put("themeId", response.body().records.get(i).themeId);


                        arrayListMore.add(map);
                    }
                    adapterMore = new CommonAdapter<HashMap<String, Object>>(CustomerServiceActivity.this, R.layout.item_customer_service_more, arrayListMore) {
                        @Override
                        protected void convert(ViewHolder holder, final HashMap<String, Object> stringObjectHashMap, final int position) {

                            TextView tv_text = holder.getView(R.id.tv_text);
                            ImageView iv_image = holder.getView(R.id.iv_image);
                            LinearLayout llClick = holder.getView(R.id.ll_click);
                            tv_text.setText(stringObjectHashMap.get("name").toString());
                            Glide.with(mContext).load(stringObjectHashMap.get("logo").toString()).into(iv_image);//圖片
                            llClick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent1 = new Intent(mContext, CustomerServiceConsultationActivity.class);
                                    intent1.putExtra("themeId", arrayListMore.get(position).get("themeId").toString());
                                    intent1.putExtra("serialNumber", "");
                                    intent1.putExtra("name", arrayListMore.get(position).get("name").toString());
                                    UIUtils.startActivityNextAnim(intent1);
                                }
                            });
                        }
                    };
                    rv_more_problem.setAdapter(adapterMore);
                    adapterMore.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);

            }
        });
    }


    private void Replays() {
        showLoadingDialog();
        fbtApi.Replay("", 0).enqueue(new MyHttpCallback<ReplayResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<ReplayResp> response) {
                response.body();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }
        });
    }

    /**
     * On a non-null body, appends a collapsed search row holding the query, the current time and
     * the results, then scrolls to the bottom. An empty or null records list still adds a row,
     * which then shows the apology text. Errors add nothing and leave the typed text in place.
     */
    private void SeachProblems(final String problemName) {
        showLoadingDialog();
        fbtApi.SeachProblem(problemName).enqueue(new MyHttpCallback<SeachProblemResp>(this, null, loadingDialog) {
            @Override
            public void onSuccess(Response<SeachProblemResp> response) {
                if (response.body() != null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = new Date();
                    et_problem.setText("");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("name", problemName);
                    map.put("isOrder", "0");
                    // The pattern "yyyy-MM-dd HH:mm" split on its single space leaves only the
                    // "HH:mm" part, which is the time shown beside the row.
                    map.put("createTime", format.format(date).split(" ")[1]);
                    map.put("serialNumber", "");
                    map.put("isclick", "0");
                    arrayListQuestions = new ArrayList();
                    if (response.body().records != null) {
                        for (int i = 0; i < response.body().records.size(); i++) {
                            HashMap<String, Object> maps = new HashMap<>();
                            maps.put("name", response.body().records.get(i).name);
                            maps.put("problemId", response.body().records.get(i).problemId);
                            arrayListQuestions.add(maps);
                        }
                    }

                    map.put("arrayListQuestion", arrayListQuestions);
                    arrayList.add(map);

                    adapter.notifyDataSetChanged();
                    // The 800 ms pause gives the list time to lay out the new row before
                    // scrolling. The scroll itself is posted because fullScroll must run on the UI
                    // thread, not on this worker thread.
                    new Thread(new Runnable() {

                        public void run() {
                            try {
                                Thread.sleep(800);
                                scrollview.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //改变滚动条的位置
                                        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                    }

                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }
        });
    }

    /**
     * 更新入口VP
     */
    private void initVpRv() {
        // Pages hold HOME_ENTRANCE_PAGE_SIZE entries each, rounded up: 5 entries give ceil(5 /
        // 4.0) = 2 pages of 4 and 1, and 0 entries give no pages. Heights scale with screen width
        // in three tiers. With a 1080 px screen and 3 entries, the pager gets 1080 / 3.8 = 284 px
        // and the container 1080 / 3.0 = 360 px.
        final int count = (int) Math.ceil((double) homeEntrances.size() / HOME_ENTRANCE_PAGE_SIZE);
        if (homeEntrances.size() <= 2) {
            LinearLayout.LayoutParams entrancevpgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 5.5f));
            LinearLayout.LayoutParams entranceLlParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 5.5f));
            homeEntranceLayout.setLayoutParams(entranceLlParam);
            entranceViewPager.setLayoutParams(entrancevpgParam);
        } else if (homeEntrances.size() <= 4) {
            LinearLayout.LayoutParams entrancevpgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 3.8f));
            LinearLayout.LayoutParams entranceLlParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 3.0f));
            homeEntranceLayout.setLayoutParams(entranceLlParam);
            entranceViewPager.setLayoutParams(entrancevpgParam);
        } else {
            LinearLayout.LayoutParams entrancevpgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 3.3f));
            LinearLayout.LayoutParams entranceLlParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 2.5f));
            homeEntranceLayout.setLayoutParams(entranceLlParam);
            entranceViewPager.setLayoutParams(entrancevpgParam);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> categoryViews = new ArrayList<>();
        // Each page is a two-column grid with scrolling turned off, so it never scrolls inside the
        // ViewPager. Every page's adapter gets the whole list plus its page index, and uses both
        // to pick its own slice.
        for (int i = 0; i < count; i++) {
            RecyclerView categoryRecycleView = (RecyclerView) inflater.inflate(R.layout.problem_recyclerview, entranceViewPager, false);
            MyGridLayoutManager grid = new MyGridLayoutManager(this, 2);
            grid.setScrollEnabled(false);
            categoryRecycleView.setLayoutManager(grid);
            EntranceAdapter adapter = new EntranceAdapter(this, homeEntrances, i, HOME_ENTRANCE_PAGE_SIZE, NearOrder, this, mHaveOneZbOrder, mLocCity);
            categoryRecycleView.setAdapter(adapter);
            categoryViews.add(categoryRecycleView);
        }
        CagegoryViewPagerAdapter categoryViewPagerAdapter = new CagegoryViewPagerAdapter(categoryViews);
        entranceViewPager.setAdapter(categoryViewPagerAdapter);
        // The indicator is hidden unless there is more than one page. Its count and position are
        // then synced, and the listener keeps them matched as pages change.
        if (entranceViewPager.getAdapter().getCount() > 1) {
            entranceIndicatorView.setVisibility(View.VISIBLE);
        } else {
            entranceIndicatorView.setVisibility(View.GONE);
        }
        entranceIndicatorView.setIndicatorCount(entranceViewPager.getAdapter().getCount());
        entranceIndicatorView.setCurrentIndicator(entranceViewPager.getCurrentItem());
        entranceViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                entranceIndicatorView.setCurrentIndicator(position);
            }
        });
    }

    /**
     * 更新入口VP
     */
    private void initVpRv(final LinearLayout homeEntranceLayout_items, final ViewPager entranceViewPager_items, final List<ModelProblemData> homeEntrances_items, final NearOrderResp.RecordEntity NearOrder_item, final IndicatorViews entranceIndicatorView_items) {
        // Same page count and height tiers as initVpRv, applied to one order row's container,
        // pager and indicator instead of the activity fields.
        final int count = (int) Math.ceil((double) homeEntrances_items.size() / HOME_ENTRANCE_PAGE_SIZE);
        if (homeEntrances_items.size() <= 2) {
            LinearLayout.LayoutParams entrancevpgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 5.5f));
            LinearLayout.LayoutParams entranceLlParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 5.5f));
            homeEntranceLayout_items.setLayoutParams(entranceLlParam);
            entranceViewPager_items.setLayoutParams(entrancevpgParam);
        } else if (homeEntrances_items.size() <= 4) {
            LinearLayout.LayoutParams entrancevpgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 3.8f));
            LinearLayout.LayoutParams entranceLlParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 3.0f));
            homeEntranceLayout_items.setLayoutParams(entranceLlParam);
            entranceViewPager_items.setLayoutParams(entrancevpgParam);
        } else {
            LinearLayout.LayoutParams entrancevpgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 3.3f));
            LinearLayout.LayoutParams entranceLlParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 2.5f));
            homeEntranceLayout_items.setLayoutParams(entranceLlParam);
            entranceViewPager_items.setLayoutParams(entrancevpgParam);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> categoryViews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RecyclerView categoryRecycleView = (RecyclerView) inflater.inflate(R.layout.problem_recyclerview, entranceViewPager_items, false);
            MyGridLayoutManager grid = new MyGridLayoutManager(this, 2);
            grid.setScrollEnabled(false);
            categoryRecycleView.setLayoutManager(grid);
            EntranceAdapter adapter = new EntranceAdapter(this, homeEntrances_items, i, HOME_ENTRANCE_PAGE_SIZE, NearOrder_item, this, mHaveOneZbOrder, mLocCity);
            categoryRecycleView.setAdapter(adapter);
            categoryViews.add(categoryRecycleView);
        }
        CagegoryViewPagerAdapter categoryViewPagerAdapter = new CagegoryViewPagerAdapter(categoryViews);
        entranceViewPager_items.setAdapter(categoryViewPagerAdapter);
        if (entranceViewPager_items.getAdapter().getCount() > 1) {
            entranceIndicatorView_items.setVisibility(View.VISIBLE);
        } else {
            entranceIndicatorView_items.setVisibility(View.GONE);
        }
        Log.e("entranceViewPager", entranceViewPager_items.getCurrentItem() + "");
        Log.e("entranceViewPager11", entranceViewPager_items.getAdapter().getCount() + "");
        entranceIndicatorView_items.setIndicatorCount(entranceViewPager_items.getAdapter().getCount());
        entranceIndicatorView_items.setCurrentIndicator(entranceViewPager_items.getCurrentItem());
        entranceViewPager_items.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                entranceIndicatorView_items.setCurrentIndicator(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initEvent so the bus stops delivering onAddCar to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes the list and scrolls views. An event for the top
     * card's order scrolls to the top. Otherwise the first row with an equal "serialNumber" is
     * scrolled to. If no row matches, a new order row is appended and the view scrolls to the
     * bottom. For example, rows [search, order A] with event B check indices 0 and 1, then append
     * B at index 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCar(CheckHistroyEvevt event) {
        if (firstSerialNumber.equals(event.serialnumber)) {
            scrollview.smoothScrollTo(0, 0);
        } else {
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    // Every row holds a "serialNumber" (search rows store ""), so toString here
                    // relies on that key always being present.
                    if (event.serialnumber.equals(arrayList.get(i).get("serialNumber").toString())) {
                        smoothMoveToPosition(scrollview, rv_customer_service, i);
                        return;
                    } else {
                        // Only after the last index fails to match is the new order row created,
                        // so a match anywhere earlier returns before any row is added.
                        if (i == arrayList.size() - 1) {
                            if (event.serialnumber.equals(arrayList.get(i).get("serialNumber").toString())) {
                                smoothMoveToPosition(scrollview, rv_customer_service, i);
                            } else {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("name", "咨询其他订单");
                                map.put("isOrder", "1");
                                map.put("serialNumber", event.serialnumber);
                                map.put("status", event.status);

                                arrayList.add(map);

                                adapter.notifyDataSetChanged();
                                new Thread(new Runnable() {

                                    public void run() {
                                        try {
                                            Thread.sleep(800);
                                            scrollview.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //改变滚动条的位置
                                                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                                }

                                            });
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        }
                    }
                }
            } else {
                // With no rows yet, the event's order is added straight away as the first row,
                // again followed by a delayed scroll to the bottom.
                HashMap<String, Object> map = new HashMap<>();
                map.put("name", "咨询其他订单");
                map.put("isOrder", "1");
                map.put("serialNumber", event.serialnumber);
                map.put("status", event.status);

                arrayList.add(map);

                adapter.notifyDataSetChanged();
                new Thread(new Runnable() {

                    public void run() {
                        try {
                            Thread.sleep(800);
                            scrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    //改变滚动条的位置
                                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                }

                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * 滑动到指定条目
     *
     * @param scrollView
     * @param recyclerView
     * @param n
     */
    private void smoothMoveToPosition(final ScrollView scrollView, final RecyclerView recyclerView, final int n) {
        // 第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Three cases are compared against the list's visible children. A target before the first
        // visible item or after the last lets the list scroll itself; the later case also records
        // the target in mToPosition and mShouldScroll. A visible target scrolls the outer view to
        // ll_height's measured height plus the child's top, with ll_height taken as the list's
        // offset inside the page. For example, 600 + 250 scrolls to y = 850.
        if (n < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后,最后一个可见项之前

            int movePosition = n - firstItem;

            // The bound check guards getChildAt, which returns null outside 0 to childCount - 1.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                final int top = recyclerView.getChildAt(movePosition).getTop();

                // The field scrollview is used here rather than the scrollView parameter; onAddCar
                // passes the same object, so both name one view.
                scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        //改变滚动条的位置
                        scrollview.smoothScrollTo(0, ll_height.getMeasuredHeight() + top);

                    }

                });
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            recyclerView.smoothScrollToPosition(n);
            mToPosition = n;
            mShouldScroll = true;
        }
    }

    @Override
    protected void onResume() {
        // The unread marker and the nearest order are re-fetched on every resume, so returning
        // from other screens refreshes the top card and its grid. Rebinding the rows also restarts
        // the per-row requests of every order row.
        super.onResume();
        getUnReadMessage();
        NearOrder("");
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs only when logged in. The red point is shown when any message has readFlag false, and
     * hidden when the list is empty or every message is read. For example, flags [true, false,
     * true] stop at index 1 and show it. Exceptions thrown while starting the request are
     * swallowed.
     */
    private void getUnReadMessage() {
        try {
            if (BusinessUtils.isLogin()) {
                fbtApi.rent_messages("v1.0.0").enqueue(new MyHttpCallback3<RentMessageResp>(mContext, null, loadingDialog) {
                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }

                    @Override
                    public void onSuccess(Response<RentMessageResp> result) {
                        boolean flag = true;
                        if (result.body().result != null && result.body().result.size() > 0) {
                            for (RentMessageResp.MessageEntity entity : result.body().result) {
                                if (!entity.readFlag) {
                                    flag = entity.readFlag;
                                    break;
                                }
                            }
                            if (flag) {
                                home_msg_red_point_ivs.setVisibility(View.GONE);
                            } else {
                                home_msg_red_point_ivs.setVisibility(View.VISIBLE);
                            }
                        } else {
                            home_msg_red_point_ivs.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }


    /**
     * 可禁止纵向滑动的GridLayoutManager
     */
    public class MyGridLayoutManager extends GridLayoutManager {

        // 默认是可以滑动的
        private boolean isScrollEnabled = true;

        /**
         * Grid layout manager whose vertical scrolling can be switched off. Scrolling is allowed
         * by default, and initVpRv turns it off for each entry page.
         */
        public MyGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }


        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            // Both conditions must hold, so turning the flag off blocks vertical scrolling even
            // for a vertical grid, while turning it on defers to GridLayoutManager.
            return isScrollEnabled && super.canScrollVertically();
        }
    }

    /**
     * Linear layout manager whose vertical scrolling can be switched off through
     * setmCanVerticalScroll. While the flag is true it behaves exactly like LinearLayoutManager.
     */
    public class ScrollLinearLayoutManager extends LinearLayoutManager {

        private boolean mCanVerticalScroll = true;

        public ScrollLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            if (!mCanVerticalScroll) {
                return false;
            } else
                return super.canScrollVertically();
        }

        public void setmCanVerticalScroll(boolean mCanVerticalScroll) {
            this.mCanVerticalScroll = mCanVerticalScroll;
        }
    }
}

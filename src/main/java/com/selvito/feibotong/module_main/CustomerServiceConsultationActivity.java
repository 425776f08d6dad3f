/*
 * Runs a customer-service chat screen in which every message is a HashMap row in arrayList, drawn
 * by one RecyclerView adapter that picks its row layout from the row's "type" string. Startup
 * first loads the current day's records as history rows. It then uses the intent extras to ask for
 * the answer to a given problem, with an order panel when a serial number came in, and for the
 * question list of a theme; the search button sends the typed text as a keyword. Each reply, theme
 * or search answer appends a row, rebuilds the adapter and, after a short delay, scrolls the outer
 * scroll view to the bottom. Pull-to-refresh loads the day before the oldest row and puts those
 * rows in front. Related-question lists are shown through the shared fields arrayListQuestion and
 * arrayListQuestionControl, which every row bind overwrites.
 */
package com.selvito.feibotong.module_main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.blankj.utilcode.util.ToastUtils;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.QueryClassificationResp;
import com.selvito.feibotong.bean.resp.rent.QueryRecordResp;
import com.selvito.feibotong.bean.resp.rent.ReplayResp;
import com.selvito.feibotong.bean.resp.rent.SeachProblemResp;
import com.selvito.feibotong.module_base.BaseActivityNew;
import com.selvito.feibotong.module_base.ScrollViewExtend;
import com.selvito.feibotong.module_base.ZMToast;
import com.selvito.feibotong.module_base.refrofit.MyHttpCallback;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;
import com.selvito.feibotong.module_base.webview.H5Activity;
import com.selvito.feibotong.order_module.daibo.DbHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as the pull-to-refresh listener in initSwipe, so onRefresh is the entry point
 * for loading older history.
 */
public class CustomerServiceConsultationActivity extends BaseActivityNew implements SwipeRefreshLayout.OnRefreshListener {
    private int isclick = 0;
    @Bind(R.id.rv_data_list)
    RecyclerView rv_data_list;
    @Bind(R.id.ll_order)
    LinearLayout ll_order;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.swipe_target)
    ScrollViewExtend swipe_target;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.et_problem)
    EditText et_problem;
    /**
     * Values copied from intent extras in initEvent. Each stays "" when its extra is missing, and
     * the equals("") checks in QueryRecords rely on that default to choose which follow-up
     * requests to send.
     */
    private String problemId = "";
    private String themeId = "";
    private String serialnumber = "";
    private String name = "";
    private String terminal = "";
    private String status = "";
    private String bookTime = "";
    @Bind(R.id.home_swipe)
    SwipeRefreshLayout mHomeSwipe;
    /**
     * List bound by the related-question adapter built most recently inside setAdapter's convert.
     * It is reassigned on every row bind, either to a new 6-item prefix copy or to the row's full
     * list.
     */
    private ArrayList<HashMap<String, Object>> arrayListQuestion = new ArrayList<HashMap<String, Object>>();
    /**
     * All chat rows in display order. type is "0" for history, "1" for an answer with vote
     * buttons, "2" for a search or theme result and "3" for a vote acknowledgment. Other keys are
     * repaly, name, problem, url and createTime, plus vote flags, isclick and arrayListQuestion
     * depending on the type. A refresh replaces this field with a new list, so the adapter has to
     * be rebuilt afterwards.
     */
    private ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
    /**
     * Full related-question list of the row bound last. convert overwrites it only when that row
     * carries a non-null list. The inner adapter reads it to decide whether the sixth cell becomes
     * the more-questions cell.
     */
    private ArrayList<HashMap<String, Object>> arrayListQuestionControl = new ArrayList<HashMap<String, Object>>();
    /**
     * arrayListHostory collects the rows of one refresh. arrayListQuestions is the
     * related-question list built by the latest Replays, QueryClassification or SeachProblems
     * answer, and it is stored in that answer's row.
     */
    private ArrayList<HashMap<String, Object>> arrayListHostory, arrayListQuestions;
    /**
     * adapter renders arrayList. adapterQuestion is whichever inner question adapter was created
     * last, and the more-questions click refreshes that one.
     */
    private CommonAdapter<HashMap<String, Object>> adapter, adapterQuestion;

    @Override
    protected void initEvent() {
        // Keeps the soft keyboard closed when the screen opens, even though et_problem can take
        // focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rv_data_list.setHasFixedSize(true);
        // Nested scrolling is off, so drags move the enclosing swipe_target scroll view. The code
        // also scrolls that view itself through scrollTo and fullScroll.
        rv_data_list.setNestedScrollingEnabled(false);
        tvTitle.setText("客服咨询");
        // Each extra is copied only when present and otherwise keeps its "" default. When
        // serialNumber is given, status has to hold a number, because QueryRecords parses it with
        // Integer.parseInt.
        if (mContext.getIntent().getStringExtra("problemId") != null) {
            problemId = mContext.getIntent().getStringExtra("problemId");
        }
        if (mContext.getIntent().getStringExtra("themeId") != null) {
            themeId = mContext.getIntent().getStringExtra("themeId");
        }
        if (mContext.getIntent().getStringExtra("serialNumber") != null) {
            serialnumber = mContext.getIntent().getStringExtra("serialNumber");
        }

        if (mContext.getIntent().getStringExtra("name") != null) {
            name = mContext.getIntent().getStringExtra("name");
        }
        if (mContext.getIntent().getStringExtra("terminal") != null) {
            terminal = mContext.getIntent().getStringExtra("terminal");
        }
        if (mContext.getIntent().getStringExtra("status") != null) {
            status = mContext.getIntent().getStringExtra("status");
        }
        if (mContext.getIntent().getStringExtra("bookTime") != null) {
            bookTime = mContext.getIntent().getStringExtra("bookTime");
        }
        rv_data_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The first load asks for today's records with Refresh false. That branch of QueryRecords
        // appends them and only then sends the reply, theme or order requests, so their rows come
        // after the history rows.
        QueryRecords(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), false);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden on every click, before the input is checked.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                // Input that is empty after trimming sends no search. Otherwise the trimmed text
                // becomes the keyword and, through SeachProblems, the name shown on the question
                // side of the result row.
                if (!et_problem.getText().toString().trim().equals("")) {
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
                try {
                    // The background follows the trimmed length: white when there is at least one
                    // non-space character, gray otherwise, so input of spaces alone stays gray.
                    // Any exception while loading the drawable is swallowed, and the background
                    // keeps its previous state.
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
        // setAdapter creates the adapter around the list object that arrayList points to at this
        // moment. Every later step that changes arrayList calls setAdapter again for that reason.
        setAdapter();
        rv_data_list.setAdapter(adapter);
        rv_data_list.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // pendingScrollIndex is set only by a pull-to-refresh that prepended history. It
                // holds the index of the last prepended row. After the next layout the outer scroll
                // jumps to that row so the view keeps its place, then the value is reset. Index 0
                // doubles as "nothing pending", so a refresh that adds exactly one record sets 0
                // and causes no jump.
                if (pendingScrollIndex != 0) {
                    // The row's top offset inside the list is used directly as the scroll position
                    // of the outer scroll view.
                    int measureScrollY = rv_data_list.getChildAt(pendingScrollIndex).getTop();
                    swipe_target.scrollTo(0, measureScrollY);
                    pendingScrollIndex = 0;
                }
            }
        });
    }

    /**
     * 平滑滚动速度较慢的LinearLayoutManager
     */
    public class SmoothScrollLayoutManager extends LinearLayoutManager {

        public SmoothScrollLayoutManager(Context context) {
            super(context);
        }

        /**
         * Replaces the default smooth scroll with a LinearSmoothScroller that differs only in its
         * speed.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Time per pixel in milliseconds is 20 divided by the screen density in dpi.
                    // At 480 dpi that is about 0.042 ms per pixel, so a 1000 px distance takes
                    // roughly 42 ms.
                    return 20f / displayMetrics.densityDpi;
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }

    }

    /**
     * Builds a new outer adapter over the current arrayList. convert runs for each bound row. It
     * sets the avatar and time, switches parts of the single shared row layout on and off by type,
     * and wires the vote, link and dial clicks. It also builds a fresh two-column adapter for the
     * row's related questions.
     */
    private void setAdapter() {
        adapter = new CommonAdapter<HashMap<String, Object>>(this,
                R.layout.item_customer_service_consultation, arrayList) {
            @Override
            protected void convert(ViewHolder viewHolder, final HashMap<String, Object> item, final int position) {
                final RecyclerView rv_question = viewHolder.getView(R.id.rv_question);
                LinearLayout ll_left = viewHolder.getView(R.id.ll_left);
                LinearLayout ll_right = viewHolder.getView(R.id.ll_right);
                LinearLayout ll_dianzan = viewHolder.getView(R.id.ll_dianzan);
                LinearLayout ll_rv = viewHolder.getView(R.id.ll_rv);
                TextView tv_url = viewHolder.getView(R.id.tv_url);
                View v_1 = viewHolder.getView(R.id.v_1);
                View v_2 = viewHolder.getView(R.id.v_2);
                TextView tv_customer = viewHolder.getView(R.id.tv_customer);
                TextView tv_right = viewHolder.getView(R.id.tv_right);
                TextView tv_reply = viewHolder.getView(R.id.tv_reply); //机器人
                LinearLayout ll_unsolve_click = viewHolder.getView(R.id.ll_unsolve_click);
                LinearLayout ll_solve_click = viewHolder.getView(R.id.ll_solve_click);
                ImageView img_unsolve = viewHolder.getView(R.id.img_unsolve);
                ImageView img_solve = viewHolder.getView(R.id.img_solve);
                TextView tv_more_pro = viewHolder.getView(R.id.tv_more_pro);
                TextView tv_historys = viewHolder.getView(R.id.tv_historys);
                LinearLayout ll_now = viewHolder.getView(R.id.ll_now);
                ImageView iv_head_image = viewHolder.getView(R.id.iv_head_image);
                TextView tv_times = viewHolder.getView(R.id.tv_times);
                // History rows from a refresh carry yyyy-MM-dd HH:mm, while the other timed rows
                // carry only HH:mm. A row without the key leaves tv_times with whatever text it
                // already had.
                if (item.containsKey("createTime")) {
                    if (item.get("createTime") != null) {
                        tv_times.setText(item.get("createTime").toString());
                    }
                }
                // The avatar is read from stored preferences on every bind. Without an avatar URL,
                // the stored sex picks the default image: 1 gives the male image, 0 the female
                // one, and any other value, including the -1 default passed here, the neutral one.
                String userAvatar = SharedPrefrenceUtils.getString("user_avatar");
                int userSex = SharedPrefrenceUtils.getInt("user_sex_int", -1);
                if (!TextUtils.isEmpty(userAvatar)) {
                    imageloader.displayImage(userAvatar, iv_head_image);
                } else {
                    if (1 == userSex) {
                        iv_head_image.setImageResource(R.drawable.def_avatar_male);
                    } else if (userSex == 0) {
                        iv_head_image.setImageResource(R.drawable.def_avatar_female);
                    } else {
                        iv_head_image.setImageResource(R.drawable.def_avatar);
                    }
                }
                // Type "0" is a history record. The asked question goes into ll_right's text and
                // the stored reply into tv_historys, and all answer, vote and question widgets are
                // hidden.
                if (item.get("type").toString().equals("0")) {
                    tv_url.setVisibility(View.GONE);
                    ll_dianzan.setVisibility(View.GONE);
                    ll_rv.setVisibility(View.GONE);
                    rv_question.setVisibility(View.GONE);
                    v_1.setVisibility(View.GONE);
                    v_2.setVisibility(View.GONE);
                    tv_customer.setVisibility(View.GONE);
                    ll_right.setVisibility(View.VISIBLE);
                    ll_now.setVisibility(View.GONE);
                    tv_historys.setVisibility(View.VISIBLE);
                    if (item.get("problem") != null) {
                        tv_right.setText(item.get("problem").toString());
                    }
                    if (item.get("repaly") != null) {
                        tv_historys.setText(item.get("repaly").toString());
                    }
                } else if (item.get("type").toString().equals("1")) {
                    // Type "1" is an answer from Replays. The link text shows only for a url that
                    // is non-null and not empty.
                    if (item.get("url") != null) {
                        if (item.get("url").equals("")) {
                            tv_url.setVisibility(View.GONE);
                        } else {
                            tv_url.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_url.setVisibility(View.GONE);
                    }
                    ll_now.setVisibility(View.VISIBLE);
                    tv_historys.setVisibility(View.GONE);
                    ll_dianzan.setVisibility(View.VISIBLE);
                    ll_rv.setVisibility(View.VISIBLE);
                    rv_question.setVisibility(View.VISIBLE);
                    v_1.setVisibility(View.VISIBLE);
                    v_2.setVisibility(View.VISIBLE);
                    tv_customer.setVisibility(View.VISIBLE);
                    ll_right.setVisibility(View.VISIBLE);
                    if (item.containsKey("repaly")) {
                        if (item.get("repaly") != null) {
                            tv_reply.setText(item.get("repaly").toString());
                        }
                    }
                    if (item.containsKey("name")) {
                        if (item.get("name") != null) {
                            tv_right.setText(item.get("name").toString());
                        }
                    }
                    // Vote flags are the strings "0" or "1". A "1" swaps in the red icon for the
                    // chosen button.
                    if (item.get("solve").equals("0")) {
                        img_solve.setImageResource(R.mipmap.dianzan1);
                    } else {
                        img_solve.setImageResource(R.mipmap.dianzan1red);

                    }
                    if (item.get("unsolve").equals("0")) {
                        img_unsolve.setImageResource(R.mipmap.dianzan2);
                    } else {
                        img_unsolve.setImageResource(R.mipmap.dianzan2red);
                    }

                    // "select" becomes "1" after either vote and disables both buttons, so each
                    // answer row takes one vote.
                    if (item.get("select").equals("0")) {
                        ll_unsolve_click.setEnabled(true);
                        ll_solve_click.setEnabled(true);
                    } else {
                        ll_unsolve_click.setEnabled(false);
                        ll_solve_click.setEnabled(false);
                    }
                    ll_unsolve_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The vote is sent only when both ids exist. Both values go through
                            // toString and Integer.parseInt; Replays stores problemId as a String.
                            // The local row is marked and the acknowledgment row appended at once,
                            // without waiting for the request.
                            if (arrayList.get(position).get("problemId") != null && arrayList.get(position).get("replayId") != null) {
                                SubmitDianZan(CustomerServiceConsultationActivity.this, Integer.parseInt(arrayList.get(position).get("problemId").toString()), false, Integer.parseInt(arrayList.get(position).get("replayId").toString()));
                            }
                            arrayList.get(position).put("unsolve", "1");
                            arrayList.get(position).put("select", "1");
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("text", "非常抱歉没能解决您的问题，我们一定会努力改进的");
                            // The appended row is type "3". Its solve and unsolve flags choose the
                            // text it gets in the type "3" branch.
                            hashMap.put("type", "3");
                            hashMap.put("unsolve", "1");
                            hashMap.put("solve", "0");
                            arrayList.add(hashMap);
                            adapter.notifyDataSetChanged();
                            // Waits 800 ms on a background thread, then posts fullScroll to the UI
                            // thread. The delay gives the new row time to be laid out before the
                            // view scrolls to the bottom. The same delayed scroll follows the
                            // appends in Replays, QueryClassification and SeachProblems.
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        Thread.sleep(800);
                                        swipe_target.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipe_target.fullScroll(ScrollView.FOCUS_DOWN);
                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    });
                    // Mirrors the unsolve handler, using isSolve true, the solve flag and the
                    // thank-you text.
                    ll_solve_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (arrayList.get(position).get("problemId") != null && arrayList.get(position).get("replayId") != null) {
                                SubmitDianZan(CustomerServiceConsultationActivity.this, Integer.parseInt(arrayList.get(position).get("problemId").toString()), true, Integer.parseInt(arrayList.get(position).get("replayId").toString()));
                            }
                            arrayList.get(position).put("solve", "1");
                            arrayList.get(position).put("select", "1");
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("text", "感谢您的支持，我们会越做越好的");
                            hashMap.put("type", "3");
                            hashMap.put("unsolve", "0");
                            hashMap.put("solve", "1");
                            arrayList.add(hashMap);
                            adapter.notifyDataSetChanged();
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        Thread.sleep(800);
                                        swipe_target.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipe_target.fullScroll(ScrollView.FOCUS_DOWN);
                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    });
                } else if (item.get("type").toString().equals("2")) {
                    // Type "2" is a search or theme result. It shows the query and the reply text
                    // and hides the votes and the link. v_2 shows only when the reply equals the
                    // text that QueryClassification and SeachProblems store when at least one
                    // record came back.
                    ll_now.setVisibility(View.VISIBLE);
                    tv_historys.setVisibility(View.GONE);
                    tv_url.setVisibility(View.GONE);
                    ll_dianzan.setVisibility(View.GONE);
                    ll_rv.setVisibility(View.VISIBLE);
                    rv_question.setVisibility(View.VISIBLE);
                    v_1.setVisibility(View.VISIBLE);
                    tv_customer.setVisibility(View.VISIBLE);
                    ll_right.setVisibility(View.VISIBLE);
                    tv_right.setText(item.get("name").toString());
                    tv_reply.setText(item.get("repaly").toString());
                    if (item.get("repaly").toString().equals("您好，亲爱的飞泊通用户，很高兴为您服务")) {
                        v_2.setVisibility(View.VISIBLE);
                    } else {
                        v_2.setVisibility(View.GONE);
                    }
                } else if (item.get("type").toString().equals("3")) {
                    // Type "3" is a vote acknowledgment. The reply text and the visibility of
                    // tv_customer and v_2 follow whichever flag is "1": the unsolve case shows
                    // both views and the solve case hides them.
                    ll_now.setVisibility(View.VISIBLE);
                    tv_historys.setVisibility(View.GONE);
                    tv_url.setVisibility(View.GONE);
                    ll_dianzan.setVisibility(View.GONE);
                    ll_right.setVisibility(View.GONE);
                    ll_rv.setVisibility(View.GONE);
                    rv_question.setVisibility(View.GONE);
                    v_1.setVisibility(View.GONE);
                    if (item.get("unsolve").equals("1")) {
                        tv_reply.setText("非常抱歉没能解决您的问题，我们一定会努力改进的");
                        tv_customer.setVisibility(View.VISIBLE);
                        v_2.setVisibility(View.VISIBLE);
                    }
                    if (item.get("solve").equals("1")) {
                        tv_reply.setText("感谢您的支持，我们会越做越好的");
                        tv_customer.setVisibility(View.GONE);
                        v_2.setVisibility(View.GONE);
                    }
                }

                // Picks this row's related-question list. When the row has none, as with history
                // and acknowledgment rows, the field keeps the list of the row bound before it.
                if (((ArrayList<HashMap<String, Object>>) arrayList.get(position).get("arrayListQuestion")) != null) {
                    arrayListQuestionControl = ((ArrayList<HashMap<String, Object>>) arrayList.get(position).get("arrayListQuestion"));
                }
                // When isclick is "0" and the full list has more than 5 items, the shown list is a
                // new list of the first 6; in every other case it is the full list itself.
                // Example: 8 questions with isclick "0" give 6 shown items, and the inner adapter
                // turns the sixth into the more-questions cell. Once that cell is clicked, isclick
                // is "1" and all 8 show.
                if (arrayListQuestionControl != null && arrayListQuestionControl.size() > 0) {
                    if (item.containsKey("isclick")) {
                        if (item.get("isclick").equals("0")) {
                            if (arrayListQuestionControl.size() > 5) {
                                arrayListQuestion = new ArrayList<HashMap<String, Object>>();
                                for (int k = 0; k < 6; k++) {
                                    arrayListQuestion.add(arrayListQuestionControl.get(k));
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
                } else {
                    arrayListQuestion = arrayListQuestionControl;
                }
                // tv_more_pro appears whenever the shown list has at least one item.
                if (arrayListQuestion != null && arrayListQuestion.size() > 0) {
                    tv_more_pro.setVisibility(View.VISIBLE);
                } else {
                    tv_more_pro.setVisibility(View.GONE);
                }

                tv_customer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with this fixed number filled in; the user
                        // still has to start the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                        mContext.startActivity(intent);

                    }
                });

                tv_url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The url is read from arrayList at click time through the bound position.
                        // A missing url shows a toast instead.
                        if (arrayList.get(position).get("url") != null) {

                            Intent intent = new Intent(CustomerServiceConsultationActivity.this, H5Activity.class);
                            intent.putExtra(H5Activity.TITLE, "智能客服");
                            intent.putExtra(H5Activity.URL, arrayList.get(position).get("url").toString());
                            Log.e("url", arrayList.get(position).get("url").toString());
                            UIUtils.startActivity(intent);
                        } else {
                            ToastUtils.showShort("暂无链接");
                        }
                    }
                });

                rv_question.setLayoutManager(new LinearLayoutManager(CustomerServiceConsultationActivity.this, LinearLayoutManager.VERTICAL, false));
                // This two-column grid replaces the linear manager set on the line before, so the
                // questions lay out in two columns.
                rv_question.setLayoutManager(new GridLayoutManager(CustomerServiceConsultationActivity.this, 2));
                // A new inner adapter is made on every bind, over the list that arrayListQuestion
                // holds at this moment.
                adapterQuestion = new CommonAdapter<HashMap<String, Object>>(CustomerServiceConsultationActivity.this,
                        R.layout.item_customer_service_question, arrayListQuestion) {
                    @Override
                    protected void convert(ViewHolder viewHolder, final HashMap<String, Object> item, final int positionc) {
                        final TextView tv_data = viewHolder.getView(R.id.tv_datas);
                        RelativeLayout rl_data = viewHolder.getView(R.id.rl_data);
                        final LinearLayout ll_data = viewHolder.getView(R.id.ll_data);
                        // When the row's isclick is "0" and the shown list has 6 or more items,
                        // cells 0 to 4 show names, cell 5 shows the more-questions label and later
                        // cells are hidden. The exception is exactly 6 shown items with a full
                        // list of at most 6, where every cell shows its name. Rows with isclick
                        // "1" or fewer shown items show every name, and a row without isclick
                        // leaves the cell as it was. The sizes come from the shared fields as they
                        // stand when the cell is bound.
                        if (arrayList.get(position).containsKey("isclick")) {
                            if (arrayList.get(position).get("isclick").equals("0")) {
                                if (arrayListQuestion.size() >= 6) {
                                    if (arrayListQuestion.size() == 6) {
                                        if (arrayListQuestionControl != null && arrayListQuestionControl.size() > 0) {
                                            if (arrayListQuestionControl.size() > 6) {
                                                if (positionc < 5) {
                                                    ll_data.setVisibility(View.VISIBLE);
                                                    tv_data.setText(item.get("name").toString());
                                                } else if (positionc == 5) {
                                                    ll_data.setVisibility(View.VISIBLE);
                                                    tv_data.setText("更多问题");
                                                } else {
                                                    ll_data.setVisibility(View.GONE);
                                                }
                                            } else {
                                                ll_data.setVisibility(View.VISIBLE);
                                                tv_data.setText(item.get("name").toString());
                                            }
                                        }
                                    } else {
                                        if (positionc < 5) {
                                            ll_data.setVisibility(View.VISIBLE);
                                            tv_data.setText(item.get("name").toString());
                                        } else if (positionc == 5) {
                                            ll_data.setVisibility(View.VISIBLE);
                                            tv_data.setText("更多问题");
                                        } else {
                                            ll_data.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    ll_data.setVisibility(View.VISIBLE);
                                    tv_data.setText(item.get("name").toString());
                                }
                            } else {
                                ll_data.setVisibility(View.VISIBLE);
                                tv_data.setText(item.get("name").toString());
                            }
                        }

                        rl_data.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the more-questions cell at index 5 expands the row:
                                // isclick becomes "1", and the outer refresh rebinds the row with
                                // its full list. Any other tap looks the item up at the same index
                                // in the row's full list, which matches because the shown list is
                                // a prefix of it. It then asks Replays about that problem using
                                // the current serial number.
                                if (tv_data.getText().toString().trim().equals("更多问题") && positionc == 5) {
                                    arrayList.get(position).put("isclick", "1");
                                    adapter.notifyDataSetChanged();
                                    arrayListQuestion = arrayListQuestionControl;
                                    adapterQuestion.notifyDataSetChanged();
                                } else {
                                    arrayListQuestion = (ArrayList<HashMap<String, Object>>) arrayList.get(position).get("arrayListQuestion");
                                    if (arrayListQuestion.size() > 0) {
                                        Replays(serialnumber, arrayListQuestion.get(positionc).get("problemId").toString(), arrayListQuestion.get(positionc).get("name").toString());
                                    }
                                }
                            }
                        });
                    }
                };
                rv_question.setAdapter(adapterQuestion);
            }
        };
    }

    @Override
    protected View initView() {
        // Inflates the screen and binds the annotated fields through the generated ViewBinder
        // before initSwipe uses mHomeSwipe. Calling initSwipe first would find mHomeSwipe still
        // null.
        View view = View.inflate(this, R.layout.activity_customer_service_consultatiom, null);
        ButterKnife.bind(this, view);
        initSwipe();
        return view;
    }

    /**
     * setDistanceToTriggerSync takes pixels, so the 300 needed to trigger a refresh is a different
     * physical distance on each screen; at density 3 it equals 100 dp.
     */
    private void initSwipe() {
        /*
         * 设置进度条的颜色主题
		 */
        mHomeSwipe.setColorSchemeResources(R.color.new_text_blue, R.color.new_com_accent, R.color.new_text_red);

		/*
		触发刷新所需的下拉距离
		 */
        mHomeSwipe.setDistanceToTriggerSync(300);

		/*
         * 设置进度背景颜色。相当于颜色填充
		 */
        mHomeSwipe.setProgressBackgroundColorSchemeColor(this.getResources().getColor(R.color.new_text_white));

        /*
         * 设置手动下拉刷新监听器
		 */
        mHomeSwipe.setOnRefreshListener(this);
    }

    private static final String NULL_STR = " -";

    /**
     * Returns NULL_STR for null, "" or "0", and any other string unchanged. Example: a missing
     * bookTime extra stays "" and reaches HTimeUtil.getTimeShow as " -".
     */
    private String getStr(String s) {
        if (TextUtils.isEmpty(s) || "0".equals(s)) {
            s = NULL_STR;
        }
        return s;
    }

    /**
     * Loads the chat records starting at startTime, given as yyyy-MM-dd. With Refresh false, the
     * first load, records are appended as HH:mm history rows and the follow-up requests from the
     * intent extras are sent. With Refresh true, from pull-to-refresh, they are put in front of
     * the existing rows with full date and time, or a toast reports that none are left.
     */
    private void QueryRecords(String startTime, boolean Refresh) {
        showLoadingDialog();
        fbtApi.QueryRecord(startTime)
                .enqueue(new MyHttpCallback<QueryRecordResp>(this, null, loadingDialog) {
                    @Override
                    public void onSuccess(Response<QueryRecordResp> response) {
                        // Stops the refresh spinner only for pull-to-refresh calls.
                        if (Refresh) {
                            mHomeSwipe.setRefreshing(false);
                        }
                        if (Refresh) {
                            if (response.body() != null && response.body().records != null) {
                                if (response.body().records.size() > 0) {
                                    arrayListHostory = new ArrayList<HashMap<String, Object>>();
                                    for (int k = 0; k < response.body().records.size(); k++) {
                                        HashMap<String, Object> hashMap = new HashMap<>();
                                        hashMap.put("infoId", response.body().records.get(k).infoId);
                                        hashMap.put("problem", response.body().records.get(k).problem);
                                        // Refresh rows keep the full yyyy-MM-dd HH:mm from getHM,
                                        // so the next onRefresh can read the day from the first
                                        // row.
                                        hashMap.put("createTime", getHM(response.body().records.get(k).createTime));
                                        hashMap.put("repaly", response.body().records.get(k).replay);
                                        hashMap.put("url", response.body().records.get(k).url);
                                        hashMap.put("type", "0"); //客户
                                        arrayListHostory.add(hashMap);
                                    }
                                    // Index of the last history row put in front, e.g. 4 records
                                    // give 3. The layout listener in initDate scrolls to that row
                                    // once the new adapter has been laid out.
                                    pendingScrollIndex = arrayListHostory.size() - 1;
                                    // Appends the current rows after the history so the older day
                                    // comes first, then makes the combined list the new arrayList.
                                    // The old adapter still holds the previous list, so a new
                                    // adapter is built and attached.
                                    arrayListHostory.addAll(arrayList);
                                    arrayList = arrayListHostory;
                                    setAdapter();
                                    rv_data_list.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showShort("没有历史数据了");
                                }
                            }
                        } else {
                            if (response.body() != null && response.body().records != null) {
                                for (int j = 0; j < response.body().records.size(); j++) {
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("infoId", response.body().records.get(j).infoId);
                                    hashMap.put("problem", response.body().records.get(j).problem);

                                    if (!getHM(response.body().records.get(j).createTime).equals("")) {
                                        // First-load rows keep only the part after the space, e.g.
                                        // 09:30. getHM returns "" for a missing time, and such a
                                        // row then has no createTime key.
                                        hashMap.put("createTime", getHM(response.body().records.get(j).createTime).split(" ")[1]);
                                    }
                                    hashMap.put("repaly", response.body().records.get(j).replay);
                                    hashMap.put("url", response.body().records.get(j).url);
                                    hashMap.put("type", "0"); //客户
                                    arrayList.add(hashMap);
                                }
                            }
                            // A serial number means the screen was opened for an order. The order
                            // panel is shown and filled, and the answer for problemId is requested
                            // with that serial number.
                            if (!serialnumber.equals("")) {
                                ll_order.setVisibility(View.VISIBLE);
                                Replays(serialnumber, problemId, name);
                                tv_address.setText(terminal);
                                tv_time.setText("预约时间：" + HTimeUtil.getTimeShow(getStr(bookTime)));
                                // status is parsed as an int, and DbHelper.getStatusTip maps it to
                                // the statusStr text.
                                tv_status.setText(DbHelper.getStatusTip(Integer.parseInt(status)).get("statusStr"));
                            } else {
                                ll_order.setVisibility(View.GONE);
                                // Without an order, each of the two requests runs only when its id
                                // was passed. Both run when both ids are present, and their rows
                                // are appended in whichever order the answers arrive.
                                if (!problemId.equals("")) {
                                    Replays("", problemId, name);
                                }
                                if (!themeId.equals("")) {
                                    QueryClassification(Integer.parseInt(themeId), name);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                        // After the base class has handled the error, only a refresh's spinner is
                        // stopped.
                        if (Refresh) {
                            mHomeSwipe.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Requests the answer for one problem and appends it as a type "1" row. The row holds the
     * reply text, link, replayId, names as the question text, vote flags at "0", isclick "0", the
     * current HH:mm and the related questions from record.relations. problemIds has to be numeric
     * because it is parsed for the request; it is also stored as a String for the later vote call.
     */
    private void Replays(String orderNo, String problemIds, String names) {
        showLoadingDialog();
        fbtApi.Replay(orderNo, Integer.parseInt(problemIds))
                .enqueue(new MyHttpCallback<ReplayResp>(this, null, loadingDialog) {
                    @Override
                    public void onSuccess(Response<ReplayResp> response) {
                        if (response.body() != null && response.body().record != null) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date date = new Date();
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("repaly", response.body().record.replay);
                            hashMap.put("problemId", problemIds);
                            hashMap.put("url", response.body().record.url);
                            hashMap.put("type", "1"); //机器人1
                            hashMap.put("name", names);
                            hashMap.put("select", "0"); // 0可以点击
                            hashMap.put("unsolve", "0");
                            hashMap.put("solve", "0");
                            hashMap.put("isclick","0"); // 0 没有点击 5个问题 1点击问题
                            // The "yyyy-MM-dd HH:mm" text split at the space keeps only the clock
                            // part, e.g. 14:05.
                            hashMap.put("createTime", simpleDateFormat.format(date).split(" ")[1]);
                            hashMap.put("replayId", response.body().record.replayId);
                            List<ReplayResp.ReplayEntity> replayEntitys = response.body().record.relations;
                            arrayListQuestions = new ArrayList<HashMap<String, Object>>();
                            // record is already checked for null above, so this check always
                            // passes.
                            if (response.body().record != null) {
                                // Each relation keeps only its name and problemId, the two keys
                                // that the question cells and their click handler read.
                                for (int i = 0; i < response.body().record.relations.size(); i++) {
                                    HashMap<String, Object> rep = new HashMap<>();
                                    rep.put("name", response.body().record.relations.get(i).name);
                                    rep.put("problemId", response.body().record.relations.get(i).problemId);
                                    arrayListQuestions.add(rep);
                                }
                            }
                            hashMap.put("arrayListQuestion", arrayListQuestions);
                            arrayList.add(hashMap);
                            // The adapter is recreated and reattached after each append, and the
                            // delayed scroll then brings the new row into view.
                            setAdapter();
                            rv_data_list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        Thread.sleep(800);
                                        swipe_target.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipe_target.fullScroll(ScrollView.FOCUS_DOWN);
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
                    public void onError(String err) {
                        super.onError(err);
                    }
                });
    }

    /**
     * Requests the question list of theme id and appends a type "2" row with names as its question
     * text. The reply is the greeting text when any question came back and the not-found text
     * otherwise.
     */
    private void QueryClassification(int id, String names) {
        showLoadingDialog();
        fbtApi.QueryClassification(id)
                .enqueue(new MyHttpCallback<QueryClassificationResp>(this, null, loadingDialog) {
                    @Override
                    public void onSuccess(Response<QueryClassificationResp> response) {
                        if (response.body() != null) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date date = new Date();
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("name", names);
                            if (response.body().records.size() > 0) {
                                hashMap.put("repaly", "您好，亲爱的飞泊通用户，很高兴为您服务");
                            } else {
                                hashMap.put("repaly", "抱歉，没有找到您想要的问题，您可以拨打我们的人工客服热线");
                            }
                            hashMap.put("type", "2"); //搜索
                            hashMap.put("isclick", "0");
                            hashMap.put("createTime", simpleDateFormat.format(date).split(" ")[1]);
                            // The row is added to arrayList before its question list is filled.
                            // The list goes into the same map further down, before the adapter is
                            // rebuilt, so the row still shows it.
                            arrayList.add(hashMap);
                            arrayListQuestions = new ArrayList<HashMap<String, Object>>();
                            for (int i = 0; i < response.body().records.size(); i++) {
                                HashMap<String, Object> rep = new HashMap<>();
                                rep.put("name", response.body().records.get(i).name);
                                rep.put("problemId", response.body().records.get(i).problemId);
                                arrayListQuestions.add(rep);
                            }
                            hashMap.put("arrayListQuestion", arrayListQuestions);
                            setAdapter();
                            rv_data_list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        Thread.sleep(800);
                                        swipe_target.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipe_target.fullScroll(ScrollView.FOCUS_DOWN);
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
                    public void onError(String err) {
                        super.onError(err);
                    }
                });
    }


    /**
     * Searches questions by the trimmed keyword from the input box. On any non-null body, a type
     * "2" row is appended with the keyword as its name, the found or not-found text and the
     * matching questions.
     */
    private void SeachProblems(String key) {
        showLoadingDialog();
        fbtApi.SeachProblem(key)
                .enqueue(new MyHttpCallback<SeachProblemResp>(this, null, loadingDialog) {
                    @Override
                    public void onSuccess(Response<SeachProblemResp> response) {
                        if (response.body() != null) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date date = new Date();
                            // The input is cleared only when a body arrives, so after an error the
                            // typed text stays in the box for another try.
                            et_problem.setText("");
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("name", key);
                            hashMap.put("type", "2"); //搜索
                            hashMap.put("createTime", simpleDateFormat.format(date).split(" ")[1]);
                            if (response.body().records.size() > 0) {
                                hashMap.put("repaly", "您好，亲爱的飞泊通用户，很高兴为您服务");
                            } else {
                                hashMap.put("repaly", "抱歉，没有找到您想要的问题，您可以拨打我们的人工客服热线");
                            }
                            hashMap.put("isclick", "0");
                            arrayListQuestions = new ArrayList<HashMap<String, Object>>();
                            for (int i = 0; i < response.body().records.size(); i++) {
                                HashMap<String, Object> rep = new HashMap<>();
                                rep.put("name", response.body().records.get(i).name);
                                rep.put("problemId", response.body().records.get(i).problemId);
                                arrayListQuestions.add(rep);
                            }
                            hashMap.put("arrayListQuestion", arrayListQuestions);
                            arrayList.add(hashMap);
                            setAdapter();
                            rv_data_list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        Thread.sleep(800);
                                        swipe_target.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipe_target.fullScroll(ScrollView.FOCUS_DOWN);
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
                    public void onError(String err) {
                        super.onError(err);
                    }
                });
    }

    /**
     * Sends a solved or unsolved vote for one answer. It is static and takes the activity
     * explicitly, using that activity's API, loading dialog and context.
     */
    private static void SubmitDianZan(final BaseActivityNew context, int problemId, boolean isSolve, int replayId) {
        final Call<JSONObject> call = context.fbtApi.IsSolve(problemId, isSolve, replayId);
        context.showLoadingDialog();
        call.enqueue(new MyHttpCallback<JSONObject>(context, null, context.getLoadingDialog()) {

            @Override
            public void onSuccess(Response<JSONObject> response) {

            }

            // Overriding onResponse replaces the base callback's response handling here. The code
            // dismisses the loading dialog itself and shows the server's message only for a
            // non-zero code. fastjson's getIntValue reads a missing code as 0, which shows
            // nothing.
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                context.getLoadingDialog().dismiss();
                if (response.body() != null) {
                    JSONObject json = response.body();
                    if (json != null && json.getIntValue("code") != 0) {
                        String msg = json.getString("message");
                        ZMToast.info(context, msg);
                    }
                }
            }
        });
    }


    /**
     * Loads history for the day before the first row's date, taken from the part of createTime
     * before the space. After the first load that value is only HH:mm, so parsing fails and
     * getBeforeDate counts from today, making the first refresh ask for yesterday. Later refreshes
     * step back from the full date of the rows they put in front. An empty list, or a first row
     * without a time, just stops the spinner.
     */
    @Override
    public void onRefresh() {
        if (!arrayList.isEmpty() && arrayList.get(0).get("createTime") != null) {
            QueryRecords(getBeforeDate(arrayList.get(0).get("createTime").toString().split(" ")[0]), true);
        } else {
            mHomeSwipe.setRefreshing(false);
        }
    }

    /**
     * Normalizes a server time to yyyy-MM-dd HH:mm. parse reads from the start of the text, so a
     * value with trailing seconds comes back without them. A value that does not parse falls back
     * to the current time, and null or "" gives "".
     */
    private String getHM(String createTime) {
        if (createTime != null && !createTime.equals("")) {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                date = simpleDateFormat.parse(createTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return simpleDateFormat.format(date);
        } else {
            return "";
        }
    }

    /**
     * Returns the day before day as yyyy-MM-dd. Unparseable input counts back from the current
     * date instead.
     */
    public String getBeforeDate(String day) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = simpleDateFormat.parse(day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);
        // Setting DAY_OF_MONTH one lower relies on the lenient Calendar: on the 1st it becomes 0,
        // which rolls to the last day of the previous month, including across a year boundary.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1); //减一天
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Only the refresh branch of QueryRecords sets this value; the layout listener in initDate
     * reads it and resets it to 0.
     */
    int pendingScrollIndex = 0;
}

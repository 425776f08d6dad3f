/*
 * Shows a list of cars with a footer that moves the view through three modes held in status:
 * default, adding a car and deleting cars. The footer button opens an add form, checks the plate
 * number and posts it. deleteItem switches delete mode on and off, and in delete mode the same
 * button posts the selected ids. Both posts send a saved token through the shared
 * OkHttpClientManager. On a server reply the view goes back to default mode and tells the adapter
 * (when it implements ActionInterface) and the ListViewItemClick listener.
 */
package com.selvito.feibotong.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.constant.HttpUrl;
import com.selvito.feibotong.http.MyResultCallback;
import com.selvito.feibotong.http.OkHttpClientManager;
import com.selvito.feibotong.module_base.widget.ActionInterface;
import com.selvito.feibotong.utils.DialogUtils;
import com.selvito.feibotong.module_base.utils.LogUtils;
import com.selvito.feibotong.module_base.utils.SharedPrefrenceUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrDeleteListView extends ListView implements View.OnClickListener,
        android.widget.AbsListView.OnScrollListener {
    private String TAG = AddOrDeleteListView.class.getSimpleName();

    private static final int ACTION_DEFAULT = 0;
    private static final int ACTION_ADD = 1;
    public static final int ACTION_DELETE = 2;

    /**
     * Holds one of the ACTION_ constants. It starts at ACTION_DEFAULT because an int field
     * defaults to zero.
     */
    private int status;
    /**
     * Set only in setAdapter, and only when the adapter implements ActionInterface, so it stays
     * null for any other adapter.
     */
    private ActionInterface mActionInterf;
    private Context context;
    private ListViewItemClick mItemClick;
    private final OkHttpClientManager okHttpClientManager;

    public AddOrDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Adding the footer in the constructor puts it in place before any setAdapter call, which
        // ListView required on older platform versions.
        addFoot();
        setOnScrollListener(this);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //驱动接口方法
                if (mActionInterf != null)
                    mActionInterf.onItemClick(position);
                // In delete mode a tap goes only to the adapter, for example to mark a car, and
                // the outside listener is not told.
                if (status != ACTION_DELETE && mItemClick != null)
                    mItemClick.onItemClick(position);
            }
        });

        okHttpClientManager = OkHttpClientManager.getInstance();
    }

    public int getStatus() {
        return status;
    }

    public void setItemClick(ListViewItemClick listener) {
        mItemClick = listener;
    }

    private void addFoot() {
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.lv_foot_carinfo, null);
        mFootUI = new FooterUI(footer);
        mFootUI.initUI();
        mFootUI.action_info.setOnClickListener(this);
        addFooterView(footer);
    }

    private FooterUI mFootUI;

    @Override
    public void onClick(View v) {
        // The button cycles through the modes: the first tap in default mode shows the form and
        // enters ACTION_ADD. A later tap checks the input and posts it. Status goes back to
        // default only when the server answers.
        if (status == ACTION_DEFAULT) {
            status = ACTION_ADD;
            mFootUI.action_info.setText("确认添加");
            mFootUI.add_info.setVisibility(View.VISIBLE);
        } else if (status == ACTION_ADD) {
            //判断填入的车牌合法性 -- 接口提交数据
            if (mFootUI.shouldAddCar()) {
                // If the check fails, status stays ACTION_ADD and the form stays open, so the user
                // can correct the input and tap again.
                addCarRequest();
            }
        } else if (status == ACTION_DELETE) {
            deleteCarRequest();
        }
    }

    class FooterUI {
        public Button action_info;
        public View add_info;
        public EditText carNumber, carColor, carBrand;
        private View root;

        public FooterUI(View view) {
            root = view;
        }

        public void initUI() {
            action_info = (Button) root.findViewById(R.id.btn_add_info);
            add_info = root.findViewById(R.id.ll_add_container);
            carNumber = (EditText) root.findViewById(R.id.et_car_number);
            carColor = (EditText) root.findViewById(R.id.et_car_color);
            carBrand = (EditText) root.findViewById(R.id.et_car_brand);
        }

        /**
         * Checks for empty input first, then matches the trimmed text against a plate pattern.
         * Each failure shows its own toast and returns false.
         */
        public boolean shouldAddCar() {
            if (TextUtils.isEmpty(carNumber.getText())) {
                DialogUtils.showSuperToast(UIUtils.getContext(), "车牌号不能为空！");
                return false;
            }
            //车牌号正则表达式
            String carNumberStr = "^[\\u6d4b\\u4eac|\\u6d25|\\u6caa|\\u6e1d|\\u5180|\\u8c6b|\\u4e91|\\u8fbd|\\u9ed1|\\u6e58|" +
                    "\\u7696|\\u9c81|\\u65b0|\\u82cf|\\u6d59|\\u8d63|\\u9102|\\u6842|\\u7518|\\u664b|" +
                    "\\u8499|\\u9655|\\u5409|\\u95fd|\\u8d35|\\u7ca4|\\u9752|\\u85cf|\\u5ddd|\\u5b81|\\u743c]{1}[A-Z_a-z]{1}[A-Z_0-9_a-z]{4,5}[\\u6e2f\\u6fb3]{0,1}$";
            // The pattern needs exactly one character from a fixed set, then one letter or
            // underscore, then four or five letters, digits or underscores, then at most one
            // character from a two-character set. So a valid plate is 6 to 8 characters long.
            Pattern pattern = Pattern.compile(carNumberStr);
            Matcher matcher = pattern.matcher(carNumber.getText().toString().trim());
            boolean rs = matcher.matches();    //利用正则校验车牌号格式，rs是布尔型
            if (!rs) {
                DialogUtils.showSuperToast(UIUtils.getContext(), "请输入正确的车牌号！");
                return false;
            }
            return true;
        }

        public void clearCarInfo() {
            carNumber.setText("");
            carColor.setText("");
            carBrand.setText("");
        }

        public void clearFocus() {
            carNumber.clearFocus();
            carColor.clearFocus();
            carBrand.clearFocus();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // An adapter that does not implement ActionInterface leaves the earlier mActionInterf in
        // place, because the field is not cleared.
        if (adapter instanceof ActionInterface) {
            mActionInterf = (ActionInterface) adapter;
        }
    }

    /**
     * Toggles delete mode. If it is called while in ACTION_ADD, the form is hidden but its text is
     * kept.
     */
    public void deleteItem() {
        if (status == ACTION_DELETE) {//这里相反，按下按钮后状态改变
            status = ACTION_DEFAULT;
            mFootUI.action_info.setText("添加新车");
            if (mActionInterf != null)
                mActionInterf.reset();
        } else {
            status = ACTION_DELETE;
            mFootUI.action_info.setText("确认删除");
            mFootUI.add_info.setVisibility(View.GONE);
            if (mActionInterf != null)
                mActionInterf.activeDeleteCar();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While the add form is shown, every scroll callback moves focus back to the plate number
        // field.
        if (mFootUI.add_info.getVisibility() == View.VISIBLE) {
            if (!mFootUI.carNumber.isFocused()) {
                mFootUI.carNumber.requestFocus();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change removes focus from all three fields. While the form is visible, onScroll
        // may request focus again.
        mFootUI.clearFocus();
    }

    private void addCarRequest() {
        // The entity is final so the callback can later set carid on this same object before
        // handing it on.
        final CarsResponse.CarEntity entity = new CarsResponse.CarEntity();
        entity.carNumber = mFootUI.carNumber.getText().toString();
        entity.color = mFootUI.carColor.getText().toString();
        entity.brand = mFootUI.carBrand.getText().toString();

        Map<String, String> map = new HashMap<String, String>();
        // The token is read from shared preferences on every request, so a token saved after login
        // is picked up.
        map.put("token", SharedPrefrenceUtils.getString("token"));
        map.put("carno", entity.carNumber);
        map.put("brand", entity.brand);
        map.put("color", entity.color);

        okHttpClientManager.postAsyn(HttpUrl.ADD_CAR, map, new MyResultCallback<String>(context, UIUtils.getString(R.string.connection_error_retry), null, true) {
            @Override
            public void onResponse(String response) {
                LogUtils.d("addcar response" + response);

                // The UI is reset before the reply is parsed. A reply without car or carid still
                // closes the form, but it reaches neither the adapter nor the listener.
                mFootUI.add_info.setVisibility(View.GONE);
                mFootUI.action_info.setText("添加新车");
                mFootUI.clearCarInfo();
                status = ACTION_DEFAULT;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject car = (JSONObject) jsonObject.get("car");
                    int carid = (int) car.get("carid");
                    // The id given by the server is stored in the entity, so the adapter and the
                    // listener receive a car that has its server id.
                    entity.carid = carid;
                    if (mActionInterf != null) {
                        mActionInterf.confirmAddCar(entity);//通知adapter
                        mItemClick.onItemAdd(entity);//通知监听者
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //删除车辆数据
    private void deleteCarRequest() {
        // The adapter supplies the ids of the marked cars. An empty list shows a toast and sends
        // nothing.
        final List<Integer> ids = mActionInterf.deleteCarsId();
        if (ids != null && ids.size() == 0) {
            DialogUtils.showSuperToast(context, "请选择需要删除的车辆！");
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SharedPrefrenceUtils.getString("token"));
        StringBuffer sb = new StringBuffer();
        // Joins the ids with commas and no comma at the end, for example [3, 7, 9] becomes
        // "3,7,9".
        for (int i = 0; i < ids.size(); i++) {
            sb.append(ids.get(i));
            if (i != ids.size() - 1) {
                sb.append(",");
            }
        }
        map.put("car_ids", sb.toString() + "");

        okHttpClientManager.postAsyn(HttpUrl.UPDATE_CAR, map, new MyResultCallback<String>(context, UIUtils.getString(R.string.connection_error_retry), null, true) {
            @Override
            public void onResponse(String response) {
                LogUtils.d("deletecar response" + response);

                // Leaves delete mode. The form does not need hiding here, because deleteItem
                // already hid it when delete mode started.
                mFootUI.action_info.setText("添加新车");
                status = ACTION_DEFAULT;
                if (mActionInterf != null)
                    mActionInterf.confirmDeleteCar();
                mItemClick.onItemDelete(ids);
            }
        });
    }

    /**
     * Callbacks for the owner of the view. onItemClick fires only outside delete mode. onItemAdd
     * and onItemDelete fire only after the server answers.
     */
    public interface ListViewItemClick {
        void onItemClick(int position);

        void onItemAdd(CarsResponse.CarEntity car);

        void onItemDelete(List<Integer> carIds);
    }
}

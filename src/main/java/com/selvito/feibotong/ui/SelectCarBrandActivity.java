/*
 * Lets the user pick a car brand from a local SQLite table and returns the name to the caller as
 * the "carbrand" extra with result code 2. initDate loads every row, ordered by firstchar, into
 * mCarBrandNames and shows it. Each edit of the search box either restores that full list or runs
 * a fresh LIKE query, and setAdapter rebuilds the list adapter, tied to the letter index view, for
 * whichever list is current. A tap reads the entry from the adapter on screen, so it works on
 * filtered results, and a result from a child screen is relayed back the same way.
 */
package com.selvito.feibotong.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.adapter.CarBrandListAdapter;
import com.selvito.feibotong.bean.entity.CarBrandEntity;
import com.selvito.feibotong.manager.DBManager;
import com.selvito.feibotong.module_base.utils.BusinessUtils;
import com.selvito.feibotong.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.List;

public class SelectCarBrandActivity extends BaseActivity {

    private static final String TAG = "CarBrandActivity";
    private ListView mlvCarBrand;
    private BaseAdapter adapter;
    private MyLetterListView letterListView;
    /**
     * Shared handle reassigned by initDate and searchCarName; each opens it by the same path and
     * closes it before returning, so it is closed between uses.
     */
    private SQLiteDatabase database;
    private EditText etInput;
    private ImageButton clear;
    private GridView localGridView;
    View hotcarall;
    /**
     * Full brand list, read once at start; an empty search box puts it back without a new query.
     */
    private ArrayList<CarBrandEntity> mCarBrandNames;


    @Override
    protected void initEvent() {
        mlvCarBrand.setOnItemClickListener(new CityListOnItemClick());
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etInput.setText("");
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a box holding only spaces counts as empty and restores the full
                // list with the clear button hidden.
                String curCharacter = s.toString().trim();
                Log.d(TAG, "curCharacter:" + curCharacter);
                if (TextUtils.isEmpty(curCharacter)) {
                    clear.setVisibility(View.INVISIBLE);
                    setAdapter(mCarBrandNames);
                } else {
                    clear.setVisibility(View.VISIBLE);
                    // Each non-empty edit queries the database again and swaps in a new adapter,
                    // so typing "a" and then "au" runs two queries.
                    ArrayList<CarBrandEntity> carBrandEntities = searchCarName(curCharacter);
                    setAdapter(carBrandEntities);
                }

            }
        });
    }

    @Override
    protected void initDate() {
        tvTitle.setText("选择品牌");

        // The DBManager open and close run before the file at DB_PATH/carbrand.db is opened
        // directly. The direct handle must stay open until getCarBrandNames has read its cursor,
        // which is why the close comes after that call.
        DBManager dbManager = new DBManager(SelectCarBrandActivity.this);
        dbManager.openDateBase();
        dbManager.closeDatabase();
        database = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/carbrand.db", null);
        mCarBrandNames = getCarBrandNames();
        database.close();
        setAdapter(mCarBrandNames);
    }

    @Override
    protected View initView() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View car_brand_layout = mInflater.inflate(R.layout.activity_select_car_brand, null);
        etInput = (EditText) car_brand_layout.findViewById(R.id.input);
        clear = (ImageButton) car_brand_layout.findViewById(R.id.clear);
        mlvCarBrand = (ListView) car_brand_layout.findViewById(R.id.public_allcarbrand_list);
        letterListView = (MyLetterListView) car_brand_layout.findViewById(R.id.cityLetterListView);
        return car_brand_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked. Any child that returns RESULT_OK has its "city" extra sent
        // back as "carbrand" with code 2, the same code a list tap uses, and this screen closes;
        // other results are ignored.
        switch (resultCode) {
            case RESULT_OK:
                String city = data.getStringExtra("city");
                Intent intent = new Intent();
                intent.putExtra("carbrand", city);
                setResult(2, intent);
                finish();
                break;
            default:
                break;
        }
    }

    class CityListOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // The item comes from the adapter now on the list, not from mCarBrandNames, so after a
            // search pos indexes the filtered results.
            CarBrandEntity carBrandEntity = (CarBrandEntity) mlvCarBrand.getAdapter().getItem(pos);
            if (carBrandEntity != null) {
                // The keyboard is hidden before finishing so it does not stay open over the
                // caller.
                BusinessUtils.hideSoftKeyBoard(SelectCarBrandActivity.this, etInput);
                Intent intent = new Intent();
                intent.putExtra("carbrand", carBrandEntity.getName());
                setResult(2, intent);
                finish();
            }
        }


    }

    /**
     * Opens the database on each call and closes it and the cursor before returning. The name goes
     * in as a bound LIKE argument, so quotes in it are not parsed as SQL, but % and _ still act as
     * wildcards.
     */
    private ArrayList<CarBrandEntity> searchCarName(String name) {
        database = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/carbrand.db", null);
        ArrayList<CarBrandEntity> names = new ArrayList<CarBrandEntity>();
        CarBrandEntity carBrandEntity;
        Log.d(TAG, "QUERY:" + name);
        // The bound argument wraps the text as %text%, so any name containing it matches; results
        // keep the firstchar ordering of the full list.
        Cursor cursor = database.rawQuery("SELECT * FROM carbrand where name like ? ORDER BY firstchar", new String[]{"%" + name + "%"});
        // Rows are walked by absolute position up to getCount. Column indexes are looked up by
        // name for every row, so the table's column order does not matter.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            carBrandEntity = new CarBrandEntity();
            carBrandEntity.setName(cursor.getString(cursor.getColumnIndex("name")));
            carBrandEntity.setLogourl(cursor.getString(cursor.getColumnIndex("logourl")));
            carBrandEntity.setFirstchar(cursor.getString(cursor.getColumnIndex("firstchar")));
            names.add(carBrandEntity);
        }
        cursor.close();
        database.close();
        return names;
    }

    /**
     * Reads every row of carbrand ordered by firstchar. Unlike searchCarName, it uses the database
     * field as the caller already opened it and closes only the cursor.
     */
    private ArrayList<CarBrandEntity> getCarBrandNames() {
        ArrayList<CarBrandEntity> names = new ArrayList<CarBrandEntity>();
        CarBrandEntity carBrandEntity;
        Cursor cursor = database.rawQuery("SELECT * FROM carbrand ORDER BY firstchar", null);
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            carBrandEntity = new CarBrandEntity();
            carBrandEntity.setName(cursor.getString(cursor.getColumnIndex("name")));
            carBrandEntity.setLogourl(cursor.getString(cursor.getColumnIndex("logourl")));
            carBrandEntity.setFirstchar(cursor.getString(cursor.getColumnIndex("firstchar")));
            names.add(carBrandEntity);
        }
        cursor.close();
        return names;
    }

    private void setAdapter(List<CarBrandEntity> list) {
        // A null list leaves the current adapter in place; an empty list still replaces it, so a
        // search with no match shows an empty list.
        if (list != null) {
            adapter = new CarBrandListAdapter(this, mlvCarBrand,
                    letterListView, list);
            mlvCarBrand.setAdapter(adapter);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns ten fixed entries, each with a name and logo address but no firstchar.
     */
    private List<CarBrandEntity> getHotCar() {
        List<CarBrandEntity> hotCarList = new ArrayList<>();
        CarBrandEntity carBrandEntity = new CarBrandEntity();
        carBrandEntity.setName("大众");
        carBrandEntity.setLogourl("http://images.carlogos.example/images/cars/logos/D4.jpg");
        hotCarList.add(carBrandEntity);

        carBrandEntity = new CarBrandEntity();
        carBrandEntity.setName("丰田");
        carBrandEntity.setLogourl("http://images.carlogos.example/images/cars/logos/F4.jpg");
        hotCarList.add(carBrandEntity);

        carBrandEntity = new CarBrandEntity();
        carBrandEntity.setName("本田");
        carBrandEntity.setLogourl("http://images.carlogos.example/images/cars/logos/B14.jpg");
        hotCarList.add(carBrandEntity);


        carBrandEntity = new CarBrandEntity();
        carBrandEntity.setName("现代");
        carBrandEntity.setLogourl("http://images.carlogos.example/images/cars/logos/X2.jpg");
        hotCarList.add(carBrandEntity);

        carBrandEntity = new CarBrandEntity();
        carBrandEntity.setName("别克");
        carBrandEntity.setLogourl("http://images.carlogos.example/images/cars/logos/B17.jpg");
        hotCarList.add(carBrandEntity);

        carBrandEntity = new CarBrandEntity();
        carBrandEntity.setName("奥迪");
        carBrandEntity.setLogourl("http://images.carlogos.example/images/cars/logos/A5.jpg");
        hotCarList.add(carBrandEntity);

        carBrandEntity = new CarBrandEntity();
        carBrandEntity.setName("福特");
        carBrandEntity.setLogourl("http://images.carlogos.example/images/cars/logos/F7.jpg");
        hotCarList.add(carBrandEntity);

        carBrandEntity = new CarBrandEntity();
        carBrandEntity.setName("日产");
        carBrandEntity.setLogourl("http://images.carlogos.example/images/cars/logos/R3.jpg");
        hotCarList.add(carBrandEntity);

        carBrandEntity = new CarBrandEntity();
        carBrandEntity.setName("哈弗");
        carBrandEntity.setLogourl("http://images.carlogos.example/images/cars/logos/H2.jpg");
        hotCarList.add(carBrandEntity);

        carBrandEntity = new CarBrandEntity();
        carBrandEntity.setName("起亚");
        carBrandEntity.setLogourl("http://images.carlogos.example/images/cars/logos/Q3.jpg");
        hotCarList.add(carBrandEntity);

        return hotCarList;
    }

}

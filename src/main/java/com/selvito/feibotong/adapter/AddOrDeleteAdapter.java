/*
 * Adapts the user's cars to the add-or-delete list and carries out the ActionInterface commands
 * from its screen. deleteMode and selectedIds are the shared state: activeDeleteCar enters the
 * mode with nothing ticked, onItemClick toggles ids, deleteCarsId hands out a copy of them, and
 * confirmDeleteCar drops those cars and calls reset. Each change ends in notifyDataSetChanged so
 * getView redraws the ticks.
 */
package com.selvito.feibotong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selvito.feibotong.bean.resp.CarsResponse;
import com.selvito.feibotong.R;
import com.selvito.feibotong.module_base.widget.ActionInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The cars of AddOrDeleteListView. Normally the current car (carId) is ticked; in delete mode a tap
 * ticks or unticks a car, and confirmDeleteCar drops the ticked cars from the list.
 */
public class AddOrDeleteAdapter extends BaseAdapter implements ActionInterface {
    private final List<CarsResponse.CarEntity> list;
    private final Context context;
    private final int carId;
    private final List<Integer> selectedIds = new ArrayList<>();
    private boolean deleteMode;

    public AddOrDeleteAdapter(List<CarsResponse.CarEntity> list, Context context, int carId) {
        // A given list is kept, not copied, so removals and additions made here also change the
        // caller's list.
        this.list = list == null ? new ArrayList<CarsResponse.CarEntity>() : list;
        this.context = context;
        this.carId = carId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CarsResponse.CarEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are car ids, so a row keeps its id after cars before it are removed.
        return list.get(position).carid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_add_or_delete_car, null);
        }
        CarsResponse.CarEntity car = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_car_number)).setText(car.carNumber);
        ((TextView) convertView.findViewById(R.id.tv_car_brand_color)).setText(car.brand + " " + car.color);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_car_selected);
        // Set on every bind because rows are recycled; a reused view would otherwise keep the tick
        // of another car.
        check.setChecked(deleteMode ? selectedIds.contains(car.carid) : car.carid == carId);
        return convertView;
    }

    @Override
    public void onItemClick(int position) {
        if (!deleteMode || position >= list.size()) {
            return;
        }
        // Boxed on purpose: remove(Integer) removes the value, while remove(int) would remove by
        // index.
        Integer id = list.get(position).carid;
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        notifyDataSetChanged();
    }

    @Override
    public void activeDeleteCar() {
        deleteMode = true;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public void reset() {
        deleteMode = false;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public List<Integer> deleteCarsId() {
        return new ArrayList<>(selectedIds);
    }

    @Override
    public void confirmDeleteCar() {
        // Walks backwards so a removal never shifts an unvisited car: for A, B, C with A and B
        // ticked, i=2 keeps C, i=1 drops B, i=0 drops A.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (selectedIds.contains(list.get(i).carid)) {
                list.remove(i);
            }
        }
        reset();
    }

    @Override
    public void confirmAddCar(CarsResponse.CarEntity recordsEntity) {
        list.add(recordsEntity);
        notifyDataSetChanged();
    }
}

/*
 * Callbacks for a car list: item clicks, delete mode, reset, ids to delete, and confirming a
 * delete or an add.
 */
package com.selvito.feibotong.module_base.widget;

import com.selvito.feibotong.bean.resp.CarsResponse;

import java.util.List;

public interface ActionInterface {
    void onItemClick(int position);
    void activeDeleteCar();
    void reset();
    List<Integer> deleteCarsId();
    void confirmDeleteCar();
    void confirmAddCar(CarsResponse.CarEntity recordsEntity);

}

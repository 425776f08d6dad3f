package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's cars. Only the fields declared here are read from each record.
 */
public class CarsResponse extends BaseEntity implements Serializable {

    public List<CarEntity> records;

    public static class CarEntity implements Serializable {
        /**
         * carModel : Multi-Stirring 水系电煎药机
         * carid : 1895
         * brand : 1234333
         * color : 咖啡色
         * oilType : 91
         * brandTypeId : 4
         * carNumber : js33333
         * purchaseDate : 2017-05-24
         * idENGINE : 33333
         * idENGINEadd :
         * name : aa
         * id :
         * channel :
         * company :
         * email :
         * disk :
         * gustom :
         * address :
         * removeTable :
         */
        public int carid;
        public String brand;
        public String color;
        public String brandTypeId;
        public String carModel;
        public String carNumber;
        public String oilType;
    }

}

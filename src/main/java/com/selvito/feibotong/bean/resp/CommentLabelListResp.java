/*
 * Response listing comment labels, each with an id, a name and a type code.
 */
package com.selvito.feibotong.bean.resp;

import com.selvito.feibotong.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class CommentLabelListResp extends BaseEntity {


    /**
     * records : [{"id":3,"labelName":"不襬任风赞扬的师父","labelType":"02"},{"id":4,"labelName":"专业技术","labelType":"02"},{"id":5,"labelName":"做事效率","labelType":"02"}]
     */

    public List<CommentLabelEntity> records;

    public static class CommentLabelEntity implements Serializable{
        /**
         * id : 3
         * labelName : 不襬任风赞扬的师父
         * labelType : 02
         */

        public int id;
        public String labelName;
        public String labelType;

        public CommentLabelEntity() {
        }

        public CommentLabelEntity(int id) {
            this.id = id;
        }

        /**
         * Two labels are equal only when their ids match, whatever the name or type. This lets
         * List.contains, indexOf or remove find an entry built with the one-argument constructor.
         * For example, new CommentLabelEntity(4) equals the sample's label with id 4.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CommentLabelEntity) {
                return ((CommentLabelEntity) obj).id == id;
            }
            return false;
        }
    }
}

/*
 * Carries a list of prescriptions, each only a title and a remark, read via getData() then
 * getPrescriptions(); the rows have no id field.
 */
package com.dradazo.cmpp.network.resp.my;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

public class PrescriptionListResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * May be null or empty; nothing here replaces it with an empty list.
         */
        private List<prescriptionsEntity> prescriptions;

        public List<prescriptionsEntity> getPrescriptions() {
            return prescriptions;
        }

        public static class prescriptionsEntity {

            private String title;
            private String remark;

            public String getTitle() {
                return title;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}

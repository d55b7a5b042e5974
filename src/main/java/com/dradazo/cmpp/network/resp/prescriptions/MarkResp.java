/*
 * Wraps a single remark string in DataEntity, read via getData() then getRemark(); data may be
 * null if never filled.
 */
package com.dradazo.cmpp.network.resp.prescriptions;

import com.dradazo.cmpp.network.resp.BaseResp;

public class MarkResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String remark;

        public String getRemark() {
            return remark;
        }
    }
}

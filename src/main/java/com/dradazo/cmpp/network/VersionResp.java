/*
 * Reply to a version query, with BaseResp's code and msg. data carries a version number, a
 * download url and a remark text.
 */
package com.dradazo.cmpp.network;

import com.dradazo.cmpp.network.resp.BaseResp;

public class VersionResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int version;
        private String url;
        private String remark;

        public int getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getRemark() {
            return remark;
        }
    }
}

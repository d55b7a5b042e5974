package com.dradazo.cmpp.network.resp.my;

import com.dradazo.cmpp.network.resp.BaseResp;

/**
 * verify_info: the user's latest certification application. image_mids holds the submitted image
 * ids joined by "_", as verify_user sent them.
 */
public class MyVerifyResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String ca_typeString;
        private int ca_status;
        private String image_mids;

        public String getCa_typeString() {
            return ca_typeString;
        }

        public int getCa_status() {
            return ca_status;
        }

        public String getImage_mids() {
            return image_mids;
        }
    }
}

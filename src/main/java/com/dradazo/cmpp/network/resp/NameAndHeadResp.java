/*
 * Reply whose data is a plain list rather than a wrapper object, with one entry giving the name
 * and avatar for each appuser_id.
 */
package com.dradazo.cmpp.network.resp;

import java.util.List;

public class NameAndHeadResp extends BaseResp {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String appuser_id;
        private String name;
        private String avatar;

        public String getAppuser_id() {
            return appuser_id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}

/*
 * Holds the logged-in user's profile in DataEntity, which either comes filled from a login or
 * register reply or is built from a user_info reply through its copying constructor. Most profile
 * fields have setters so a caller can edit the stored user in place; appuser_id and access_token
 * have none and are set only at fill or copy time.
 */
package com.dradazo.cmpp.network.resp.login;

import com.dradazo.cmpp.network.resp.BaseResp;

/**
 * Login and register reply; Preferences keeps it (as JSON) as the logged-in user.
 */
public class LoginResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Replaces the whole profile object at once rather than merging field by field.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String appuser_id;
        private String access_token;
        private String name;
        private String avatar;
        private String headimg_mid;
        private String sex;
        private String identity;
        private String wechat;
        private String qq;
        private String describe;
        private String location;
        private int ca_status;

        /**
         * Leaves every String field null and ca_status 0 until the setters or parsing fill them.
         */
        public DataEntity() {
        }

        /**
         * The logged-in user's data as user_info returns it.
         */
        public DataEntity(UserInfoResp.DataEntity userInfo) {
            // Copies twelve values one by one, and a null userInfo throws NullPointerException at
            // this first read. The count fields, ca_typeString, is_focus, qr_url and the article
            // and topic lists of user_info are not carried over.
            appuser_id = userInfo.getAppuser_id();
            access_token = userInfo.getAccess_token();
            name = userInfo.getName();
            avatar = userInfo.getAvatar();
            headimg_mid = userInfo.getHeadimg_mid();
            // user_info sends sex as an int while this class stores a String, so the value is
            // turned into text: 1 becomes "1", and an unfilled 0 becomes "0", never null.
            sex = String.valueOf(userInfo.getSex());
            identity = userInfo.getIdentity();
            wechat = userInfo.getWechat();
            qq = userInfo.getQq();
            // The source field is named description and the target describe; both hold the same
            // text.
            describe = userInfo.getDescription();
            location = userInfo.getLocation();
            ca_status = userInfo.getCa_status();
        }

        public String getAppuser_id() {
            return appuser_id;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getHeadimg_mid() {
            return headimg_mid;
        }

        public void setHeadimg_mid(String headimg_mid) {
            this.headimg_mid = headimg_mid;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getCa_status() {
            return ca_status;
        }

        public void setCa_status(int ca_status) {
            this.ca_status = ca_status;
        }
    }
}

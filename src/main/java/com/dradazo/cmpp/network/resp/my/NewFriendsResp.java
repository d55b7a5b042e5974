/*
 * Carries friend applications as ApplysEntity rows under DataEntity, read via getData() then
 * getApplys(); each row holds the application id, the applicant's name and image id, and a status
 * code.
 */
package com.dradazo.cmpp.network.resp.my;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

/**
 * Reply of friends_apply/list: the friend applications the user received, one page of them.
 */
public class NewFriendsResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ApplysEntity> applys;

        public List<ApplysEntity> getApplys() {
            return applys;
        }

        public static class ApplysEntity {
            /**
             * Identifies the application, not the applicant; the row carries no user id.
             */
            private String friends_apply_id;
            private String name;
            private String headimg_mid;
            /**
             * 0 pending, 1 accepted, 2 refused.
             */
            private int status;

            public String getFriends_apply_id() {
                return friends_apply_id;
            }

            public String getName() {
                return name;
            }

            public String getHeadimg_mid() {
                return headimg_mid;
            }

            /**
             * There is no setter, so a row's status can change only when a new reply is loaded
             * into a new object.
             */
            public int getStatus() {
                return status;
            }
        }
    }
}

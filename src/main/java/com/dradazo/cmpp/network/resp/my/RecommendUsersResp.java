/*
 * Carries suggested users as UsersEntity rows under DataEntity, read via getData() then
 * getUsers(); each row holds an id, a name, an avatar address and a follow flag.
 */
package com.dradazo.cmpp.network.resp.my;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

/**
 * Reply of appuser/recommend_users: people the user may want to follow.
 */
public class RecommendUsersResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<UsersEntity> users;

        public List<UsersEntity> getUsers() {
            return users;
        }

        public static class UsersEntity {

            private String user_id;
            private String name;
            private String avatar_url;
            private boolean has_attended;

            public String getUser_id() {
                return user_id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public boolean isHas_attended() {
                return has_attended;
            }

            /**
             * The only setter, so a caller can flip one row's follow flag in place, e.g. from
             * false to true after a follow, while the other fields stay as received.
             */
            public void setHas_attended(boolean has_attended) {
                this.has_attended = has_attended;
            }
        }
    }
}

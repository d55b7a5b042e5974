/*
 * Read as data, then users, with each user giving appuser_id, name and avatar_url. When data or
 * users is absent from the reply, the field stays null, so callers check it before iterating.
 */
package com.dradazo.cmpp.network.resp;

import java.util.List;

/**
 * Reply of friends/listFriends: the user's friends (status 1) or the users the user follows
 * (status 2).
 */
public class FriendResp extends BaseResp {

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
            private String appuser_id;
            private String name;
            private String avatar_url;

            public String getAppuser_id() {
                return appuser_id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar_url() {
                return avatar_url;
            }
        }
    }
}

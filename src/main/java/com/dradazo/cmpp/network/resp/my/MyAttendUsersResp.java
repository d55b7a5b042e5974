/*
 * Carries the followed users as a list of UsersBean rows under Data, read via getData() then
 * getUsers(); each row is an id, a name and an avatar address.
 */
package com.dradazo.cmpp.network.resp.my;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

/**
 * Reply of appuser/my_attend_users: the users the user follows.
 */
public class MyAttendUsersResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<UsersBean> users;

        public List<UsersBean> getUsers() {
            return users;
        }

        public static class UsersBean {
            /**
             * These rows carry no follow flag, so no follow state is kept per row here.
             */
            private String user_id;
            private String name;
            private String avatar_url;

            public String getUser_id() {
                return user_id;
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

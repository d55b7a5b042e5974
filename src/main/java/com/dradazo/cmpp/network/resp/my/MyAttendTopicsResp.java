/*
 * Carries the followed topics as a list of TopicsBean rows under Data, read via getData() then
 * getTopics(); each row holds an id, a title, an author name and two counters, none of them
 * settable.
 */
package com.dradazo.cmpp.network.resp.my;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

/**
 * Reply of appuser/my_attend_topics: the topics the user follows.
 */
public class MyAttendTopicsResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<TopicsBean> topics;

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public static class TopicsBean {
            private String id;
            private String title;
            /**
             * A display name only; the row carries no user id, so this value alone cannot identify
             * the author.
             */
            private String user_name;
            private int view_count;
            private int rate_count;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUser_name() {
                return user_name;
            }

            public int getView_count() {
                return view_count;
            }

            public int getRate_count() {
                return rate_count;
            }
        }
    }
}

/*
 * Holds one page of mixed feed items in a single flat entry type: every item carries all fields
 * whatever its type, so readers pick which fields to show by getType(). Items are read through
 * getData() then getRecommends().
 */
package com.dradazo.cmpp.network.resp.home;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

/**
 * Reply of home/recommends: one page of the home feed. type 1 knowledge, 2 article, 3 topic,
 * 5 prescription.
 */
public class RecommendsResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<RecommendsEntity> recommends;

        public List<RecommendsEntity> getRecommends() {
            return recommends;
        }

        public static class RecommendsEntity {

            private String id;
            /**
             * Reads 0 when never filled, which is none of the codes listed above, so a switch on
             * it needs a default branch.
             */
            private int type;
            private String title;
            private String author;
            private String content;
            /**
             * Kept as the string received; nothing here parses it into a date.
             */
            private String publish_time;
            private int like_count;
            private int view_count;
            private boolean has_focus;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getContent() {
                return content;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public int getLike_count() {
                return like_count;
            }

            public int getView_count() {
                return view_count;
            }

            public boolean isHas_focus() {
                return has_focus;
            }

            /**
             * has_focus is the only field with a setter, letting a caller flip the follow state of
             * one item in place while the rest stays as received.
             */
            public void setHas_focus(boolean has_focus) {
                this.has_focus = has_focus;
            }
        }
    }
}

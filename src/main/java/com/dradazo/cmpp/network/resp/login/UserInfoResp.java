/*
 * Holds one user's full profile as returned by user_info: identity fields, certification state,
 * social counters, contact fields and two short lists of that user's articles and topics. All
 * fields are read-only except is_focus. LoginResp.DataEntity copies a subset of these values
 * through its constructor, converting sex from int to String on the way.
 */
package com.dradazo.cmpp.network.resp.login;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

public class UserInfoResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String appuser_id;
        private String access_token;
        private String name;
        private String avatar;
        private String headimg_mid;
        /**
         * An int here, unlike the String sex of LoginResp.DataEntity; an unfilled value reads 0.
         */
        private int sex;
        private String identity;
        /**
         * Copied as-is into LoginResp.DataEntity, while ca_typeString beside it is not.
         */
        private int ca_status;
        private String ca_typeString;
        /**
         * The only field with a setter, so a caller can flip the follow state shown for this user
         * without rebuilding the object.
         */
        private boolean is_focus;
        /**
         * The counters are plain ints that read 0 when unfilled, so zero cannot be told apart from
         * an absent value.
         */
        private int agree_count;
        private int collect_count;
        private int comment_count;
        private int share_count;
        /**
         * Copied into LoginResp.DataEntity under the name describe.
         */
        private String description;
        private String location;
        private String wechat;
        private String qq;
        /**
         * Like the counters, qr_url stays only in this reply and is not copied into
         * LoginResp.DataEntity.
         */
        private String qr_url;
        private int focus_topic_count;
        private int focus_person_count;
        private int focused_count;
        /**
         * Both lists hold only an id and a title per row and may be null when never filled.
         */
        private List<ArticlesEntity> articles;
        private List<TopicsEntity> topics;

        public String getAppuser_id() {
            return appuser_id;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getHeadimg_mid() {
            return headimg_mid;
        }

        public int getSex() {
            return sex;
        }

        public String getIdentity() {
            return identity;
        }

        public int getCa_status() {
            return ca_status;
        }

        public String getCa_typeString() {
            return ca_typeString;
        }

        public boolean isIs_focus() {
            return is_focus;
        }

        public void setIs_focus(boolean is_focus) {
            this.is_focus = is_focus;
        }

        public int getAgree_count() {
            return agree_count;
        }

        public int getCollect_count() {
            return collect_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getShare_count() {
            return share_count;
        }

        public String getDescription() {
            return description;
        }

        public String getLocation() {
            return location;
        }

        public String getWechat() {
            return wechat;
        }

        public String getQq() {
            return qq;
        }

        public String getQr_url() {
            return qr_url;
        }

        public int getFocus_topic_count() {
            return focus_topic_count;
        }

        public int getFocus_person_count() {
            return focus_person_count;
        }

        public int getFocused_count() {
            return focused_count;
        }

        public List<ArticlesEntity> getArticles() {
            return articles;
        }

        public List<TopicsEntity> getTopics() {
            return topics;
        }

        public static class ArticlesEntity {
            private String article_id;
            private String article_title;

            public String getArticle_id() {
                return article_id;
            }

            public String getArticle_title() {
                return article_title;
            }
        }

        public static class TopicsEntity {
            private String topic_id;
            private String topic_title;

            public String getTopic_id() {
                return topic_id;
            }

            public String getTopic_title() {
                return topic_title;
            }
        }
    }
}

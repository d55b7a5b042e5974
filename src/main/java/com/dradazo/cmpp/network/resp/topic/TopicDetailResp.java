/*
 * Holds one topic's detail: the reply wraps a DataEntity with title, content, publish time, two
 * flags, three counters, an author and a tag list. has_favoriate is the only field with a setter,
 * so it is the one value a holder can change in place; every other field keeps what the reply
 * carried.
 */
package com.dradazo.cmpp.network.resp.topic;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

public class TopicDetailResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String title;
        private String content;
        private String publish_time;
        /**
         * Its getter is named is_anonymous() rather than following the isX pattern used by
         * has_favoriate.
         */
        private boolean is_anonymous;
        /**
         * Whether the current user attends (follows) this topic.
         */
        private boolean has_favoriate;
        private int comment_count;
        private int view_count;
        private int rate_count;
        private AuthorEntity author;
        /**
         * May be null when the reply has no tags; no empty list is put in its place.
         */
        private List<TagsEntity> tags;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public boolean is_anonymous() {
            return is_anonymous;
        }

        public boolean isHas_favoriate() {
            return has_favoriate;
        }

        public void setHas_favoriate(boolean has_favoriate) {
            this.has_favoriate = has_favoriate;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getView_count() {
            return view_count;
        }

        public int getRate_count() {
            return rate_count;
        }

        public AuthorEntity getAuthor() {
            return author;
        }

        public List<TagsEntity> getTags() {
            return tags;
        }

        /**
         * Has the same three fields as TopicCommentsResp's UserEntity, but this one is not
         * Parcelable, so it cannot be put into an Intent as it is.
         */
        public static class AuthorEntity {

            private String user_id;
            private String user_name;
            private String user_avatar;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }
        }

        public static class TagsEntity {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}

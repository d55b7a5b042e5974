/*
 * Models replies in three levels: the reply wraps DataBean, whose list holds RepliesBean rows, and
 * each row nests a UserBean for its author; readers go getData(), getReplies(), then getUser().
 */
package com.dradazo.cmpp.network.resp.topic;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

public class TopicCommentRepliesResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RepliesBean> replies;

        public List<RepliesBean> getReplies() {
            return replies;
        }

        public static class RepliesBean {

            private String id;
            private String content;
            /**
             * May be null if never filled; check it before reading the author's id, name or
             * avatar.
             */
            private UserBean user;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {

                /**
                 * Has the same three fields as KnowledgeCommentsResp's UserEntity, but is a
                 * separate type, so the two cannot be passed for each other.
                 */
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
        }
    }
}

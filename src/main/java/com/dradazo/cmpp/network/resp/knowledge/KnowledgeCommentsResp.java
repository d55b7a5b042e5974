/*
 * Models a list of comments in three levels: the reply wraps DataEntity, whose list holds
 * CommentsEntity rows, and each row nests a UserEntity for its author. Readers go getData(),
 * getComments(), then getUser() for each row.
 */
package com.dradazo.cmpp.network.resp.knowledge;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

public class KnowledgeCommentsResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<CommentsEntity> comments;

        public List<CommentsEntity> getComments() {
            return comments;
        }

        public static class CommentsEntity {

            private String id;
            private String content;
            /**
             * An int, so it reads 0 when never filled, the same as a real count of zero.
             */
            private int rate_count;
            /**
             * May be null if never filled; check it before reading the author's name or avatar.
             */
            private UserEntity user;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getRate_count() {
                return rate_count;
            }

            public UserEntity getUser() {
                return user;
            }

            public static class UserEntity {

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

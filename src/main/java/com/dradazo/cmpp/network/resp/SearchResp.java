/*
 * Holds one search reply as five lists under data, and any list absent from the reply stays null.
 * Hits of the four content kinds share id, title and remark by extending KnowledgesEntity, while
 * user hits have fields of their own.
 */
package com.dradazo.cmpp.network.resp;

import java.util.List;

/**
 * Reply of search/search: the hits of one keyword, grouped by kind.
 */
public class SearchResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<KnowledgesEntity> knowledges;
        private List<PrescriptionsEntity> prescriptions;
        private List<ArticlesEntity> articles;
        private List<TopicsEntity> topics;
        private List<UsersEntity> users;

        public List<KnowledgesEntity> getKnowledges() {
            return knowledges;
        }

        public List<PrescriptionsEntity> getPrescriptions() {
            return prescriptions;
        }

        public List<ArticlesEntity> getArticles() {
            return articles;
        }

        public List<TopicsEntity> getTopics() {
            return topics;
        }

        public List<UsersEntity> getUsers() {
            return users;
        }

        public static class KnowledgesEntity {
            private String id;
            private String title;
            private String remark;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getRemark() {
                return remark;
            }
        }

        /** Prescriptions, articles and topics come in the same shape as knowledge entries. */
        public static class PrescriptionsEntity extends KnowledgesEntity {
        }

        /**
         * A separate subclass for each kind gives every list its own element type, so a hit's kind
         * can be told from its class.
         */
        public static class ArticlesEntity extends KnowledgesEntity {
        }

        public static class TopicsEntity extends KnowledgesEntity {
        }

        /**
         * User hits use user_id and user_name rather than the appuser_id and name of FriendResp,
         * so the two replies can't share one class.
         */
        public static class UsersEntity {
            private String user_id;
            private String user_name;
            private String avatar_url;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getAvatar_url() {
                return avatar_url;
            }
        }
    }
}

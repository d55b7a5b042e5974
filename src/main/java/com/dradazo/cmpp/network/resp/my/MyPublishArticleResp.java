/*
 * Carries one user's published articles as ArticlesEntity rows under DataEntity, read via
 * getData() then getArticles(). Each row holds an id, a title, body text, a publish time string
 * and three counters; its shape matches MyPublishTopicResp's rows field for field, but the two are
 * separate types and cannot be swapped.
 */
package com.dradazo.cmpp.network.resp.my;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

/**
 * Reply of appuser/my_publish_article: the articles one user has published.
 */
public class MyPublishArticleResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ArticlesEntity> articles;

        public List<ArticlesEntity> getArticles() {
            return articles;
        }

        public static class ArticlesEntity {
            private String id;
            private String title;
            private String content;
            /**
             * Kept as a string; nothing here converts it to a date.
             */
            private String publish_time;
            /**
             * The three counters are ints that read 0 when unfilled.
             */
            private int view_count;
            private int rate_count;
            private int comment_count;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public int getView_count() {
                return view_count;
            }

            public int getRate_count() {
                return rate_count;
            }

            public int getComment_count() {
                return comment_count;
            }
        }
    }
}

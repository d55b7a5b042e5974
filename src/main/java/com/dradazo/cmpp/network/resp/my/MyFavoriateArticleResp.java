/*
 * Carries the favourited articles as ArticlesEntity rows under DataEntity, read via getData() then
 * getArticles(). Each row holds an id, a title, body text, an author and view and rate counters;
 * no field has a setter.
 */
package com.dradazo.cmpp.network.resp.my;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

/**
 * Reply of appuser/my_favoriate_article: the articles the user has favourited.
 */
public class MyFavoriateArticleResp extends BaseResp {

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
            /**
             * Kept as received; any shortening for a list preview is left to the reader.
             */
            private String content;
            private String author;
            /**
             * Both counters are ints that read 0 when unfilled.
             */
            private int view_count;
            private int rate_count;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAuthor() {
                return author;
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

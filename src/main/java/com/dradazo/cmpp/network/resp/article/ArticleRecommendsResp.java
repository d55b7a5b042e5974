/*
 * Models the reply as nested holders: the reply wraps one DataEntity, which wraps the list of
 * ArticlesEntity rows, so a reader goes getData(), then getArticles(), then each row's getters.
 */
package com.dradazo.cmpp.network.resp.article;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

/**
 * Reply of article/recommends: the recommended articles of the Discover tab.
 */
public class ArticleRecommendsResp extends BaseResp {

    /**
     * Nothing in this class assigns it, so readers should check it for null before calling
     * getArticles().
     */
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
            private String logo;
            private boolean has_favoriate;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getLogo() {
                return logo;
            }

            public boolean isHas_favoriate() {
                return has_favoriate;
            }

            /**
             * The only setter in this reply, so the favourite flag is the one value a caller can
             * change after parsing; id, title and logo stay as received.
             */
            public void setHas_favoriate(boolean has_favoriate) {
                this.has_favoriate = has_favoriate;
            }
        }
    }
}

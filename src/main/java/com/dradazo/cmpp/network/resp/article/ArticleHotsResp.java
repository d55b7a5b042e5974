/*
 * Reply for a list of articles, each with counts, a favourite flag, an author and content kept
 * exactly as received. getDisplayContent turns that content into readable text through JsonUtils
 * on every call and caches nothing. has_favoriate and the author's has_focused have setters, so a
 * list can change them in place without fetching again.
 */
package com.dradazo.cmpp.network.resp.article;

import com.dradazo.cmpp.network.JsonUtils;
import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

public class ArticleHotsResp extends BaseResp {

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
             * Kept raw; use getDisplayContent wherever it is shown.
             */
            private String content;
            private int rate_count;
            private int view_count;
            private boolean has_favoriate;
            private AuthorEntity author;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            /**
             * The content is the JSON list of text and image blocks; this is its text with
             * "[图片]" for each image.
             */
            public String getDisplayContent() {
                // Each call parses content again, so a list that binds the same item often repeats
                // the work.
                return JsonUtils.getContentDisplayString(content);
            }

            public int getRate_count() {
                return rate_count;
            }

            public int getView_count() {
                return view_count;
            }

            public boolean isHas_favoriate() {
                return has_favoriate;
            }

            public void setHas_favoriate(boolean has_favoriate) {
                this.has_favoriate = has_favoriate;
            }

            public AuthorEntity getAuthor() {
                return author;
            }

            /**
             * This author has no avatar, unlike the author in ArticleDetailResp, but it carries
             * has_focused.
             */
            public static class AuthorEntity {

                private String user_id;
                private String user_name;
                private boolean has_focused;

                public String getUser_id() {
                    return user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public boolean isHas_focused() {
                    return has_focused;
                }

                /**
                 * Lets a list update has_focused for an author in place; other entries by the same
                 * author keep their own copies and are not changed.
                 */
                public void setHas_focused(boolean has_focused) {
                    this.has_focused = has_focused;
                }
            }
        }
    }
}

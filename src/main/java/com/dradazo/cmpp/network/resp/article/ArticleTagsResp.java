/*
 * Carries a list of tags, each an id and a title, reached through getData() and then getTags(); no
 * field has a setter.
 */
package com.dradazo.cmpp.network.resp.article;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

public class ArticleTagsResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * May be null or empty; nothing here substitutes an empty list.
         */
        private List<TagsEntity> tags;

        public List<TagsEntity> getTags() {
            return tags;
        }

        public static class TagsEntity {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}

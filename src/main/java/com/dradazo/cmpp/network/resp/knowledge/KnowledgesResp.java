/*
 * Carries a list of knowledge entries, each an id, a title and a pinyin string, read through
 * getData() then getKnowledges(); no field has a setter.
 */
package com.dradazo.cmpp.network.resp.knowledge;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

public class KnowledgesResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<KnowledgesEntity> knowledges;

        public List<KnowledgesEntity> getKnowledges() {
            return knowledges;
        }

        public static class KnowledgesEntity {

            private String id;
            private String title;
            /**
             * Kept as received; this class does no sorting or grouping on it.
             */
            private String pinyin;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPinyin() {
                return pinyin;
            }
        }
    }
}

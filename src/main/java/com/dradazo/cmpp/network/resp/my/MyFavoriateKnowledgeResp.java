/*
 * Carries favourited entries of two kinds in one list of KnowledgesEntity rows, read via getData()
 * then getKnowledges(); the kind is told apart only by the type field.
 */
package com.dradazo.cmpp.network.resp.my;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

/**
 * Reply of appuser/my_favoriate_knowledge: favourited knowledge entries (type 1) and
 * prescriptions (type 2).
 */
public class MyFavoriateKnowledgeResp extends BaseResp {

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
            private String content;
            /**
             * Reads 0 when unfilled, which matches neither code, so readers branching on it need a
             * fallback.
             */
            private int type;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getType() {
                return type;
            }
        }
    }
}

/*
 * Holds one knowledge entry's detail as a single Data object rather than a list, with its text
 * fields, three counters and a favourite flag.
 */
package com.dradazo.cmpp.network.resp.knowledge;

import com.dradazo.cmpp.network.resp.BaseResp;

public class KnowledgeDetailsResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String title;
        private String remark;
        private String url;
        private int view_count;
        private int rate_count;
        private int comment_count;
        private boolean has_favoriate;

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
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

        /**
         * The getter and setter for has_favoriate carry different names: read it with
         * is_favorite(), write it with setHas_favoriate().
         */
        public boolean is_favorite() {
            return has_favoriate;
        }

        /**
         * The only setter here, so the favourite flag is the one value a caller can change after
         * parsing.
         */
        public void setHas_favoriate(boolean has_favoriate) {
            this.has_favoriate = has_favoriate;
        }
    }
}

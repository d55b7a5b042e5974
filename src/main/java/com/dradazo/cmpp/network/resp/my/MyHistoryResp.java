/*
 * Carries viewed items of several kinds in one list of HistoryEntity rows under DataEntity; each
 * row holds an id, a type code, a title and a time, read via getData() then getHistory().
 */
package com.dradazo.cmpp.network.resp.my;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

/**
 * Reply of appuser/my_history: what the user viewed, newest first. Type 1 is an article, 2 a
 * topic, 3 a knowledge entry.
 */
public class MyHistoryResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<HistoryEntity> history;

        public List<HistoryEntity> getHistory() {
            return history;
        }

        public static class HistoryEntity {
            private String id;
            private int type;
            private String title;
            /**
             * A string as received; no date parsing or reordering happens here, so the list keeps
             * the order the reply gave.
             */
            private String time;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }
        }
    }
}

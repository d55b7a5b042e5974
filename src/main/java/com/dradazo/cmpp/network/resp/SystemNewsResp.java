/*
 * Reads one page of notices from data.sysnews. Each entry has an id, title, content, a type, the
 * master_type and master_id pair, and a status. None of the fields has a setter, so a notice's
 * status stays as it was read until the page is fetched again.
 */
package com.dradazo.cmpp.network.resp;

import java.util.List;

/**
 * Reply of sys_news: one page of system notices. status 0 is unread. master_type and master_id
 * name what a notice leads to (0 none, 1 knowledge, 2 article, 3 topic, 4 friend requests).
 */
public class SystemNewsResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<SysnewsEntity> sysnews;

        public List<SysnewsEntity> getSysnews() {
            return sysnews;
        }

        public static class SysnewsEntity {

            private String sys_news_id;
            private String title;
            private String content;
            private int type;
            private int master_type;
            /**
             * master_id is kept as a string and is read together with master_type; the pair is all
             * a notice holds about where it leads.
             */
            private String master_id;
            private int status;

            public String getSys_news_id() {
                return sys_news_id;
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

            public int getMaster_type() {
                return master_type;
            }

            public String getMaster_id() {
                return master_id;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}

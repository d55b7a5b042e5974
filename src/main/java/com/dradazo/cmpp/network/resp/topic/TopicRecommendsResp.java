/*
 * Each recommended topic carries an id, title, logo and follow flag. has_attended is the only
 * field with a setter, so it can change on the held object while the rest stay as received. The
 * topic list may be null when the reply carries none.
 */
package com.dradazo.cmpp.network.resp.topic;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

/**
 * Reply of topic/recommends: the recommended topics of the Discover tab.
 */
public class TopicRecommendsResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<TopicsEntity> topics;

        public List<TopicsEntity> getTopics() {
            return topics;
        }

        public static class TopicsEntity {

            private String id;
            private String title;
            private String logo;
            private boolean has_attended;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getLogo() {
                return logo;
            }

            public boolean isHas_attended() {
                return has_attended;
            }

            public void setHas_attended(boolean has_attended) {
                this.has_attended = has_attended;
            }
        }
    }
}

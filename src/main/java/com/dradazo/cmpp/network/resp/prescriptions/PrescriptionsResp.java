/*
 * Holds a two-level tree: data is itself a list of groups, each with an id, a name and a list of
 * childrenEntity leaves carrying a name and a bianma string.
 */
package com.dradazo.cmpp.network.resp.prescriptions;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

public class PrescriptionsResp extends BaseResp {

    /**
     * A List directly, unlike the other replies here, whose data is a single wrapper object.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String name;
        private List<childrenEntity> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<childrenEntity> getChildren() {
            return children;
        }

        public static class childrenEntity {

            private String name;
            private String bianma;

            public String getName() {
                return name;
            }

            public String getBianma() {
                return bianma;
            }
        }
    }
}

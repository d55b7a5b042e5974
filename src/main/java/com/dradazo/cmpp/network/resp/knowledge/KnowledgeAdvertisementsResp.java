/*
 * Carries a list of advertisement entries, each holding only a title and an image address, read
 * through getData() then getAdvertisements().
 */
package com.dradazo.cmpp.network.resp.knowledge;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

public class KnowledgeAdvertisementsResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<AdvertisementsEntity> advertisements;

        public List<AdvertisementsEntity> getAdvertisements() {
            return advertisements;
        }

        public static class AdvertisementsEntity {

            private String title;
            /**
             * A string as received; nothing here checks that it forms a valid address before it is
             * loaded.
             */
            private String image_url;

            public String getTitle() {
                return title;
            }

            public String getImage_url() {
                return image_url;
            }
        }
    }
}

/*
 * Response whose JSON "data" array Gson fills into a list of medicine entries, each carrying a
 * knowledge id, pinyin and title.
 */
package com.dradazo.cmpp.network.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MedicineResp extends BaseResp {

    /**
     * The Java name differs from the JSON key, so this annotation is what maps the two.
     */
    @SerializedName("data")
    private List<Medicine> medicine;

    public List<MedicineResp.Medicine> getMedicine() {
        return medicine;
    }

    public void setMedicine(List<MedicineResp.Medicine> medicine) {
        this.medicine = medicine;
    }

    public static class Medicine {

        /**
         * Gson binds these fields by name, so they must match the uppercase JSON keys exactly, and
         * renaming one stops it from being filled.
         */
        private String KNOWLEDGE_ID;
        private String PINYIN;
        private String TITLE;

        public String getKNOWLEDGE_ID() {
            return KNOWLEDGE_ID;
        }

        public void setKNOWLEDGE_ID(String KNOWLEDGE_ID) {
            this.KNOWLEDGE_ID = KNOWLEDGE_ID;
        }

        public String getPINYIN() {
            return PINYIN;
        }

        public void setPINYIN(String PINYIN) {
            this.PINYIN = PINYIN;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }
    }
}

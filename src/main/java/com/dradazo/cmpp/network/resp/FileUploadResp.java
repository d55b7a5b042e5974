/*
 * Upload reply; data.fileId is the id that the reply gives for the uploaded file.
 */
package com.dradazo.cmpp.network.resp;

public class FileUploadResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String fileId;

        public String getFileId() {
            return fileId;
        }
    }
}

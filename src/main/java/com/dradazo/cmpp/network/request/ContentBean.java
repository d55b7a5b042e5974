package com.dradazo.cmpp.network.request;

import com.dradazo.cmpp.network.Config;

/**
 * One block of published content: text (type 1) or an image id (type 2), with its position.
 */
public class ContentBean {

    private int type;
    private String content;
    private int positin;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPositin(int positin) {
        this.positin = positin;
    }

    public boolean isImage() {
        return type == Config.CONTENT_TYPE_IMAGE;
    }
}

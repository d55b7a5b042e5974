package com.dradazo.cmpp.network.resp;

/**
 * Reply of sys_news/check: data is true while the user has an unread notice.
 */
public class SysNewsCheckResp extends BaseResp {

    private boolean data;

    public boolean isData() {
        return data;
    }
}

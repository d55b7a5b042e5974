/*
 * The reply classes here extend this. isSuccess and isTokenInvalid compare code with 200 and 401,
 * so any other code, such as 500, makes both false.
 */
package com.dradazo.cmpp.network.resp;

/**
 * 接口返回的公共部分：code 与 msg
 */
public class BaseResp {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_INVALID = 401;

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isTokenInvalid() {
        return code == CODE_TOKEN_INVALID;
    }
}

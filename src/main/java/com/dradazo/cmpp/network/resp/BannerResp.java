/*
 * Response type that adds no fields of its own beyond BaseResp.
 */
package com.dradazo.cmpp.network.resp;

public class BannerResp extends BaseResp{

}

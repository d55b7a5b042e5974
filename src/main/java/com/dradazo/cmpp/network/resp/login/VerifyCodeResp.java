/*
 * Declares no members of its own, so all it exposes is inherited from BaseResp.
 */
package com.dradazo.cmpp.network.resp.login;

import com.dradazo.cmpp.network.resp.BaseResp;

public class VerifyCodeResp extends BaseResp {
}

package com.dradazo.cmpp.mine;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.login.LoginResp;

/** Steps the tests of the publishing and my-lists screens share. */
final class MineSteps {

    /** Certifies the user as a reviewer would: on the server and in the stored login. */
    static void certify(LoginResp login) {
        TestHost.user(login).ca_status = 2;
        login.getData().setCa_status(2);
        Preferences.saveObject(TestHost.app(), login);
    }

    /** Publishes an article (type 1) or topic through the app's API as login; returns its id. */
    static String publish(LoginResp login, int type, String title, String content) throws Exception {
        String token = login.getData().getAccess_token(), id = login.getData().getAppuser_id();
        if (type == 1) {
            RetrofitClient.apiService().article_new(RequestParameters.article_new(title, token, id, content, "养生", "0", null, null)).execute();
        } else {
            RetrofitClient.apiService().topic_new(RequestParameters.topic_new(title, token, id, content, "养生", "0", null, null)).execute();
        }
        return TestHost.server().store.posts.get(0).id;
    }
}

/*
 * Sends signed requests through the app's Retrofit client to the stub server that TestHost starts
 * before each test. A correctly signed version request succeeds. A request whose timestamp is
 * changed after signing is refused, and BaseCallback shows that refusal as a toast without calling
 * onSuccess.
 */
package com.dradazo.cmpp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dradazo.cmpp.TestHost;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    @Before
    public void setUp() {
        TestHost.server();
    }

    @Test
    public void signedRequestReadsTheVersion() throws Exception {
        // execute() runs the call synchronously, so the body can be checked straight away.
        Response<VersionResp> response = RetrofitClient.apiService().getVersion(RequestParameters.getVersion()).execute();
        assertTrue(response.body().isSuccess());
        assertEquals(1, response.body().getData().getVersion());
    }

    @Test
    public void tamperedSignatureIsRefusedWithAToast() {
        Map<String, String> params = RequestParameters.getVersion();
        // Appending a digit after the signature was computed makes the sent pairs no longer match
        // it.
        params.put("timestamp", params.get("timestamp") + "1");
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous callback set a flag the test can read.
        final boolean[] success = {false};
        RetrofitClient.apiService().getVersion(params).enqueue(new BaseCallback<VersionResp>(context) {
            @Override
            public void onSuccess(VersionResp response) {
                success[0] = true;
            }

            @Override
            public void onAfter() {
            }
        });
        // enqueue answers asynchronously, so the test polls for a toast before reading its text.
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!success[0]);
    }
}

/*
 * Tests request signing. The HMAC-SHA1 helper is checked against a fixed digest. The parameter
 * builder is checked to drop an empty optional value and to sign the remaining pairs, in key
 * order, together with the timestamp it adds itself.
 */
package com.dradazo.cmpp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dradazo.cmpp.utils.EncryptUtils;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestParametersTest {

    @Test
    public void hmacSha1MatchesTheKnownVector() {
        assertEquals("de7c9b85b8b78aa6bc8a7a36f70a90701c9db4d9",
                EncryptUtils.HMAC_SHA1("The quick brown fox jumps over the lazy dog", "key"));
    }

    @Test
    public void signsTheSortedPairsWithTheTimestampAndLeavesOutEmptyOptionals() {
        Map<String, String> params = RequestParameters.modify_property("7", "", "v");
        assertFalse(params.containsKey("property_name"));
        // The keys are in alphabetical order here, and the timestamp is read back from the map
        // because the builder sets it.
        String signed = "appuser_id=7&property_value=v&timestamp=" + params.get("timestamp");
        assertEquals(EncryptUtils.HMAC_SHA1(signed, "YOUR_API_SECRET"), params.get("signature"));
    }
}

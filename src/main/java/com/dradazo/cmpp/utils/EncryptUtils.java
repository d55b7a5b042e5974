/*
 * Computes an HMAC-SHA1 over the UTF-8 bytes of data and key, and hex-encodes the 20-byte result
 * into 40 characters.
 */
package com.dradazo.cmpp.utils;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具
 */
public class EncryptUtils {

    /**
     * HMAC-SHA1 of data under key, as lower-case hex.
     */
    public static String HMAC_SHA1(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "HmacSHA1"));
            byte[] bytes = mac.doFinal(data.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff makes the byte non-negative, so %02x always writes two digits;
                // for example, byte -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as a null key or a missing algorithm, is raised as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}

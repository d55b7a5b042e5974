/*
 * Helpers that turn reply content, a JSON array of ContentBean segments, into display text or a
 * segment list, and that build image URLs from image ids. Both parsing methods use Gson with a
 * TypeToken for List<ContentBean>, and both give an empty result for null input.
 */
package com.dradazo.cmpp.network;

import com.dradazo.cmpp.network.request.ContentBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    /**
     * 获取回复的文本内容，图片显示为"[图片]"
     */
    public static String getContentDisplayString(String s) {
        String result = "";
        if (s != null) {
            s.substring(1, s.length() - 1);
            List<ContentBean> contents = new Gson().fromJson(
                    s,
                    new TypeToken<List<ContentBean>>() {
                    }.getType());
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < contents.size(); i++) {
                ContentBean contentBean = contents
                        .get(i);
                // Image segments become the placeholder and text segments add their content, so
                // text "a", then an image, then text "b" gives "a[图片]b".
                if (contentBean.isImage()) {
                    builder.append("[图片]");
                } else {
                    builder.append(contentBean
                            .getContent());
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * 获取有效的JSON内容（去掉首尾字符）
     */
    public static String getValidJsonContent(String content) {
        // Precondition: content has at least two characters, or substring throws. For example,
        // "[x]" yields "x".
        return content.substring(1, content.length() - 1);
    }
    /**
     * 获取分段内容详情
     */
    public static List<ContentBean> getContentList(String s) {
        List<ContentBean> result = new ArrayList<>();
        if (s != null) {
            s.substring(1, s.length() - 1);
            result = new Gson().fromJson(
                    s,
                    new TypeToken<List<ContentBean>>() {
                    }.getType());
        }
        return result;
    }

    public static String getFinalImageUrl(String image_id){
        // The id is appended as is, with no encoding.
        return Config.IMAGE_PREFIX+image_id;
    }
}

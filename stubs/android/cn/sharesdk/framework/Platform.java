// Stand-in for the ShareSDK social sharing library: a share target. share() hands the title,
// text and link to Android's share intent and reports the outcome to the listener.
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams sp) {
        String link = sp.url != null ? sp.url : sp.titleUrl;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, sp.title);
        send.putExtra(Intent.EXTRA_TEXT, sp.text + (link != null ? "\n" + link : ""));
        Intent chooser = Intent.createChooser(send, name);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ShareSDK.context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(this, ACTION_SHARE, e);
            return;
        }
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    public static class ShareParams {
        String title;
        String text;
        String url;
        String titleUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        /**
         * Ignores its argument in this stub, which always shares plain text through Android's
         * chooser; in ShareSDK the share type selects what kind of content is shared.
         */
        public void setShareType(int shareType) {
        }
    }
}

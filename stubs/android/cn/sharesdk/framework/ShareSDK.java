// Stand-in for the ShareSDK social sharing library (no registry serves it): keeps the
// application context for the platforms, which hand shares to Android's own share intent.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}

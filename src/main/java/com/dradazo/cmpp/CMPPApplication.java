/*
 * Application entry point that starts crash reporting, bug tracking and the sharing SDK, then
 * creates an image folder. The folder sits on external storage, or in internal files when external
 * storage is not mounted, and its path is published in ROOTPATH for other code.
 */
package com.dradazo.cmpp;

import android.app.Application;
import android.os.Environment;

import cn.sharesdk.framework.ShareSDK;

import com.bugtags.library.Bugtags;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

public class CMPPApplication extends Application {

    /**
     * Null until onCreate has run initPath.
     */
    public static String ROOTPATH;

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0);
        ShareSDK.initSDK(this);
        initPath();
    }

    private void initPath() {
        ROOTPATH = getSDPath() + "/cmpp_image";
        File mFile = new File(ROOTPATH);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
    }

    public String getSDPath() {
        // Only the mounted state counts; any other state falls back to getFilesDir.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File sdDir;
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        } else {
            sdDir = this.getFilesDir();
        }
        return sdDir.getAbsolutePath();
    }
}

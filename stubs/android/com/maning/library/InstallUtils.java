// Stand-in for the com.maning.library update library: downloadAPK() downloads the URL with
// HttpURLConnection on a background thread into folder/name.apk, reporting onStart, onLoading as
// bytes arrive and onComplete or onFail on the main thread; installAPK starts Android's install
// intent for the file.
package com.maning.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class InstallUtils {

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);
    }

    private final String httpUrl;
    private final File file;
    private final DownloadCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InstallUtils(Context context, String httpUrl, String filePath, String fileName, DownloadCallBack callBack) {
        this.httpUrl = httpUrl;
        this.file = new File(filePath, fileName + ".apk");
        this.callBack = callBack;
    }

    public void downloadAPK() {
        callBack.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete(file.getPath());
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(e);
                        }
                    });
                }
            }
        }).start();
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(httpUrl).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + httpUrl);
            }
            final long total = connection.getContentLength();
            file.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long current = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    final long loaded = current;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoading(total, loaded);
                        }
                    });
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    public static void installAPK(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

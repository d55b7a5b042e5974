/*
 * Startup screen that asks the server for the latest version and compares it with the installed
 * versionCode. When the server's version is not newer, it opens the guide on first open or the
 * main screen otherwise; when it is newer, it offers the update in a dialog. Accepting downloads
 * the APK with a progress bar and installs it only if its package name and signing certificates
 * match the running app. A failed check, a failed download or a signature mismatch all end in
 * goOnWithoutUpdate, which leaves for the same two screens.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.VersionResp;
import com.dradazo.cmpp.utils.AlertDialog;
import com.dradazo.cmpp.utils.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.maning.library.InstallUtils;

import java.io.File;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class LoadingActivity extends BaseActivity {

    private ImageView img;
    /**
     * Set from the version response before the update dialog appears, and read by download().
     */
    private String apkUrl = "";
    private static final String saveFileName = "/sdcard/updata/apkName.apk";
    private static final String savePath = "/sdcard/updata/";

    public static final String APK_NAME = "update";
    private NumberProgressBar numberProgressBar;
    /**
     * Stays 0 if the package lookup fails, in which case any server version above 0 counts as
     * newer.
     */
    private int versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        img = (ImageView) findViewById(R.id.img);
        numberProgressBar = (NumberProgressBar) findViewById(R.id.number_progress_bar);
        initData();
        getVersion();
    }

    private void initData() {
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
    }

    private void getVersion() {

        Call<VersionResp> call = RetrofitClient.apiService().getVersion(RequestParameters.getVersion());
        enqueue(call, new BaseCallback<VersionResp>(getApplicationContext()) {
            @Override
            public void onSuccess(VersionResp resp) {
                if (resp.isSuccess()) {
                    apkUrl = resp.getData().getUrl();
                    String remark = resp.getData().getRemark();

                    // Example: installed versionCode 5 and server version 5 go straight on; server
                    // version 6 shows the update dialog with the server's remark as its message.
                    if (resp.getData().getVersion() <= versionCode) {
                        if (Preferences.isFirstOpen(getApplicationContext())) {
                            startActivity(new Intent(LoadingActivity.this, GuideActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                            finish();
                        }

                    } else {
                        new AlertDialog(LoadingActivity.this).builder().setTitle("更新提示")
                                .setMsg(remark)
                                .setPositiveButton("确认",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                img.setVisibility(View.GONE);
                                                numberProgressBar.setVisibility(View.VISIBLE);
                                                download();
                                            }
                                        })
                                .setNegativeButton("取消",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // Refusing the update only closes this screen; no
                                                // other screen is opened.
                                                finish();
                                            }
                                        }).show();
                    }

                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onResponse(Call<VersionResp> call, Response<VersionResp> response) {
                super.onResponse(call, response);
                // A version check that is not a success goes on with the installed version.
                if (!response.isSuccessful() || !response.body().isSuccess()) {
                    // Because || stops at a failed HTTP status, body() is read only for a
                    // successful response.
                    goOnWithoutUpdate();
                }
            }

            @Override
            public void onFailure(Call<VersionResp> call, Throwable t) {
                super.onFailure(call, t);
                // A network or parsing failure also goes on with the installed version.
                goOnWithoutUpdate();
            }
        });
    }


    /**
     * 缓存apk文件路径
     */
    public static final String CACHE_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "MNUpdateAPK";


    public void download() {

        // Downloads apkUrl into the CACHE_FILE_PATH folder under the APK_NAME name and reports
        // start, progress, completion and failure through the callback.
        new InstallUtils(this, apkUrl, CACHE_FILE_PATH, APK_NAME, new InstallUtils.DownloadCallBack() {

            @Override
            public void onStart() {
                Log.i("12123", "onStart");
                // 下载开始
                numberProgressBar.setProgress(0);
            }

            @Override
            public void onComplete(String path) {

                Log.i("12123", "onComplete:" + path);
                // 下载完成
                if (!hasSameSignature(path)) {
                    Log.i("12123", "onFail:signature mismatch");
                    goOnWithoutUpdate();
                    return;
                }
                InstallUtils.installAPK(LoadingActivity.this, path);
                // The bar is set to 100 only after the installer has been started.
                numberProgressBar.setProgress(100);
            }

            @Override
            public void onLoading(long total, long current) {
                // The percent is computed in long arithmetic, multiplying before dividing: 500,000
                // of 2,000,000 bytes gives 50. total must be above 0, since long division by zero
                // throws ArithmeticException.
                Log.i("12123", "onLoading:-----total:" + total + ",current:" + current);
                // 下载中
                numberProgressBar.setProgress((int) ((current * 100) / total));
            }

            @Override
            public void onFail(Exception e) {
                Log.i("12123", "onFail:" + e.getMessage());
                // 下载失败
                goOnWithoutUpdate();
            }
        }).downloadAPK();
    }

    /**
     * A failed version check or a failed or refused update says so and goes on with the installed
     * version, to the guide on first open and to the main screen otherwise.
     */
    private void goOnWithoutUpdate() {
        ToastUtils.showToast(getApplicationContext(), "更新失败");
        startActivity(new Intent(this, Preferences.isFirstOpen(getApplicationContext()) ? GuideActivity.class : MainActivity.class));
        // finish removes this screen, so back does not return to the loading screen.
        finish();
    }

    private boolean hasSameSignature(String path) {
        PackageManager pm = getPackageManager();
        // Reads the package name and signing certificates from the APK file itself; a null result
        // means the file could not be parsed as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        // Rejects an archive with no certificates, or one whose package name differs from the
        // running app, before any comparison.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the certificate arrays element by element, so count and order
            // must match: one identical certificate on each side passes, while an extra
            // certificate on either side fails.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Not finding the running app's own package is treated as a mismatch.
            return false;
        }
    }

}

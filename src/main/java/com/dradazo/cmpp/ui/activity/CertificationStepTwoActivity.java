/*
 * Second certification step. It shows the example image for the category in "ca_type" and lets the
 * user pick one photo at a time. Each photo is uploaded as a compressed file and added as a
 * removable tile tagged with the file id the server returns. Submitting joins the tile ids with
 * "_" and sends them with the category to verify_user; on success it updates the cached login
 * status, returns result 9999 to step one and finishes. Every request runs through
 * BaseActivity.enqueue with a loading dialog that its onAfter removes.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.FileUploadResp;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.utils.FileUtils;
import com.dradazo.cmpp.utils.ImageUtils;
import com.dradazo.cmpp.view.TitleBar;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.utils.PicturePickerUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CertificationStepTwoActivity extends BaseActivity {

    /**
     * Request code given to the picker; onActivityResult handles only results that carry it.
     */
    private static final int REQUEST_CODE_CHOOSE = 10011;

    @BindView(R.id.activity_certification_step_one)
    RelativeLayout activityCertificationStepOne;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.add_image)
    ImageView addImage;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;

    @BindView(R.id.scrollview_layout)
    ScrollView scrollView;

    /**
     * Built on the main thread with the activity, so posted runnables run on the UI thread.
     */
    Handler handler = new Handler();

    List<Uri> mSelected;

    /**
     * Category sent to verify_user as its decimal string, for example String.valueOf(3) becomes
     * "3".
     */
    private int caType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_step_two);
        ButterKnife.bind(this);

        // Defaults to CA_TYPE_YISHI when the extra is missing. A value that is not one of the six
        // CA_TYPE_* values keeps the layout's own image.
        caType = getIntent().getIntExtra("ca_type", Config.CA_TYPE_YISHI);
        switch (caType) {
            case Config.CA_TYPE_YISHI:
                ivVip.setImageResource(R.mipmap.icon_certification_example1);
                break;
            case Config.CA_TYPE_YAOSHI:
                ivVip.setImageResource(R.drawable.example_4);
                break;
            case Config.CA_TYPE_YIHU:
                ivVip.setImageResource(R.drawable.example_3);
                break;
            case Config.CA_TYPE_ZHIYEZIGE:
                ivVip.setImageResource(R.drawable.example_1);
                break;
            case Config.CA_TYPE_YIYAOXUEYUANSHISHENG:
                ivVip.setImageResource(R.drawable.example_5);
                break;
            case Config.CA_TYPE_SHIMING:
                ivVip.setImageResource(R.drawable.example_6);
                break;

        }

        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count(1) lets the user pick one image per pass; camera capture is offered as
                // well, and the result arrives in onActivityResult.
                Picker.from(CertificationStepTwoActivity.this)
                        .count(1)
                        .enableCamera(true)
                        .setEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE);
            }
        });

    }

    @OnClick(R.id.btn_certification)
    void onBtnCertificationClick() {
        StringBuilder ids = new StringBuilder();
        // Every child of imageLayout must carry a tag, since toString is called on it;
        // upload_image tags each tile with its file id.
        for (int i = 0; i < imageLayout.getChildCount(); i++) {
            View v = imageLayout.getChildAt(i);
            String id = v.getTag().toString();
            ids.append(id).append("_");
        }
        // Drops the trailing separator, for example tiles "a1" and "b2" build "a1_b2_", which
        // becomes "a1_b2".
        if (imageLayout.getChildCount() > 0)
            ids.deleteCharAt(ids.length() - 1);

        String appId = Preferences.getAppUserId(CertificationStepTwoActivity.this);
        String access_token = Preferences.getAccessToken(this);

        // No tiles means an empty id string, so the user gets a toast and no request is sent.
        if(ids.length()==0){
            Toast.makeText(CertificationStepTwoActivity.this,"请先上传照片",Toast.LENGTH_SHORT).show();

        }else {
            Call<BaseResp> verifyUserCall = RetrofitClient.apiService()
                    .verify_user(RequestParameters.verify_user(appId, access_token, ids.toString(),
                            String.valueOf(caType)));

            // The dialog is keyed by the request URL, and onAfter dismisses the same key, so show
            // and dismiss stay paired.
            showLoadingDialog(verifyUserCall.request().url().toString());
            // The two-argument enqueue cancels an earlier verify_user call still pending with the
            // same URL and method, so a repeated submit replaces it.
            enqueue(verifyUserCall, new BaseCallback<BaseResp>(CertificationStepTwoActivity.this) {
                @Override
                public void onSuccess(BaseResp baseResp) {
                    if (baseResp.isSuccess()) {
                        Toast.makeText(CertificationStepTwoActivity.this, "上传成功,请等待审核", Toast.LENGTH_SHORT).show();

                        LoginResp loginResp = (LoginResp) Preferences.getObject(CertificationStepTwoActivity.this, LoginResp.class);
                        // An authorized ca_status becomes changed. Any other value becomes review.
                        // The updated login data is stored locally.
                        if (loginResp.getData().getCa_status() == Config.CA_STATUS_AUTHERIZED)
                            loginResp.getData().setCa_status(Config.CA_STATUS_CHANAGED);
                        else
                            loginResp.getData().setCa_status(Config.CA_STATUS_REVIEW);

                        Preferences.saveObject(CertificationStepTwoActivity.this, loginResp);
                        // Step one's onActivityResult finishes on this code, closing both screens.
                        setResult(9999);
                        finish();
                    } else {
                        Toast.makeText(CertificationStepTwoActivity.this, "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(verifyUserCall.request().url().toString());
                }
            });

            Log.d("CertificationStepTwoAct", "==" + ids.toString());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class still handles results it knows about.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mSelected = PicturePickerUtils.obtainResult(data);
            // Each picked Uri is converted to a file path and uploaded separately, each with its
            // own dialog and tile.
            for (int i = 0; i < mSelected.size(); i++) {
                Uri u = mSelected.get(i);
                upload_image(FileUtils.getFilePathFromUri(getApplicationContext(), u));
                Log.e("picture", u.getPath());
            }
        }
    }

    private void upload_image(String filePath) {
        File file = new File(filePath);
        // The compressed copy is what gets sent, while the form part below carries the original
        // file's name.
        File compressFile = ImageUtils.saveCompressImage(getApplicationContext(), file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
        // The server receives the image under the form field "file".
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        // Each upload has its own dialog keyed by file path. The call is tracked so that onDestroy
        // cancels it; a later upload leaves this one running.
        showLoadingDialog(file.getPath());
        enqueue(RetrofitClient.apiService().file_upload(parts), new BaseCallback<FileUploadResp>(getApplicationContext()) {
            @Override
            public void onSuccess(FileUploadResp fileUploadResp) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                FrameLayout frameLayout = new FrameLayout(CertificationStepTwoActivity.this);
                frameLayout.setBackgroundColor(Color.argb(100, 200, 200, 200));

                ImageView imageView = new ImageView(CertificationStepTwoActivity.this);

                // Added to the tile after imageView, so it is child 1, which the reindex loop in
                // its listener relies on.
                ImageView closeImage = new ImageView(CertificationStepTwoActivity.this);
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("CertificationStepTwoAct",view.getTag().toString());
                        // The tag holds the tile's current index in imageLayout. setTag stores an
                        // Integer, whose string form parses back to that index.
                        int pos = Integer.parseInt(view.getTag().toString());
                        imageLayout.removeViewAt(pos);
                        // 删除后重新记录各关闭按钮所在的位置
                        for(int i=0;i<imageLayout.getChildCount();i++){
                            FrameLayout l = (FrameLayout) imageLayout.getChildAt(i);
                            l.getChildAt(1).setTag(i);
                        }
                    }
                });
                closeImage.setImageResource(R.mipmap.btn_close_click);
                frameLayout.addView(imageView,fparams);

                fparams.gravity = Gravity.RIGHT|Gravity.TOP;
                frameLayout.addView(closeImage,fparams);

                String image_id = fileUploadResp.getData().getFileId();
                String url = "http://203.0.113.10:8085/cmpp_image/image.do?method=toFindImage&imageId=" + image_id;


                // This tag is the id that onBtnCertificationClick collects for verify_user.
                frameLayout.setTag(image_id);

                // The same default image shows while loading and when loading fails.
                Glide.with(CertificationStepTwoActivity.this)
                        .load(url)
                        .error(R.mipmap.ic_content_default)
                        .placeholder(R.mipmap.ic_content_default)
                        .into(imageView);

                // Margins are in pixels; width and height come from dimension resources.
                layoutParams.topMargin = 20;
                layoutParams.bottomMargin = 20;
                layoutParams.height = (int) getResources().getDimension(R.dimen.certification_image_height);
                layoutParams.width = (int) getResources().getDimension(R.dimen.certification_image_width);

                // Read before addView, so the tag equals the index the tile will take: with two
                // tiles already present it is 2.
                closeImage.setTag(imageLayout.getChildCount());
                imageLayout.addView(frameLayout, layoutParams);
                // Posted so the scroll runs in a later main-thread message, after this callback
                // has added the tile, letting fullScroll reach the new bottom.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });

            }

            @Override
            public void onAfter() {
                // Same path key as the showLoadingDialog call above, so this upload's dialog is
                // the one removed.
                dismissLoadingDialog(file.getPath());
            }
        }, false);
    }
}

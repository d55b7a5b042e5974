/*
 * Loads the current user's certification details from the API when the screen opens. It shows the
 * type, a status label and one image for each id in image_mids. verify_info sends the request with
 * the stored app user id, and its callback either passes the data to setViewData or shows the
 * server's message in a toast.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.JsonUtils;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.my.MyVerifyResp;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.TitleBar;

import retrofit2.Call;

/**
 * 查看认证信息: the type, the state and the photos of the user's certification application.
 */
public class LookVerifyActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_verify_type)
    TextView tvVerifyType;
    @BindView(R.id.tv_verify_status)
    TextView tvVerifyStatus;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_verify);
        ButterKnife.bind(this);

        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        verify_info();
    }

    private void verify_info() {
        final Call<MyVerifyResp> call = RetrofitClient.apiService().verify_info(RequestParameters.verify_info(Preferences.getAppUserId(this)));
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<MyVerifyResp>(getApplicationContext()) {
            @Override
            public void onSuccess(MyVerifyResp resp) {
                // A successful reply with null data is treated like a failure, and resp.getMsg()
                // is shown.
                if (resp.isSuccess() && resp.getData() != null) {
                    setViewData(resp.getData());
                } else {
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    private void setViewData(MyVerifyResp.DataEntity data) {
        tvVerifyType.setText(data.getCa_typeString());
        // Same wording as the More tab's verify status.
        if (data.getCa_status() == Config.CA_STATUS_UNAUTHERIZED) {
            tvVerifyStatus.setText("未认证");
        } else if (data.getCa_status() == Config.CA_STATUS_REVIEW) {
            tvVerifyStatus.setText("审核中");
        } else if (data.getCa_status() == Config.CA_STATUS_CHANAGED) {
            tvVerifyStatus.setText("变更审核中");
        } else {
            // Any ca_status that matches none of the three Config constants above ends up here and
            // is shown as certified.
            tvVerifyStatus.setText("已认证");
        }

        // The layout is cleared first, so a repeated call replaces the images instead of adding to
        // them, and an empty image_mids leaves no old images behind.
        imageLayout.removeAllViews();
        if (TextUtils.isEmpty(data.getImage_mids())) {
            return;
        }
        // Ids are joined by underscores: "a_b_c" gives three ImageViews, in that order. Each view
        // is added to the layout before Glide loads an image into it.
        for (String imageId : data.getImage_mids().split("_")) {
            ImageView imageView = new ImageView(this);
            // getDimension returns pixels as a float, and the cast truncates it; for example,
            // 150.7 becomes 150.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen.certification_image_width),
                    (int) getResources().getDimension(R.dimen.certification_image_height));
            // These margins are plain pixels, not dp, so the gap looks smaller on denser screens.
            layoutParams.topMargin = 20;
            layoutParams.bottomMargin = 20;
            imageLayout.addView(imageView, layoutParams);
            // The default content image shows while the image loads, and it stays if the load
            // fails.
            Glide.with(this)
                    .load(JsonUtils.getFinalImageUrl(imageId))
                    .error(R.mipmap.ic_content_default)
                    .placeholder(R.mipmap.ic_content_default)
                    .into(imageView);
        }
    }
}

/*
 * Lets the signed-in user view and edit their profile: avatar, name, gender, identity, WeChat, QQ,
 * location and description. initData fills the rows from the LoginResp cached in Preferences. Each
 * row click either opens an action sheet or starts an editor activity for a result, and
 * onActivityResult turns each returned value into a modify_property call. modify_property sends
 * one field to the server and, when the server reports success, writes it back into the cached
 * LoginResp so later reads see it. Avatar changes take a longer path: camera or picker, then
 * ClipActivity, then upload_image, then the handler, which saves the returned image id through
 * modify_property.
 */
package com.dradazo.cmpp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.FileUploadResp;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.utils.ActionSheetDialog;
import com.dradazo.cmpp.utils.FileUtils;
import com.dradazo.cmpp.utils.ImageUtils;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.CircleImageView;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.utils.PicturePickerUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CompleteUserInfoActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Row containers and their value labels are injected by ButterKnife.bind in onCreate; each one
     * stays null until that call, so nothing may touch them earlier.
     */
    @BindView(R.id.layout_title_left)
    FrameLayout layout_title_left;
    @BindView(R.id.avatar)
    LinearLayout avatar;

    @BindView(R.id.img_head)
    CircleImageView img_head;

    @BindView(R.id.username)
    LinearLayout username;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.gender)
    LinearLayout gender;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.id)
    LinearLayout id;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.wechat)
    LinearLayout wechat;
    @BindView(R.id.tv_wecaht)
    TextView tvWecaht;
    @BindView(R.id.qq)
    LinearLayout qq;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.address)
    LinearLayout ly_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.desc)
    LinearLayout desc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Server id of the avatar image; it starts as the cached headimg_mid and is replaced by the id
     * returned from upload_image, which is then sent as the headimg_mid property.
     */
    String image_id;
    /**
     * Display address of the most recently uploaded avatar; only upload_image sets it, and both
     * the handler and the headimg_mid branch of modify_property read it, so it is null until an
     * upload succeeds.
     */
    String url;

    LoginResp loginResp;
    int sex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks each view up
        // by id in that layout and fails on any missing one.
        setContentView(R.layout.activity_complete_user_info);
        ButterKnife.bind(this);
        // The left area of the title bar works as a back button.
        layout_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Every editable row shares this activity's onClick, which tells the rows apart by view
        // id.
        avatar.setOnClickListener(this);
        username.setOnClickListener(this);
        gender.setOnClickListener(this);
        id.setOnClickListener(this);
        wechat.setOnClickListener(this);
        qq.setOnClickListener(this);
        desc.setOnClickListener(this);
        ly_address.setOnClickListener(this);

        // Runs after binding because it writes straight into the bound labels.
        initData();

    }

    /**
     * Copies the cached login profile onto the screen. Optional text fields are set only when
     * non-null, so a missing value leaves the layout's default text in place; Glide loads the
     * avatar asynchronously.
     */
    private void initData() {
        LoginResp resp = (LoginResp) Preferences.getObject(getApplicationContext(), LoginResp.class);
        Glide.with(CompleteUserInfoActivity.this)
                .load(resp.getData().getAvatar())
                .into(img_head);
        // Seeds image_id so the current avatar id is known before any upload happens.
        image_id = resp.getData().getHeadimg_mid();
        tvUsername.setText(resp.getData().getName());
        if(resp.getData().getIdentity()!=null) {
            tvId.setText(resp.getData().getIdentity());
        }
        // Gender is stored as a code: "1" and "2" select the two labels, and any other value shows
        // the unknown label.
        if(resp.getData().getSex().equals("1")){
            tvGender.setText("男");
        }else if(resp.getData().getSex().equals("2")){
            tvGender.setText("女");
        }else {
            tvGender.setText("未知");
        }
        if(resp.getData().getWechat()!=null) {
            tvWecaht.setText(resp.getData().getWechat());
        }
        if(resp.getData().getQq() !=null) {
            tvQq.setText(resp.getData().getQq());
        }
        if(resp.getData().getDescribe()!=null) {
            // Concatenating with an empty string turns the value into a String before it reaches
            // setText.
            tvDesc.setText("" + resp.getData().getDescribe());
        }
        if(resp.getData().getLocation() !=null) {
            tv_address.setText(resp.getData().getLocation().toString());
        }

    }

    @Override
    public void onClick(View view) {
        // Each editor activity receives the row's current text and answers under its own request
        // code: 222 name, 333 WeChat, 555 QQ, 777 description, 666 location. onActivityResult
        // dispatches on these same numbers.
        switch (view.getId()) {
            case R.id.avatar:
                showSelectPhoto();
                break;
            case R.id.username:
                Intent intent = new Intent(this,EditNameActivity.class);
                intent.putExtra("name",tvUsername.getText().toString());
                startActivityForResult(intent,222);
                break;
            case R.id.gender:
                showSex();
                break;
            // The identity row uses an action sheet instead of an editor activity.
            case R.id.id:
                showMore();
                break;
            case R.id.wechat:
               Intent weChatIntent = new Intent(this,EditWeChatActivity.class);
               weChatIntent.putExtra("wechat",tvWecaht.getText().toString());
               startActivityForResult(weChatIntent,333);
               break;
            case R.id.qq:
                Intent qqIntent = new Intent(this,EditQqActivity.class);
                qqIntent.putExtra("qq",tvQq.getText().toString());
                startActivityForResult(qqIntent,555);
                break;
            case R.id.desc:
                Intent descIntent = new Intent(this,EditDescActivity.class);
                descIntent.putExtra("tv_desc",tvDesc.getText().toString());
                startActivityForResult(descIntent,777);
                break;
            case R.id.address:
                Intent addressIntent = new Intent(this,EditLocationActivity.class);
                addressIntent.putExtra("tv_address",tv_address.getText().toString());
                startActivityForResult(addressIntent,666);
                break;

                default:
                    break;
        }
    }

    /**
     * Sends one named profile field and its new value for the current app user. The call runs
     * asynchronously. Only when the response reports success is the cached LoginResp re-read, the
     * field chosen by property_name updated, and the object saved back. Callers set the label on
     * screen before calling this, so after a rejected request the screen shows the new value while
     * the cache keeps the old one. A property_name that matches no branch still saves the cache
     * unchanged.
     */
    private void modify_property(final String property_name, final String property_value) {
        Call<BaseResp> call = RetrofitClient.apiService().modify_property(RequestParameters.modify_property(Preferences.getAppUserId(this),property_name,property_value));
        // The loading dialog is keyed by the request URL, and onAfter dismisses it using the same
        // key.
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
            @Override
            public void onSuccess(BaseResp resp) {
                if(resp.isSuccess()){
                     // Re-reading the cache here, rather than holding a copy, picks up anything
                     // saved by an earlier call that finished first.
                     LoginResp loginResp = (LoginResp) Preferences.getObject(CompleteUserInfoActivity.this,LoginResp.class);
                    if(property_name.equals("name")){
                        loginResp.getData().setName(property_value);
                    }else if(property_name.equals("wechat")){
                        loginResp.getData().setWechat(property_value);
                    }else if(property_name.equals("qq")){
                        loginResp.getData().setQq(property_value);
                    }else if (property_name.equals("sex")){
                        loginResp.getData().setSex(property_value);
                    }else if (property_name.equals("identity")){
                        loginResp.getData().setIdentity(property_value);
                    }else if (property_name.equals("location")){
                        loginResp.getData().setLocation(property_value);
                    }else if (property_name.equals("headimg_mid")){
                        loginResp.getData().setHeadimg_mid(property_value);
                        // The avatar address is taken from the url field, so this branch relies on
                        // upload_image having set it before the headimg_mid update.
                        loginResp.getData().setAvatar(url);
                    }else if (property_name.equals("description")){
                        loginResp.getData().setDescribe(property_value);
                    }
                    Preferences.saveObject(CompleteUserInfoActivity.this,loginResp);
                }
                // The server's message is shown both when the change is accepted and when it is
                // rejected.
                ToastUtils.showToast(getApplicationContext(),
                        resp.getMsg());
            }
            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    /**
     * Offers two gender choices. Picking one updates the label at once and sends code "1" or "2"
     * as the sex property, which matches the codes initData reads.
     */
    private void showSex() {
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(
                        "男", new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tvGender.setText("男");
                                modify_property("sex","1");
                            }
                        })
                .addSheetItem(
                        "女", new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tvGender.setText("女");
                                modify_property("sex","2");
                            }
                        }).show();

    }

    /**
     * Offers six fixed identity choices. Each handler writes its label into tvId and then sends
     * that same text as the identity value, so the server stores the displayed wording rather than
     * a code.
     */
    private void showMore() {
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(
                        "执业医师", new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tvId.setText("执业医师");
                                modify_property("identity",tvId.getText().toString());
                            }
                        })
                .addSheetItem(
                        "执业药师", new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tvId.setText("执业药师");
                                modify_property("identity",tvId.getText().toString());
                            }
                        })
                .addSheetItem(
                        "医护工作人员", new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tvId.setText("医护工作人员");
                                modify_property("identity",tvId.getText().toString());
                            }
                        })
                .addSheetItem(
                        "相关执业资格人员", new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tvId.setText("相关执业资格人员");
                                modify_property("identity",tvId.getText().toString());
                            }
                        })
                .addSheetItem(
                        "医药学院师生", new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tvId.setText("医药学院师生");
                                modify_property("identity",tvId.getText().toString());
                            }
                        })
                .addSheetItem(
                        "其他", new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tvId.setText("其他");
                                modify_property("identity",tvId.getText().toString());
                            }
                        }).show();

    }



    /**
     * Lets the user pick the avatar source: the first item takes a photo and the second opens the
     * gallery picker. Both results come back through onActivityResult and go on to cropping.
     */
    private void showSelectPhoto() {
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(
                        "拍照", new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startCamera();
                            }
                        })
                .addSheetItem(
                        "从手机相册选择", new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                chooseImage();
                            }
                        }).show();

    }

    // 选择完图片或者拍完照返回回来
    private static final int REQUEST_CODE_CHOOSE = 10011;

    /**
     * Request codes for the camera and a publish screen. Every code here must differ from the
     * others and from the editor codes in onClick, because onActivityResult dispatches on the code
     * alone.
     */
    private static final int REQUEST_TAKE_CAMERA = 10012;

    private static final int REQUEST_PUBLISH = 10013;

    /**
     * Request code for ClipActivity; its result carries the cropped file path in the "path" extra.
     */
    private static final int CROPREQCODE = 3;

    /**
     * Opens the picker for a single image; the chosen URIs return under REQUEST_CODE_CHOOSE.
     */
    public void chooseImage() {
        Picker.from(this)
                .singleChoice()
                .enableCamera(true)
                .enableCamera(true)
                .setEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * File URI the camera writes to. It is kept because onActivityResult falls back to it when the
     * camera returns no data Intent or no URI.
     */
    private Uri cameraImageUri;

    /**
     * Asks the camera app to save the photo into the file from FileUtils.saveFile, passing that
     * file's URI as EXTRA_OUTPUT.
     */
    public void startCamera() {
        // 获取当前要操作的图像uri
        cameraImageUri = Uri.fromFile(FileUtils.saveFile("upload_image"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(intent, REQUEST_TAKE_CAMERA);
    }


    /**
     * Single dispatch point for every result: avatar sources lead to cropping, the crop result
     * leads to upload, and the editor codes update a label and the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // The picker is set to single choice, so the list normally holds one URI. Each entry
            // that resolves to a file path starts a crop, and any entry that does not shows an
            // error toast.
            List<Uri> mSelected = PicturePickerUtils.obtainResult(data);
            Uri uri;
            for (int i = 0; i < mSelected.size(); i++) {
                uri = mSelected.get(i);
                String filePath =
                        FileUtils.getFilePathFromUri(getApplicationContext(), uri);
                if (filePath != null) {
                    Intent intent = new Intent(this,ClipActivity.class);
                    intent.putExtra("path",filePath);
                    startActivityForResult(intent,CROPREQCODE);
                } else {
                    ToastUtils.showToast(getApplicationContext(), "图片地址为空");
                }
                Log.e("picture", uri.getPath());
            }
        } else if (requestCode == REQUEST_TAKE_CAMERA) {
            if (resultCode == RESULT_OK) {
                String filePath;
                // Uses a URI returned by the camera app when there is one, and otherwise the file
                // URI handed to it in startCamera.
                if (data != null && data.getData() != null) {
                    filePath =
                            FileUtils.getFilePathFromUri(getApplicationContext(), data.getData());
                } else {
                    filePath =
                            FileUtils.getFilePathFromUri(getApplicationContext(), cameraImageUri);
                }
                if (filePath != null) {
                    Intent intent = new Intent(this,ClipActivity.class);
                    intent.putExtra("path",filePath);
                    startActivityForResult(intent,CROPREQCODE);
                } else {
                    ToastUtils.showToast(getApplicationContext(), "获取图片错误");
                }
            }
        } else if (requestCode == CROPREQCODE) {
            // Only a present, non-empty cropped path starts an upload; anything else is ignored.
            if (data != null && data.getStringExtra("path")!=null &&!data.getStringExtra("path").equals("")) {
                upload_image(data.getStringExtra("path"));
            }
        } else if (requestCode == REQUEST_PUBLISH) {
            // REQUEST_PUBLISH closes this screen only on an OK result.
            if (resultCode == RESULT_OK) {
                finish();
            }

        }else if(requestCode == 222){
            // Editor results check only that a data Intent exists, not the result code.
            if(data!=null){
                String name = data.getStringExtra("name");
                // A missing or empty name is ignored, so the name can never be cleared from this
                // screen.
                if(name!=null && !name.equals("")) {
                    tvUsername.setText(name);
                    modify_property("name", name);
                }
            }
        }else if (requestCode==333){
            if (data!=null){
                String name = data.getStringExtra("wechat");
                if(name!=null && !name.equals("")) {
                    tvWecaht.setText(name);
                    modify_property("wechat", name);
                }else {
                    tvWecaht.setText("");
                    modify_property("wechat", "");
                    }
            }
        }else if (requestCode==555){
            if(data!=null){
                String name = data.getStringExtra("qq");
                if (name!=null && !name.equals("")){
                    tvQq.setText(name);
                    modify_property("qq",name);
                }else {
                    tvQq.setText("");
                    modify_property("qq","");
                }
            }
        }else if (requestCode==666){
            if (data!=null){
                // The location editor returns its value under the same "tv_address" key used to
                // pass it in, and the value is saved as the location property.
                String name = data.getStringExtra("tv_address");
                if (name!=null && !name.equals("")){
                    tv_address.setText(name);
                    modify_property("location",name);
                }else {
                    tv_address.setText("");
                    modify_property("location","");
                }
            }
        }else if (requestCode == 777){
            if(data!=null){
                // The description is saved under the property name "description", which
                // modify_property maps to setDescribe.
                String name = data.getStringExtra("tv_desc");
                if (name!=null && !name.equals("")){
                    tvDesc.setText(name);
                    modify_property("description",name);
                }else {
                    tvDesc.setText("");
                    modify_property("description","");
                }
            }
        }

    }
    // Shows the uploaded avatar and saves its image id to the profile
    Handler handler = new Handler(new Handler.Callback() {
        // Message 0 is the only one handled; upload_image sends it once the server returns the new
        // file id.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Glide.with(CompleteUserInfoActivity.this)
                            .load(url)
                            .into(img_head);
                    // Saving the id also copies url into the cached avatar, so the profile shows
                    // the new picture the next time initData runs.
                    modify_property("headimg_mid",image_id);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and this Handler
            // does not override it.
            return false;
        }
    });

    /**
     * Uploads the cropped image. It compresses the file, wraps the result as a multipart form part
     * named "file", and posts it. On success the returned file id and a display URL built from it
     * are stored, and message 0 hands them to the handler. The loading dialog is keyed by the file
     * path.
     */
    private void upload_image(String filePath){
        File file = new File(filePath);
        File compressFile = ImageUtils.saveCompressImage(getApplicationContext(),
                file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                compressFile);
        // The part carries the original file's name while its body is the compressed file's
        // content.
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        showLoadingDialog(file.getPath());
        RetrofitClient.apiService()
                .file_upload(parts)
                .enqueue(new BaseCallback<FileUploadResp>(getApplicationContext()) {
                    @Override
                    public void onSuccess(FileUploadResp fileUploadResp) {
                        image_id = fileUploadResp.getData().getFileId();
                        // The display URL is a fixed image endpoint with the new id appended as
                        // the imageId parameter.
                        url = "http://203.0.113.10:8085/cmpp_image/image.do?method=toFindImage&imageId="+image_id;
                        // The rest of the avatar update is passed to the handler rather than done
                        // in this callback.
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onAfter() {
                        dismissLoadingDialog(file.getPath());
                    }
                });
    }
}

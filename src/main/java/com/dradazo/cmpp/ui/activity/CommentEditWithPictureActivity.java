/*
 * Builds a comment from alternating text fields and uploaded images inside layoutContent, and
 * posts it as a topic comment. Images come from the picker or the camera. onActivityResult
 * resolves each one to a file path, and upload_image compresses and uploads it. The upload
 * callback inserts an ImageView tagged with the server file id, followed by a fresh EditText.
 * getContent walks the children in order to build a JSON list of ContentBean entries, which
 * postTopicComment sends. The Delete key handler in addText removes an empty field and moves focus
 * back.
 */
package com.dradazo.cmpp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dradazo.cmpp.network.request.ContentBean;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.FileUploadResp;
import com.dradazo.cmpp.utils.FileUtils;
import com.dradazo.cmpp.utils.ImageUtils;
import com.dradazo.cmpp.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.utils.PicturePickerUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/***
 * 发评论，带图片文字
 */
public class CommentEditWithPictureActivity extends BaseActivity {
    /**
     * Intent extra key carrying the id of the topic the comment is posted to.
     */
    public static final String EXTRA_ID = "id";
    @BindView(R.id.layout_title_left)
    FrameLayout layoutTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.ibn_picture)
    ImageButton ibnPicture;
    @BindView(R.id.ibn_camera)
    ImageButton ibnCamera;

    private String mId;
    /**
     * Request codes that let onActivityResult tell picker results from camera results.
     */
    private static final int REQUEST_CODE_CHOOSE = 10011;
    private static final int REQUEST_TAKE_CAMERA = 10012;
    /**
     * File Uri handed to the camera as its output; it is read back when the camera result carries
     * no data Uri.
     */
    private Uri cameraImageUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_edit_wiht_picture);
        // Views must be bound before initView, because addText uses layoutContent.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(EXTRA_ID)) {
            mId = bundle.getString(EXTRA_ID);
        }

        // Starts the composer with one EditText, which gets the hint because the layout is still
        // empty.
        initView();
    }


    private void initView() {

        addText();
    }

    @OnClick({R.id.layout_title_left, R.id.tv_title_right, R.id.ibn_picture, R.id.ibn_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                onBackPressed();
                break;
            case R.id.tv_title_right:
                postTopicComment();
                break;
            case R.id.ibn_picture:
                chooseImage();
                break;
            case R.id.ibn_camera:
                startCamera();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // Each returned Uri is handled in turn; one that cannot be resolved to a file path is
            // toasted and skipped, and the rest are still uploaded.
            List<Uri> mSelected = PicturePickerUtils.obtainResult(data);
            String picPath = null;
            for (int i = 0; i < mSelected.size(); i++) {
                Uri uri = mSelected.get(i);
                picPath = FileUtils.getFilePathFromUri(getApplicationContext(), uri);

                if (picPath == null) {
                    ToastUtils.showToast(getApplicationContext(), "图片地址为空");
                } else
                    upload_image(picPath);
                Log.e("picture", uri.getPath());
            }
        } else if (requestCode == REQUEST_TAKE_CAMERA && resultCode == Activity.RESULT_OK) {
            String picPath = null;
            // A data Uri in the result takes priority; without one, the image is taken from the
            // output file set up in startCamera.
            if (data != null && data.getData() != null) {
                picPath = FileUtils.getFilePathFromUri(getApplicationContext(), data.getData());
            } else
                picPath = FileUtils.getFilePathFromUri(getApplicationContext(), cameraImageUri);
            if (picPath == null) {
                ToastUtils.showToast(getApplicationContext(), "获取图片错误");
            } else {
                upload_image(picPath);
            }
        }
    }

    public void chooseImage() {
        // Opens the picker in single-choice mode with its camera entry enabled and Glide loading
        // the thumbnails; the choice comes back under REQUEST_CODE_CHOOSE.
        Picker.from(this)
                .singleChoice()
                .enableCamera(true).enableCamera(true)
                .setEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }


    public void startCamera() {
        // The target file is created before launch and passed as EXTRA_OUTPUT, so the camera app
        // writes the full image there.
        cameraImageUri = Uri.fromFile(FileUtils.saveFile("upload_image"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(intent, REQUEST_TAKE_CAMERA);
    }

    /**
     * 将内容保存为json
     */
    private String getContent() {
        // Each child becomes one entry in display order: non-empty EditTexts as text, and
        // ImageViews as their image id tag. Position is the child index, so skipped fields leave
        // gaps; for example, children "hi", image, empty field, image give entries at positions 0,
        // 1 and 3.
        List<ContentBean> contentBeens = new ArrayList<ContentBean>();
        for (int index = 0; index < layoutContent.getChildCount(); index++) {
            View childView = layoutContent.getChildAt(index);
            ContentBean contentBean = new ContentBean();
            if (childView instanceof EditText) {
                EditText childEdit = (EditText) childView;
                String content = childEdit.getText().toString();
                if (TextUtils.isEmpty(content))
                    continue;
                contentBean.setContent(content);
                contentBean.setPositin(index);
                contentBean.setType(Config.CONTENT_TYPE_TEXT);
                contentBeens.add(contentBean);
            } else if (childView instanceof ImageView) {
                // The tag holds the uploaded file id that addImage stored on the view.
                String imageId = (String) childView.getTag(R.id.tag_content_image);
                contentBean.setContent(imageId);
                contentBean.setPositin(index);
                contentBean.setType(Config.CONTENT_TYPE_IMAGE);
                contentBeens.add(contentBean);
            }
        }
        // Stays null when no entry was collected, which postTopicComment treats as an empty
        // comment.
        String content = null;
        if (contentBeens.size() > 0) {
            // The TypeToken keeps the generic List<ContentBean> type, so Gson serialises the list
            // with its element type.
            Type jsonType = new TypeToken<List<ContentBean>>() {
            }.getType();
            Gson gson = new Gson();
            content = gson.toJson(contentBeens, jsonType);
            Logger.t("PublishFirstStepActivity").d(content);
        }
        return content;
    }

    /**
     * 压缩并上传图片，成功后插入到内容中
     */
    private void upload_image(String imagePath) {
        File file = new File(imagePath);
        // Only the compressed copy is uploaded, but the form part named "file" keeps the original
        // file name.
        File compressImage = ImageUtils.saveCompressImage(getApplicationContext(), file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressImage);
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> list = builder.build().parts();

        Call<FileUploadResp> call = RetrofitClient.apiService().file_upload(list);
        // Tracked so that onDestroy cancels it; a later upload leaves this one running. No loading
        // dialog is shown.
        enqueue(call, new BaseCallback<FileUploadResp>(getApplicationContext()) {
            @Override
            public void onSuccess(FileUploadResp fileUploadResp) {
                // The returned file id becomes part of the image URL used for display and is also
                // stored on the new view for getContent.
                ToastUtils.showToast(getApplicationContext(), fileUploadResp.getData().getFileId());
                String image_id = fileUploadResp.getData().getFileId();
                String imageUrl = "http://203.0.113.10:8085/cmpp_image/image.do?method=toFindImage&imageId=" + image_id;
                addImage(imageUrl, image_id);
            }

            @Override
            public void onAfter() {
            }
        }, false);

    }


    private void addText() {
        // The count is taken before adding, so only the first field in an empty layout gets the
        // placeholder hint.
        final int count = layoutContent.getChildCount();
        final EditText editText = (EditText) LayoutInflater.from(CommentEditWithPictureActivity.this).inflate(R.layout.list_item_content_edittext, null);
        if (count == 0) {
            editText.setHint("说点什么吧...");
        }

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on Delete key-down in a field that is already empty; in every other
                // case it returns false, so the EditText edits its text normally.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int textlength = editText.getText().length();
                    Log.d("picture", "====textlength = " + textlength);
                    int childCount = layoutContent.getChildCount();
                    if (textlength == 0) {
                        // When this is the only child, the handler removes nothing, so the
                        // composer keeps an input.
                        if (childCount == 1) {
                            Log.d("onKeyDown", "=======childCount==1");
                        } else {
                            int index = -1;
                            int nextIndex = -1;
                            // Finds this field's position i; index is the child before it and
                            // nextIndex the one before that. For example, children text, image,
                            // empty field at 0, 1, 2 give index 1 and nextIndex 0.
                            for (int i = 0; i < childCount; i++) {
                                View view = layoutContent.getChildAt(i);
                                if (view.equals(editText)) {
                                    index = i - 1;
                                    nextIndex = i - 2;
                                }
                            }
                            View lastView = layoutContent.getChildAt(index);
                            // The previous child is a text field: re-enable it (addImage disabled
                            // it), give it focus and drop this empty field.
                            if (lastView instanceof EditText) {
                                EditText preEdttext = (EditText) lastView;

                                preEdttext.setEnabled(true);
                                preEdttext.requestFocus();
                                layoutContent.removeView(editText);
                            } else {
                                // The previous child is an image: it is removed first. This field
                                // goes too only if the view two back is an EditText, which then
                                // takes focus; removing the image does not shift that earlier
                                // view, so nextIndex still points at it.
                                ImageView imageView = (ImageView) lastView;
                                layoutContent.removeView(imageView);

                                if (nextIndex != -1) {
                                    View preView = layoutContent.getChildAt(nextIndex);
                                    if (preView instanceof EditText) {
                                        layoutContent.removeView(editText);
                                        preView.setEnabled(true);
                                        preView.requestFocus();
                                    }
                                }
                            }
                        }
                        // Returning true consumes the key event, so the field does no further
                        // handling of it.
                        return true;
                    }
                }

                return false;
            }
        });

        // The new field is appended at the end and focused, so typing continues below the last
        // item.
        layoutContent.addView(editText);
        editText.requestFocus();
    }


    private void addImage(String img_url, String img_id) {

        // Before the image is inserted, empty text fields are removed and the others are disabled,
        // leaving the field added after the image as the one to type in.
        for (int i = 0; i < layoutContent.getChildCount(); i++) {
            View childView = layoutContent.getChildAt(i);
            if (childView instanceof EditText) {
                EditText childEdit = (EditText) childView;
                if (TextUtils.isEmpty(childEdit.getText())) {
                    layoutContent.removeView(childEdit);
                }
                childEdit.setEnabled(false);
            }
        }

        final ImageView imageView = (ImageView) LayoutInflater.from(CommentEditWithPictureActivity.this).inflate(R.layout.list_item_content_image, null);

        // getContent reads this tag to emit the image's file id.
        imageView.setTag(R.id.tag_content_image, img_id);

        // Explicit layout params centre the image horizontally inside the vertical content layout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        // The top padding is dropped when the image follows a text field, and kept when it follows
        // another image or the layout is empty.
        if (layoutContent.getChildCount() != 0) {
            View lastView = layoutContent.getChildAt(layoutContent.getChildCount() - 1);
            if (lastView instanceof EditText) {
                imageView.setPadding(padding, 0, padding, 0);
            } else {
                imageView.setPadding(padding, padding, padding, 0);
            }
        } else {
            imageView.setPadding(padding, padding, padding, 0);
        }


        // Glide fills the view asynchronously, so the view and the following text field are added
        // at once without waiting for the image to load.
        Glide.with(CommentEditWithPictureActivity.this).load(img_url).into(imageView);
        layoutContent.addView(imageView);
        addText();
    }


    private void postTopicComment() {
        // getContent returns null when no text was typed and no image was added, which is rejected
        // here.
        String content = getContent();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getApplicationContext(), "评论内容不能为空");
            return;
        }
        // Sent to the topic comment endpoint with no parent comment id, unlike the replies posted
        // from CommentEditActivity.
        final Call<BaseResp> call = RetrofitClient.apiService().topic_comment(RequestParameters.topic_commtent(mId, Preferences.getAccessToken(this), Preferences.getAppUserId(this), content, null));
        showLoadingDialog(call.request().url().toString());
        // The server message is always toasted; only a successful response sets RESULT_OK and
        // closes, and onAfter dismisses the dialog using the same URL key.
        enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
            @Override
            public void onSuccess(BaseResp resp) {
                ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                if (resp.isSuccess()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }
}

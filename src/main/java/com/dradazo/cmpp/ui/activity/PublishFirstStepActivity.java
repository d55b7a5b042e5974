/*
 * Builds the first publishing screen, where an article or topic body is composed as a vertical
 * stack of text boxes and images inside layoutContent. Images come from the picker or the camera,
 * are compressed and uploaded, and the returned file id is kept on the inserted ImageView as a
 * tag. getContent walks layoutContent's children to turn the body into a JSON list of ContentBean,
 * which feeds the next step, the draft save and the back-press check. A passed draft is rebuilt
 * into the same stack, and leaving with content offers to save it as a draft.
 */
package com.dradazo.cmpp.ui.activity;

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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.JsonUtils;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.request.ContentBean;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.FileUploadResp;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.network.resp.my.MyDraftResp;
import com.dradazo.cmpp.ui.dialog.ConfirmDialog;
import com.dradazo.cmpp.utils.CommonUtils;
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

public class PublishFirstStepActivity extends BaseActivity {


	/**
	 * Values of mPublishType; any value other than EXTRA_PUBLISH_TYPE_ARTICLE is handled as a
	 * topic by initView and save_draft.
	 */
	public static final int EXTRA_PUBLISH_TYPE_ARTICLE = 1;
	public static final int EXTRA_PUBLISH_TYPE_TOPIC = 2;
	public static final String EXTRA_PUBLISH_TYPE = "publish_type";
	public static final String EXTRA_DRAFT_OBJECT = "draft";
	public static final String EXTRA_ID = "article_id";

	private int mPublishType;
	/**
	 * Optional id from the launching intent, forwarded to the second step and sent with draft
	 * saves; it stays null when absent.
	 */
	private String mId;

	@BindView(R.id.iv_title_left)
	ImageView ivTitleLeft;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_title_right)
	TextView tvTitleRight;
	@BindView(R.id.layout_content)
	LinearLayout layoutContent;
	@BindView(R.id.scrollView)
	ScrollView scrollView;
	@BindView(R.id.ibn_picture)
	ImageButton ibnPicture;
	@BindView(R.id.ibn_camera)
	ImageButton ibnCamera;
	@BindView(R.id.layout_title_left)
	FrameLayout layoutTitleLeft;

	/**
	 * Draft whose content and title, when passed in, prefill this editor and the second step.
	 */
	private MyDraftResp.DataEntity.DraftsEntity mDraft;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_article_frist_step);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			//类别
			if (bundle.containsKey(EXTRA_PUBLISH_TYPE)) {
				mPublishType = bundle.getInt(EXTRA_PUBLISH_TYPE);
			} else {
				// Without a type the screen cannot pick its title or draft endpoint, so it closes
				// at once.
				ToastUtils.showToast(getApplicationContext(), "数据异常");
				this.finish();
				return;
			}

			//ID
			if (bundle.containsKey(EXTRA_ID)) {
				mId = bundle.getString(EXTRA_ID);
			}

			//草稿信息
			if(bundle.containsKey(EXTRA_DRAFT_OBJECT)){
				mDraft = bundle.getParcelable(EXTRA_DRAFT_OBJECT);
			}
		}

		//绑定信息
		ButterKnife.bind(this);
		// Runs after ButterKnife.bind because it fills the bound views, and after the extras are
		// read because it depends on the type and draft.
		initView();

		LoginResp loginResp = (LoginResp) Preferences.getObject(this, LoginResp.class);
		// Only a stored login whose getCa_status() returns 2 may publish; otherwise the screen
		// closes with a notice.
		if (loginResp == null || loginResp.getData().getCa_status() != 2) {
			this.finish();
			ToastUtils.showToast(getApplicationContext(), "您尚未认证，不能发布文章话题");
		}
	}

	private void initView() {

		if (mPublishType == EXTRA_PUBLISH_TYPE_ARTICLE) {
			tvTitle.setText("发布文章");
		} else {
			tvTitle.setText("发布话题");
		}

		// A new body starts with one hinted empty text box; a draft is replayed item by item,
		// where an image item's content is its file id, resolved to a display URL for loading and
		// kept unchanged as the tag.
		if(mDraft == null){
			addText(null);
		}else{
			List<ContentBean> list = JsonUtils.getContentList(mDraft.getContent());
			for (ContentBean bean : list) {
				if(bean.isImage()){
					addImage(JsonUtils.getFinalImageUrl(bean.getContent()),bean.getContent());
				}else{
					addText(bean.getContent());
				}
			}
		}

	}


	@OnClick({R.id.layout_title_left, R.id.tv_title_right, R.id.ibn_picture, R.id.ibn_camera})
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.layout_title_left:
				onBackPressed();
				break;
			//下一步
			case R.id.tv_title_right:
				// getContent returns null when every text box is empty and there are no images,
				// which blocks moving on.
				if (getContent() != null) {
					Intent intent = new Intent(this, PublishSecondStepActivity.class);
					intent.putExtra("article_content", getContent());
					if (mId != null) {
						intent.putExtra(EXTRA_ID, mId);
					}
					intent.putExtra(EXTRA_PUBLISH_TYPE, mPublishType);
					if (mDraft != null) {
						intent.putExtra("draft_title", mDraft.getTitle());
					}
					// Started for a result so that a successful publish in the second step also
					// closes this screen through the REQUEST_PUBLISH branch of onActivityResult.
					startActivityForResult(intent, REQUEST_PUBLISH);
				} else {
					ToastUtils.showToast(getApplicationContext(), "请输入内容");
				}
				break;
			//添加图片
			case R.id.ibn_picture:
				chooseImage();
				break;
			//开启摄像头
			case R.id.ibn_camera:
				startCamera();
				break;
		}

	}

	private static final int REQUEST_PUBLISH = 10013;
	private static final int REQUEST_CODE_CHOOSE = 10011;
	private static final int REQUEST_TAKE_CAMERA = 10012;
	/**
	 * Output file Uri handed to the camera in startCamera; read back when the camera result
	 * carries no data Uri.
	 */
	private Uri cameraImageUri;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String filePath;

		//选择图片返回
		if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
			// The picker is set to single choice, but each returned Uri is still resolved and
			// uploaded on its own.
			List<Uri> mSelected = PicturePickerUtils.obtainResult(data);
			for (int i = 0; i < mSelected.size(); i++) {
				Uri uri = mSelected.get(i);
				filePath = FileUtils.getFilePathFromUri(getApplicationContext(), uri);
				if (filePath != null) {
					upload_image(filePath);
				} else {
					ToastUtils.showToast(getApplicationContext(), "图片地址为空");
				}

				Log.e("picture", uri.getPath());
			}

		} else if (requestCode == REQUEST_TAKE_CAMERA) {

			if (resultCode == RESULT_OK) {

				// Prefer a Uri in the result intent; otherwise fall back to the file this activity
				// asked the camera to write.
				if (data != null && data.getData() != null) {
					filePath = FileUtils.getFilePathFromUri(getApplicationContext(), data.getData());
				} else {
					filePath = FileUtils.getFilePathFromUri(getApplicationContext(), cameraImageUri);
				}

				if (filePath != null) {
					upload_image(filePath);
				} else {
					ToastUtils.showToast(getApplicationContext(), "获取图片错误");
				}
			}

		} else if (requestCode == REQUEST_PUBLISH && resultCode == RESULT_OK) {
			finish();
		}
	}

	/**
	 * Appends a text box at the end of layoutContent and focuses it; only a box added to an empty
	 * layout gets the hint. Its delete-key handler folds an empty box back into the content before
	 * it.
	 */
	private void addText(String content) {
		int childCount = layoutContent.getChildCount();
		final EditText editText = (EditText) LayoutInflater.from(this).inflate(R.layout.list_item_content_edittext, null);
		if (childCount == 0) {
			editText.setHint("说点什么吧...");
		}

		if(!TextUtils.isEmpty(content)){
			editText.setText(content);
		}

		editText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {

				// Only a delete press on an empty box is consumed by returning true; with text it
				// returns false so normal character deletion happens. A lone remaining box is
				// never removed.
				if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

					int textLength = editText.getText().length();
					Log.d("picture", "====textlength = " + textLength);
					int childCount = layoutContent.getChildCount();
					if (textLength == 0) {
						//只剩一个编辑框
						if (childCount == 1) {
							Log.d("onKeyDown", "=======childCount==1");
						} else {
							// 删除图片行

							int beforeFirstIndex = -1;
							int beforeSecondIndex = -1;
							// Finds this box's index; the one or two slots before it decide what
							// gets removed.
							for (int i = 0; i < childCount; i++) {
								View view1 = layoutContent.getChildAt(i);
								if (view1.equals(editText)) {
									beforeFirstIndex = i - 1;
									beforeSecondIndex = i - 2;
								}
							}

							View beforeFirstView = layoutContent.getChildAt(beforeFirstIndex);

							// Previous item is a text box: drop this one and move focus back,
							// re-enabling the box that addImage disabled.
							if (beforeFirstView instanceof EditText) {
								EditText beforeEditText = (EditText) beforeFirstView;
								beforeEditText.setEnabled(true);
								beforeEditText.requestFocus();
								layoutContent.removeView(editText);

							} else {
								ImageView imageView = (ImageView) beforeFirstView;
								layoutContent.removeView(imageView);

								if (beforeSecondIndex != -1) {
									// Removing the image shifts only later children, so
									// beforeSecondIndex still points at the same view. Example:
									// ["a", image, empty] gives indexes 1 and 0; after the image
									// goes, child 0 is still "a", so the empty box is removed and
									// "a" takes focus, leaving ["a"].
									View beforeSecontView = layoutContent.getChildAt(beforeSecondIndex);
									if (beforeSecontView instanceof EditText) {
										layoutContent.removeView(editText);
										beforeSecontView.setEnabled(true);
										beforeSecontView.requestFocus();
									}
								}


							}
						}
						return true;
					} else {
						return false;
					}
				}

				return false;
			}
		});


		layoutContent.addView(editText);
		editText.requestFocus();
	}

	/**
	 * Inserts an image after the current content and then a fresh text box, so typing continues
	 * below the image. img_url is used only for loading; img_id is kept as the tag that getContent
	 * serializes.
	 */
	private void addImage(String img_url,String img_id) {

		// Backwards, so that removing an empty box skips no other child.
		for (int i = layoutContent.getChildCount() - 1; i >= 0; i--) {

			View childView = layoutContent.getChildAt(i);
			if (childView instanceof EditText) {
				EditText childEdit = (EditText) childView;
				if (TextUtils.isEmpty(childEdit.getText())) {
					layoutContent.removeView(childEdit);
				}

				// Earlier text boxes are locked so only the trailing box added below is editable;
				// the delete handler re-enables the one it returns focus to.
				childEdit.setEnabled(false);
			}
		}

		final ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.list_item_content_image, null);
		imageView.setTag(R.id.tag_content_image, img_id);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		int padding = getResources().getDimensionPixelOffset(R.dimen.dp_12);

		// An image right after a text box gets no top padding; after another image, or as the
		// first child, it also gets dp_12 on top.
		if(layoutContent.getChildCount() != 0){
			View lastView = layoutContent.getChildAt(layoutContent.getChildCount() - 1);
			if(lastView instanceof EditText){
				imageView.setPadding(padding, 0, padding, 0);
			}else{
				imageView.setPadding(padding, padding, padding, 0);
			}
		}else {
			imageView.setPadding(padding, padding, padding, 0);
		}
		Glide.with(this)
				.load(img_url)
				.error(R.mipmap.ic_content_default)
				.placeholder(R.mipmap.ic_content_default)
				.into(new GlideDrawableImageViewTarget(imageView) {
						  @Override
						  public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
							  super.onResourceReady(resource, animation);

							  // Resizes the view to screen width while keeping the aspect ratio: a
							  // 540x300 drawable on a 1080 px wide screen gives scale 0.5 and a
							  // 1080x600 view.
							  int drawableWidth = resource.getIntrinsicWidth();
							  int drawableHeight = resource.getIntrinsicHeight();
							  float scale = drawableWidth * 1.0f / CommonUtils.getScreenWidth(PublishFirstStepActivity.this);
							  int finalWidth = (int) (drawableWidth / scale);
							  int finalHeight = (int) (drawableHeight / scale);
							  LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
							  params.width = finalWidth;
							  params.height = finalHeight;
							  imageView.setLayoutParams(params);
						  }
					  }
				);

		this.layoutContent.addView(imageView);
		addText(null);
	}

	//选择图片
	public void chooseImage() {
		// The picked Uris arrive in onActivityResult under REQUEST_CODE_CHOOSE.
		Picker.from(this)
				.singleChoice()
				.enableCamera(true)
				.enableCamera(true)
				.setEngine(new GlideEngine())
				.forResult(REQUEST_CODE_CHOOSE);
	}

	//开启摄像头
	public void startCamera() {
		// The target Uri is kept in a field because the capture result may not return it.
		cameraImageUri = Uri.fromFile(FileUtils.saveFile("upload_image"));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		startActivityForResult(intent, REQUEST_TAKE_CAMERA);
	}

	/**
	 * Text items get CONTENT_TYPE_TEXT and images CONTENT_TYPE_IMAGE. The position is the child
	 * index, counting skipped empty boxes, so [empty, image, "hi"] gives positions 1 and 2.
	 * Returns null when nothing is collected.
	 */
	private String getContent() {
		List<ContentBean> list = new ArrayList<ContentBean>();
		for (int i = 0; i < layoutContent.getChildCount(); i++) {
			View childView = layoutContent.getChildAt(i);
			ContentBean contentBean = new ContentBean();
			if (childView instanceof EditText) {
				EditText editText = (EditText) childView;
				String content = editText.getText().toString();

				if (!TextUtils.isEmpty(content)) {
					contentBean.setContent(content);
					contentBean.setPositin(i);
					contentBean.setType(Config.CONTENT_TYPE_TEXT);
					list.add(contentBean);
				}

			} else if (childView instanceof ImageView) {
				ImageView imageView = (ImageView) childView;
				String url = (String) imageView.getTag(R.id.tag_content_image);
				contentBean.setContent(url);
				contentBean.setPositin(i);
				contentBean.setType(Config.CONTENT_TYPE_IMAGE);
				list.add(contentBean);

			}
		}

		String s=null;
		if (list.size() > 0) {
			// The TypeToken gives Gson the generic element type used to serialize the list.
			Type type = new TypeToken<List<ContentBean>>() {}.getType();
			s = new Gson().toJson(list, type);
			Logger.t("PublishFirstStepActivity").d(s);
		}

		return s;
	}

	private void upload_image(String filePath) {
		final File file = new File(filePath);
		// Only the compressed copy is uploaded, under the form field "file" with the original file
		// name.
		File compressImage = ImageUtils.saveCompressImage(getApplicationContext(), file);

		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressImage);
		builder.addFormDataPart("file", file.getName(), requestFile);

		List<MultipartBody.Part> parts = builder.build().parts();
		// The loading dialog is keyed by the file path, and onAfter dismisses it with the same
		// key.
		showLoadingDialog(file.getPath());
		RetrofitClient.apiService()
				.file_upload(parts)
				.enqueue(new BaseCallback<FileUploadResp>(getApplicationContext()) {
					@Override
					public void onSuccess(FileUploadResp resp) {
						// The returned file id becomes both the suffix of the display URL and the
						// tag kept by addImage.
						String image_id = resp.getData().getFileId();
						String url = "http://203.0.113.10:8085/cmpp_image/image.do?method=toFindImage&imageId=" + image_id;
						addImage(url,image_id);
					}

					@Override
					public void onAfter() {
						dismissLoadingDialog(file.getPath());
					}
				});
	}

	/**
	 * Saves the current body as an article or topic draft, picking the endpoint by mPublishType
	 * and sending mId along. The screen closes only on a successful response; the server message
	 * is shown either way.
	 */
	private void save_draft(){

		Call<BaseResp> call;

		if(mPublishType == EXTRA_PUBLISH_TYPE_ARTICLE){
			call = RetrofitClient.apiService().article_draft(
					RequestParameters.article_draft(null,
							Preferences.getAccessToken(PublishFirstStepActivity.this),
							Preferences.getAppUserId(PublishFirstStepActivity.this),
							getContent(),
							mId
					)
			);
		}else{
			call = RetrofitClient.apiService().topic_draft(
					RequestParameters.topic_draft(null,
							Preferences.getAccessToken(PublishFirstStepActivity.this),
							Preferences.getAppUserId(PublishFirstStepActivity.this),
							getContent(),
							mId
					)
			);
		}

		// The request URL serves as the loading dialog key for both show and dismiss.
		showLoadingDialog(call.request().url().toString());
		enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
			@Override
			public void onSuccess(BaseResp resp) {

				if(resp.isSuccess()){
					finish();
				}

				ToastUtils.showToast(getApplicationContext(),resp.getMsg());
			}

			@Override
			public void onAfter() {
				dismissLoadingDialog(call.request().url().toString());
			}
		});
	}

	@Override
	public void onBackPressed() {
		// TextUtils.isEmpty also covers the null that getContent returns for an empty body, so an
		// untouched screen closes directly.
		if(!TextUtils.isEmpty(getContent())){
			showConfirmDialog();
		}else {
			super.onBackPressed();
		}
	}

	private void showConfirmDialog() {

		ConfirmDialog dialog = ConfirmDialog.newInstance("提醒", "要保存已编辑的内容吗？");
		// The left button discards the edits and closes; the right button saves a draft, which
		// closes the screen once the save succeeds.
		dialog.setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
			@Override
			public void onLeftClick() {
				finish();
			}

			@Override
			public void onRightClick() {
				save_draft();
			}
		});
		dialog.show(getSupportFragmentManager(), "draft_save_confirm_dialog");
	}
}

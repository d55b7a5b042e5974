/*
 * Shows a full-screen, untitled crop view for the image whose file path arrives in the "path"
 * extra, and returns the cropped image's file path to the caller. onCreate decodes the file
 * through ImageTools into the ClipImageLayout. The confirm button clips on a worker thread, writes
 * the bitmap to the file from FileUtils.saveFile, and returns that path with RESULT_OK before
 * finishing. The back label finishes without setting a result.
 */
package com.dradazo.cmpp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.utils.FileUtils;
import com.dradazo.cmpp.utils.ImageTools;
import com.dradazo.cmpp.view.clip.ClipImageLayout;

import java.io.File;

/**
 * 头像剪切类<br>
 *
 */
public class ClipActivity extends Activity {

	private ClipImageLayout mClipImageLayout;
	private TextView tv_back;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clipimage);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		path = getIntent().getStringExtra("path");
		// A missing extra or a path with no file behind it ends setup with a toast; the activity
		// stays on screen with no click listeners attached.
		if (TextUtils.isEmpty(path) || !new File(path).exists()) {
			Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
			return;
		}

		// 600 and 600 are passed through to ImageTools as decode bounds; a null bitmap means
		// decoding failed and is handled like a missing file.
		Bitmap bitmap = ImageTools.convertToBitmap(path, 600, 600);

		if (bitmap == null) {
			Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
			return;
		}

		mClipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);

		mClipImageLayout.setBitmap(bitmap);

		Button mBtnOk = (Button) findViewById(R.id.id_action_clip);
		mBtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Clipping and writing the file run off the main thread; the result is set
						// and finish is called only after the file has been written.
						Bitmap bitmap = mClipImageLayout.clip();
						File f = FileUtils.saveFile("test");
						ImageTools.savePhotoToSDCard(bitmap, f.getPath()); // 保存在SD卡中
																			// 需要sd卡权限
						Intent result = new Intent();
						// The result carries the path of the clipped image.
						result.putExtra("path", f.getPath());
						setResult(Activity.RESULT_OK, result);
						finish();
					}
				}).start();

			}
		});
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}

}

// Stand-in for the io.valuesfeng.picker image picker library: Picker.from(activity)...forResult
// asks Android for images (ACTION_GET_CONTENT, image/*, several allowed when count is above 1)
// with startActivityForResult; PicturePickerUtils.obtainResult reads the Uris returned. Android's
// own picker shows the images, so the engine loads nothing, and the camera stays with the
// callers' own camera button.
package io.valuesfeng.picker;

import android.app.Activity;
import android.content.Intent;

import io.valuesfeng.picker.engine.GlideEngine;

public final class Picker {

    private final Activity activity;
    private int count = 1;

    private Picker(Activity activity) {
        this.activity = activity;
    }

    public static Picker from(Activity activity) {
        return new Picker(activity);
    }

    public Picker singleChoice() {
        return count(1);
    }

    public Picker count(int count) {
        this.count = count;
        return this;
    }

    public Picker enableCamera(boolean enableCamera) {
        return this;
    }

    public Picker setEngine(GlideEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}

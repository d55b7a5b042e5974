/*
 * Looks up the home row's thirteen views in a source when constructed and assigns them to the
 * holder's fields, then releases them all on unbind. Construction and unbind pair up, and unbind
 * works once per binding, since it clears the stored target and a second call throws.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class HomeAdapter$ViewHolder_ViewBinding<T extends HomeAdapter.ViewHolder> implements Unbinder {
    /**
     * Null after unbind; that state is what the check in unbind tests.
     */
    protected T target;

    public HomeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup throws if the source lacks the id or the view is of another class, naming
        // the field from the quoted text, so a layout that drops one of these views fails when the
        // row is bound rather than later on first use.
        target.tvAuthor = finder.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvTypeLabel = finder.findRequiredViewAsType(source, R.id.tv_type_label, "field 'tvTypeLabel'", TextView.class);
        target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivType = finder.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.imageView1 = finder.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
        target.imageView2 = finder.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.imageView3 = finder.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
        target.layoutImage = finder.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", LinearLayout.class);
        target.tvRead = finder.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
        target.tvGood = finder.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAuthor = null;
        target.tvTypeLabel = null;
        target.tvTime = null;
        target.ivType = null;
        target.tvTitle = null;
        target.ivMore = null;
        target.tvContent = null;
        target.imageView1 = null;
        target.imageView2 = null;
        target.imageView3 = null;
        target.layoutImage = null;
        target.tvRead = null;
        target.tvGood = null;

        // Cleared after the holder's fields so the guard catches any later call.
        this.target = null;
    }
}

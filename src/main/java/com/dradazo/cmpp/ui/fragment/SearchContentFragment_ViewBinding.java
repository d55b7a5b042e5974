/*
 * Assigns each of SearchContentFragment's ten view fields by looking up its id in the source
 * through the Finder, and clears them again in unbind. No listeners are attached here. The
 * fragment sets its own adapters and item handlers after binding, and unbind only nulls fields and
 * the target.
 */
package com.dradazo.cmpp.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.NoScrollListView;

public class SearchContentFragment_ViewBinding<T extends SearchContentFragment> implements Unbinder {
  protected T target;

  public SearchContentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class. The
    // quoted field description identifies the field in that failure, so every one of these views
    // must exist in the layout.
    target.lvPrescriptions = finder.findRequiredViewAsType(source, R.id.lv_prescriptions, "field 'lvPrescriptions'", NoScrollListView.class);
    target.layoutPrescriptions = finder.findRequiredViewAsType(source, R.id.layout_prescriptions, "field 'layoutPrescriptions'", LinearLayout.class);
    target.lvKnowledge = finder.findRequiredViewAsType(source, R.id.lv_knowledge, "field 'lvKnowledge'", NoScrollListView.class);
    target.layoutKnowledge = finder.findRequiredViewAsType(source, R.id.layout_knowledge, "field 'layoutKnowledge'", LinearLayout.class);
    target.dividerArticle = finder.findRequiredViewAsType(source, R.id.divider_article, "field 'dividerArticle'", ImageView.class);
    target.lvArticle = finder.findRequiredViewAsType(source, R.id.lv_article, "field 'lvArticle'", NoScrollListView.class);
    target.layoutArticle = finder.findRequiredViewAsType(source, R.id.layout_article, "field 'layoutArticle'", LinearLayout.class);
    target.dividerTopic = finder.findRequiredViewAsType(source, R.id.divider_topic, "field 'dividerTopic'", ImageView.class);
    target.lvTopic = finder.findRequiredViewAsType(source, R.id.lv_topic, "field 'lvTopic'", NoScrollListView.class);
    target.layoutTopic = finder.findRequiredViewAsType(source, R.id.layout_topic, "field 'layoutTopic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind per instance is allowed. A repeat call finds target null and throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the bound views. Any later use of them
    // by the fragment then gets null.
    target.lvPrescriptions = null;
    target.layoutPrescriptions = null;
    target.lvKnowledge = null;
    target.layoutKnowledge = null;
    target.dividerArticle = null;
    target.lvArticle = null;
    target.layoutArticle = null;
    target.dividerTopic = null;
    target.lvTopic = null;
    target.layoutTopic = null;

    this.target = null;
  }
}

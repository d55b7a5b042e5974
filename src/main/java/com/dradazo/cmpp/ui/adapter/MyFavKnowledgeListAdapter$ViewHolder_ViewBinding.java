/*
 * Finds the favourite-knowledge row's title, settings image and content views in source and
 * assigns them to the holder. unbind clears all three fields and target.
 */
package com.dradazo.cmpp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;

public class MyFavKnowledgeListAdapter$ViewHolder_ViewBinding<T extends MyFavKnowledgeListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyFavKnowledgeListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_myfav_knowledge_title, "field 'tvTitle'", TextView.class);
    target.ivSetting = finder.findRequiredViewAsType(source, R.id.btn_myfav_knowledge_set, "field 'ivSetting'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_myfav_knowledge_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivSetting = null;
    target.tvContent = null;

    this.target = null;
  }
}

/*
 * Connects ChatActivity's layout to its fields. The constructor looks up the title bar, list,
 * input and send button by id, failing if any of them is absent, and routes send clicks through a
 * debouncing listener to onBtnSendClick. unbind clears those fields and the click listener; it can
 * run once, and a second call throws.
 */
package com.dradazo.cmpp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.TitleBar;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btnSend so that unbind can still remove the listener after that field
   * has been cleared.
   */
  private View btnSendView;

  public ChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.etMsg = finder.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onBtnSendClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not start
    // two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listview = null;
    target.etMsg = null;
    target.btnSend = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;

    this.target = null;
  }
}

/*
 * Binds the views and click handlers of MoreFragment's profile screen, and later releases them.
 * The constructor looks up each view in `source` through the `Finder` and stores it in a field of
 * `target`. For views that take clicks, it attaches a listener that calls the matching method on
 * `target` and keeps the view in a private field. `unbind` must come after the constructor and
 * only once: it clears the target's fields, detaches each stored listener and then drops `target`,
 * so a second call throws.
 */
package com.dradazo.cmpp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.view.CircleImageView;

/**
 * Holds the target and the clickable views between binding and unbinding, so that `unbind` can
 * reach views the target itself has no field for.
 */
public class MoreFragment_ViewBinding<T extends MoreFragment> implements Unbinder {
  /**
   * Non-null from construction until `unbind` finishes; a null value marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each of these private view fields keeps a view that got a click listener, so that `unbind` can
   * detach it later.
   */
  private View tvVerifyStatusView;

  private View layoutMyAttentionView;

  private View btnVerifyView;

  private View btnEditUserInfoView;

  private View layoutMyFavoriteView;

  private View layoutMyDraftView;

  private View layoutMyPostView;

  private View layoutMyFriendView;

  private View layoutMessageView;

  private View layoutMyOrganizingView;

  private View layoutMyRecentlyViewedView;

  private View layoutMyShareView;

  private View layoutMyHelpView;

  /**
   * The `target` parameter is final because the anonymous listeners capture it and call it on
   * every click. The `view` local is reused for each clickable view in turn.
   */
  public MoreFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` fails at once if the layout lacks the id or the view has another
    // type. The quoted text names the field for that error message.
    target.layoutUserInfo = finder.findRequiredViewAsType(source, R.id.layout_user_info, "field 'layoutUserInfo'", LinearLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // This view feeds both a field and a click method, so it is found once and then cast. This way
    // the same instance gets the field value and the listener.
    view = finder.findRequiredView(source, R.id.tv_verify_status, "field 'tvVerifyStatus' and method 'setTvVerifyStatus'");
    target.tvVerifyStatus = finder.castView(view, R.id.tv_verify_status, "field 'tvVerifyStatus'", TextView.class);
    // The view is kept here as well as in the target's field, because `unbind` nulls that field
    // before it detaches the listener.
    tvVerifyStatusView = view;
    // `DebouncingOnClickListener` ignores a click that arrives while an earlier one is still
    // pending, so a double tap calls `setTvVerifyStatus` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvVerifyStatus();
      }
    });
    target.tvMyAttention = finder.findRequiredViewAsType(source, R.id.tv_my_attention, "field 'tvMyAttention'", TextView.class);
    target.tvMyFavorite = finder.findRequiredViewAsType(source, R.id.tv_my_favorite, "field 'tvMyFavorite'", TextView.class);
    target.tvMyDraft = finder.findRequiredViewAsType(source, R.id.tv_my_draft, "field 'tvMyDraft'", TextView.class);
    target.tvMyPost = finder.findRequiredViewAsType(source, R.id.tv_my_post, "field 'tvMyPost'", TextView.class);
    target.tvMyFriend = finder.findRequiredViewAsType(source, R.id.tv_my_friend, "field 'tvMyFriend'", TextView.class);
    target.tvMessage = finder.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvMyOrganizing = finder.findRequiredViewAsType(source, R.id.tv_my_organizing, "field 'tvMyOrganizing'", TextView.class);
    target.tvMyRecentlyViewed = finder.findRequiredViewAsType(source, R.id.tv_my_recently_viewed, "field 'tvMyRecentlyViewed'", TextView.class);
    target.tvMyShare = finder.findRequiredViewAsType(source, R.id.tv_my_share, "field 'tvMyShare'", TextView.class);
    target.tvMyHelp = finder.findRequiredViewAsType(source, R.id.tv_my_help, "field 'tvMyHelp'", TextView.class);
    // The target field is named `layout_my_attention`, not in camel case, and the binding uses
    // that name exactly as it is.
    view = finder.findRequiredView(source, R.id.layout_my_attention, "field 'layout_my_attention' and method 'setTvMyAttention'");
    target.layout_my_attention = finder.castView(view, R.id.layout_my_attention, "field 'layout_my_attention'", LinearLayout.class);
    layoutMyAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMyAttention();
      }
    });
    target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onBtnVerifyClick'");
    target.btnVerify = finder.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnVerifyClick();
      }
    });
    target.unreadImg = finder.findRequiredViewAsType(source, R.id.unreadImg, "field 'unreadImg'", ImageView.class);
    // This view binds only a method and no field, so the stored `btnEditUserInfoView` is the only
    // reference the binding keeps to it.
    view = finder.findRequiredView(source, R.id.btn_edit_user_info, "method 'onBtnEditUserInfoClick'");
    btnEditUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnEditUserInfoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_favorite, "method 'setTvMyFavorite'");
    layoutMyFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMyFavorite();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_draft, "method 'setTvMyDraft'");
    layoutMyDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMyDraft();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_post, "method 'setTvMyPost'");
    layoutMyPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMyPost();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_friend, "method 'setTvMyFriend'");
    layoutMyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMyFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_message, "method 'setTvMessage'");
    layoutMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_organizing, "method 'setTvMyOrganizing'");
    layoutMyOrganizingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMyOrganizing();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_recently_viewed, "method 'setTvMyRecentlyViewed'");
    layoutMyRecentlyViewedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMyRecentlyViewed();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_share, "method 'setTvMyShare'");
    layoutMyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMyShare();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_help, "method 'setTvMyHelp'");
    layoutMyHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMyHelp();
      }
    });
  }

  /**
   * Undoes the constructor in two passes: first the target's view fields, then the listeners on
   * the stored clickable views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind`, or one after a failed construction, finds `target` null and stops here
    // before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutUserInfo = null;
    target.tvNickname = null;
    target.tvVerifyStatus = null;
    target.tvMyAttention = null;
    target.tvMyFavorite = null;
    target.tvMyDraft = null;
    target.tvMyPost = null;
    target.tvMyFriend = null;
    target.tvMessage = null;
    target.tvMyOrganizing = null;
    target.tvMyRecentlyViewed = null;
    target.tvMyShare = null;
    target.tvMyHelp = null;
    target.layout_my_attention = null;
    target.ivSetting = null;
    target.avatar = null;
    target.btnVerify = null;
    target.unreadImg = null;

    // Detaching each listener stops it from holding the target through the captured reference.
    // Clearing the field then lets the view itself be released.
    tvVerifyStatusView.setOnClickListener(null);
    tvVerifyStatusView = null;
    layoutMyAttentionView.setOnClickListener(null);
    layoutMyAttentionView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    btnEditUserInfoView.setOnClickListener(null);
    btnEditUserInfoView = null;
    layoutMyFavoriteView.setOnClickListener(null);
    layoutMyFavoriteView = null;
    layoutMyDraftView.setOnClickListener(null);
    layoutMyDraftView = null;
    layoutMyPostView.setOnClickListener(null);
    layoutMyPostView = null;
    layoutMyFriendView.setOnClickListener(null);
    layoutMyFriendView = null;
    layoutMessageView.setOnClickListener(null);
    layoutMessageView = null;
    layoutMyOrganizingView.setOnClickListener(null);
    layoutMyOrganizingView = null;
    layoutMyRecentlyViewedView.setOnClickListener(null);
    layoutMyRecentlyViewedView = null;
    layoutMyShareView.setOnClickListener(null);
    layoutMyShareView = null;
    layoutMyHelpView.setOnClickListener(null);
    layoutMyHelpView = null;

    // This is done last so the guard above rejects any later call.
    this.target = null;
  }
}

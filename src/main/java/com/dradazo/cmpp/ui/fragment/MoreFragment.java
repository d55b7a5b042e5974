/*
 * Shows the signed-in user's profile summary and a menu of personal sections, driven by the login
 * response kept in Preferences. Each time the fragment resumes, or becomes visible while its view
 * exists, it reloads that stored object. refreshView then redraws the name, avatar, verification
 * label and button, and asks the server whether there are unread system notices. Most menu
 * handlers re-read the stored login object when tapped and open their screen only if it exists;
 * otherwise they send the user to LoginActivity. Sharing is gated on a non-empty access token
 * instead, and a completed share is reported to the server by share_record.
 */
package com.dradazo.cmpp.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.SysNewsCheckResp;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.ui.activity.BaseActivity;
import com.dradazo.cmpp.ui.activity.CertificationStepOneActivity;
import com.dradazo.cmpp.ui.activity.CompleteUserInfoActivity;
import com.dradazo.cmpp.ui.activity.HelpActivity;
import com.dradazo.cmpp.ui.activity.LoginActivity;
import com.dradazo.cmpp.ui.activity.LookVerifyActivity;
import com.dradazo.cmpp.ui.activity.MainActivity;
import com.dradazo.cmpp.ui.activity.MyConcernActivity;
import com.dradazo.cmpp.ui.activity.MyDraftActivity;
import com.dradazo.cmpp.ui.activity.MyFavoriteActivity;
import com.dradazo.cmpp.ui.activity.MyFriendsActivity;
import com.dradazo.cmpp.ui.activity.MyHistoryActivity;
import com.dradazo.cmpp.ui.activity.MyPostActivity;
import com.dradazo.cmpp.ui.activity.NoticeActivity;
import com.dradazo.cmpp.ui.activity.SettingActivity;
import com.dradazo.cmpp.ui.activity.UserCenterActivity;
import com.dradazo.cmpp.utils.ActionSheetDialog;
import com.dradazo.cmpp.utils.ShareUtils;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.CircleImageView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import retrofit2.Call;

public class MoreFragment extends BaseFragment {


    @BindView(R.id.avatar)
    public CircleImageView avatar;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.btn_verify)
    public Button btnVerify;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.layout_user_info)
    LinearLayout layoutUserInfo;
    @BindView(R.id.tv_verify_status)
    public TextView tvVerifyStatus;

    /**
     * Unread-notice marker. The sys_news_check reply toggles it, and it is hidden whenever no user
     * is signed in.
     */
    @BindView(R.id.unreadImg)
    ImageView unreadImg;

    /**
     * Cached copy of the stored login object; null means no user is signed in. onResume,
     * setUserVisibleHint and the login-gated handlers overwrite it from Preferences, so it
     * reflects only the state at the latest read.
     */
    LoginResp loginResp;//登录返回的对象

    @BindView(R.id.layout_my_attention)
    LinearLayout layout_my_attention;



    @BindView(R.id.tv_my_attention)
    TextView tvMyAttention;
    @BindView(R.id.tv_my_draft)
    TextView tvMyDraft;
    @BindView(R.id.tv_my_favorite)
    TextView tvMyFavorite;
    @BindView(R.id.tv_my_share)
    TextView tvMyShare;
    @BindView(R.id.tv_my_post)
    TextView tvMyPost;
    @BindView(R.id.tv_my_friend)
    TextView tvMyFriend;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_my_organizing)
    TextView tvMyOrganizing;
    @BindView(R.id.tv_my_recently_viewed)
    TextView tvMyRecentlyViewed;
    @BindView(R.id.tv_my_help)
    TextView tvMyHelp;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout_ attributes get no parent to
        // build LayoutParams from; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_more, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this view. This must happen before
        // refreshView runs, because refreshView dereferences those fields.
        ButterKnife.bind(this, view);
        // The settings icon is wired by hand rather than through @OnClick. It opens settings
        // whether or not a user is signed in.
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up a login or logout done while another screen was in
        // front, before the header is redrawn.
        loginResp = (LoginResp) Preferences.getObject(getActivity(), LoginResp.class);
        refreshView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && getView() != null) {
            // The same reload on becoming visible covers tab switches in a pager, which do not
            // call onResume on an already resumed fragment. Before the view exists, onResume
            // does it.
            loginResp = (LoginResp) Preferences.getObject(getActivity(), LoginResp.class);
            refreshView();
        }
    }

    /**
     * Redraws the header from loginResp. When signed in, it shows the name and avatar, makes an
     * avatar tap open profile completion, picks the verification state from getCa_status, and
     * starts an asynchronous unread check. When signed out, it clears those views and routes name
     * and avatar taps to login. It needs the bound views, so it runs only once the view exists.
     */
    private void refreshView() {
        if (loginResp != null) {//登录了
            // Relies on a stored login response carrying its data object; every getData() call
            // below depends on the same thing.
            tvNickname.setText(loginResp.getData().getName());
            // Removes the login listener that the signed-out branch may have set on the nickname
            // during an earlier refresh.
            tvNickname.setOnClickListener(null);
            Glide.with(getActivity()).load(loginResp.getData().getAvatar()).into(avatar);

            // Status 0 means unverified and offers the button. Statuses 1 and 3 hide the button
            // while a review is pending. Any other value, for example 2, falls to the last branch:
            // it shows verified and relabels the button for changing the certification.
            if (loginResp.getData().getCa_status() == 0) {    //未认证
                tvVerifyStatus.setText("未认证");
                btnVerify.setVisibility(View.VISIBLE);
            } else if (loginResp.getData().getCa_status() == 1) {     //审核中
                tvVerifyStatus.setText("审核中");
                // INVISIBLE rather than GONE keeps the button's space, so the row does not reflow
                // between states.
                btnVerify.setVisibility(View.INVISIBLE);
            } else if (loginResp.getData().getCa_status() == 3) {
                tvVerifyStatus.setText("变更审核中");
                btnVerify.setVisibility(View.INVISIBLE);
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_verify_no);
                // setCompoundDrawables draws nothing without bounds. Using the intrinsic size
                // draws the icon at its natural size, to the left of the label.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvVerifyStatus.setCompoundDrawables(drawable, null, null, null);
            } else {        //否则 已认证
                btnVerify.setVisibility(View.VISIBLE);
                btnVerify.setText("更换认证");
                tvVerifyStatus.setText("已认证");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_right);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvVerifyStatus.setCompoundDrawables(drawable, null, null, null);

            }

            // A fresh listener is installed on each refresh. It replaces the login listener that
            // the signed-out branch puts on the avatar.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), CompleteUserInfoActivity.class));
                }
            });

            // Sends the stored user id and access token. The reply arrives later and only changes
            // unreadImg.
            Call<SysNewsCheckResp> call = RetrofitClient.apiService().sys_news_check(RequestParameters.sys_news_check(
                    Preferences.getAppUserId(getActivity()), Preferences.getAccessToken(getActivity())));
            ((MainActivity) getActivity()).enqueue(call, new BaseCallback<SysNewsCheckResp>(getActivity()) {
                @Override
                public void onSuccess(SysNewsCheckResp sysNewsCheckResp) {
                    // The marker shows only when the call succeeded and its data flag is true. A
                    // failed response hides it too, so any answer from the server overwrites the
                    // previous marker state.
                    if (sysNewsCheckResp.isSuccess()) {
                        if (sysNewsCheckResp.isData()) {
                            unreadImg.setVisibility(View.VISIBLE);
                        }else{
                            unreadImg.setVisibility(View.GONE);
                        }
                    }else{
                        unreadImg.setVisibility(View.GONE);
                    }
                }

                // Nothing to close afterwards, since this background check opens no loading
                // dialog.
                @Override
                public void onAfter() {
                }
            });
        } else {//未登录

            // Logged out: tapping the nickname or the avatar leads to login. The signed-in user's
            // marker, verification label and button go.
            unreadImg.setVisibility(View.GONE);
            // Clearing the text and setting null drawables removes the label and the icon left by
            // the reviewing or verified branches.
            tvVerifyStatus.setText("");
            tvVerifyStatus.setCompoundDrawables(null, null, null, null);
            btnVerify.setVisibility(View.INVISIBLE);
            tvNickname.setText("还未登录，请登录");
            tvNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // Every login redirect in this fragment sends the same classname value.
                    intent.putExtra("classname", "from_invalid_token");
                    getActivity().startActivity(intent);
                }
            });
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("classname", "from_invalid_token");
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btn_edit_user_info)
    void onBtnEditUserInfoClick() {

        // Reads the stored object again rather than trusting the cached field. A logout since the
        // last refresh therefore leads to login instead of to a profile.
        loginResp = (LoginResp) Preferences.getObject(getActivity(), LoginResp.class);
        if (loginResp != null) {
            Intent intent = new Intent(getActivity(), UserCenterActivity.class);
            // Passes the signed-in user's own id under user_id, along with a from tag naming this
            // fragment.
            intent.putExtra("user_id", loginResp.getData().getAppuser_id());
            intent.putExtra("from","moreFragment");
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("classname", "from_invalid_token");
            getActivity().startActivity(intent);
        }

    }

    @OnClick(R.id.btn_verify)
    void onBtnVerifyClick() {

        loginResp = (LoginResp) Preferences.getObject(getActivity(), LoginResp.class);
        if (loginResp != null) {
            // The same button serves both the first verification and a change of an existing one,
            // and both start at step one.
            startActivity(new Intent(getActivity(), CertificationStepOneActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("classname", "from_invalid_token");
            getActivity().startActivity(intent);
        }

    }

    /**
     * 已认证
     */
    @OnClick(R.id.tv_verify_status)
    void setTvVerifyStatus() {
        // Compares the displayed text, so only the verified label set by refreshView opens the
        // verification details. The unverified, reviewing and blank labels do nothing.
        if (tvVerifyStatus.getText().equals("已认证")) {
            startActivity(new Intent(getActivity(), LookVerifyActivity.class));
        }
    }

    /**
     * 我的关注
     */
    @OnClick(R.id.layout_my_attention)
    void setTvMyAttention() {
        // Same login gate as the other menu entries. It re-reads the stored object and opens the
        // screen when the object is present; otherwise it redirects to login.
        loginResp = (LoginResp) Preferences.getObject(getActivity(), LoginResp.class);
        if (loginResp != null) {
            startActivity(new Intent(getActivity(), MyConcernActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("classname", "from_invalid_token");
            getActivity().startActivity(intent);
        }
    }

    /**
     * 我的收藏
     */
    @OnClick(R.id.layout_my_favorite)
    void setTvMyFavorite() {
        loginResp = (LoginResp) Preferences.getObject(getActivity(), LoginResp.class);
         // Same gate as above, leading to the favorites list.
         if (loginResp != null) {
            startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("classname", "from_invalid_token");
            getActivity().startActivity(intent);
        }

    }

    /**
     * 草稿箱
     */
    @OnClick(R.id.layout_my_draft)
    void setTvMyDraft() {
        loginResp = (LoginResp) Preferences.getObject(getActivity(), LoginResp.class);
         // Same gate, leading to the drafts list.
         if (loginResp != null) {
            startActivity(new Intent(getActivity(), MyDraftActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("classname", "from_invalid_token");
            getActivity().startActivity(intent);
        }

    }

    /**
     * 我的贴子
     */
    @OnClick(R.id.layout_my_post)
    void setTvMyPost() {
        loginResp = (LoginResp) Preferences.getObject(getActivity(), LoginResp.class);
         // Same gate, leading to the user's posts.
         if (loginResp != null) {
            startActivity(new Intent(getActivity(), MyPostActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("classname", "from_invalid_token");
            getActivity().startActivity(intent);
        }

    }

    /**
     * 我的好友
     */
    @OnClick(R.id.layout_my_friend)
    void setTvMyFriend() {
        loginResp = (LoginResp) Preferences.getObject(getActivity(), LoginResp.class);
         // Same gate, leading to the friends list.
         if (loginResp != null) {
            startActivity(new Intent(getActivity(), MyFriendsActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("classname", "from_invalid_token");
            getActivity().startActivity(intent);
        }

    }

    /**
     * 消息
     */
    @OnClick(R.id.layout_message)
    void setTvMessage() {
        loginResp = (LoginResp) Preferences.getObject(getActivity(), LoginResp.class);
         // Same gate, leading to the notices screen. This is the screen the unread marker relates
         // to.
         if (loginResp != null) {
            startActivity(new Intent(getActivity(), NoticeActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("classname", "from_invalid_token");
            getActivity().startActivity(intent);
        }

    }

    /**
     * 我的管理
     */
    @OnClick(R.id.layout_my_organizing)
    void setTvMyOrganizing() {
        loginResp = (LoginResp) Preferences.getObject(getActivity(), LoginResp.class);
        if (loginResp != null) {
            // This entry opens the same profile-completion screen that an avatar tap opens while
            // signed in.
            startActivity(new Intent(getActivity(), CompleteUserInfoActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("classname", "from_invalid_token");
            getActivity().startActivity(intent);
        }
    }

    /**
     * 最近浏览
     */
    @OnClick(R.id.layout_my_recently_viewed)
    void setTvMyRecentlyViewed() {
        loginResp = (LoginResp) Preferences.getObject(getActivity(), LoginResp.class);
        if (loginResp != null) {
            // Same gate, leading to the browsing history.
            startActivity(new Intent(getActivity(), MyHistoryActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("classname", "from_invalid_token");
            getActivity().startActivity(intent);
        }

    }


    /**
     * 一键分享
     */
    @OnClick(R.id.layout_my_share)
    void setTvMyShare() {

        // Unlike the other entries, sharing checks the stored access token, treating null and
        // empty alike, rather than the login object.
        if (TextUtils.isEmpty(Preferences.getAccessToken(getActivity()))) {
            startLoginActivity();
        } else {
            showShareDialog();
        }
    }

    private void startLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("classname", "from_invalid_token");
        // Unlike the other redirects, this one starts login for a result. The login screen's
        // outcome comes back to this fragment under request code 110.
        startActivityForResult(intent, 110);
    }

    /**
     * help
     */
    @OnClick(R.id.layout_my_help)
    void setTvMyHelp() {
        // Help opens without any login check.
        startActivity(new Intent(getActivity(), HelpActivity.class));
    }

    /**********************  一键分享 *************************/

    private void showShareDialog() {
        // Builds a cancelable action sheet with four share targets. Each item hands the shared
        // platformActionListener to ShareUtils, so every outcome reaches the callbacks below.
        new ActionSheetDialog(getActivity()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("分享到微信", R.mipmap.ic_wechat,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ShareUtils.shareWeixin(platformActionListener);
                            }
                        })
                .addSheetItem("分享到微信朋友圈", R.mipmap.ic_wechat_moment,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ShareUtils.shareWechatMoments(platformActionListener);
                            }
                        })
                .addSheetItem("分享到QQ", R.mipmap.ic_qq,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ShareUtils.shareQQ(platformActionListener);
                            }
                        })
                .addSheetItem("分享到QQ空间", R.mipmap.ic_qzone,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ShareUtils.shareQZone(platformActionListener);
                            }
                        })
                .show();
    }

    /**
     * One listener serves all four share targets. Its platform and action arguments are ignored,
     * so the toasts and the server record do not depend on which target was used.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.showToast(getActivity(), "分享成功");
            Logger.t("share").d("onComplete");
            // Only a completed share is recorded; errors and cancellations just toast and log. An
            // empty id is passed through to the record request.
            share_record("");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.showToast(getActivity(), "分享失败");
            Logger.t("share").d("onError");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.showToast(getActivity(), "取消分享");
            Logger.t("share").d("onCancel");
        }
    };

    //分享记录
    private void share_record(String id) {
        // Reports the share with the user id, the access token, the given id and the fixed type
        // value "4".
        Call<BaseResp> call = RetrofitClient.apiService().share_record(RequestParameters.
                share_record(Preferences.getAppUserId(getActivity()), Preferences.getAccessToken(getActivity()), id, "4"));
        ((BaseActivity) getActivity()).showLoadingDialog(call.request().url().toString());
        ((BaseActivity) getActivity()).enqueue(call, new BaseCallback<BaseResp>(getActivity()) {
            @Override
            public void onSuccess(BaseResp resp) {
                // Success stays silent; only a failure reported by the server surfaces its message
                // as a toast.
                if (!resp.isSuccess()) {
                    ToastUtils.showToast(getActivity(), resp.getMsg());
                }
            }

            // Closes the dialog opened before enqueue, using the same URL key.
            @Override
            public void onAfter() {
                ((BaseActivity) getActivity()).dismissLoadingDialog(call.request().url().toString());
            }
        });
    }
}

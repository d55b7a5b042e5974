/*
 * Shows one user's profile page. It reads a user id from the launching intent and requests that
 * user's info from the server. On success it fills the header views and builds a two-page pager
 * from the response. The fetched entity is kept in mUserInfo, and the title-bar action sheet reads
 * it for follow, friend, blacklist and report requests. Each action needs a saved access token, or
 * it opens the login screen. Each request shows a loading dialog keyed by its URL, which onAfter
 * dismisses by the same key.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.login.UserInfoResp;
import com.dradazo.cmpp.ui.fragment.PersonalDetailsFragment;
import com.dradazo.cmpp.ui.fragment.PersonalPageFragment;
import com.dradazo.cmpp.utils.ActionSheetDialog;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.CircleImageView;
import com.dradazo.cmpp.view.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 用户首页
 */
public class UserCenterActivity extends BaseActivity {

    /**
     * Intent extra key for the id of the user whose page is shown; it is read once, in onCreate.
     */
    public static final String EXTRA_USER_ID = "user_id";

    /**
     * These views are assigned by ButterKnife.bind(this) in onCreate through
     * UserCenterActivity_ViewBinding, and they stay null before that call.
     */
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.layout_user_info)
    LinearLayout layoutUserInfo;
    @BindView(R.id.tv_personal_page)
    TextView tvPersonalPage;
    @BindView(R.id.tabLinearLayout)
    LinearLayout tabLinearLayout;
    @BindView(R.id.indicator)
    UnderlinePageIndicator indicator;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.layout_title_left)
    FrameLayout layoutTitleLeft;
    @BindView(R.id.iv_title_right1)
    ImageView ivTitleRight1;
    @BindView(R.id.layout_title_right1)
    FrameLayout layoutTitleRight1;
    @BindView(R.id.iv_title_right2)
    ImageView ivTitleRight2;
    @BindView(R.id.layout_title_right2)
    FrameLayout layoutTitleRight2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_personal_details)
    TextView tvPersonalDetails;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;

    /**
     * Taken from EXTRA_USER_ID; it stays null when the intent has no extras or lacks that key, and
     * is passed on to user_details as it is.
     */
    private String mUserId;


    /**
     * Built anew by each call of initFragments, so each successful load replaces the adapter on
     * the pager.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Set only when the user-info request succeeds. showMoreDialog does nothing while it is null.
     * A successful follow or unfollow flips its follow flag in place.
     */
    private UserInfoResp.DataEntity mUserInfo;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // Binding must come after setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_USER_ID)) {
                mUserId = getIntent().getExtras().getString(EXTRA_USER_ID);
            }
        }
        // The menu button stays hidden until setViewData knows whether this profile belongs to
        // someone else.
        layoutTitleRight1.setVisibility(View.GONE);
        // Only starts the request; the header views and the pager are filled in its success
        // callback.
        user_details(mUserId);
    }


    /**
     * Builds the pager for the loaded user: page 0 is PersonalPageFragment and page 1 is
     * PersonalDetailsFragment, both made from the same entity. This page order must match the
     * child order of tabLinearLayout, because setIndicatorViewSelected colours the tabs by index.
     */
    private void initFragments(UserInfoResp.DataEntity userinfo) {
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(PersonalPageFragment.newInstance(userinfo));
        fragments.add(PersonalDetailsFragment.newInstance(userinfo));

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(mSectionsPagerAdapter);
        // Keeps one page alive on each side of the current one, so with two pages both fragments
        // stay in memory.
        pager.setOffscreenPageLimit(1);
        mSectionsPagerAdapter.notifyDataSetChanged();
        indicator.setViewPager(pager);
        indicator.setBackgroundColor(getResources().getColor(R.color.text_gray_f2f2f2));
        indicator.setSelectedColor(getResources().getColor(R.color.brown_ad6e00));

        // Tab 0 is coloured by hand because the pager opens on page 0, and no page-selected event
        // fires for the first page.
        setIndicatorViewSelected(0);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                setIndicatorViewSelected(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tabs are recoloured here as well as in onPageSelected, which covers a tap on the tab
        // already shown, when no page change fires.
        tvPersonalPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(0);
                setIndicatorViewSelected(0);
            }
        });
        tvPersonalDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(1);
                setIndicatorViewSelected(1);

            }
        });
    }

    /**
     * Colours the child at index pos brown and every other child of tabLinearLayout dark grey.
     * Each child is cast to TextView, so the layout may hold only TextViews. A pos outside the
     * child range leaves every tab grey. Example: with two tabs and pos 1, tab 0 turns grey and
     * tab 1 turns brown.
     */
    private void setIndicatorViewSelected(int pos) {
        for (int i = 0; i < tabLinearLayout.getChildCount(); i++) {

            if (i == pos) {
                View v = tabLinearLayout.getChildAt(i);
                TextView tv = (TextView) v;
                tv.setTextColor(getResources().getColor(R.color.brown_ad6e00));

            } else {
                View v = tabLinearLayout.getChildAt(i);
                TextView tv = (TextView) v;
                tv.setTextColor(getResources().getColor(R.color.text_black_333333));
            }
        }
    }

    /**
     * Bound to the three title-bar frames by the binding class. The back frame goes through
     * onBackPressed, and the first right frame opens the action sheet for mUserInfo.
     */
    @OnClick({R.id.layout_title_left, R.id.layout_title_right1, R.id.layout_title_right2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                onBackPressed();
                break;
            case R.id.layout_title_right1:
                showMoreDialog(mUserInfo);
                break;
            case R.id.layout_title_right2:

                break;
        }
    }

    /**
     * Fetches the profile for id. If id equals the signed-in user's id, the request sends an empty
     * target id; otherwise it sends id itself. Both requests carry the signed-in id and the access
     * token. A null id takes the second branch unless the stored id is null too. On success the
     * entity is stored, shown and used to build the pager. If the response is not a success,
     * nothing on screen changes.
     */
    private void user_details(String id) {
        final Call<UserInfoResp> call;
        if (TextUtils.equals(id, Preferences.getAppUserId(this))) {
            call = RetrofitClient.apiService().user_info(RequestParameters.user_info(Preferences.getAppUserId(this), Preferences.getAccessToken(this), ""));
        } else {
            call = RetrofitClient.apiService().user_info(RequestParameters.user_info(Preferences.getAppUserId(this), Preferences.getAccessToken(this), id));
        }
        // The URL string is the key that pairs this loading dialog with the dismiss call in
        // onAfter.
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<UserInfoResp>(getApplicationContext()) {
            @Override
            public void onSuccess(UserInfoResp resp) {
                if (resp.isSuccess()) {
                    mUserInfo = resp.getData();
                    setViewData(mUserInfo);
                    initFragments(mUserInfo);
                }
            }

            @Override
            public void onAfter() {
                // Dismisses the dialog using the same URL key that showLoadingDialog was given.
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    /**
     * The title-bar menu shows only on other users' profiles. CA_STATUS_UNAUTHERIZED (not verified)
     * and CA_STATUS_REVIEW (under review) are both followed by the identity. CA_STATUS_AUTHERIZED
     * (verified) is followed by the type string. Any other value leaves tvVerify unchanged.
     */
    private void setViewData(UserInfoResp.DataEntity data) {
        if (data.getAppuser_id().equals(Preferences.getAppUserId(getApplicationContext()))) {
            layoutTitleRight1.setVisibility(View.GONE);
        } else {
            layoutTitleRight1.setVisibility(View.VISIBLE);
        }
        // The default avatar shows while loading and when loading fails; dontAnimate turns off
        // Glide's crossfade, so the image is set directly.
        Glide.with(this)
                .load(data.getAvatar())
                .placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .dontAnimate()
                .into(civAvatar);
        tvNickname.setText(data.getName());
        if (data.getCa_status() == Config.CA_STATUS_UNAUTHERIZED) {
            tvVerify.setText("未认证:" + data.getIdentity());
        } else if (data.getCa_status() == Config.CA_STATUS_REVIEW) {
            tvVerify.setText("认证审核中:" + data.getIdentity());
        } else if (data.getCa_status() == Config.CA_STATUS_AUTHERIZED) {
            tvVerify.setText("认证：" + data.getCa_typeString());
        }
    }

    /**
     * 右上角点击按钮
     */
    private void showMoreDialog(final UserInfoResp.DataEntity userInfo) {
        // The sheet only opens once a profile has loaded; before that the tap does nothing.
        if (userInfo != null) {

            String favorite;
            // The label follows the current follow flag, which attend_user flips after a success.
            if (userInfo.isIs_focus()) {
                favorite = "取消关注";
            } else {
                favorite = "关注";
            }
            // Sends TYPE_USER_ATTEND_CANCEL when the user is already followed, which pairs with the
            // unfollow label. Sends TYPE_USER_ATTEND otherwise.
            final String favoriteType = userInfo.isIs_focus() ? Config.TYPE_USER_ATTEND_CANCEL : Config.TYPE_USER_ATTEND;

            // Each item captures userInfo and favoriteType, so its request uses the values from
            // the moment the sheet was opened.
            new ActionSheetDialog(this).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(favorite, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            attend_user(userInfo.getAppuser_id(), favoriteType);
                        }
                    }).addSheetItem("加为好友", new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    addFriends(userInfo.getAppuser_id(), "1");
                }
            }).addSheetItem("加入黑名单", new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    add_black(userInfo.getAppuser_id());
                }
            }).addSheetItem("举报用户", new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    report_user(userInfo.getAppuser_id());
                }
            }).show();
        }
    }

    /**
     * Follows or unfollows user id, with the type chosen by showMoreDialog. Without a saved access
     * token it opens LoginActivity and sends nothing. On success it flips the follow flag on
     * mUserInfo instead of fetching the profile again, and the server's message is shown whether
     * or not the request succeeded.
     */
    private void attend_user(String id, String type) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().attented(RequestParameters.attented(Preferences.getAppUserId(this), Preferences.getAccessToken(this), id, type));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {

                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess()) {
                        // Example: for a user already followed, a successful unfollow sets
                        // isIs_focus to false, so the next sheet offers the follow label again.
                        mUserInfo.setIs_focus(!mUserInfo.isIs_focus());
                    }
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * Sends a friend request to id after the same login check; the request carries only the
     * signed-in id, without the token, and the server's message is shown as a toast.
     */
    private void addFriends(String id, String type) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().friends_apply_add(RequestParameters.friends_apply_add(Preferences.getAppUserId(this), id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {

                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess()) {
                    }
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * Reports user id using the signed-in id and the token; nothing on screen changes apart from
     * the toast with the server's message.
     */
    private void report_user(String id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().report_user(RequestParameters.report_user(Preferences.getAppUserId(this), Preferences.getAccessToken(this), id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {

                @Override
                public void onSuccess(BaseResp resp) {
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * Adds id to the blacklist after the login check; the profile stays on screen and only the
     * server's message is shown.
     */
    private void add_black(String id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().friends_black(RequestParameters.friends_black(Preferences.getAppUserId(this), Preferences.getAccessToken(this), id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {

                @Override
                public void onSuccess(BaseResp resp) {
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }


    /**
     * Serves pages from the list it is given; position indexes that list directly, so the page
     * count and order come from initFragments.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public SectionsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

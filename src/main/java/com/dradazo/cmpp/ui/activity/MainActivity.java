/*
 * Hosts the app's main screen: a ViewPager with five fragment pages kept in step with a bottom
 * RadioGroup, plus start-up of the chat connection and a periodic background job. onCreate binds
 * the views, builds the pages and starts the chat work. Each onResume then, when logged in,
 * fetches followed users, friends and the user profile, and pushes results into the message,
 * friends and profile pages. Pages are reached by fixed positions in fragmentList, so initView,
 * rb_ids and onResume must keep one order: discover, message tab, home, knowledge, more. Back
 * moves the task to the background instead of closing the screen.
 */
package com.dradazo.cmpp.ui.activity;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.chat.db.DbHelper;
import com.dradazo.cmpp.chat.entity.FriendInfo;
import com.dradazo.cmpp.chat.service.XmppService;
import com.dradazo.cmpp.chat.xmppmanager.XmppUtils;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.FriendResp;
import com.dradazo.cmpp.network.resp.login.LoginResp;
import com.dradazo.cmpp.network.resp.login.UserInfoResp;
import com.dradazo.cmpp.service.MyJobService;
import com.dradazo.cmpp.ui.adapter.MyFriendsAdapter;
import com.dradazo.cmpp.ui.fragment.DiscoverFragment;
import com.dradazo.cmpp.ui.fragment.HomeFragment;
import com.dradazo.cmpp.ui.fragment.KnowledgeFragment;
import com.dradazo.cmpp.ui.fragment.MessageFragment;
import com.dradazo.cmpp.ui.fragment.MessageTabFragment;
import com.dradazo.cmpp.ui.fragment.MoreFragment;
import com.dradazo.cmpp.ui.fragment.MyFriendsFragment;
import com.dradazo.cmpp.utils.PinyinComparatorFriend;
import com.dradazo.cmpp.view.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.XMPPException;

import retrofit2.Call;

public class MainActivity extends BaseActivity {
    public static boolean IS_NEED_REFRESH = false;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Pages in ViewPager order. MyPagerAdapter serves them and swaps in the fragments it actually
     * attaches, and onResume casts entries by position: 1 is MessageTabFragment and 4 is
     * MoreFragment.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @BindView(R.id.rb_home)
    RadioButton rbHome;

    @BindView(R.id.rb_discover)
    RadioButton rbDiscover;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    @BindView(R.id.rb_knowledge)
    RadioButton rbKnowledge;
    @BindView(R.id.rb_more)
    RadioButton rbMore;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    /**
     * Unread marker over the message tab; it is hidden whenever that tab's button becomes checked.
     */
    @BindView(R.id.unreadImg)
    public ImageView unreadImg;


    /**
     * Tab button ids by page index, in the same order as fragmentList; index 2, rb_home, is the
     * start page.
     */
    private static int[] rb_ids = new int[] {R.id.rb_discover, R.id.rb_message, R.id.rb_home, R.id.rb_knowledge, R.id.rb_more};

    /**
     * Order matters here: views are bound and pages are built before the chat work starts, and
     * onResume, which runs after onCreate, relies on adapter already being set by initView.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        initChatService();
    }

    /**
     * 开启xmpp服务
     */
    private void initChatService() {
        // Connects only when an access token is stored and the chat client is not already logged
        // in, so a recreated activity reuses an existing login.
        if (!TextUtils.isEmpty(Preferences.getAccessToken(this)) && !XmppUtils.getInstance().isLogin()) {
            // Connection and login run on a worker thread because Android forbids network calls on
            // the main thread. XmppService is started only after createConnection, login and
            // sendOnLine all return normally; any exception is printed and dropped, and the
            // service stays unstarted.
            new Thread() {
                @Override
                public void run() {
                    try {
                        XmppUtils.getInstance().createConnection();
                        XmppUtils.getInstance().getConnection().login(Preferences.getAppUserId(MainActivity.this), Preferences.getPassword(MainActivity.this), "test");
                        XmppUtils.getInstance().sendOnLine();
                        Intent intentService = new Intent(MainActivity.this, XmppService.class);
                        startService(intentService);
                    } catch (XMPPException e) {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }.start();
        }

        // JobScheduler exists from API 21 on. Jobs scheduled earlier through the shared scheduler
        // are cancelled first, then job id 1 is scheduled to run MyJobService every 600000 ms,
        // which is 10 minutes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (LoginActivity.mJobScheduler != null) {
                LoginActivity.mJobScheduler.cancelAll();
            }
            LoginActivity.mJobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(1,
                    new ComponentName(getPackageName(), MyJobService.class.getName()));
            builder.setPeriodic(600000);
            LoginActivity.mJobScheduler.schedule(builder.build());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume while logged in, so the data is reloaded each time the screen
        // returns to the foreground.
        if(Preferences.isLoginSuccess(this)){
            //获取我关注的人的id
           String  accessToken = Preferences.getAccessToken(MainActivity.this);
            String  appUserId = Preferences.getAppUserId(MainActivity.this);

            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(appUserId)) {
                // Type "2" asks for followed users. The reply is only cached through
                // Preferences.saveObject; nothing on screen changes here.
                Call<FriendResp> call = RetrofitClient.apiService().getFriendsList(RequestParameters.getFriendsList(appUserId, accessToken,"2"));
                enqueue(call, new BaseCallback<FriendResp>(MainActivity.this) {
                    @Override
                    public void onSuccess(FriendResp myAttendUsersResp) {
                        if (myAttendUsersResp.isSuccess()) {
                            Preferences.saveObject(MainActivity.this,myAttendUsersResp);
                        }
                    }

                    @Override
                    public void onAfter() {

                    }
                });
                //获取我的好友列表
                Call<FriendResp> friendRespCall = RetrofitClient.apiService().getFriendsList(RequestParameters.getFriendsList(appUserId, accessToken,"1"));
                // Type "1" returns friends. On success the static MyFriendsFragment.friendList is
                // rebuilt: each user becomes a FriendInfo whose username is appuser_id and whose
                // avatar and nickname come from avatar_url and name, and the list is then sorted
                // with PinyinComparatorFriend.
                enqueue(friendRespCall, new BaseCallback<FriendResp>(MainActivity.this) {
                    @Override
                    public void onSuccess(FriendResp myAttendUsersResp) {
                        if (myAttendUsersResp.isSuccess()) {
                            MyFriendsFragment.friendList.clear();
                            List<FriendResp.DataEntity.UsersEntity> usersBeanList = myAttendUsersResp.getData().getUsers();
                            for (FriendResp.DataEntity.UsersEntity user : usersBeanList) {
                                FriendInfo friendInfo = new FriendInfo();
                                friendInfo.setUsername(user.getAppuser_id());
                                friendInfo.setAvatar(user.getAvatar_url());
                                friendInfo.setNickname(user.getName());
                                MyFriendsFragment.friendList.add(friendInfo);
                            }
                            Collections.sort(MyFriendsFragment.friendList, new PinyinComparatorFriend());
                        }
                        // The "新的朋友" entry is inserted at index 0 after sorting so it stays first;
                        // it sits outside the success check, so it is added on every callback.
                        FriendInfo info = new FriendInfo();
                        info.setNickname("新的朋友");
                        MyFriendsFragment.friendList.add(0, info);
                        // Position 1 is the message tab, whose inner pages are messages at 0 and
                        // friends at 1. While the friends adapter is still null, only the shared
                        // list changes.
                        MessageTabFragment messageTabFragment = ((MessageTabFragment)fragmentList.get(1));
                        if (messageTabFragment != null && messageTabFragment.mFragments != null && messageTabFragment.mFragments.size() > 0) {
                            MyFriendsAdapter myFriendsAdapter = ((MyFriendsFragment) messageTabFragment.mFragments.get(1)).adapter;
                            if (myFriendsAdapter != null)//控件刷新
                                myFriendsAdapter.updateListView(MyFriendsFragment.friendList);
                        }
                    }

                    @Override
                    public void onAfter() {

                    }
                });
            }
            // Fetches the current profile and puts its data into the cached LoginResp in place of
            // the old data, then saves it back. This needs a LoginResp already saved in
            // Preferences.
            Call<UserInfoResp> call = RetrofitClient.apiService().user_info(RequestParameters.user_info(Preferences.getAppUserId(MainActivity.this), Preferences.getAccessToken(MainActivity.this),""));
            enqueue(call, new BaseCallback<UserInfoResp>(MainActivity.this) {
                @Override
                public void onSuccess(UserInfoResp userInfoResp) {
                    if (userInfoResp.isSuccess()) {
                        LoginResp loginResp = (LoginResp) Preferences.getObject(MainActivity.this, LoginResp.class);
                        LoginResp.DataEntity dataEntity = new LoginResp.DataEntity(userInfoResp.getData());
                       loginResp.setData(dataEntity);
                        Preferences.saveObject(MainActivity.this, loginResp);
                    }
                }

                @Override
                public void onAfter() {

                }
            });
        }
        // adapter is set in initView, so this block runs once the pages exist. The null checks
        // below cover pages whose views or adapters are not built yet.
        if (adapter != null) {
            //通知消息信息
            MessageTabFragment messageTabFragment = ((MessageTabFragment)fragmentList.get(1));
            if (messageTabFragment != null && messageTabFragment.mFragments != null && messageTabFragment.mFragments.size() > 0) {
                MessageFragment messageFragment = ((MessageFragment) messageTabFragment.mFragments.get(0));
                if (messageFragment.adapter != null) {
                    // Reloads every stored chat message for the current user from the database
                    // before refreshing, so the list matches what is stored.
                    messageFragment.chatMsgList = DbHelper.getInstance(MainActivity.this).getAllChatMsg(Preferences.getAppUserId(MainActivity.this));
                    messageFragment.refresh();
                }
            }
            //我的信息
            TextView tvNickname = ((MoreFragment)fragmentList.get(4)).tvNickname;
            // Widgets of the MoreFragment at position 4, read straight from its fields.
            CircleImageView avatar = ((MoreFragment)fragmentList.get(4)).avatar;
            TextView tvVerifyStatus = ((MoreFragment)fragmentList.get(4)).tvVerifyStatus;
            Button btnVerify = ((MoreFragment)fragmentList.get(4)).btnVerify;
          // The profile request above replies asynchronously and is not awaited, so this pass
          // shows the values cached before it.
          LoginResp loginResp =  (LoginResp) Preferences.getObject(MainActivity.this, LoginResp.class);
            //个人中心信息刷新
            if(tvNickname!= null && avatar != null && loginResp!=null){
                // CA_STATUS_UNAUTHERIZED shows the verify button, and CA_STATUS_REVIEW and
                // CA_STATUS_CHANAGED hide it. Every other value is shown as verified, with the
                // button relabelled "更换认证".
                if (loginResp.getData().getCa_status() == Config.CA_STATUS_UNAUTHERIZED){//未认证
                    tvVerifyStatus.setText("未认证");

                    btnVerify.setVisibility(View.VISIBLE);

                }else if (loginResp.getData().getCa_status() == Config.CA_STATUS_REVIEW){

                    tvVerifyStatus.setText("审核中");
                    btnVerify.setVisibility(View.INVISIBLE);
                }else if (loginResp.getData().getCa_status() == Config.CA_STATUS_CHANAGED){

                    tvVerifyStatus.setText("变更审核中");
                    btnVerify.setVisibility(View.INVISIBLE);

                    // setCompoundDrawables draws only within bounds already set on the drawable,
                    // so the icon is first given its intrinsic size. The review branch above sets
                    // no icon at all.
                    Drawable nav_up=getResources().getDrawable(R.mipmap.ic_verify_no);
                    nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
                    tvVerifyStatus.setCompoundDrawables(nav_up, null, null, null);

                }else{

                    btnVerify.setVisibility(View.VISIBLE);
                    btnVerify.setText("更换认证");
                    tvVerifyStatus.setText("已认证");
                    // Same sizing as above, using the verified icon.
                    Drawable nav_up=getResources().getDrawable(R.mipmap.icon_right);
                    nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
                    tvVerifyStatus.setCompoundDrawables(nav_up, null, null, null);
                }
                if (loginResp != null) {
                    tvNickname.setText(loginResp.getData().getName());
                } else {
                    tvNickname.setText("还未登录，请登录");
                    // Both the nickname and the avatar open LoginActivity with the extra
                    // "classname" set to "from_invalid_token".
                    tvNickname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            intent.putExtra("classname","from_invalid_token");
                            startActivity(intent);
                        }
                    });
                    avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            intent.putExtra("classname","from_invalid_token");
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Each page gets the activity's launch extras as its arguments. The order of the adds fixes
     * the page positions used across this class.
     */
    private void initView() {
        //添加viewpager
        fragmentList.add(Fragment.instantiate(this, DiscoverFragment.class.getName(), getIntent().getExtras()));
        fragmentList.add(Fragment.instantiate(this, MessageTabFragment.class.getName(), getIntent().getExtras()));
        fragmentList.add(Fragment.instantiate(this, HomeFragment.class.getName(), getIntent().getExtras()));
        fragmentList.add(Fragment.instantiate(this, KnowledgeFragment.class.getName(), getIntent().getExtras()));
        fragmentList.add(Fragment.instantiate(this, MoreFragment.class.getName(), getIntent().getExtras()));

        // A limit of 4 with five pages keeps every page alive on both sides of any selection, so
        // no page is destroyed while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        adapter = new MyPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping checks the tab button with the same index.
                radioGroup.check(rb_ids[i]);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A tapped button is looked up in rb_ids and the pager jumps to that index without
        // animation. The two listeners call each other, but RadioGroup.check and setCurrentItem do
        // nothing when the value is already current, so the exchange ends after one round.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < rb_ids.length; i++) {
                    if (rb_ids[i] == checkedId) {
                        if (rb_ids[i] == R.id.rb_message) {
                            unreadImg.setVisibility(View.GONE);
                        }
                        viewPager.setCurrentItem(i, false);
                        break;
                    }
                }
            }
        });
        // Starts on position 2, the home page; the resulting page-selected callback also checks
        // rb_home.
        viewPager.setCurrentItem(2);
    }


    //重写onKeyDown当物理键盘按键按下的时触发的方法
    //参数：int keyCode，为按下键的键盘码 参数：KeyEvent
    //event，该参数能获取键盘动作：松开or按下
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        //返回键时将应用退到后台
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Returning true consumes Back, so the activity is not finished and keeps its state.
            // Passing true to moveTaskToBack moves the task even when this activity is not its
            // root.
            moveTaskToBack(true);
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }


    }

    /**
     * Set once in initView; onResume treats a non-null value as the sign that the pages exist.
     */
    MyPagerAdapter adapter;

    /**
     * Serves pages straight from fragmentList, so the list must hold every page before setAdapter
     * is called.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        private Activity mActivity;

        public MyPagerAdapter(Activity activity , FragmentManager fm) {
            super(fm);
            this.mActivity=activity;

        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fragment that the FragmentManager restored takes the new one's place in the list.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Keeping the list in step lets onResume cast and reach the fragments actually on
            // screen, not unattached copies.
            fragmentList.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Five, with the pages added in initView.
            return fragmentList.size();
        }
    }
}

/*
 * Shows a paged list of hot topics, filtered by an optional tag picked from a row of tag labels,
 * with pull-to-refresh and load-more. onCreate binds the views, wires the title bar and list, then
 * asks for the tag list and the first unfiltered page. Refresh, load-more and label clicks all
 * read the shared mTagId and go through hot_topics. Page 1 replaces the list on success and later
 * pages append. The item menu and the follow-author action call authenticated endpoints, open the
 * login screen when there is no access token, and update the adapter on success.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.Config;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.topic.TopicHotsResp;
import com.dradazo.cmpp.network.resp.topic.TopicTagsResp;
import com.dradazo.cmpp.ui.adapter.HotTopicAdapter;
import com.dradazo.cmpp.utils.ActionSheetDialog;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.TitleBar;
import com.dradazo.cmpp.view.WrapLinearLayout;
import com.elridex.widget.loadmore.LoadMoreContainer;
import com.elridex.widget.loadmore.LoadMoreHandler;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.List;

import retrofit2.Call;

/**话题
 */
public class HotTopicActivity extends BaseActivity implements HotTopicAdapter.OnTopicItemClickListener {
    /**
     * These view fields are filled by the generated binding during ButterKnife.bind and are null
     * before that call.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.wrapLinearLayout)
    WrapLinearLayout wrapLinearLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;

    /**
     * A null value means no tag filter. It is set or cleared only by label clicks and passed to
     * every hot_topics request.
     */
    private String mTagId;//标签id
    /**
     * Created in initListView. Its nextPage and hasMore decide what load-more asks for and how the
     * footer ends.
     */
    private HotTopicAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_topic);
        // Must come before initView, because every listener setup below dereferences the bound
        // views.
        ButterKnife.bind(this);

        initView();
        // Both requests are sent without waiting for each other. mTagId is still null here, so the
        // first page is unfiltered.
        topic_tags();
        hot_topics(mTagId, 1);
    }

    private void initView() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleBar.setRight1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchTopicActivity.class);
                startActivity(intent);
            }
        });

        titleBar.setRight2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PublishFirstStepActivity.class);
                intent.putExtra(PublishFirstStepActivity.EXTRA_PUBLISH_TYPE, PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_TOPIC);
                startActivity(intent);
            }
        });

        initListView();

    }

    private void initListView() {
        //设置header的margin
        View headerMarginView = new View(this);
        // The spacer row shifts list positions by one. The click handler therefore reads items
        // through the parent, not by adapter index.
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));
        listview.addHeaderView(headerMarginView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition on the parent accounts for the header. For example, row 1 maps
                // to adapter item 0.
                TopicHotsResp.DataEntity.TopicsEntity entity = (TopicHotsResp.DataEntity.TopicsEntity) parent.getItemAtPosition(position);
                // A header or footer row holds no item.
                if (entity == null) return;
                Intent intent = new Intent(getApplicationContext(), TopicDetailsActivity.class);
                intent.putExtra("topic_id", entity.getId());
                startActivity(intent);
            }
        });
        mAdapter = new HotTopicAdapter(this);
        mAdapter.setOnTopicItemClickListener(this);
        listview.setAdapter(mAdapter);

        //加载更多
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more keeps the current tag filter and asks for whatever page the adapter
                // says comes next.
                hot_topics(mTagId, mAdapter.nextPage());
            }
        });
        //刷新
        final MaterialHeader materialHeader = new MaterialHeader(this);
        layoutPtr.setHeaderView(materialHeader);
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The list view, not the content argument, is checked, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads page 1 with the current tag. The list is replaced only if that
                // request succeeds.
                hot_topics(mTagId, 1);
            }
        });
    }

    /**热门话题
     */
    private void hot_topics(String tag, final int page) {
        // The page number is sent as a string with a fixed page size of "20". For example, page 3
        // sends "3" and "20".
        Call<TopicHotsResp> call = RetrofitClient.apiService().topic_hots(RequestParameters.topic_hots(tag, Preferences.getAppUserId(this), page + "", "20"));
        enqueue(call, new BaseCallback<TopicHotsResp>(getApplicationContext()) {
            @Override
            public void onSuccess(TopicHotsResp resp) {
                // Clearing only on a successful page-1 response means a failed refresh or tag
                // change keeps the old rows on screen.
                if (page == 1) {
                    mAdapter.clear();
                }
                // A null topic list adds nothing, but the footer is still finished below.
                if (resp.getData().getTopics() != null) {
                    mAdapter.addAll(resp.getData().getTopics());
                }
                // The footer state comes from the adapter after this page is merged: whether it
                // holds anything, and whether more pages remain.
                loadMoreListViewContainer.loadMoreFinish(mAdapter.isEmpty(), mAdapter.hasMore());
            }

            @Override
            public void onAfter() {
                // Ends the refresh indicator after each request, including load-more requests
                // during which no refresh was started.
                layoutPtr.refreshComplete();
            }

            @Override
            public void onFailure(Call<TopicHotsResp> call, Throwable t) {
                super.onFailure(call, t);
                // Every failed request marks the load-more footer as failed, page-1 requests
                // included.
                loadMoreListViewContainer.loadMoreError(0, "加载更多失败");
            }
        });
    }

    /**话题标签列表
     */
    private void topic_tags() {
        // The call is final so the callback can read its URL. The same URL string that opens the
        // loading dialog closes it in onAfter.
        final Call<TopicTagsResp> call = RetrofitClient.apiService().topic_tags(RequestParameters.topic_tags());
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<TopicTagsResp>(getApplicationContext()) {
            @Override
            public void onSuccess(TopicTagsResp resp) {
                // When the tag list is null, no labels are added and the topic list stays
                // unfiltered.
                if (resp.getData().getTags() != null) {
                    addLabel(resp.getData().getTags());
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    /**
     * 添加标签
     */
    private void addLabel(List<TopicTagsResp.DataEntity.TagsEntity> labels) {
        for (int i = 0; i < labels.size(); i++) {
            final TopicTagsResp.DataEntity.TagsEntity label = labels.get(i);

            final TextView textView = new TextView(this);
            textView.setTag(label);
            textView.setText(label.getTitle());
            // These padding values are raw pixels, so the label size varies with screen density.
            textView.setPadding(30, 10, 30, 10);
            textView.setTag(false);
            textView.setBackgroundResource(R.mipmap.ic_label_normal);
            textView.setGravity(Gravity.CENTER);

            // Labels are appended in the order the server returned them, and all are added to the
            // same container.
            wrapLinearLayout.addView(textView);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walking every child keeps at most one label highlighted. Clicking the
                    // selected label clears the filter, and clicking another one moves the
                    // selection. For example, with tag A selected, clicking A sets mTagId to null,
                    // while clicking B sets it to B and resets A.
                    for (int i = 0; i < wrapLinearLayout.getChildCount(); i++) {
                        View view = wrapLinearLayout.getChildAt(i);
                        if (view == textView) {
                            // The null check lets the first click on any label select it.
                            if (mTagId != null && mTagId.equals(label.getId())) {
                                mTagId = null;
                                view.setBackgroundResource(R.mipmap.ic_label_normal);
                            } else {
                                mTagId = label.getId();
                                view.setBackgroundResource(R.mipmap.ic_label_select);
                            }
                        } else {
                            view.setBackgroundResource(R.mipmap.ic_label_normal);
                        }

                    }
                    // Each label click reloads page 1 with the new filter, whether it selected or
                    // cleared a tag.
                    hot_topics(mTagId, 1);
                }
            });
        }
    }

    @Override
    public void onMore(TopicHotsResp.DataEntity.TopicsEntity topic) {
        showSettingDialog(topic);
    }

    @Override
    public void onRate(TopicHotsResp.DataEntity.TopicsEntity topic) {

    }

    @Override
    public void onAttendUser(TopicHotsResp.DataEntity.TopicsEntity topic) {
        // Only an author not already followed triggers a request. There is no unfollow path from
        // this callback.
        if (!topic.getAuthor().isHas_attended()) {
            attend_user(topic.getAuthor().getUser_id());
        }
    }

    /**备选项
     */
    private void showSettingDialog(final TopicHotsResp.DataEntity.TopicsEntity topic) {
        if (topic != null) {
            String attend;
            // The first sheet item follows or unfollows, depending on whether the topic is already
            // followed.
            if (topic.isHas_attended()) {
                attend = "取消关注";
            } else {
                attend = "关注";
            }
            // The type follows or unfollows, chosen from the topic's current state.
            final String attendType = attend.equals("关注") ? Config.TYPE_TOPIC_ATTEND : Config.TYPE_TOPIC_ATTEND_CANCEL;
            new ActionSheetDialog(this).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(attend, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The id and type captured when the sheet was built are sent, even if
                            // the topic's state has changed since.
                            topic_attend(topic.getId(), attendType);
                        }
                    })
                    .addSheetItem("分享", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {

                        }
                    })
                    .addSheetItem("举报", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            topic_report(topic.getId());
                        }
                    })
                    .show();
        }
    }

    /**话题关注 topic_attend
     */
    private void topic_attend(final String id, final String type) {
        // TextUtils.isEmpty is true for both a null and an empty token. In either case the user is
        // sent to log in and no request is made.
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().topic_attend(RequestParameters.topic_attend(Preferences.getAccessToken(this), Preferences.getAppUserId(this), id, type));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess()) {
                        // The adapter is updated only on a successful response, but the server
                        // message is shown in every case.
                        mAdapter.attend_topic(id);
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

    /**话题举报
     */
    private void topic_report(final String id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Reporting changes no local state; the only feedback is the server message.
            final Call<BaseResp> call = RetrofitClient.apiService().topic_report(RequestParameters.topic_report(Preferences.getAccessToken(this), Preferences.getAppUserId(this), id));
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

    /**关注用户 attend_user
     */
    private void attend_user(final String id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // This call takes the user id before the access token, the reverse of the order used
            // by topic_attend and topic_report.
            final Call<BaseResp> call = RetrofitClient.apiService().attented(RequestParameters.attented(Preferences.getAppUserId(this), Preferences.getAccessToken(this), id, Config.TYPE_USER_ATTEND));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess()) {
                        // The author's user id is passed, so the adapter can mark the followed
                        // author on the items it holds.
                        mAdapter.attend(id);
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

}

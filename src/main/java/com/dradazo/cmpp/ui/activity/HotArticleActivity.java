/*
 * Lists hot articles with an optional tag filter chosen from a row of labels, plus
 * pull-to-refresh, paged load-more and per-article actions. onCreate binds the views and wires the
 * list and title bar, then requests the tag labels and the first unfiltered page at the same time.
 * mTagId is the shared filter state: label clicks change it, every article request carries it, and
 * answers for a tag that is no longer current are dropped. Adapter callbacks open an action sheet
 * for favorite and report, or follow an author. Each of those calls first checks for an access
 * token and opens LoginActivity if there is none.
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
import com.dradazo.cmpp.network.resp.article.ArticleHotsResp;
import com.dradazo.cmpp.network.resp.article.ArticleTagsResp;
import com.dradazo.cmpp.ui.adapter.HotArticleAdapter;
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

public class HotArticleActivity extends BaseActivity implements HotArticleAdapter.OnArticleItemClickListener {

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

    private HotArticleAdapter mAdapter;
    /**
     * Id of the selected tag, or null for no filter; the first request and any deselect send null.
     */
    private String mTagId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_article);
        ButterKnife.bind(this);
        initView();
        article_tags();
        // mTagId is still null here, so page 1 loads unfiltered while article_tags runs alongside
        // it.
        hot_articles(mTagId, 1);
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
                Intent intent = new Intent(getApplicationContext(), SearchArticleActivity.class);
                startActivity(intent);
            }
        });

        titleBar.setRight2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PublishFirstStepActivity.class);
                // Marks the publish flow as article publishing.
                intent.putExtra(PublishFirstStepActivity.EXTRA_PUBLISH_TYPE, PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_ARTICLE);
                startActivity(intent);
            }
        });

        initListView();
    }

    private void initListView() {

        //add list header
        View headerMarginView = new View(this);
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));
        listview.addHeaderView(headerMarginView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleHotsResp.DataEntity.ArticlesEntity entity = (ArticleHotsResp.DataEntity.ArticlesEntity) parent.getItemAtPosition(position);
                // A header or footer row holds no item.
                if (entity == null) return;
                Intent intent = new Intent(getApplicationContext(), ArticleDetailsActivity.class);
                // Passes the article id under article_id to the details screen.
                intent.putExtra("article_id", entity.getId());
                startActivity(intent);
            }
        });
        mAdapter = new HotArticleAdapter(this);
        // The activity receives the adapter's per-row more, rate and follow callbacks through the
        // listener interface it implements.
        mAdapter.setOnArticleItemClickListener(this);
        listview.setAdapter(mAdapter);

        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The adapter works out the next page number from what it holds; because that page
                // is not 1, onSuccess appends the result.
                hot_articles(mTagId, mAdapter.nextPage());
            }
        });

        MaterialHeader materialHeader = new MaterialHeader(this);
        layoutPtr.setHeaderView(materialHeader);
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always returns to page 1 of the current tag, so the list is cleared
                // before the new rows are added.
                hot_articles(mTagId, 1);
            }
        });
    }

    private void hot_articles(final String tag, final int page) {
        // The page number and a page size of 20 are sent as strings, together with the tag and the
        // signed-in user id.
        Call<ArticleHotsResp> call = RetrofitClient.apiService().article_hots(RequestParameters.article_hots(tag, Preferences.getAppUserId(this), page + "", "20"));
        enqueue(call, new BaseCallback<ArticleHotsResp>(getApplicationContext()) {
            @Override
            public void onSuccess(ArticleHotsResp resp) {
                // Page 1 replaces the list, and later pages append to it. An answer for a tag no
                // longer selected is dropped.
                if (!TextUtils.equals(tag, mTagId)) return;
                // Example of the check above: tapping tag A twice sets mTagId to A and then to
                // null, and if A's page-1 answer arrives last it fails the check and is ignored;
                // only a page-1 answer for the current tag clears the list.
                if (page == 1) mAdapter.clear();
                if (resp.getData().getArticles() != null) {
                    mAdapter.addAll(resp.getData().getArticles());
                }
                // Tells the footer whether the list is empty and whether the adapter expects more
                // pages.
                loadMoreListViewContainer.loadMoreFinish(mAdapter.isEmpty(), mAdapter.hasMore());
            }

            @Override
            public void onAfter() {
                // Ends the refresh header after each article request.
                layoutPtr.refreshComplete();
            }

            @Override
            public void onFailure(Call<ArticleHotsResp> call, Throwable t) {
                super.onFailure(call, t);
                // Puts the footer into its error state with code 0 and a failure message.
                loadMoreListViewContainer.loadMoreError(0, "加载更多失败");
            }
        });
    }

    private void article_tags() {
        final Call<ArticleTagsResp> call = RetrofitClient.apiService().article_tags(RequestParameters.topic_tags());
        // The loading dialog is keyed by the request URL, and onAfter dismisses it with the same
        // key taken from the same call object.
        showLoadingDialog(call.request().url().toString());
        enqueue(call, new BaseCallback<ArticleTagsResp>(getApplicationContext()) {
            @Override
            public void onSuccess(ArticleTagsResp resp) {
                if (resp.getData().getTags() != null) {
                    // Labels are added only from a non-null list; an empty list adds none and
                    // leaves the view unfiltered.
                    addLabel(resp.getData().getTags());
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog(call.request().url().toString());
            }
        });
    }

    private void addLabel(List<ArticleTagsResp.DataEntity.TagsEntity> labels) {
        // Each label becomes a TextView in wrapLinearLayout with padding given in pixels; the
        // click handler uses the captured label, not anything stored on the view.
        for (int i = 0; i < labels.size(); i++) {
            final ArticleTagsResp.DataEntity.TagsEntity label = labels.get(i);
            final TextView textView = new TextView(this);
            textView.setTag(label);
            textView.setText(label.getTitle());
            textView.setPadding(30, 10, 30, 10);
            textView.setTag(false);
            textView.setBackgroundResource(R.mipmap.ic_label_normal);
            textView.setGravity(Gravity.CENTER);
            wrapLinearLayout.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every label so at most one shows the selected background: the tapped
                    // one toggles and the rest reset. Example: with A selected, tapping B sets
                    // mTagId to B and resets A; tapping B again sets mTagId to null and leaves all
                    // labels normal.
                    for (int i = 0; i < wrapLinearLayout.getChildCount(); i++) {
                        View view = wrapLinearLayout.getChildAt(i);
                        if (view == textView) {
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
                    // Every click, whether it selects or deselects, reloads page 1 for the new
                    // filter.
                    hot_articles(mTagId, 1);
                }
            });
        }
    }

    @Override
    public void onMore(final ArticleHotsResp.DataEntity.ArticlesEntity article) {
        showSettingDialog(article);
    }

    @Override
    public void onRate(ArticleHotsResp.DataEntity.ArticlesEntity article) {

    }

    @Override
    public void onAttendUser(ArticleHotsResp.DataEntity.ArticlesEntity article) {
        // Only an author who is not yet followed triggers a request; tapping an author already
        // followed does nothing.
        if (!article.getAuthor().isHas_focused()) {
            attend_user(article.getAuthor().getUser_id());
        }
    }

    private void showSettingDialog(final ArticleHotsResp.DataEntity.ArticlesEntity article) {
        // A null article shows no sheet.
        if (article != null) {
            String favorite;

            if (article.isHas_favoriate()) {
                favorite = "取消收藏";
            } else {
                favorite = "收藏";
            }
            // The type adds a favorite or removes it, from the article's current favorite
            // state.
            final String favoriteType = favorite.equals("收藏") ? Config.TYPE_ARTICLE_FAVORITE : Config.TYPE_ARTICLE_FAVORITE_CANCEL;
            // The sheet has three items: favorite or unfavorite, share, and report. It can be
            // dismissed by cancelling or by touching outside it.
            new ActionSheetDialog(this).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(favorite, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            article_favorite(article.getId(), favoriteType);
                        }
                    }).addSheetItem("分享", new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {

                }
            }).addSheetItem("举报", new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    article_report(article.getId());
                }
            }).show();
        }
    }

    private void article_favorite(final String id, final String type) {
        // Without a stored access token no request is sent; the login screen opens instead, and
        // the action must be tapped again after signing in.
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().article_favoriate(RequestParameters.article_favoriate(Preferences.getAccessToken(this), Preferences.getAppUserId(this), id, type));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess()) {
                        // Only a successful response updates the adapter's favorite state for that
                        // article id; the server message is shown as a toast either way.
                        mAdapter.favorite(id);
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

    private void article_report(String id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().article_report(RequestParameters.article_report(Preferences.getAccessToken(this), Preferences.getAppUserId(this), id));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    // Reporting changes no list state; only the server message is shown.
                    ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                }

                @Override
                public void onAfter() {
                    dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    private void attend_user(final String id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(this))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Sends a follow request for the author id with the user-attend type, using the
            // signed-in user's id and token.
            final Call<BaseResp> call = RetrofitClient.apiService().attented(RequestParameters.attented(Preferences.getAppUserId(this), Preferences.getAccessToken(this), id, Config.TYPE_USER_ATTEND));
            showLoadingDialog(call.request().url().toString());
            enqueue(call, new BaseCallback<BaseResp>(getApplicationContext()) {
                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess()) {
                        // A successful follow passes the author id to the adapter's attend; the
                        // message is shown as a toast either way.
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

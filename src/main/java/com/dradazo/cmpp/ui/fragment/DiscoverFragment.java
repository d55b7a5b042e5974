/*
 * Builds the discover screen from three recommendation sections (topics, articles and users). Each
 * section is fetched over Retrofit when the view is created and again from its refresh link, and
 * each response goes to a refresh method that rebuilds that section's rows from scratch. A row's
 * attend or favorite button sends a request; on success the matching entity in the cached list of
 * shown items is flagged, and the section is redrawn from that cache so the button turns disabled.
 * Network calls go through the host's enqueue and loading-dialog methods, so the fragment must be
 * hosted by a BaseActivity.
 */
package com.dradazo.cmpp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.article.ArticleRecommendsResp;
import com.dradazo.cmpp.network.resp.my.RecommendUsersResp;
import com.dradazo.cmpp.network.resp.topic.TopicRecommendsResp;
import com.dradazo.cmpp.ui.activity.ArticleDetailsActivity;
import com.dradazo.cmpp.ui.activity.BaseActivity;
import com.dradazo.cmpp.ui.activity.HotArticleActivity;
import com.dradazo.cmpp.ui.activity.HotTopicActivity;
import com.dradazo.cmpp.ui.activity.PublishFirstStepActivity;
import com.dradazo.cmpp.ui.activity.SearchAllActivity;
import com.dradazo.cmpp.ui.activity.TopicDetailsActivity;
import com.dradazo.cmpp.ui.activity.UserCenterActivity;
import com.dradazo.cmpp.utils.ActionSheetDialog;
import com.dradazo.cmpp.utils.ToastUtils;
import com.dradazo.cmpp.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class DiscoverFragment extends Fragment {

    /**
     * Header images; a tap opens the hot-topic screen or the hot-article screen.
     */
    @BindView(R.id.iv_hot_topic)
    ImageView ivHotTopic;
    @BindView(R.id.iv_hot_article)
    ImageView ivHotArticle;

    /**
     * Containers that refreshTopic, refreshArticle and refreshUser empty and refill. The refresh
     * link next to each container re-runs that section's request with a loading dialog.
     */
    @BindView(R.id.layout_recommend_topic)
    LinearLayout layoutRecommendTopic;
    @BindView(R.id.tv_refresh_topic)
    TextView tvRefreshTopic;

    @BindView(R.id.layout_recommend_article)
    LinearLayout layoutRecommendArticle;
    @BindView(R.id.tv_refresh_article)
    TextView tvRefreshArticle;

    @BindView(R.id.layout_recommend_user)
    LinearLayout layoutRecommendUser;
    @BindView(R.id.tv_refresh_user)
    TextView tvRefreshUser;

    /**
     * A tap on the keyword field opens the search screen; no text is typed here.
     */
    @BindView(R.id.tv_keyword)
    TextView tvKeyword;

    @BindView(R.id.ibn_publish)
    ImageButton ibnPublish;

    /**
     * These lists hold the entities currently on screen, not the full server list. Each refresh
     * method replaces its field with only the items it drew: at most two articles, two topics and
     * four users. The setXStatus methods search and change these lists, then redraw from them.
     */
    private List<ArticleRecommendsResp.DataEntity.ArticlesEntity> mArticles;
    private List<TopicRecommendsResp.DataEntity.TopicsEntity> mTopics;
    private List<RecommendUsersResp.DataEntity.UsersEntity> mUsers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so the root's layout params are not resolved
        // against the container. ButterKnife then fills the @BindView fields from this view.
        View v = inflater.inflate(R.layout.fragment_discover, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The first load passes false, so no loading dialog appears. The three requests are
        // independent, and each section fills whenever its own response arrives.
        getRecommendTopic(false);
        getRecommendArticle(false);
        getRecommendUser(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick({R.id.iv_hot_topic, R.id.iv_hot_article,
            R.id.tv_refresh_topic, R.id.tv_refresh_article,
            R.id.tv_refresh_user, R.id.tv_keyword, R.id.ibn_publish})
    public void onClick(View view) {
        // Dispatches on the id of the tapped view. The refresh ids pass true, so a manual refresh
        // shows a loading dialog, unlike the first load.
        switch (view.getId()) {
            case R.id.iv_hot_topic:
                startActivity(new Intent(getActivity(), HotTopicActivity.class));
                break;
            case R.id.iv_hot_article:
                startActivity(new Intent(getActivity(), HotArticleActivity.class));
                break;
            case R.id.tv_refresh_topic:
                getRecommendTopic(true);
                break;
            case R.id.tv_refresh_article:
                getRecommendArticle(true);
                break;
            case R.id.tv_refresh_user:
                getRecommendUser(true);
                break;
            case R.id.tv_keyword:
                startActivity(new Intent(getActivity(), SearchAllActivity.class));
                break;
            case R.id.ibn_publish:
                showPostDialog();
                break;
        }
    }

    /**
     * Rebuilds the topic section from list. A null list leaves the current rows and mTopics
     * untouched; an empty list clears the rows and sets mTopics to an empty list. Only the first
     * two entities are shown: five topics give size 2 and the order row, divider, row, while one
     * topic gives size 1 and no divider.
     */
    private void refreshTopic(List<TopicRecommendsResp.DataEntity.TopicsEntity> list) {
        if (null != list) {
            layoutRecommendTopic.removeAllViews();
            final int size = list.size() <= 2 ? list.size() : 2;
            List<TopicRecommendsResp.DataEntity.TopicsEntity> temp_list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recommend_topic, null);
                // A divider is inflated on every pass but added only after rows other than the
                // last. Its left margin of dp_16 indents it from the container's start.
                View divider = LayoutInflater.from(getActivity()).inflate(R.layout.layout_divider, null);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dividerParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_16),0,0,0);
                divider.setLayoutParams(dividerParams);
                // The holder is bound before the row is added, so its fields are ready for the
                // Glide load and the text below.
                final ViewHolderTopic holder = new ViewHolderTopic(v);

                layoutRecommendTopic.addView(v);
                if (i != size - 1) layoutRecommendTopic.addView(divider);
                final TopicRecommendsResp.DataEntity.TopicsEntity entity = list.get(i);
                // Glide shows the default topic image while loading and when the logo fails;
                // dontAnimate turns off the transition animation.
                Glide.with(getActivity())
                        .load(entity.getLogo())
                        .placeholder(R.mipmap.ic_topic_item_default)
                        .error(R.mipmap.ic_topic_item_default)
                        .dontAnimate()
                        .into(holder.civPicture);
                holder.tvTitle.setText(entity.getTitle());
                // A tap on the row opens the topic's detail screen with its id under topic_id.
                // Each listener captures its own final entity, so rows never share a target.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(getActivity(), TopicDetailsActivity.class);
                        i.putExtra("topic_id", entity.getId());
                        startActivity(i);
                    }
                });
                // The attend button sends type "1" for this topic. On success, setTopicStatus
                // flags the topic and calls this method again to redraw.
                holder.btnAttend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        attendTopic(entity.getId(), "1");
                    }
                });
                // An attended topic gets a disabled button with the attended image; this is how a
                // successful attend shows after the redraw.
                if (entity.isHas_attended()) {
                    holder.btnAttend.setEnabled(false);
                    holder.btnAttend.setBackgroundResource(R.mipmap.btn_attended);
                } else {
                    holder.btnAttend.setEnabled(true);
                    holder.btnAttend.setBackgroundResource(R.mipmap.btn_attend_normal);
                }
                temp_list.add(entity);
            }
            // Only the shown entities are kept, so later status updates can match only topics that
            // are on screen.
            mTopics = temp_list;
        }
    }

    /**
     * Marks the cached topic with this id as attended, stopping at the first match, then redraws
     * from mTopics. If no entity matches, the section is still redrawn unchanged; if mTopics is
     * null, nothing happens. refreshTopic copies the same entity objects into its new list, so the
     * flag survives the redraw.
     */
    private void setTopicStatus(String topic_id) {
        if(null != mTopics){
            for(int i = 0;i<mTopics.size();i++){
                TopicRecommendsResp.DataEntity.TopicsEntity entity = mTopics.get(i);
                if(entity.getId().equals(topic_id)){//目标主题
                    entity.setHas_attended(true);
                    break;
                }
            }
            refreshTopic(mTopics);
        }
    }

    /**
     * Follows the same pattern as setTopicStatus for articles: it sets the favorite flag on the
     * first entity whose id matches, then redraws so that entity's button becomes disabled.
     */
    private void setArticleStatus(String article_id){
        if(null != mArticles){
            for(int i = 0;i<mArticles.size();i++){
                ArticleRecommendsResp.DataEntity.ArticlesEntity entity = mArticles.get(i);
                if(entity.getId().equals(article_id)){
                    entity.setHas_favoriate(true);
                    break;
                }
            }
            refreshArticle(mArticles);
        }
    }

    /**
     * Follows the same pattern for users, matching on getUser_id instead of an entity id, then
     * redraws the user section.
     */
    private void setUserStatus(String user_id){
        if(null != mUsers){
            for(int i = 0;i<mUsers.size();i++){
                RecommendUsersResp.DataEntity.UsersEntity entity = mUsers.get(i);
                if(entity.getUser_id().equals(user_id)){
                    entity.setHas_attended(true);
                    break;
                }
            }
            refreshUser(mUsers);
        }
    }

    /**
     * Rebuilds the article section the same way refreshTopic rebuilds topics. A null list is
     * ignored, at most two rows are drawn with one divider between them, and mArticles becomes the
     * shown subset.
     */
    private void refreshArticle(List<ArticleRecommendsResp.DataEntity.ArticlesEntity> list) {
        if (null != list) {
            layoutRecommendArticle.removeAllViews();
            final int size = list.size() <= 2 ? list.size() : 2;
            List<ArticleRecommendsResp.DataEntity.ArticlesEntity> temp_List = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recommend_article, null);
                View divider = LayoutInflater.from(getActivity()).inflate(R.layout.layout_divider, null);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dividerParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_16), 0, 0, 0);
                divider.setLayoutParams(dividerParams);

                final ViewHolderArticle holder = new ViewHolderArticle(v);

                layoutRecommendArticle.addView(v);
                if (i != size - 1) layoutRecommendArticle.addView(divider);
                final ArticleRecommendsResp.DataEntity.ArticlesEntity entity = list.get(i);
                temp_List.add(entity);
                Glide.with(getActivity())
                        .load(entity.getLogo())
                        .placeholder(R.mipmap.ic_article_item_default)
                        .error(R.mipmap.ic_article_item_default)
                        .dontAnimate()
                        .into(holder.civAvatar);
                holder.tvTitle.setText(entity.getTitle());
                // A tap on the row opens the article detail screen with the id under article_id.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(getActivity(), ArticleDetailsActivity.class);
                        i.putExtra("article_id", entity.getId());
                        startActivity(i);
                    }
                });
                // The favorite button sends type "0" for this article; a successful response leads
                // to setArticleStatus and a redraw.
                holder.btnFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        favoriate_article(entity.getId(), "0");
                    }
                });
                // A favorited article gets a disabled button and the favorited image. The other
                // branch sets only the normal image and leaves the enabled state as inflated.
                if (entity.isHas_favoriate()) {
                    holder.btnFavorite.setEnabled(false);
                    holder.btnFavorite.setBackgroundResource(R.mipmap.btn_favoited);
                }else{
                    holder.btnFavorite.setBackgroundResource(R.mipmap.btn_favoite_normal);
                }
            }
            mArticles = temp_List;
        }
    }

    /**
     * Rebuilds the user section with up to four items and no dividers; the limit is checked in the
     * loop condition, not in a precomputed size. A null list leaves the section alone. With six
     * users, only the first four are drawn and stored in mUsers.
     */
    private void refreshUser(List<RecommendUsersResp.DataEntity.UsersEntity> list) {
        if (null != list) {
            layoutRecommendUser.removeAllViews();
            List<RecommendUsersResp.DataEntity.UsersEntity> temp_List = new ArrayList<>();
            for (int i = 0; i < list.size() && i < 4; i++) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recommend_user, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Weight 1 on every item makes the container share its extra space equally among
                // the users drawn.
                params.weight = 1;
                v.setLayoutParams(params);
                final ViewHolderUser holder = new ViewHolderUser(v);
                layoutRecommendUser.addView(v);
                final RecommendUsersResp.DataEntity.UsersEntity entity = list.get(i);
                temp_List.add(entity);
                Glide.with(getActivity())
                        .load(entity.getAvatar_url())
                        .placeholder(R.mipmap.ic_avatar_default)
                        .error(R.mipmap.ic_avatar_default)
                        .dontAnimate()
                        .into(holder.civAvatar);
                holder.tvNickname.setText(entity.getName());
                // A tap on the item opens that user's center screen with the id under user_id.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(getActivity(), UserCenterActivity.class);
                        i.putExtra("user_id", entity.getUser_id());
                        startActivity(i);
                    }
                });
                // The attend button sends type "0" for this user; success leads to setUserStatus,
                // which flags the user and redraws.
                holder.btnAttend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        attend_user(entity.getUser_id(), "0");
                    }
                });
                if (entity.isHas_attended()) {
                    holder.btnAttend.setEnabled(false);
                    holder.btnAttend.setBackgroundResource(R.mipmap.btn_attended);
                } else {
                    holder.btnAttend.setEnabled(true);
                    holder.btnAttend.setBackgroundResource(R.mipmap.btn_attend_normal);
                }
            }
            mUsers = temp_List;
        }
    }

    /**
     * Shows a cancelable action sheet that also closes on an outside touch. Each of its two items
     * starts PublishFirstStepActivity with the publish-type extra for an article or a topic. The
     * which argument is not used.
     */
    private void showPostDialog() {
        new ActionSheetDialog(getActivity()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("发布文章", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent i = new Intent(getActivity(), PublishFirstStepActivity.class);
                        i.putExtra(PublishFirstStepActivity.EXTRA_PUBLISH_TYPE, PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_ARTICLE);//1-发布文章,2-发布话题
                        startActivity(i);
                    }
                })
                .addSheetItem("发布话题", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent i = new Intent(getActivity(), PublishFirstStepActivity.class);
                        i.putExtra(PublishFirstStepActivity.EXTRA_PUBLISH_TYPE, PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_TOPIC);//1-发布文章,2-发布话题
                        startActivity(i);
                    }
                })
                .show();
    }

    /**
     * Requests recommended articles for the stored user id with the fixed arguments "1" and "2",
     * and passes the response's article list to refreshArticle. The host is cast to BaseActivity,
     * so any other host fails here with a ClassCastException.
     */
    private void getRecommendArticle(final boolean showLoadingDialog) {
        Call<ArticleRecommendsResp> call = RetrofitClient.apiService()
                .article_recommends(RequestParameters.article_recommends(
                        Preferences.getAppUserId(getActivity()),
                        "1", "2"));
        // The request URL string is the loading dialog's key. onAfter dismisses with the same key,
        // so show and dismiss stay paired for this call.
        if(showLoadingDialog) ((BaseActivity) getActivity()).showLoadingDialog(call.request().url().toString());
        ((BaseActivity) getActivity()).enqueue(call, new BaseCallback<ArticleRecommendsResp>(getActivity()) {
            @Override
            public void onSuccess(ArticleRecommendsResp resp) {
                refreshArticle(resp.getData().getArticles());
            }

            @Override
            public void onAfter() {
                // call here is the outer request captured by the callback, so the key matches the
                // one shown above. When showLoadingDialog was false, nothing was shown and nothing
                // is dismissed.
                if(showLoadingDialog) ((BaseActivity) getActivity()).dismissLoadingDialog(call.request().url().toString());
            }

            @Override
            public void onFailure(Call<ArticleRecommendsResp> call, Throwable t) {
                // Failure handling is left to BaseCallback. Because refreshArticle is not called,
                // the section keeps what it showed before.
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Follows the same flow as getRecommendArticle for topics, with the same fixed arguments; the
     * topic list goes to refreshTopic.
     */
    private void getRecommendTopic(final boolean showLoadingDialog) {
        Call<TopicRecommendsResp> call = RetrofitClient.apiService()
                .topic_recommends(RequestParameters.topic_recommends(
                        Preferences.getAppUserId(getActivity()),
                        "1", "2"));
        if(showLoadingDialog) ((BaseActivity) getActivity()).showLoadingDialog(call.request().url().toString());
        ((BaseActivity) getActivity()).enqueue(call, new BaseCallback<TopicRecommendsResp>(getActivity()) {
            @Override
            public void onSuccess(TopicRecommendsResp resp) {
                refreshTopic(resp.getData().getTopics());
            }

            @Override
            public void onAfter() {
                if(showLoadingDialog) ((BaseActivity) getActivity()).dismissLoadingDialog(call.request().url().toString());
            }

            @Override
            public void onFailure(Call<TopicRecommendsResp> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Follows the same flow for users, but this request takes only the stored user id; the users
     * list goes to refreshUser.
     */
    private void getRecommendUser(final boolean showLoadingDialog) {
        Call<RecommendUsersResp> call = RetrofitClient.apiService()
                .recommend_users(RequestParameters.recommend_users(
                        Preferences.getAppUserId(getActivity())));
        if(showLoadingDialog) ((BaseActivity) getActivity()).showLoadingDialog(call.request().url().toString());
        ((BaseActivity) getActivity()).enqueue(call, new BaseCallback<RecommendUsersResp>(getActivity()) {
            @Override
            public void onSuccess(RecommendUsersResp resp) {
                refreshUser(resp.getData().getUsers());
            }

            @Override
            public void onAfter() {
                if(showLoadingDialog) ((BaseActivity) getActivity()).dismissLoadingDialog(call.request().url().toString());
            }

            @Override
            public void onFailure(Call<RecommendUsersResp> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Sends an attend request for a topic with the access token, user id, topic id and type,
     * always behind a loading dialog keyed by the request URL. On success, the server's message is
     * shown as a toast, and setTopicStatus flags and redraws the topic. A failed call causes no
     * redraw, so the button stays enabled for another tap.
     */
    private void attendTopic(final String topic_id, final String type) {
        Call<BaseResp> call = RetrofitClient.apiService()
                .topic_attend(RequestParameters.topic_attend(
                        Preferences.getAccessToken(getActivity()),
                        Preferences.getAppUserId(getActivity()),
                        topic_id, type));
        ((BaseActivity) getActivity()).showLoadingDialog(call.request().url().toString());
        ((BaseActivity) getActivity()).enqueue(call, new BaseCallback<BaseResp>(getActivity()) {
            @Override
            public void onSuccess(BaseResp resp) {
                ToastUtils.showToast(getActivity(),resp.getMsg());
                setTopicStatus(topic_id);
            }

            @Override
            public void onAfter() {
                ((BaseActivity) getActivity()).dismissLoadingDialog(call.request().url().toString());
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Follows the same flow as attendTopic for favoriting an article; success calls
     * setArticleStatus.
     */
    private void favoriate_article(final String article_id, final String type) {
        Call<BaseResp> call = RetrofitClient.apiService()
                .article_favoriate(RequestParameters.article_favoriate(
                        Preferences.getAccessToken(getActivity()),
                        Preferences.getAppUserId(getActivity()),
                        article_id,
                        type));
        ((BaseActivity) getActivity()).showLoadingDialog(call.request().url().toString());
        ((BaseActivity) getActivity()).enqueue(call, new BaseCallback<BaseResp>(getActivity()) {
            @Override
            public void onSuccess(BaseResp resp) {
                ToastUtils.showToast(getActivity(),resp.getMsg());
                setArticleStatus(article_id);
            }

            @Override
            public void onAfter() {
                ((BaseActivity) getActivity()).dismissLoadingDialog(call.request().url().toString());
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Follows the same flow for attending a user; success calls setUserStatus. This builder takes
     * the app user id first and the access token second, the reverse of the two requests above.
     */
    private void attend_user(final String user_id, final String type) {
        Call<BaseResp> call = RetrofitClient.apiService()
                .attented(RequestParameters.attented(
                        Preferences.getAppUserId(getActivity()),
                        Preferences.getAccessToken(getActivity()),
                        user_id,
                        type));
        ((BaseActivity) getActivity()).showLoadingDialog(call.request().url().toString());
        ((BaseActivity) getActivity()).enqueue(call, new BaseCallback<BaseResp>(getActivity()) {
            @Override
            public void onSuccess(BaseResp resp) {
                ToastUtils.showToast(getActivity(),resp.getMsg());
                setUserStatus(user_id);
            }

            @Override
            public void onAfter() {
                ((BaseActivity) getActivity()).dismissLoadingDialog(call.request().url().toString());
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Holds the views of one recommended-article row. The constructor binds them from the row
     * view, so a holder is ready as soon as it is built.
     */
    static class ViewHolderArticle {
        @BindView(R.id.civ_avatar)
        CircleImageView civAvatar;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.btn_favorite)
        Button btnFavorite;

        ViewHolderArticle(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one recommended-topic row. Its image is civ_picture, while its title uses the same
     * tv_title id as the article row.
     */
    static class ViewHolderTopic {
        @BindView(R.id.civ_picture)
        CircleImageView civPicture;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.btn_attend)
        Button btnAttend;

        ViewHolderTopic(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one recommended-user item (avatar, nickname and attend button), bound from the item
     * view in the constructor.
     */
    static class ViewHolderUser {
        @BindView(R.id.civ_avatar)
        CircleImageView civAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.btn_attend)
        Button btnAttend;

        ViewHolderUser(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

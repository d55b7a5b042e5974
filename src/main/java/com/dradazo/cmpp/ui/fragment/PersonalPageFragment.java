/*
 * Builds a user's profile page: labels chosen by whose page it is, follow counts, and up to three
 * article and three topic titles that each open their details screen. newInstance stores the user
 * as JSON in the arguments; onCreateView binds the views, reads the user back and runs initView,
 * which picks labels, sets counts and adds the title rows. The chosen labels are kept in
 * articleTitle and topicTitle and, with the user id, sent to the view-more screens that onClick
 * starts.
 */
package com.dradazo.cmpp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradazo.cmpp.AppConfig;
import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.resp.login.UserInfoResp;
import com.dradazo.cmpp.ui.activity.ArticleDetailsActivity;
import com.dradazo.cmpp.ui.activity.HisPostArticleActivity;
import com.dradazo.cmpp.ui.activity.HisPostTopicActivity;
import com.dradazo.cmpp.ui.activity.TopicDetailsActivity;

import com.google.gson.Gson;

import java.util.List;

public class PersonalPageFragment extends BaseFragment {

    @BindView(R.id.tv_attended_topic)
    TextView tvAttendedTopic;
    @BindView(R.id.tv_attended_topic_amount)
    TextView tvAttendedTopicAmount;
    @BindView(R.id.layout_new_state)
    LinearLayout layoutNewState;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.tv_article_view_more)
    TextView tvArticleViewMore;
    @BindView(R.id.layout_article_content)
    LinearLayout layoutArticleContent;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_topic_view_more)
    TextView tvTopicViewMore;
    @BindView(R.id.layout_topic_content)
    LinearLayout layoutTopicContent;
    @BindView(R.id.tv_he_attended_person)
    TextView tvHeAttendedPerson;
    @BindView(R.id.tv_he_attended_person_amount)
    TextView tvHeAttendedPersonAmount;
    @BindView(R.id.tv_attended_him_person)
    TextView tvAttendedHimPerson;
    @BindView(R.id.tv_attended_him_person_amount)
    TextView tvAttendedHimPersonAmount;


    /**
     * This page's user, read from the arguments that newInstance sets; it decides what the page
     * shows and which user id the view-more links send.
     */
    private UserInfoResp.DataEntity mUserInfo;


    /**
     * Label of the article and topic sections, set by initView and passed to the view-more screens
     * as their titles; empty until initView runs.
     */
    private String articleTitle = "";
    private String topicTitle = "";


    public static PersonalPageFragment newInstance(UserInfoResp.DataEntity userInfo) {

        PersonalPageFragment fragment = new PersonalPageFragment();

        // Kept in the arguments, so a fragment that the system recreates shows the same user.
        Bundle args = new Bundle();
        args.putString("user_info", new Gson().toJson(userInfo));
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_personal_page, container, false);

        ButterKnife.bind(this, view);

        // getArguments() is null unless newInstance made the fragment; binding must come before
        // initView, which writes into the bound views.
        mUserInfo = new Gson().fromJson(getArguments().getString("user_info"), UserInfoResp.DataEntity.class);
        initView(mUserInfo);

        return view;
    }


    private void initView(UserInfoResp.DataEntity data) {


        // The own-profile test comes first, so a user viewing their own page gets the first-person
        // labels whatever the sex value.
        if(data.getAppuser_id().equals(Preferences.getAppUserId(getActivity()))){

            tvAttendedTopic.setText("我关注的话题");
            tvHeAttendedPerson.setText("我关注的人");
            tvAttendedHimPerson.setText("关注我的人");
            tvArticle.setText("我的文章");
            tvTopic.setText("我的话题");

            articleTitle = "我的文章";
            topicTitle = "我的话题";

        }else if(data.getSex() == AppConfig.GENDER_FEMALE) {

            // A sex equal to AppConfig.GENDER_FEMALE picks the 她 labels; any other value,
            // including an unknown one, falls through to the 他 labels below.
            tvAttendedTopic.setText("她关注的话题");
            tvHeAttendedPerson.setText("她关注的人");
            tvAttendedHimPerson.setText("关注她的人");
            tvArticle.setText("她的文章");
            tvTopic.setText("她的话题");

            articleTitle = "她的文章";
            topicTitle = "她的话题";

        }else{

            tvAttendedTopic.setText("他关注的话题");
            tvHeAttendedPerson.setText("他关注的人");
            tvAttendedHimPerson.setText("关注他的人");
            tvArticle.setText("他的文章");
            tvTopic.setText("他的话题");

            articleTitle = "他的文章";
            topicTitle = "他的话题";
        }

        // Prefixing an empty string turns each count into text, so setText gets a string and not a
        // number it would read as a resource id.
        tvAttendedTopicAmount.setText(""+data.getFocus_topic_count());
        tvHeAttendedPersonAmount.setText(""+data.getFocus_person_count());
        tvAttendedHimPersonAmount.setText(""+data.getFocused_count());


        // Sections whose list is null stay empty; each list is cut to at most three rows by the
        // add methods.
        if(data.getArticles()!=null){

            addArticleView(data.getArticles());
        }

        if(data.getTopics()!=null){

            addTopicView(data.getTopics());
        }

    }

    private void addArticleView(List<UserInfoResp.DataEntity.ArticlesEntity> articles){

        // num is the smaller of the list size and 3: 5 articles give 3 rows and 2 dividers, 2
        // articles give 2 rows and 1 divider, and an empty list adds nothing.
        int num=0;

        if(articles.size()>3){

            num=3;
        }else {

            num=articles.size();
        }

        for (int i=0;i<num;i++){

            // Final so the click listener below can capture this row's article.
            final UserInfoResp.DataEntity.ArticlesEntity item=articles.get(i);


            // Rows and dividers are inflated with no parent; the divider is then given explicit
            // params: full width, wrap-content height, zero margins.
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.list_item_post,null);

            TextView tv_title=(TextView) view.findViewById(R.id.tv_title);

            View divider=LayoutInflater.from(getActivity()).inflate(R.layout.layout_divider,null);

            LinearLayout.LayoutParams params_divider=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params_divider.setMargins(0,0,0,0);

            divider.setLayoutParams(params_divider);


            tv_title.setText(item.getArticle_title());

            layoutArticleContent.addView(view);

            // A divider follows every row but the last, so dividers only sit between titles.
            if(i!=(num-1)){

                layoutArticleContent.addView(divider);
            }

            // Only the title text is clickable; it opens ArticleDetailsActivity with this row's
            // article id under article_id.
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(getActivity(), ArticleDetailsActivity.class);

                    intent.putExtra("article_id",item.getArticle_id());

                    startActivity(intent);
                }
            });
        }



    }

    /**
     * Same steps as addArticleView, for topics: at most three rows, dividers between them, each
     * title opening TopicDetailsActivity with topic_id.
     */
    private void addTopicView(List<UserInfoResp.DataEntity.TopicsEntity> topics) {

        int num = 0;

        if (topics.size() > 3) {

            num = 3;
        } else {

            num = topics.size();
        }

        for (int i = 0; i < num; i++) {

            final UserInfoResp.DataEntity.TopicsEntity item = topics.get(i);


            View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_post, null);

            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

            View divider = LayoutInflater.from(getActivity()).inflate(R.layout.layout_divider, null);

            LinearLayout.LayoutParams params_divider = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params_divider.setMargins(0, 0, 0, 0);

            divider.setLayoutParams(params_divider);


            tv_title.setText(item.getTopic_title());

            layoutTopicContent.addView(view);

            if (i != (num - 1)) {

                layoutTopicContent.addView(divider);
            }

            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);

                    intent.putExtra("topic_id", item.getTopic_id());

                    startActivity(intent);
                }
            });
        }


    }

    /**
     * ButterKnife routes clicks on both view-more links here; the view id decides which list
     * screen opens.
     */
    @OnClick({R.id.tv_article_view_more, R.id.tv_topic_view_more})
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.tv_article_view_more:

                startHisPostArticleActivity();

                break;
            case R.id.tv_topic_view_more:

                startHisPostTopicActivity();

                break;
            default:
                break;
        }
    }

    /**
     * 跳转到文章专题
     */
    private void startHisPostArticleActivity(){

        // Passes this page's user id under user_id and the article section label under
        // articleTitle; mUserInfo is set in onCreateView, before any click can arrive.
        Intent intent=new Intent(getActivity(), HisPostArticleActivity.class);

        intent.putExtra("user_id", mUserInfo.getAppuser_id());

        intent.putExtra("articleTitle", articleTitle);

        startActivity(intent);

    }

    /**
     * 跳转到话题专题
     */
    private void startHisPostTopicActivity(){

        Intent intent=new Intent(getActivity(), HisPostTopicActivity.class);

        // Like the article link, but the section label goes under topicTitle.
        intent.putExtra("user_id", mUserInfo.getAppuser_id());

        intent.putExtra("topicTitle", topicTitle);

        startActivity(intent);

    }
}

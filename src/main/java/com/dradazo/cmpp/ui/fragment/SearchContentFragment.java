/*
 * Shows a combined search result in four sections: knowledge, prescriptions, articles and topics,
 * each a list inside its own layout. onViewCreated binds the views and, through initView, gives
 * every list an adapter and a tap handler that opens the detail screen for the tapped entry.
 * setViewData then feeds one SearchResp into those adapters, hides empty sections and sets the two
 * divider images according to which sections stay visible. setViewData uses the adapters built in
 * initView, so it must be called after onViewCreated.
 */
package com.dradazo.cmpp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.resp.SearchResp;
import com.dradazo.cmpp.ui.activity.ArticleDetailsActivity;
import com.dradazo.cmpp.ui.activity.KnowledgeDetailsActivity;
import com.dradazo.cmpp.ui.activity.TopicDetailsActivity;
import com.dradazo.cmpp.ui.adapter.SearchArticleAdapter;
import com.dradazo.cmpp.ui.adapter.SearchKnowledgeAdapter;
import com.dradazo.cmpp.ui.adapter.SearchPrescriptionsAdapter;
import com.dradazo.cmpp.ui.adapter.SearchTopicAdapter;
import com.dradazo.cmpp.view.NoScrollListView;

public class SearchContentFragment extends Fragment {
    @BindView(R.id.lv_prescriptions)
    NoScrollListView lvPrescriptions;
    @BindView(R.id.layout_prescriptions)
    LinearLayout layoutPrescriptions;
    @BindView(R.id.lv_knowledge)
    NoScrollListView lvKnowledge;
    @BindView(R.id.layout_knowledge)
    LinearLayout layoutKnowledge;
    @BindView(R.id.divider_article)
    ImageView dividerArticle;
    @BindView(R.id.lv_article)
    NoScrollListView lvArticle;
    @BindView(R.id.layout_article)
    LinearLayout layoutArticle;
    @BindView(R.id.divider_topic)
    ImageView dividerTopic;
    @BindView(R.id.lv_topic)
    NoScrollListView lvTopic;
    @BindView(R.id.layout_topic)
    LinearLayout layoutTopic;
    /**
     * Created once in initView and reused by every setViewData call, which hands each adapter its
     * new list through refresh.
     */
    private SearchKnowledgeAdapter mSearchKnowLedgeAdapter;
    private SearchPrescriptionsAdapter mSearchPrescriptionsAdapter;
    private SearchArticleAdapter mSearchArticleAdapter;
    private SearchTopicAdapter mSearchTopicAdapter;
    private SearchResp mSearchResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout parameters from the container are not applied to the root
        // view. ButterKnife then fills the @BindView fields from this view.
        View view = inflater.inflate(R.layout.fragment_search_content, null);
        ButterKnife.bind(this, view);
        return view;

    }

    /**
     * Runs after onCreateView has returned the view. initView needs the list fields filled by
     * ButterKnife, because it sets adapters and listeners on them.
     */
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Each list gets its own adapter and a handler that reads the tapped row back with
     * getItemAtPosition. The handler casts the row to the matching SearchResp entity type and
     * starts an activity keyed by that entity's id. The cast assumes each adapter returns that
     * entity type for every position.
     */
    private void initView() {
        mSearchKnowLedgeAdapter = new SearchKnowledgeAdapter(getActivity());
        lvKnowledge.setAdapter(mSearchKnowLedgeAdapter);
        lvKnowledge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Knowledge entries open KnowledgeDetailsActivity with the entry id under "id" and
                // its title under "name".
                SearchResp.DataEntity.KnowledgesEntity entity = (SearchResp.DataEntity.KnowledgesEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), KnowledgeDetailsActivity.class);
                intent.putExtra("id",entity.getId());
                intent.putExtra("name",entity.getTitle());
                startActivity(intent);
            }
        });

        mSearchPrescriptionsAdapter = new SearchPrescriptionsAdapter(getActivity());
        lvPrescriptions.setAdapter(mSearchPrescriptionsAdapter);
        lvPrescriptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Prescriptions open the same KnowledgeDetailsActivity with the same "id" and
                // "name" keys. That screen therefore receives the same extras from either list.
                SearchResp.DataEntity.PrescriptionsEntity entity = (SearchResp.DataEntity.PrescriptionsEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), KnowledgeDetailsActivity.class);
                intent.putExtra("id",entity.getId());
                intent.putExtra("name",entity.getTitle());
                startActivity(intent);
            }
        });
        mSearchArticleAdapter = new SearchArticleAdapter(getActivity());
        lvArticle.setAdapter(mSearchArticleAdapter);
        lvArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Articles pass only their id, under the key "article_id", to
                // ArticleDetailsActivity.
                SearchResp.DataEntity.ArticlesEntity entity = (SearchResp.DataEntity.ArticlesEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), ArticleDetailsActivity.class);
                intent.putExtra("article_id",entity.getId());
                startActivity(intent);
            }
        });
        mSearchTopicAdapter = new SearchTopicAdapter(getActivity());
        lvTopic.setAdapter(mSearchTopicAdapter);
        lvTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Topics pass only their id, under the key "topic_id", to TopicDetailsActivity.
                SearchResp.DataEntity.TopicsEntity entity = (SearchResp.DataEntity.TopicsEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), TopicDetailsActivity.class);
                intent.putExtra("topic_id",entity.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * searchResp and its getData() must be non-null, because both are dereferenced without checks.
     * For each section, a null or empty list hides its layout with GONE and skips refresh, so that
     * adapter keeps its earlier rows while hidden. A non-empty list shows the layout and refreshes
     * the adapter.
     */
    public void setViewData(SearchResp searchResp) {
        mSearchResult = searchResp;
        if(mSearchResult.getData().getKnowledges() != null && mSearchResult.getData().getKnowledges().size() > 0){
            layoutKnowledge.setVisibility(View.VISIBLE);
            mSearchKnowLedgeAdapter.refresh(mSearchResult.getData().getKnowledges());
        }else {
            layoutKnowledge.setVisibility(View.GONE);
        }
        if(mSearchResult.getData().getPrescriptions() != null && mSearchResult.getData().getPrescriptions().size() > 0){
            layoutPrescriptions.setVisibility(View.VISIBLE);
            mSearchPrescriptionsAdapter.refresh(mSearchResult.getData().getPrescriptions());
        }else {
            layoutPrescriptions.setVisibility(View.GONE);
        }

        if(mSearchResult.getData().getArticles() != null && mSearchResult.getData().getArticles().size() > 0){
            layoutArticle.setVisibility(View.VISIBLE);
            mSearchArticleAdapter.refresh(mSearchResult.getData().getArticles());
        }else {
            layoutArticle.setVisibility(View.GONE);
        }

        if(mSearchResult.getData().getTopics() != null && mSearchResult.getData().getTopics().size() > 0){
            layoutTopic.setVisibility(View.VISIBLE);
            mSearchTopicAdapter.refresh(mSearchResult.getData().getTopics());
        }else {
            layoutTopic.setVisibility(View.GONE);
        }

        // Divider visibility is read back from the section layouts set above. When knowledge is
        // shown, each divider follows its own section. For example, with articles visible and
        // topics gone, dividerArticle becomes VISIBLE and dividerTopic GONE. The prescriptions
        // section never affects either divider.
        if (layoutKnowledge.getVisibility() == View.VISIBLE) {
            if (layoutArticle.getVisibility() == View.VISIBLE && layoutTopic.getVisibility() == View.VISIBLE) {
                dividerArticle.setVisibility(View.VISIBLE);
                dividerTopic.setVisibility(View.VISIBLE);
            } else if (layoutArticle.getVisibility() == View.VISIBLE && layoutTopic.getVisibility() == View.GONE) {
                dividerArticle.setVisibility(View.VISIBLE);
                dividerTopic.setVisibility(View.GONE);
            } else if (layoutArticle.getVisibility() == View.GONE && layoutTopic.getVisibility() == View.VISIBLE) {
                dividerArticle.setVisibility(View.GONE);
                dividerTopic.setVisibility(View.VISIBLE);
            } else {
                dividerArticle.setVisibility(View.GONE);
                dividerTopic.setVisibility(View.GONE);
            }
        } else {
            // When knowledge is hidden, a divider appears only if articles and topics are both
            // shown, and then only dividerTopic. For example, with only articles present, both
            // dividers are GONE.
            if (layoutArticle.getVisibility() == View.VISIBLE && layoutTopic.getVisibility() == View.VISIBLE) {
                dividerArticle.setVisibility(View.GONE);
                dividerTopic.setVisibility(View.VISIBLE);
            } else {
                dividerArticle.setVisibility(View.GONE);
                dividerTopic.setVisibility(View.GONE);
            }

        }


    }

}

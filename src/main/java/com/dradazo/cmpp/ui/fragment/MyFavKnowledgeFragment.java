/*
 * Shows the knowledge items returned by the my_favoriate_knowledge call for the stored user id and
 * access token in a pull-to-refresh list, and opens KnowledgeDetailsActivity for a tapped item.
 * After ButterKnife binds the views, initListView sets up the spacer header, the adapter, click
 * handling and the pull-down header, and only then is page 1 requested, since the callback writes
 * into the adapter and the load-more container. Both the first load and every pull-down call
 * my_favoriate_knowledge(1), whose callback replaces the adapter contents and ends the refresh
 * animation.
 */
package com.dradazo.cmpp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.my.MyFavoriateKnowledgeResp;
import com.dradazo.cmpp.ui.activity.BaseActivity;
import com.dradazo.cmpp.ui.activity.KnowledgeDetailsActivity;
import com.dradazo.cmpp.ui.adapter.MyFavKnowledgeListAdapter;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import retrofit2.Call;

public class MyFavKnowledgeFragment extends Fragment {
    /**
     * Assigned by MyFavKnowledgeFragment_ViewBinding when ButterKnife.bind runs, so this and the
     * other bound views are null until onViewCreated.
     */
    @BindView(R.id.search_people_list)
    ListView              listview;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    /**
     * Created in initListView; the request callback clears and fills it, and its isEmpty and
     * hasMore values drive the load-more container.
     */
    MyFavKnowledgeListAdapter myFavKnowledgeListAdapter;
    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not resolved against
        // container; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_search_people, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initListView, which dereferences the bound listview and layoutPtr.
        ButterKnife.bind(this, view);

        initListView();
        // Initial load; the adapter exists by now, so the callback has something to clear and
        // fill.
        my_favoriate_knowledge(1);
    }


    private void initListView() {
        // A blank row whose height is list_margin_header_height pixels, added as a list header to
        // give top spacing that scrolls with the content.
        View headerMarginView = new View(getActivity());
        headerMarginView.setLayoutParams(
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_margin_header_height)));

        // Added before setAdapter below, because platform versions before API 19 reject header
        // views added after an adapter is set.
        listview.addHeaderView(headerMarginView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the list's header-wrapping adapter, so a position
                // that counts the spacer row still maps to the right entity.
                MyFavoriateKnowledgeResp.DataEntity.KnowledgesEntity entity = (MyFavoriateKnowledgeResp.DataEntity.KnowledgesEntity) parent.getItemAtPosition(position);
                // A header or footer row holds no item.
                if (entity == null) return;
                Intent intent = new Intent(getActivity(), KnowledgeDetailsActivity.class);
                // The detail screen receives the item's id under "id" and its title under "name".
                intent.putExtra("id", entity.getId());
                intent.putExtra("name", entity.getTitle());
                startActivity(intent);
            }
        });
        myFavKnowledgeListAdapter = new MyFavKnowledgeListAdapter(getActivity());
        listview.setAdapter(myFavKnowledgeListAdapter);

        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        layoutPtr.setHeaderView(materialHeader);
        // Registering the header as a UI handler as well lets it receive pull progress and refresh
        // state so it can animate.
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the listview rather than the content argument, so a pull starts only when
                // the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always reloads page 1, which clears the adapter before the new items
                // are added.
                my_favoriate_knowledge(1);
            }
        });
    }


    /**
     * The page argument is not put into the request; it only decides whether onSuccess clears the
     * adapter first. The cast below requires the host activity to be a BaseActivity, which
     * enqueues the call.
     */
    private void my_favoriate_knowledge(final int page) {
        // The request carries the stored app user id and access token, built through
        // RequestParameters.my_publish_article.
        Call<MyFavoriateKnowledgeResp> call = RetrofitClient.apiService().my_favoriate_knowledge(
                RequestParameters.my_publish_article(Preferences.getAppUserId(getActivity()), Preferences.getAccessToken(getActivity())));
        ((BaseActivity) getActivity()).enqueue(call, new BaseCallback<MyFavoriateKnowledgeResp>(getActivity()) {
            @Override
            public void onSuccess(MyFavoriateKnowledgeResp resp) {
                // Page 1 replaces the list; any other page value would append to it.
                if (page == 1) {
                    myFavKnowledgeListAdapter.clear();
                }
                // A null item list leaves the adapter unchanged, which is empty after a page-1
                // clear.
                if (resp.getData().getKnowledges() != null) {
                    myFavKnowledgeListAdapter.addAll(resp.getData().getKnowledges());
                }
                // Tells the load-more container whether the list is empty and whether the adapter
                // reports more items to come.
                loadMoreListViewContainer.loadMoreFinish(myFavKnowledgeListAdapter.isEmpty(), myFavKnowledgeListAdapter.hasMore());
            }

            @Override
            public void onAfter() {
                // Ends the pull-to-refresh animation that onRefreshBegin started.
                layoutPtr.refreshComplete();
            }
        });
    }

}

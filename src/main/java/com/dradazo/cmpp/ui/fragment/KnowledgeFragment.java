/*
 * Knowledge tab screen. onViewCreated binds the views, wires the title bar's search button,
 * attaches an advertisement pager and starts the advertisements request. When the request
 * succeeds, the list field is replaced and the pager redraws from it. The pager adapter reads
 * mAdvertisements on every call, so replacing the field is enough for it to see the new data. The
 * two entry texts open the knowledge list and the prescriptions screens through onClick.
 */
package com.dradazo.cmpp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.knowledge.KnowledgeAdvertisementsResp;
import com.dradazo.cmpp.ui.activity.BaseActivity;
import com.dradazo.cmpp.ui.activity.KnowledgeSearchActivity;
import com.dradazo.cmpp.ui.activity.PrescriptionsActivity;
import com.dradazo.cmpp.ui.activity.SearchKnowLedgeActivity;
import com.dradazo.cmpp.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The knowledge tab: the search button in its title bar, the advertisements from
 * knowledge/advertisements above the entries to the knowledge list and to the prescriptions.
 */
public class KnowledgeFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.vp_advertisements)
    ViewPager vpAdvertisements;

    /**
     * Starts empty, so the pager shows no pages until the request answers. On success the whole
     * list is replaced rather than changed in place.
     */
    private List<KnowledgeAdvertisementsResp.DataEntity.AdvertisementsEntity> mAdvertisements = new ArrayList<>();
    private AdvertisementsAdapter mAdvertisementsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_knowledge, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before titleBar and vpAdvertisements are used below; both fields are null until
        // this call.
        ButterKnife.bind(this, view);
        titleBar.setRight1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchKnowLedgeActivity.class));
            }
        });
        // Gives the title bar's right button a spoken label for accessibility services.
        view.findViewById(R.id.layout_title_right1).setContentDescription(getString(R.string.knowledge_search));
        // The adapter is attached before the request starts, so the success callback always has an
        // adapter to notify.
        mAdvertisementsAdapter = new AdvertisementsAdapter();
        vpAdvertisements.setAdapter(mAdvertisementsAdapter);
        advertisements();
    }

    @OnClick({R.id.tv_knowledge_base, R.id.tv_prescriptions})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_knowledge_base:
                startActivity(new Intent(getActivity(), KnowledgeSearchActivity.class));
                break;
            case R.id.tv_prescriptions:
                startActivity(new Intent(getActivity(), PrescriptionsActivity.class));
                break;
        }
    }

    /**
     * The call is enqueued through the host activity, so the fragment must be attached to a
     * BaseActivity; any other host makes the cast fail.
     */
    private void advertisements() {
        Call<KnowledgeAdvertisementsResp> call = RetrofitClient.apiService().advertisements(RequestParameters.advertisements());
        ((BaseActivity) getActivity()).enqueue(call, new BaseCallback<KnowledgeAdvertisementsResp>(getActivity()) {
            @Override
            public void onSuccess(KnowledgeAdvertisementsResp resp) {
                // A null list leaves the previous pages and visibility as they were. An empty list
                // hides the pager, and one or more advertisements show it.
                if (resp.getData().getAdvertisements() != null) {
                    mAdvertisements = resp.getData().getAdvertisements();
                    mAdvertisementsAdapter.notifyDataSetChanged();
                    vpAdvertisements.setVisibility(mAdvertisements.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    private class AdvertisementsAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mAdvertisements.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
         * pages built from an earlier list never stay on screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without attaching and then added by hand, because a
            // PagerAdapter must add its own page to the container. The returned view is also the
            // key that isViewFromObject compares.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_knowledge_advertisement, container, false);
            KnowledgeAdvertisementsResp.DataEntity.AdvertisementsEntity entity = mAdvertisements.get(position);
            ((TextView) v.findViewById(R.id.tv_advertisement_title)).setText(entity.getTitle());
            Glide.with(getActivity()).load(entity.getImage_url()).dontAnimate()
                    .into((ImageView) v.findViewById(R.id.iv_advertisement));
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}

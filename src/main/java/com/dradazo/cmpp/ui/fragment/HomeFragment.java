/*
 * Shows a paged, pull-to-refresh list of recommended items and routes taps, overflow menus and
 * header buttons to detail screens, publish screens and server actions. getRecommends fetches one
 * page at a time: page 1 clears the adapter, later pages append, and the load-more footer and
 * pull-to-refresh header are updated as each request ends. Each item carries a numeric type that
 * picks the detail screen on tap and, for types 1, 2 and 3, an overflow menu with shield, favorite
 * or follow, share and report actions. Sharing keeps two fields across asynchronous steps: mId,
 * set when a share entry is tapped and sent to share_record after a completed share, and mDetails,
 * filled by the knowledge detail request before its share sheet opens. Server actions that need an
 * access token open the login screen instead when no token is stored.
 */
package com.dradazo.cmpp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.BaseResp;
import com.dradazo.cmpp.network.resp.home.RecommendsResp;
import com.dradazo.cmpp.network.resp.knowledge.KnowledgeDetailsResp;
import com.dradazo.cmpp.ui.activity.ArticleDetailsActivity;
import com.dradazo.cmpp.ui.activity.BaseActivity;
import com.dradazo.cmpp.ui.activity.KnowledgeDetailsActivity;
import com.dradazo.cmpp.ui.activity.LoginActivity;
import com.dradazo.cmpp.ui.activity.MainActivity;
import com.dradazo.cmpp.ui.activity.PublishFirstStepActivity;
import com.dradazo.cmpp.ui.activity.SearchAllActivity;
import com.dradazo.cmpp.ui.activity.TopicDetailsActivity;
import com.dradazo.cmpp.ui.adapter.HomeAdapter;
import com.dradazo.cmpp.utils.ActionSheetDialog;
import com.dradazo.cmpp.utils.ShareUtils;
import com.dradazo.cmpp.utils.ToastUtils;
import com.elridex.widget.loadmore.LoadMoreContainer;
import com.elridex.widget.loadmore.LoadMoreHandler;
import com.elridex.widget.loadmore.LoadMoreListViewContainer;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Gets the adapter's per-row overflow and rate callbacks through OnHomeItemClickListener. The host
 * activity must be a BaseActivity, and the share and knowledge-detail paths also cast it to
 * MainActivity.
 */
public class HomeFragment extends Fragment implements HomeAdapter.OnHomeItemClickListener {
    /**
     * Host activity cached in onAttach. The favorite, report and shield requests use it for
     * preferences, loading dialogs and enqueueing, while the other paths call getActivity()
     * instead.
     */
    private BaseActivity mActivity;

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.layout_ptr)
    PtrFrameLayout layoutPtr;
    @BindView(R.id.tv_keyword)
    TextView tvKeyword;
    @BindView(R.id.ibn_publish)
    ImageButton ibnPublish;
    /**
     * Holds the loaded items and the paging state; nextPage and hasMore decide which page to
     * request next and whether the footer offers more.
     */
    HomeAdapter homeAdapter;

    /**
     * Items requested per page. The same value is given to the adapter in initListView, so its
     * paging matches the request size.
     */
    private static int PAGE_SIZE = 10;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to an activity that is
        // not a BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Binding here fills the @BindView fields before onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The adapter and listeners must exist before the first request, because its success
        // callback writes into homeAdapter and the footer.
        initListView();
        // Loads the first page as soon as the view exists; because this is page 1, it also clears
        // whatever the adapter held.
        getRecommends(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag belongs to MainActivity and is only read here. While it is set, each return to
        // this screen reloads from page 1 and replaces the list.
        if (MainActivity.IS_NEED_REFRESH) {
            getRecommends(1);
        }
    }

    private void initListView() {
        // A new adapter is made with each view, so a recreated view starts with an empty list
        // until getRecommends(1) returns.
        homeAdapter = new HomeAdapter(getActivity());
        homeAdapter.setOnHomeItemClickListener(this);
        homeAdapter.setPageSize(PAGE_SIZE);
        listview.setAdapter(homeAdapter);

        // Opens a detail screen by item type. Types 1 and 5 go to the knowledge screen with id and
        // title, 2 goes to the article screen and 3 to the topic screen; any other type does
        // nothing.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                RecommendsResp.DataEntity.RecommendsEntity entity = (RecommendsResp.DataEntity.RecommendsEntity) adapterView.getItemAtPosition(position);
                // A header or footer row holds no item.
                if (entity == null) return;
                if (entity.getType() == 1) {
                    //知识库
                    Intent intent = new Intent(getActivity(), KnowledgeDetailsActivity.class);
                    // The knowledge screen reads the extras "id" and "name", while the article and
                    // topic screens each read a single id under their own key.
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("name", entity.getTitle());
                    startActivity(intent);
                } else if (entity.getType() == 2) {
                    //文章
                    Intent intent = new Intent(getActivity(), ArticleDetailsActivity.class);
                    intent.putExtra("article_id", entity.getId());
                    startActivity(intent);
                } else if (entity.getType() == 3) {
                    //话题
                    Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                    intent.putExtra("topic_id", entity.getId());
                    startActivity(intent);
                } else if (entity.getType() == 5) {
                    // Type 5 is handled exactly like type 1 here, but onMore offers it no overflow
                    // sheet.
                    Intent intent = new Intent(getActivity(), KnowledgeDetailsActivity.class);
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("name", entity.getTitle());
                    startActivity(intent);
                }
            }
        });
        // The default footer shows the loading, error and no-more states driven by loadMoreFinish
        // and loadMoreError in getRecommends.
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The adapter works out the next page number from what it has loaded. Because that
                // number is not 1, the success callback appends instead of clearing.
                getRecommends(homeAdapter.nextPage());
            }
        });

        //下拉刷新
        final MaterialHeader materialHeader = new MaterialHeader(getActivity());
        layoutPtr.setHeaderView(materialHeader);
        // Registering the header as a UI handler lets it animate with the pull; setHeaderView
        // alone only places it.
        layoutPtr.addPtrUIHandler(materialHeader);
        layoutPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list can't scroll further up, so a downward
                // drag mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh is just a page-1 load, and the header is closed in getRecommends'
                // onAfter.
                getRecommends(1);
            }
        });
    }

    /**
     * Two-entry sheet opened by the publish button. Both entries start the same first publish step
     * and differ only in the publish type extra.
     */
    private void showPostDialog() {
        new ActionSheetDialog(getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("发布文章", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(getActivity(), PublishFirstStepActivity.class);
                        // The type extra tells the first publish step whether an article or a
                        // topic is being published.
                        intent.putExtra(PublishFirstStepActivity.EXTRA_PUBLISH_TYPE, PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_ARTICLE);  //文章
                        startActivity(intent);
                    }
                })
                .addSheetItem("发布话题", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(getActivity(), PublishFirstStepActivity.class);
                        intent.putExtra(PublishFirstStepActivity.EXTRA_PUBLISH_TYPE, PublishFirstStepActivity.EXTRA_PUBLISH_TYPE_TOPIC);  //话题
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * Fetches one page of recommendations for the stored user and feeds it to the adapter. Page
     * number and page size are sent as strings, for example "2" and "10".
     */
    private void getRecommends(final int page) {
        // Only the user id comes from Preferences here; this request carries no access token.
        Call<RecommendsResp> call = RetrofitClient.apiService().recommends(RequestParameters.recommends(Preferences.getAppUserId(getActivity()), page + "", PAGE_SIZE + ""));
        ((BaseActivity) getActivity()).enqueue(call, new BaseCallback<RecommendsResp>(getActivity()) {
            @Override
            public void onSuccess(RecommendsResp resp) {
                // Page 1 replaces the list, so a refresh or an onResume reload does not append
                // duplicates; any other page appends to what is shown.
                if (page == 1) {
                    homeAdapter.clear();
                }
                // A null recommends list leaves the adapter unchanged, but the footer is still
                // updated below.
                if (resp.getData().getRecommends() != null) {
                    homeAdapter.addAll(resp.getData().getRecommends());
                }
                // Passes the empty and has-more states so the footer can show an empty or no-more
                // state instead of offering another load.
                loadMoreListViewContainer.loadMoreFinish(homeAdapter.isEmpty(), homeAdapter.hasMore());
            }

            @Override
            public void onAfter() {
                // Ends the pull-to-refresh animation for every request made here, including
                // load-more requests that did not start one.
                layoutPtr.refreshComplete();
            }

            @Override
            public void onFailure(Call<RecommendsResp> call, Throwable t) {
                // The parent callback handles the failure first; then the footer is put into its
                // error state with code 0 and a message.
                super.onFailure(call, t);
                loadMoreListViewContainer.loadMoreError(0, "加载更多失败");
            }
        });
    }

    /**
     * Opens the overflow sheet that matches the item type: 2 is article, 3 is topic and 1 is
     * knowledge. Type 5 and any other type get no sheet.
     */
    @Override
    public void onMore(RecommendsResp.DataEntity.RecommendsEntity object) {
        if (object.getType() == 2) {
            //文章
            showArticleMoreDialog(object);
        } else if (object.getType() == 3) {
            //话题
            showTopicMoreDialog(object);
        } else if (object.getType() == 1) {
            //知识库
            showKnowledgeMoreDialog(object);
        }
    }

    @Override
    public void onRate(RecommendsResp.DataEntity.RecommendsEntity object) {

    }

    /**
     * Builds the article overflow sheet with four entries: shield, favorite toggle, share and
     * report. A null item shows nothing.
     */
    private void showArticleMoreDialog(final RecommendsResp.DataEntity.RecommendsEntity object) {
        if (object != null) {
            String favorite;
            // The label follows the current state: an item already marked has_focus offers
            // removal, otherwise it offers adding.
            if (object.isHas_focus()) {
                favorite = "取消收藏";
            } else {
                favorite = "收藏";
            }
            // Code sent to the server is "1" when has_focus is true and "0" when false. It is
            // fixed when the sheet is built, so the state at opening time decides it.
            final String favoriteType = object.isHas_focus() ? "1" : "0";
            new ActionSheetDialog(getActivity())
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("屏蔽此条内容", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            article_shield(object.getId());
                        }
                    })
                    .addSheetItem(favorite, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            article_favorite(object.getId(), favoriteType);
                        }
                    })
                    .addSheetItem("分享", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Stored before any request, so that a completed share reported
                            // through platformActionListener records this id.
                            mId = object.getId();
                            // A type-1 item fetches knowledge details first and checks login after
                            // they arrive. Any other type checks login first and then opens the
                            // share sheet without loading item details.
                            if (object.getType() == 1) {
                                //知识库
                                getKnowledgeDetails(object.getId(), true);
                            } else {
                                //文章、话题
                                if (TextUtils.isEmpty(Preferences.getAccessToken(getActivity()))) {
                                    startLoginActivity();
                                } else {
                                    // This sheet's entries pass only the listener to ShareUtils,
                                    // with no title, summary or link taken from the item.
                                    showShareArticleAndTopicDialog();
                                }
                            }
                        }
                    })
                    .addSheetItem("举报", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            //文章
                            article_report(object.getId());
                        }
                    }).show();
        }

    }

    /**
     * Same shape as the article sheet, but with follow in place of favorite; shield, follow and
     * report go to the topic endpoints.
     */
    private void showTopicMoreDialog(final RecommendsResp.DataEntity.RecommendsEntity object) {
        if (object != null) {
            String attend;
            if (object.isHas_focus()) {
                attend = "取消关注";
            } else {
                attend = "关注";
            }
            // Topic codes differ from the article and knowledge ones: "2" when already followed
            // and "1" when not.
            final String favoriteType = object.isHas_focus() ? "2" : "1";

            new ActionSheetDialog(getActivity())
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("屏蔽此条内容", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            topic_shield(object.getId());
                        }
                    })
                    .addSheetItem(attend, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            topic_attend(object.getId(), favoriteType);
                        }
                    })
                    .addSheetItem("分享", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // As in the other sheets, mId is set before sharing starts so
                            // share_record can report it later.
                            mId = object.getId();
                            if (object.getType() == 1) {
                                //知识库
                                getKnowledgeDetails(object.getId(), true);
                            } else {
                                //文章、话题
                                if (TextUtils.isEmpty(Preferences.getAccessToken(getActivity()))) {
                                    startLoginActivity();
                                } else {
                                    showShareArticleAndTopicDialog();
                                }
                            }
                        }
                    })
                    .addSheetItem("举报", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            topic_report(object.getId());
                        }
                    }).show();
        }
    }

    /**
     * Loads a knowledge item's details. When a token is stored, it keeps them in mDetails and
     * opens the share sheet that carries title, remark and url; without a token it opens login.
     * The host must be a MainActivity.
     */
    private void getKnowledgeDetails(String knowledge_id, final boolean showDialog) {
        // The call is final so the onAfter callback can rebuild the same URL string that keys the
        // loading dialog.
        final Call<KnowledgeDetailsResp> call = RetrofitClient.apiService().knowledge_detail(RequestParameters.knowledge_detail(knowledge_id, Preferences.getAppUserId(getActivity())));
        // The loading dialog is keyed by the request URL; showing and dismissing use the same key,
        // and both are skipped when showDialog is false.
        if (showDialog) {
            ((MainActivity) getActivity()).showLoadingDialog(call.request().url().toString());
        }
        ((MainActivity) getActivity()).enqueue(call, new BaseCallback<KnowledgeDetailsResp>(getActivity()) {
            @Override
            public void onSuccess(KnowledgeDetailsResp resp) {
                if (!TextUtils.isEmpty(Preferences.getAccessToken(getActivity()))) {
                    // Must be assigned before showShareDialog, whose entries read title, remark
                    // and url from it when tapped.
                    mDetails = resp.getData();
                    showShareDialog();
                } else {
                    // startLoginActivity adds a marker extra and a request code, unlike the plain
                    // login intents used by the favorite, report and shield actions.
                    startLoginActivity();
                }
            }


            @Override
            public void onAfter() {
                // Mirrors the show call above, so a call made without the dialog does not try to
                // dismiss one.
                if (showDialog) {
                    ((MainActivity) getActivity()).dismissLoadingDialog(call.request().url().toString());
                }
            }
        });
    }

    /**
     * Id passed to share_record when a share completes; each share sheet item sets it.
     */
    private String mId;

    /**
     * Records a completed share for the given id, sending user id, token and the fixed argument
     * "4". Only a failed response produces a toast.
     */
    private void share_record(String id) {
        final Call<BaseResp> call = RetrofitClient.apiService().share_record(RequestParameters.share_record(Preferences.getAppUserId(getActivity()), Preferences.getAccessToken(getActivity()), id, "4"));
        ((MainActivity) getActivity()).showLoadingDialog(call.request().url().toString());
        ((MainActivity) getActivity()).enqueue(call, new BaseCallback<BaseResp>(getActivity()) {
            @Override
            public void onSuccess(BaseResp resp) {
                // A successful record is silent, since the success toast has already come from the
                // share listener.
                if (!resp.isSuccess()) {
                    ToastUtils.showToast(getActivity(), resp.getMsg());
                }
            }

            @Override
            public void onAfter() {
                ((MainActivity) getActivity()).dismissLoadingDialog(call.request().url().toString());
            }
        });

    }

    /**
     * Shared by both share sheets. Every platform callback shows a toast and logs under the
     * "share" tag, and only completion records the share.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.showToast(getActivity(), "分享成功");
            Logger.t("share").d("onComplete");
            // Uses the id saved when a share entry was last tapped; if two share entries are
            // tapped before one completes, the later id is recorded.
            share_record(mId);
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

    /**
     * Share sheet for articles and topics with four targets, each calling the ShareUtils overload
     * that takes only the listener.
     */
    private void showShareArticleAndTopicDialog() {
        new ActionSheetDialog(getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("分享到微信", R.mipmap.ic_wechat, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareWeixin(platformActionListener);
                    }
                })
                .addSheetItem("分享到微信朋友圈", R.mipmap.ic_wechat_moment, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareWechatMoments(platformActionListener);
                    }
                })
                .addSheetItem("分享到QQ", R.mipmap.ic_qq, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareQQ(platformActionListener);
                    }
                })
                .addSheetItem("分享到QQ空间", R.mipmap.ic_qzone, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareQZone(platformActionListener);
                    }
                })
                .show();
    }

    /**
     * Share sheet for knowledge items. Each entry passes title, remark and url from mDetails at
     * tap time, so getKnowledgeDetails must have set mDetails first.
     */
    private void showShareDialog() {
        new ActionSheetDialog(getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("分享到微信", R.mipmap.ic_wechat, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The literal "&forward=yes" is appended unchanged to the url from the
                        // details before it is handed to ShareUtils.
                        ShareUtils.shareWeixin(platformActionListener, mDetails.getTitle(), mDetails.getRemark(), mDetails.getUrl() + "&forward=yes");
                    }
                })
                .addSheetItem("分享到微信朋友圈", R.mipmap.ic_wechat_moment, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareWechatMoments(platformActionListener, mDetails.getTitle(), mDetails.getRemark(), mDetails.getUrl() + "&forward=yes");
                    }
                })
                .addSheetItem("分享到QQ", R.mipmap.ic_qq, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareQQ(platformActionListener, mDetails.getTitle(), mDetails.getRemark(), mDetails.getUrl() + "&forward=yes");
                    }
                })
                .addSheetItem("分享到QQ空间", R.mipmap.ic_qzone, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ShareUtils.shareQZone(platformActionListener, mDetails.getTitle(), mDetails.getRemark(), mDetails.getUrl() + "&forward=yes");
                    }
                })
                .show();
    }

    /**
     * Opens login for a result under request code 110, tagging the intent with the extra classname
     * set to from_invalid_token.
     */
    private void startLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("classname", "from_invalid_token");
        startActivityForResult(intent, 110);
    }

    /**
     * Details from the last successful getKnowledgeDetails call; replaced on each fetch and read
     * by the showShareDialog entries.
     */
    private KnowledgeDetailsResp.Data mDetails;

    /**
     * Knowledge overflow sheet, built like the article one with the same "1" and "0" favorite
     * codes, but sending shield, favorite and report to the knowledge endpoints.
     */
    private void showKnowledgeMoreDialog(final RecommendsResp.DataEntity.RecommendsEntity object) {
        if (object != null) {
            String favorite;
            if (object.isHas_focus()) {
                favorite = "取消收藏";
            } else {
                favorite = "收藏";
            }
            final String favoriteType = object.isHas_focus() ? "1" : "0";
            new ActionSheetDialog(getActivity())
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("屏蔽此条内容", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            knowledge_shield(object.getId());
                        }
                    })
                    .addSheetItem(favorite, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            knowledge_favorite(object.getId(), favoriteType);
                        }
                    })
                    .addSheetItem("分享", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // onMore opens this sheet only for type 1, so this share entry always
                            // goes through getKnowledgeDetails.
                            mId = object.getId();
                            if (object.getType() == 1) {
                                //知识库
                                getKnowledgeDetails(object.getId(), true);
                            } else {
                                //文章、话题
                                if (TextUtils.isEmpty(Preferences.getAccessToken(getActivity()))) {
                                    startLoginActivity();
                                } else {
                                    showShareArticleAndTopicDialog();
                                }
                            }
                        }
                    })
                    .addSheetItem("举报", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            knowledge_report(object.getId());
                        }
                    }).show();
        }
    }

    /**
     * Adds or removes an article favorite using the code chosen when the sheet was built; with no
     * stored token it opens login and sends nothing.
     */
    private void article_favorite(final String id, final String type) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(mActivity))) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        } else {
            // Argument order differs between endpoints: here it is token, user id, item id, type,
            // while knowledge_favoriate takes the type second, and the knowledge report and shield
            // requests start with the item id.
            final Call<BaseResp> call = RetrofitClient.apiService().article_favoriate(RequestParameters.article_favoriate(Preferences.getAccessToken(mActivity), Preferences.getAppUserId(mActivity), id, type));
            // The loading dialog is keyed by this request's URL, and onAfter dismisses it with the
            // same key when the call ends.
            mActivity.showLoadingDialog(call.request().url().toString());
            mActivity.enqueue(call, new BaseCallback<BaseResp>(mActivity) {
                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess()) {
                        // Updates the row in place after a success. The 2 is the article type
                        // code, the same number the tap and overflow handlers test.
                        homeAdapter.onFocusChanged(id, 2);
                    }
                    // The server message is shown whether or not the action succeeded.
                    ToastUtils.showToast(mActivity, resp.getMsg());
                }

                @Override
                public void onAfter() {
                    mActivity.dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * Reports an article. No list change follows; only the server's message is shown as a toast.
     */
    private void article_report(final String id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(mActivity))) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().article_report(RequestParameters.article_report(Preferences.getAccessToken(mActivity), Preferences.getAppUserId(mActivity), id));
            mActivity.showLoadingDialog(call.request().url().toString());
            mActivity.enqueue(call, new BaseCallback<BaseResp>(mActivity) {
                @Override
                public void onSuccess(BaseResp resp) {
                    ToastUtils.showToast(mActivity, resp.getMsg());
                }

                @Override
                public void onAfter() {
                    mActivity.dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * Shields an article. On success, the adapter is told the id and article type 2 so it can
     * update that row.
     */
    private void article_shield(final String id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(mActivity))) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().article_shield(RequestParameters.article_shield(Preferences.getAccessToken(mActivity), Preferences.getAppUserId(mActivity), id));
            mActivity.showLoadingDialog(call.request().url().toString());
            mActivity.enqueue(call, new BaseCallback<BaseResp>(mActivity) {
                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess()) {
                        homeAdapter.onShieldChanged(id, 2);
                    }
                    ToastUtils.showToast(mActivity, resp.getMsg());
                }

                @Override
                public void onAfter() {
                    mActivity.dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * Follows or unfollows a topic with the code picked in showTopicMoreDialog. On success, the
     * adapter's focus state for type 3 is updated.
     */
    private void topic_attend(final String id, final String type) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(mActivity))) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().topic_attend(RequestParameters.topic_attend(Preferences.getAccessToken(mActivity), Preferences.getAppUserId(mActivity), id, type));
            mActivity.showLoadingDialog(call.request().url().toString());
            mActivity.enqueue(call, new BaseCallback<BaseResp>(mActivity) {
                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess()) {
                        homeAdapter.onFocusChanged(id, 3);
                    }
                    ToastUtils.showToast(mActivity, resp.getMsg());
                }

                @Override
                public void onAfter() {
                    mActivity.dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * Reports a topic and shows the server's message, with no list update.
     */
    private void topic_report(final String id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(mActivity))) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().topic_report(RequestParameters.topic_report(Preferences.getAccessToken(mActivity), Preferences.getAppUserId(mActivity), id));
            mActivity.showLoadingDialog(call.request().url().toString());
            mActivity.enqueue(call, new BaseCallback<BaseResp>(mActivity) {
                @Override
                public void onSuccess(BaseResp resp) {
                    ToastUtils.showToast(mActivity, resp.getMsg());
                }

                @Override
                public void onAfter() {
                    mActivity.dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * Shields a topic; on success it notifies the adapter with the id and type 3.
     */
    private void topic_shield(final String id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(mActivity))) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().topic_shield(RequestParameters.topic_shield(Preferences.getAccessToken(mActivity), Preferences.getAppUserId(mActivity), id));
            mActivity.showLoadingDialog(call.request().url().toString());
            mActivity.enqueue(call, new BaseCallback<BaseResp>(mActivity) {
                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess()) {
                        homeAdapter.onShieldChanged(id, 3);
                    }
                    ToastUtils.showToast(mActivity, resp.getMsg());
                }

                @Override
                public void onAfter() {
                    mActivity.dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * Favorites or unfavorites a knowledge item; on success it updates the adapter's focus state
     * for type 1.
     */
    private void knowledge_favorite(final String id, final String type) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(mActivity))) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        } else {
            // In this request the type code comes second, before the user id and item id.
            final Call<BaseResp> call = RetrofitClient.apiService().knowledge_favoriate(RequestParameters.knowledge_favoriate(Preferences.getAccessToken(mActivity), type, Preferences.getAppUserId(mActivity), id));
            mActivity.showLoadingDialog(call.request().url().toString());
            mActivity.enqueue(call, new BaseCallback<BaseResp>(mActivity) {
                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess()) {
                        homeAdapter.onFocusChanged(id, 1);
                    }
                    ToastUtils.showToast(mActivity, resp.getMsg());
                }

                @Override
                public void onAfter() {
                    mActivity.dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * Reports a knowledge item. Its parameters begin with the item id, then the user id and token.
     */
    private void knowledge_report(final String id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(mActivity))) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().knowledge_report(RequestParameters.knowledge_report(id, Preferences.getAppUserId(mActivity), Preferences.getAccessToken(mActivity)));
            mActivity.showLoadingDialog(call.request().url().toString());
            mActivity.enqueue(call, new BaseCallback<BaseResp>(mActivity) {
                @Override
                public void onSuccess(BaseResp resp) {
                    ToastUtils.showToast(mActivity, resp.getMsg());
                }

                @Override
                public void onAfter() {
                    mActivity.dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * Shields a knowledge item; on success it notifies the adapter with the id and type 1.
     */
    private void knowledge_shield(final String id) {
        if (TextUtils.isEmpty(Preferences.getAccessToken(mActivity))) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        } else {
            final Call<BaseResp> call = RetrofitClient.apiService().knowledge_shield(RequestParameters.knowledge_shield(id, Preferences.getAppUserId(mActivity), Preferences.getAccessToken(mActivity)));
            mActivity.showLoadingDialog(call.request().url().toString());
            mActivity.enqueue(call, new BaseCallback<BaseResp>(mActivity) {
                @Override
                public void onSuccess(BaseResp resp) {
                    if (resp.isSuccess()) {
                        homeAdapter.onShieldChanged(id, 1);
                    }
                    ToastUtils.showToast(mActivity, resp.getMsg());
                }

                @Override
                public void onAfter() {
                    mActivity.dismissLoadingDialog(call.request().url().toString());
                }
            });
        }
    }

    /**
     * ButterKnife routes both header views here: the search field opens the search screen and the
     * publish button opens the publish sheet.
     */
    @OnClick({R.id.tv_keyword, R.id.ibn_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_keyword:
                startActivity(new Intent(getActivity(), SearchAllActivity.class));
                break;
            case R.id.ibn_publish:
                showPostDialog();
                break;
        }
    }
}

/*
 * Shows one user's profile details: agree, collect, comment and share counts, description,
 * location, contact fields and a QR code image. newInstance stores the user as JSON in the
 * arguments, and onCreateView binds the views, reads the user back and fills them in initView.
 */
package com.dradazo.cmpp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.JsonUtils;
import com.dradazo.cmpp.network.resp.login.UserInfoResp;
import com.google.gson.Gson;

public class PersonalDetailsFragment extends BaseFragment {

    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_qr_code_arrow)
    ImageView ivQrCodeArrow;

    /**
     * This page's user, read from the arguments that newInstance sets.
     */
    private UserInfoResp.DataEntity mUserInfo;

    /**
     * 创建Fragment,并保存要显示的用户信息
     * @param userInfo
     * @return
     */
    public static PersonalDetailsFragment newInstance(UserInfoResp.DataEntity userInfo){

        PersonalDetailsFragment fragment=new PersonalDetailsFragment();

        // Kept in the arguments, so a fragment that the system recreates shows the same user.
        Bundle args=new Bundle();
        args.putString("user_info",new Gson().toJson(userInfo));
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated against container with attachToRoot false, so the layout's root parameters
        // apply while the fragment manager attaches the view.
        View view=inflater.inflate(R.layout.fragment_personal_details,container,false);

        ButterKnife.bind(this,view);

        // getArguments() is null unless newInstance made the fragment; binding must come first
        // because initView writes into the bound views.
        mUserInfo=new Gson().fromJson(getArguments().getString("user_info"),UserInfoResp.DataEntity.class);
        initView(mUserInfo);

        return view;
    }

    private void initView(UserInfoResp.DataEntity data){


        // Each count follows a fixed label; for example an agree count of 5 shows as 点赞：5.
        tvPraise.setText("点赞："+data.getAgree_count());
        tvFavorite.setText("收藏："+data.getCollect_count());
        tvComment.setText("评论："+data.getComment_count());
        tvShare.setText("分享："+data.getShare_count());
        tvIntro.setText(data.getDescription());
        tvAddress.setText(data.getLocation());
        tvWechat.setText(data.getWechat());
        tvQq.setText(data.getQq());

        // The QR URL is passed through JsonUtils.getFinalImageUrl, and Glide loads the image into
        // ivQrcode without blocking this method.
        Glide.with(getActivity()).load(JsonUtils.getFinalImageUrl(data.getQr_url())).into(ivQrcode);
    }
}

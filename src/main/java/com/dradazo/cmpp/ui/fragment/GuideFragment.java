/*
 * Builds one page of a first-run guide. It picks an image and two tip lines from a page index read
 * from its arguments. Only the last page shows a button, which clears the first-open preference,
 * opens MainActivity and finishes the host activity. The index is read in onCreate, which runs
 * before onCreateView uses it. ButterKnife binds the two tip text views, while the image and
 * button are looked up directly with findViewById.
 */
package com.dradazo.cmpp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.Preferences;
import com.dradazo.cmpp.R;
import com.dradazo.cmpp.ui.activity.MainActivity;

/**
 * 引导页分页视图
 */

public class GuideFragment extends Fragment {

    /**
     * The page number from the "index" argument. It stays 0, the first page, when there is no such
     * argument.
     */
    private int mIndex;

    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing bundle and a missing key both leave mIndex at 0, and the default of 0 covers
        // the same case again.
        if (getArguments() != null && getArguments().containsKey("index")) {
            mIndex = getArguments().getInt("index",0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ButterKnife.bind(this, view);
        // These two views are not bound by ButterKnife, so they are found by hand in the same
        // inflated view.
        ImageView iv = (ImageView) view.findViewById(R.id.imageView);
        Button btn = (Button) view.findViewById(R.id.button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written first, then MainActivity starts. finish() takes the guide's
                // activity off the back stack, so Back does not return to it.
                Preferences.setFirstOpen(getActivity(), false);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // Only indexes 0, 1 and 2 are handled, and any other value keeps the layout's own image,
        // text and button state. INVISIBLE, unlike GONE, keeps the button's space, so the first
        // two pages lay out like the last one.
        if (mIndex == 0) {
            iv.setImageResource(R.mipmap.ic_guide1);
            tvTip1.setText("中药知识库");
            tvTip2.setText("类目齐全、快速搜索");
            btn.setVisibility(View.INVISIBLE);
        } else if (mIndex == 1) {
            iv.setImageResource(R.mipmap.ic_guide2);
            tvTip1.setText("发现兴趣");
            tvTip2.setText("海量资讯随时更新\r\n更可随心编辑");
            btn.setVisibility(View.INVISIBLE);
        } else if (mIndex == 2) {
            iv.setImageResource(R.mipmap.ic_guide3);
            tvTip1.setText("交流咨询");
            tvTip2.setText("好友交流·专家咨询\r\n一应俱全");
            btn.setVisibility(View.VISIBLE);
        }
        return view;
    }
}

/*
 * Shows a list of friend requests handed in by the caller. onCreate binds the views, reads the
 * "new_list" extra as a list of FriendInfo and passes it to an ItemAcceptFriendsAdapter on the
 * ListView. The left title bar button closes the screen.
 */
package com.dradazo.cmpp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.chat.entity.FriendInfo;
import com.dradazo.cmpp.ui.adapter.ItemAcceptFriendsAdapter;
import com.dradazo.cmpp.view.TitleBar;

import java.util.List;

public class NewFriendActivity extends AppCompatActivity {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.line3)
    ImageView line3;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.activity_certification_step_one)
    RelativeLayout activityCertificationStepOne;
    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.scan_code)
    LinearLayout scanCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        // Binding must follow setContentView, because the lookups search the layout that call
        // inflates.
        ButterKnife.bind(this);
        // The cast is unchecked, so the caller must put a Serializable List of FriendInfo under
        // "new_list".
        List<FriendInfo> infoList= (List<FriendInfo>) getIntent().getSerializableExtra("new_list");
        ItemAcceptFriendsAdapter adapter = new ItemAcceptFriendsAdapter(this);
        listview.setAdapter(adapter);
        adapter.setObjects(infoList);
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // finish closes this activity directly, without going through onBackPressed.
               finish();
            }
        });
        // Logs how many requests arrived, at error level under the NewFriendActivity tag.
        Log.e("NewFriendActivity","infoList.size():"+infoList.size());

    }

}

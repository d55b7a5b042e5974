/*
 * Shows a two-level list of prescription categories fetched from the server, with each top-level
 * entry as a group header and its children as rows. onCreate starts the request, wires the title
 * bar, then builds the ExpandableListView and its adapter. When the response arrives, onSuccess
 * fills the parallel arrays PList and pListId and the name-keyed map datasets, which the adapter
 * reads, then refreshes and expands every group. Tapping a child opens PrescriptionsListActivity
 * with that child's code and name, and tapping a group's annotation view opens AnnotationsActivity
 * with the group's id and title.
 */
package com.dradazo.cmpp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.network.BaseCallback;
import com.dradazo.cmpp.network.RequestParameters;
import com.dradazo.cmpp.network.RetrofitClient;
import com.dradazo.cmpp.network.resp.prescriptions.PrescriptionsResp;
import com.dradazo.cmpp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class PrescriptionsActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Found with findViewById in initView rather than bound, so it stays null until initView runs.
     */
    private ExpandableListView expandableListView;
    private MyExpandableListAdapter myExpandableListAdapter;

    /**
     * Starts empty so that showAll, called from initView before any response, expands nothing.
     */
    List<PrescriptionsResp.DataEntity> parentEntities = new ArrayList<>();
    private PrescriptionsResp.DataEntity.childrenEntity[][] childrenEntities;
    /**
     * Group names by position. PList[i] and pListId[i] describe the same group, and the adapter
     * reports zero groups while PList is null.
     */
    private String[] PList;
    private String[] pListId;
    /**
     * Maps a group name to its child list, and groups whose children are null get no entry.
     * Because lookups go by name, two groups with the same name show the same list, the one
     * written last.
     */
    private Map<String, List<PrescriptionsResp.DataEntity.childrenEntity>> datasets = new HashMap<String, List<PrescriptionsResp.DataEntity.childrenEntity>>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescriptions);
        ButterKnife.bind(this);
        // Only enqueues the request. The data reaches the list through onSuccess, which refreshes
        // the adapter only if initView has already created it.
        initData();
        initViews();
        initView();

    }

    private void initView() {
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        expandableListView.setGroupIndicator(null);
        myExpandableListAdapter = new MyExpandableListAdapter();
        expandableListView.setAdapter(myExpandableListAdapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                                        int parentPos, int childPos, long id) {
                // parentPos indexes PList, the name found there selects the child list in
                // datasets, and childPos indexes that list.
                String childName = datasets.get(PList[parentPos]).get(childPos).getName();
                Intent intent = new Intent();
                intent.setClass(PrescriptionsActivity.this, PrescriptionsListActivity.class);
                intent.putExtra("bianma", datasets.get(PList[parentPos]).get(childPos).getBianma());
                intent.putExtra("name", datasets.get(PList[parentPos]).get(childPos).getName());
                startActivity(intent);


                // Returning true marks the click as handled.
                return true;
            }
        });
        // Runs before any data arrives, so at this point it only installs the group-click
        // listener; onSuccess calls it again to expand the groups.
        showAll();
    }

    private void initViews() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The two right-hand title bar buttons get listeners that do nothing.
        titleBar.setRight1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        titleBar.setRight2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }


    private void initData() {
        Call<PrescriptionsResp> call = RetrofitClient.apiService().getprescription(RequestParameters.prescription());
        enqueue(call, new BaseCallback<PrescriptionsResp>(getApplicationContext()) {
            @Override
            public void onSuccess(PrescriptionsResp resp) {
                // A null or empty data list leaves PList null, so the adapter keeps showing zero
                // groups, but the adapter is still refreshed below.
                if (resp.getData() != null && resp.getData().size() > 0) {
                    parentEntities = resp.getData();
                    PList = new String[parentEntities.size()];
                    pListId = new String[parentEntities.size()];
                    for (int i = 0; i < PList.length; i++) {
                        Log.e("city", "parentEntities.size():" + parentEntities.size());
                        PList[i] = parentEntities.get(i).getName();
                        pListId[i] = parentEntities.get(i).getId();
                        Log.e("plist", "parentEntites.getName:" + parentEntities.get(i).getName() + "=====PList[i]" + PList[i]);
                        // The inner loop puts the same list under PList[i] once per child and logs
                        // each child name. After the loop the map holds that group's full child
                        // list.
                        if (parentEntities.get(i).getChildren() != null) {
                            for (int j = 0; j < parentEntities.get(i).getChildren().size(); j++) {
                                datasets.put(PList[i], parentEntities.get(i).getChildren());

                                Log.e("datasets", "子项名称：" + parentEntities.get(i).getChildren().get(j).getName());

                                Log.e("datasets", datasets.get(PList[i]).get(j).getName());
                            }
                        }
                    }

                }
                // Refreshes the rows and expands all groups now that parentEntities holds the
                // response.
                if (myExpandableListAdapter != null) {
                    myExpandableListAdapter.notifyDataSetChanged();
                    showAll();

                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    public class MyExpandableListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            // One group per entry of PList, including groups without children.
            return PList == null ? 0 : PList.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group with no map entry reports zero children. For example, a group whose children
            // were null is absent from datasets, so this returns 0.
            return datasets.get(PList[groupPosition]) == null ? 0 : datasets.get(PList[groupPosition]).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return datasets.get(PList[groupPosition]);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return datasets.get(PList[groupPosition]).get(childPosition);
        }

        /**
         * Ids are plain positions, and child ids restart at 0 in every group.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Reuses convertView when one is given and otherwise inflates the group row. The
         * annotation listener is reattached on every call so that it uses the current
         * groupPosition.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_expandablelistview, null);

            }
            TextView tv_group = (TextView) convertView.findViewById(R.id.tv_group);

            tv_group.setText(PList[groupPosition]);
            TextView tv_annotations = (TextView) convertView.findViewById(R.id.tv_annotations);
            tv_annotations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(PrescriptionsActivity.this, AnnotationsActivity.class);
                    intent.putExtra("id", pListId[groupPosition]);
                    intent.putExtra("title", PList[groupPosition]);
                    startActivity(intent);
                }
            });

            return convertView;

        }

        /**
         * Reads the child name through the same PList-then-datasets lookup as getChildrenCount,
         * and the list asks only for positions below that count.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup viewGroup) {
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_expandablelistview_child, null);

            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv_child);
            tv.setText(datasets.get(PList[groupPosition]).get(childPosition).getName());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Expands groups 0 to parentEntities.size()-1, which matches getGroupCount once a non-empty
     * response has filled PList.
     */
    private void showAll() {
        int groupCount = parentEntities.size();
        for (int i = 0; i < groupCount; ++i) {
            expandableListView.expandGroup(i);
        }

        // Groups stay expanded: clicking a group header does nothing
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

    }
}

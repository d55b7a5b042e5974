/*
 * Robolectric tests of the prescription screens. Each test starts PrescriptionsActivity on the
 * data that TestHost.server() holds, then waits for its expandable list to show two groups before
 * doing anything else. From a child row the flow moves to PrescriptionsListActivity, whose list
 * pages twenty rows at a time and reloads on pull-to-refresh. From a group's annotations link it
 * moves to AnnotationsActivity. The empty-group test adds a third group to the shared
 * prescription_groups data and removes it in finally, so later tests still see two groups.
 */
package com.dradazo.cmpp.knowledge;

import static com.dradazo.cmpp.TestHost.click;
import static com.dradazo.cmpp.TestHost.footer;
import static com.dradazo.cmpp.TestHost.start;
import static com.dradazo.cmpp.knowledge.Steps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.TestHost;
import com.dradazo.cmpp.ui.activity.AnnotationsActivity;
import com.dradazo.cmpp.ui.activity.PrescriptionsActivity;
import com.dradazo.cmpp.ui.activity.PrescriptionsListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrescriptionsTest {

    /**
     * The expandable list of the activity that setUp starts; tests read it only after the wait for
     * two groups has passed.
     */
    private ExpandableListView groups;

    @Before
    public void setUp() {
        TestHost.server();
        PrescriptionsActivity activity = start(PrescriptionsActivity.class, new Intent());
        groups = activity.findViewById(R.id.expandableListView);
        // The adapter fills after the activity starts, so without this wait a test could read an
        // empty list.
        TestHost.waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
    }

    @Test
    public void groupsShowExpandedAndAChildOpensItsPagedPrescriptions() {
        assertTrue(groups.isGroupExpanded(0) && groups.isGroupExpanded(1));
        // Rows come in flat order, each group row followed by its children; a group row shows its
        // name together with the annotations link text.
        assertEquals(Arrays.asList("解表剂 注释", "辛温解表", "辛凉解表", "清热剂 注释", "清气分热", "清热解毒"), rows(groups));
        // Flat position 1 is the first child of group 0, since position 0 is the group row itself,
        // so this opens that child's list.
        groups.performItemClick(null, 1, 0);
        PrescriptionsListActivity list = TestHost.next(PrescriptionsListActivity.class);
        assertEquals("辛温解表", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());

        ListView lv = list.findViewById(R.id.listview22);
        // The first page holds twenty rows; clicking the footer loads the next page, which adds
        // one row for 21 in all.
        TestHost.waitFor(() -> rows(lv).size() == 20);
        assertEquals("麻黄汤 麻黄、桂枝、杏仁、炙甘草", rows(lv).get(0));
        click(footer(lv));
        TestHost.waitFor(() -> rows(lv).size() == 21);
        assertTrue(rows(lv).get(20), rows(lv).get(20).startsWith("大羌活汤 "));

        PtrFrameLayout ptr = list.findViewById(R.id.layout_ptr22);
        ptr.setDurationToCloseHeader(0);
        // With the close duration at 0 the refresh ends without waiting for the header animation;
        // a refresh reloads from the first page, so the count falls back from 21 to 20.
        ptr.autoRefresh(true, 0);
        TestHost.waitFor(() -> rows(lv).size() == 20);
    }

    @Test
    public void annotationsLinkShowsTheGroupsRemark() {
        // getGroupView builds a fresh row for group 1, so its annotations link can be clicked
        // without a row being laid out on screen.
        click(groups.getExpandableListAdapter().getGroupView(1, true, null, groups).findViewById(R.id.tv_annotations));
        AnnotationsActivity annotations = TestHost.next(AnnotationsActivity.class);
        assertEquals("清热剂", ((TextView) annotations.findViewById(R.id.tv_title)).getText().toString());
        TextView content = annotations.findViewById(R.id.tv_content);
        // The remark arrives after the activity starts, so the text is compared only once it is
        // non-empty.
        TestHost.waitFor(() -> content.getText().length() > 0);
        assertEquals("\t\t凡以清热药为主组成，具有清热、泻火、凉血、解毒等作用，治疗里热证的方剂，统称清热剂。", content.getText().toString());
    }

    @Test
    public void aGroupWithoutChildrenIsShownToo() {
        // This array is shared with the other tests, so the added group is removed in finally even
        // when an assertion fails.
        JsonArray data = TestHost.server().data.getAsJsonArray("prescription_groups");
        JsonObject empty = new JsonObject();
        empty.addProperty("id", "99");
        empty.addProperty("name", "补益剂");
        empty.addProperty("remark", "");
        empty.add("children", new JsonArray());
        data.add(empty);
        try {
            ExpandableListView shown = start(PrescriptionsActivity.class, new Intent()).findViewById(R.id.expandableListView);
            TestHost.waitFor(() -> shown.getExpandableListAdapter().getGroupCount() == 3);
            // Index 6 comes after the six rows of the two existing groups (two group rows and four
            // children), which shows that a group with an empty children array still gets its own
            // row.
            assertEquals("补益剂 注释", rows(shown).get(6));
        } finally {
            data.remove(empty);
        }
    }

}

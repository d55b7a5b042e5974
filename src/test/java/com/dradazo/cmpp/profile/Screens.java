package com.dradazo.cmpp.profile;

import static com.dradazo.cmpp.TestHost.click;

import android.support.v4.app.Fragment;

import com.dradazo.cmpp.R;
import com.dradazo.cmpp.ui.activity.MainActivity;
import com.dradazo.cmpp.ui.fragment.MoreFragment;

/** What the profile tests do on screen: open the More tab. */
final class Screens {

    /** The More tab of main, shown. */
    static MoreFragment moreTab(MainActivity main) {
        click(main.findViewById(R.id.rb_more));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment) return (MoreFragment) f;
        }
        throw new AssertionError("no More tab");
    }
}

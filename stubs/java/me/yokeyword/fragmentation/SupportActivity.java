// Stand-in for the Fragmentation library: only the members this project calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment f) {
        SupportFragment.loadRoot(getSupportFragmentManager(), containerId, f);
    }

    /** Adds the pages without back-stack entries; only the one at showPosition stays shown. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fs) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fs.length; i++) {
            ft.add(containerId, fs[i], fs[i].getClass().getName());
            if (i != showPosition) ft.hide(fs[i]);
        }
        ft.commitNowAllowingStateLoss();
    }

    /** Shows the page and hides the others in its container. */
    public void showHideFragment(SupportFragment show) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(show);
        for (Fragment f : fm.getFragments()) {
            if (f != show && f.getId() == show.getId() && !f.isHidden()) ft.hide(f);
        }
        ft.commitNowAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> c) {
        return (T) getSupportFragmentManager().findFragmentByTag(c.getName());
    }

    /** The deepest shown page gets the press first, then its parents, then the activity. */
    @Override
    public void onBackPressed() {
        List<SupportFragment> chain = new ArrayList<>();
        for (SupportFragment f = SupportFragment.top(getSupportFragmentManager()); f != null;
             f = SupportFragment.top(f.getChildFragmentManager())) {
            chain.add(f);
        }
        for (int i = chain.size() - 1; i >= 0; i--) {
            if (chain.get(i).onBackPressedSupport()) return;
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}

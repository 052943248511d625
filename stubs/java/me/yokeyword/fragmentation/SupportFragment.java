// Stand-in for the Fragmentation library: only the members this project calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SupportFragment extends Fragment {
    private boolean mSupportVisible;
    private boolean mLazyDone;
    private Bundle mSavedState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    /** Visible = resumed, not hidden, and the parent (if any) visible; children follow changes. */
    private void updateVisibility() {
        Fragment p = getParentFragment();
        boolean parentVisible = p == null || (p instanceof SupportFragment
                ? ((SupportFragment) p).mSupportVisible : p.isResumed() && !p.isHidden());
        boolean visible = isResumed() && !isHidden() && parentVisible;
        if (visible == mSupportVisible) return;
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyDone) {
                mLazyDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SupportFragment) ((SupportFragment) f).updateVisibility();
        }
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public void loadRootFragment(int containerId, SupportFragment f) {
        loadRoot(getChildFragmentManager(), containerId, f);
    }

    /** Adds f over this page in the same container; back pops it and shows this page again. */
    public void start(SupportFragment f) {
        FragmentManager fm = getFragmentManager();
        String tag = f.getClass().getName();
        fm.beginTransaction().add(getId(), f, tag).hide(this).addToBackStack(tag).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    public void pop() {
        getFragmentManager().popBackStackImmediate();
    }

    /** Pops the child stack down to the oldest entry that added a fragment of class c. */
    public void popToChild(Class<?> c, boolean includeTarget) {
        FragmentManager fm = getChildFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            FragmentManager.BackStackEntry e = fm.getBackStackEntryAt(i);
            if (c.getName().equals(e.getName())) {
                fm.popBackStackImmediate(e.getId(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> c) {
        return (T) getFragmentManager().findFragmentByTag(c.getName());
    }

    /** A root page is a back-stack entry, so the count is 1 at the root. */
    static void loadRoot(FragmentManager fm, int containerId, SupportFragment f) {
        String tag = f.getClass().getName();
        fm.beginTransaction().add(containerId, f, tag).addToBackStack(tag).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /** The last added page of fm that is shown, or null. */
    static SupportFragment top(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }
}

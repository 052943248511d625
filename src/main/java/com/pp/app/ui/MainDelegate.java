/*
 * Wires the five bottom radio buttons of activity_main to MainActivity's five tab containers.
 * initWidget finds the buttons, and bindRadioView fills the activity's shared arrays and loads all
 * the containers into fl_root. onClick maps a button to an index and shows that container; if the
 * container has moved past its first screen, onClick pops it back to that screen.
 */
package com.pp.app.ui;

import android.view.View;
import android.widget.RadioButton;

import com.core.base.delegate.BaseAppDelegate;
import com.pp.app.R;
import com.pp.app.ui.advisory.AdvisoryFragment;
import com.pp.app.ui.advisory.MainAdvisoryFragment;
import com.pp.app.ui.article.DrugListFragment;
import com.pp.app.ui.article.MainDrugFragment;
import com.pp.app.ui.doctor.DoctorListFragment;
import com.pp.app.ui.doctor.MainDoctorFragment;
import com.pp.app.ui.fuwa.FuwaAssortFragment;
import com.pp.app.ui.fuwa.MainAssortFragment;
import com.pp.app.ui.home.HomeFragment;
import com.pp.app.ui.home.MainHomeFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class MainDelegate extends BaseAppDelegate implements View.OnClickListener {

    private RadioButton mHomeBtn;
    private RadioButton mDrugBtn;
    private RadioButton mDoctorBtn;
    private RadioButton mFuwaBtn;
    private RadioButton mCostBtn;
    /**
     * These are the same array objects as MainActivity's static arrays, and only bindRadioView
     * sets them.
     */
    private RadioButton[] mButtons;
    private SupportFragment[] mFragments;

    private MainActivity mActivity;
    /**
     * Static, so the last chosen tab index outlives this delegate; it starts at 0, the home tab.
     */
    public static int currentItem = 0;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initWidget() {
        mActivity = (MainActivity) getActivity();
        mHomeBtn = get(R.id.rb_home);
        mDrugBtn = get(R.id.rb_drug);
        mDoctorBtn = get(R.id.rb_doctor);
        mFuwaBtn = get(R.id.rb_fuwa);
        mCostBtn = get(R.id.rb_cost);
    }

    public void setTabGroupCheckedChangeListener() {
        setOnClickListener(this, R.id.rb_home,
                R.id.rb_drug,
                R.id.rb_doctor,
                R.id.rb_fuwa,
                R.id.rb_cost);
    }

    public void bindRadioView(RadioButton[] radios, SupportFragment[] fragments) {
        mButtons = radios;
        mFragments = fragments;
        // Writes into the caller's array, so MainActivity.mRadioButtons ends up holding these
        // buttons; initWidget must have run first, or null is stored.
        radios[0] = mHomeBtn;
        radios[1] = mDrugBtn;
        radios[2] = mDoctorBtn;
        radios[3] = mFuwaBtn;
        radios[4] = mCostBtn;

        // All five containers are loaded at once, with index 0 shown and the others hidden.
        mActivity.loadMultipleRootFragment(R.id.fl_root, 0,
                mFragments[0],
                mFragments[1],
                mFragments[2],
                mFragments[3],
                mFragments[4]);
    }

    public void setDefaultShowFragment(){
        // setChecked does not call an OnClickListener, so this only marks the home button; the
        // shown container stays the one that is already visible.
        mHomeBtn.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_home:
                currentItem = 0;
                break;
            case R.id.rb_drug:
                currentItem = 1;
                break;
            case R.id.rb_doctor:
                currentItem = 2;
                break;
            case R.id.rb_fuwa:
                currentItem = 3;
                break;
            case R.id.rb_cost:
                currentItem = 4;
                break;
        }
        // Returns early while the arrays hold no button or no fragment at the chosen index.
        if (mButtons[currentItem] == null || mFragments[currentItem] == null) {
            return;
        }
        mActivity.showHideFragment(mFragments[currentItem]);

        SupportFragment currentFragment = mFragments[currentItem];
        int count = currentFragment.getChildFragmentManager().getBackStackEntryCount();

        // 如果不在该类别Fragment的主页,则回到主页;
        if (count > 1) {
            if (currentFragment instanceof MainHomeFragment) {
                currentFragment.popToChild(HomeFragment.class, false);
            } else if (currentFragment instanceof MainDrugFragment) {
                currentFragment.popToChild(DrugListFragment.class, false);
            } else if (currentFragment instanceof MainDoctorFragment) {
                currentFragment.popToChild(DoctorListFragment.class, false);
            } else if (currentFragment instanceof MainAssortFragment) {
                currentFragment.popToChild(FuwaAssortFragment.class, false);
            }else if(currentFragment instanceof MainAdvisoryFragment){
                currentFragment.popToChild(AdvisoryFragment.class, false);
            }
        }
    }
}

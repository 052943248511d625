/*
 * Main tabbed screen with five tab containers. If no HomeFragment exists yet, initData creates the
 * containers and has MainDelegate bind them to its radio buttons; otherwise it looks up the
 * existing containers. The arrays are static and are shared by index with MainDelegate. A second
 * back press within WAIT_TIME closes every activity and exits.
 */
package com.pp.app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.RadioButton;

import com.core.base.activity.BaseActivity;
import com.core.base.global.AppManager;
import com.core.base.utils.UIUtils;
import com.pp.app.R;
import com.pp.app.ui.advisory.MainAdvisoryFragment;
import com.pp.app.ui.article.MainDrugFragment;
import com.pp.app.ui.doctor.MainDoctorFragment;
import com.pp.app.ui.fuwa.MainAssortFragment;
import com.pp.app.ui.home.HomeFragment;
import com.pp.app.ui.home.MainHomeFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class MainActivity extends BaseActivity<MainDelegate> {

    private static final long WAIT_TIME = 2000;
    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always show
     * the toast.
     */
    private long TOUCH_TIME = 0;

    /**
     * The index order is fixed: 0 home, 1 drug, 2 doctor, 3 assort, 4 advisory. These match the
     * tab indices that MainDelegate.onClick assigns.
     */
    public static SupportFragment[] mFragments = new SupportFragment[5];
    public static RadioButton[] mRadioButtons = new RadioButton[5];

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow(R.color.color_white);
    }

    @Override
    protected Class<MainDelegate> getDelegateClass() {
        return MainDelegate.class;
    }

    @Override
    public void init() {
        viewDelegate.setTabGroupCheckedChangeListener();
    }

    @Override
    public void initData() {
        // A found HomeFragment means the tab fragments already exist, as after the activity is
        // recreated, so they are looked up instead of being created twice.
        if (findFragment(HomeFragment.class) == null) {
            mFragments[0] = MainHomeFragment.newInstance();
            mFragments[1] = MainDrugFragment.newInstance();
            mFragments[2] = MainDoctorFragment.newInstance();
            mFragments[3] = MainAssortFragment.newInstance();
            mFragments[4] = MainAdvisoryFragment.newInstance();
            viewDelegate.bindRadioView(mRadioButtons, mFragments);
        } else {
            mFragments[0] = findFragment(MainHomeFragment.class);
            mFragments[1] = findFragment(MainDrugFragment.class);
            mFragments[2] = findFragment(MainDoctorFragment.class);
            mFragments[3] = findFragment(MainAssortFragment.class);
            mFragments[4] = findFragment(MainAdvisoryFragment.class);
        }

        viewDelegate.setDefaultShowFragment();
    }

    /**
     * <p>在 WAIT_TIME 内连按两次返回键退出程序.</p>
     */
    @Override
    public void onBackPressedSupport() {
        if (this instanceof MainActivity) {
            // For example, a press at 10000 ms stores TOUCH_TIME. A second press at 11500 ms is
            // 1500 ms later and exits, while one at 12500 ms is 2500 ms later and only restarts
            // the wait.
            if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                AppManager.getAppManager().finishAllActivity();
                AppManager.getAppManager().AppExit(this);
            } else {
                TOUCH_TIME = System.currentTimeMillis();
                UIUtils.showToastSafe("再按一次将退出程序!");
            }
        } else {
            super.onBackPressedSupport();
        }
    }
}

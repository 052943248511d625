/*
 * Abstract fragment presenter that caches its host activity in onCreate, hands itself to its view
 * delegate and then runs the subclass's initData. Each time it becomes visible it checks that it
 * is still attached, and it disposes the stored subscription on destroy.
 */
package com.core.base.fragment;

import android.content.Intent;
import android.os.Bundle;

import coder.com.themvp.presenter.FragmentPresenter;

import com.core.base.activity.BaseActivity;
import com.core.base.delegate.BaseAppDelegate;

import io.reactivex.disposables.Disposable;

/**
 * <pre>
 * desc   : 基类
 * </pre>
 */
public abstract class BaseFragment<T extends BaseAppDelegate> extends FragmentPresenter<T> {
    public Disposable        mDisposable;
    public BaseActivity mContext;

    /**
     * Building this exception already relaunches the app's launch activity with
     * FLAG_ACTIVITY_CLEAR_TOP, before anything throws it.
     */
    public static class ActivityNotAttachedException extends RuntimeException {
        public ActivityNotAttachedException(BaseActivity context) {
            super("Fragment has disconnected from Activity ! - -.");
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                    context.getPackageName());
            //以下代码保证清除Task栈内所有Activity界面，并重新启动
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires a BaseActivity host; this cached reference is what the exception uses
        // once getActivity() returns null.
        mContext = (BaseActivity) getActivity();
        viewDelegate.setFragment(this);
        initData();
    }

    public abstract void initData();

    public void checkActivityAttached() {
        if (getActivity() == null) {
            throw new ActivityNotAttachedException(mContext);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Subclasses call super first, so when the fragment is detached the throw stops their
        // visible-time request.
        checkActivityAttached();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // With two or more back stack entries the top one is popped and the press is consumed;
        // otherwise the default handling decides.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            return super.onBackPressedSupport();
        }
        return true;
    }
}

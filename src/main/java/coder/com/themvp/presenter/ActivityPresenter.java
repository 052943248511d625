/*
 * Builds the screen's view from a delegate. onCreate creates the class that getDelegateClass
 * returns, has it inflate its layout and installs that root as the content view, then lets it set
 * up its widgets. FragmentPresenter uses newDelegate too.
 */
package coder.com.themvp.presenter;

import android.os.Bundle;

import coder.com.themvp.view.AppDelegate;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * An activity whose content view is made by the delegate class that getDelegateClass names.
 */
public abstract class ActivityPresenter<T extends AppDelegate> extends SupportActivity {
    public T viewDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate = newDelegate(getDelegateClass());
        viewDelegate.create(getLayoutInflater(), null, savedInstanceState);
        // Must follow create, because getRootView is null until inflation. initWidget comes after,
        // so its lookups find views in the installed root.
        setContentView(viewDelegate.getRootView());
        viewDelegate.initWidget();
    }

    protected abstract Class<T> getDelegateClass();

    static <T> T newDelegate(Class<T> delegateClass) {
        try {
            return delegateClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("create delegate " + delegateClass + " failed", e);
        }
    }
}

/*
 * Gives a fragment its view through a delegate. onCreate builds the delegate once via
 * ActivityPresenter.newDelegate, and onCreateView has it inflate into the container, set up its
 * widgets and return the root.
 */
package coder.com.themvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import coder.com.themvp.view.AppDelegate;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * A page whose view is made by the delegate class that getDelegateClass names.
 */
public abstract class FragmentPresenter<T extends AppDelegate> extends SupportFragment {
    public T viewDelegate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate = ActivityPresenter.newDelegate(getDelegateClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, since the fragment manager attaches the
        // returned root itself.
        viewDelegate.create(inflater, container, savedInstanceState);
        viewDelegate.initWidget();
        return viewDelegate.getRootView();
    }

    protected abstract Class<T> getDelegateClass();
}

// Stand-in for the LoadSir library: only the members this project calls.
package com.kingja.loadsir.callback;

import android.view.View;

import java.io.Serializable;

public abstract class Callback {

    /** Layout id of this state's page. */
    protected abstract int onCreateView();

    /** Lets LoadService (another package) read the layout id. */
    public final int getLayoutId() {
        return onCreateView();
    }

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}

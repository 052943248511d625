// Stand-in for the LoadSir library: only the members this project calls.
package com.kingja.loadsir.callback;

/** Stands for the real content; it has no page of its own. */
public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}

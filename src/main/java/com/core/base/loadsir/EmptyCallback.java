/*
 * LoadSir page for a successful reply without data, drawn from layout_loadsir_empty.
 */
package com.core.base.loadsir;

import com.core.base.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_empty;
    }
}

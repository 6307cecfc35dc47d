package net.telvilin.zhanwang.common.view.custom;

import com.kingja.loadsir.callback.Callback;

import net.telvilin.zhanwang.R;

/**
 * LoadSir page shown when loading timed out; a tap on it reloads.
 */
public class TimeoutCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_timeout;
    }
}

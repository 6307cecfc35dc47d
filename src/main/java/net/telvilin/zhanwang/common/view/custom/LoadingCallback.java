package net.telvilin.zhanwang.common.view.custom;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

import net.telvilin.zhanwang.R;

/**
 * LoadSir page shown while a screen loads. Taps on it do not reload.
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}

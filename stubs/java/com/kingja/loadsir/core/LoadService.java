/* Stand-in for LoadSir (no registry serves it): switches a registered view between its content and
   one of the state pages laid over it. */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

public class LoadService {
    private final FrameLayout loadLayout;
    private final View content;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.content = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * An unregistered callback class leaves only the content showing here, whereas LoadSir throws
     * an IllegalArgumentException for a callback that was never added.
     */
    public void showCallback(Class<? extends Callback> callbackClass) {
        showSuccess();
        for (Callback callback : callbacks) {
            if (callback.getClass() == callbackClass) {
                View page = callback.getRootView(loadLayout.getContext(), onReloadListener);
                if (page.getParent() == null) {
                    loadLayout.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                page.setVisibility(View.VISIBLE);
                content.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showSuccess() {
        for (int i = loadLayout.getChildCount() - 1; i >= 0; i--) {
            View child = loadLayout.getChildAt(i);
            child.setVisibility(child == content ? View.VISIBLE : View.GONE);
        }
    }
}

package net.telvilin.zhanwang.common.view.custom;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given number of pixels right of and below every item, e.g. between the tags
 * of a wrapping flexbox list.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public RecyclerViewItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mSpace, mSpace);
    }
}

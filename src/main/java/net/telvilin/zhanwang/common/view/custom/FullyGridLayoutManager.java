package net.telvilin.zhanwang.common.view.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager for grids inside scrolling pages: a wrap_content RecyclerView using it is
 * measured to the full height of all its rows (auto-measure), so every item shows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}

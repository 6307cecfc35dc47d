package net.telvilin.zhanwang.common.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow around an inflated layout. Subclasses look up and wire the layout's views in
 * initView and initEvent, which run from the constructor (getContentView is already set). The
 * window is focusable and closes on a touch outside it.
 */
public abstract class CommonPopupWindow {
    private final View mContentView;
    private final PopupWindow mWindow;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        mContentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        initView();
        initEvent();
        mWindow = new PopupWindow(mContentView, width, height, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
    }

    protected abstract void initView();

    protected abstract void initEvent();

    public View getContentView() {
        return mContentView;
    }

    /**
     * Shows the window next to the anchor as placed by layoutGravity, moved further by xOffset and
     * yOffset pixels.
     */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xOffset, int yOffset) {
        int[] offset = layoutGravity.getOffset(anchor, mWindow);
        mWindow.showAsDropDown(anchor, offset[0] + xOffset, offset[1] + yOffset);
    }

    /**
     * Placement of the window against its anchor: one horizontal flag ORed with one vertical flag,
     * e.g. ALIGN_LEFT | TO_BOTTOM (129) puts the window under the anchor, left edges aligned.
     */
    public static class LayoutGravity {
        public static final int ALIGN_LEFT = 0x1;
        public static final int ALIGN_ABOVE = 0x2;
        public static final int ALIGN_RIGHT = 0x4;
        public static final int ALIGN_BOTTOM = 0x8;
        public static final int TO_LEFT = 0x10;
        public static final int TO_ABOVE = 0x20;
        public static final int TO_RIGHT = 0x40;
        public static final int TO_BOTTOM = 0x80;
        public static final int CENTER_HORI = 0x100;
        public static final int CENTER_VERT = 0x200;
        private static final int HORI_MASK = ALIGN_LEFT | ALIGN_RIGHT | TO_LEFT | TO_RIGHT | CENTER_HORI;
        private static final int VERT_MASK = ALIGN_ABOVE | ALIGN_BOTTOM | TO_ABOVE | TO_BOTTOM | CENTER_VERT;

        private final int layoutGravity;

        public LayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        /**
         * Offsets for showAsDropDown, which starts at the anchor's bottom-left corner. The window
         * must have a fixed width and height.
         */
        int[] getOffset(View anchor, PopupWindow window) {
            int anchorWidth = anchor.getWidth();
            int anchorHeight = anchor.getHeight();
            int winWidth = window.getWidth();
            int winHeight = window.getHeight();
            int x = 0;
            switch (layoutGravity & HORI_MASK) {
                case ALIGN_RIGHT:
                    x = anchorWidth - winWidth;
                    break;
                case TO_LEFT:
                    x = -winWidth;
                    break;
                case TO_RIGHT:
                    x = anchorWidth;
                    break;
                case CENTER_HORI:
                    x = (anchorWidth - winWidth) / 2;
                    break;
                default: // ALIGN_LEFT
                    break;
            }
            int y = 0;
            switch (layoutGravity & VERT_MASK) {
                case ALIGN_ABOVE:
                    y = -anchorHeight;
                    break;
                case ALIGN_BOTTOM:
                    y = -winHeight;
                    break;
                case TO_ABOVE:
                    y = -anchorHeight - winHeight;
                    break;
                case CENTER_VERT:
                    y = -(anchorHeight + winHeight) / 2;
                    break;
                default: // TO_BOTTOM
                    break;
            }
            return new int[]{x, y};
        }
    }
}

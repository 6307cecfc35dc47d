package net.telvilin.zhanwang.common.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index bar: "定位", "热门", then A to Z. Touching or sliding over it reports the letter
 * under the finger (once per change) and shows it in the overlay TextView until the finger lifts.
 */
public class SideLetterBar extends View {
    private static final String[] LETTERS = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted label, or -1 when no finger is down; touches write it and onDraw
     * reads it.
     */
    private int mChoose = -1;
    private TextView mOverlay;
    private OnLetterChangedListener mListener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOverlay(TextView overlay) {
        mOverlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The height is split into 28 equal rows, one per label, and the same split is used to map
        // touches back to rows.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#41A3FF") : Color.parseColor("#666666"));
            // Centres the glyph box in its row. The text runs from baseline+ascent to
            // baseline+descent, and ascent is negative, so this baseline puts the box's middle at
            // the row's middle.
            float baseline = itemHeight * i + (itemHeight - mPaint.ascent() - mPaint.descent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mOverlay != null) {
                mOverlay.setVisibility(View.GONE);
            }
            invalidate();
            return true;
        }
        // Example: with a height of 560 px each row is 20 px; y=45 gives 45/560*28 = 2.25, which
        // is row 2, "A". Values outside 0..27, such as a finger dragged well past either end, are
        // ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // The check against mChoose means the listener fires once per label change, not once per
        // move event.
        if (index >= 0 && index < LETTERS.length && index != mChoose) {
            mChoose = index;
            if (mListener != null) {
                mListener.onLetterChanged(LETTERS[index]);
            }
            if (mOverlay != null) {
                mOverlay.setText(LETTERS[index]);
                mOverlay.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Returning true for every action, DOWN included, keeps the rest of the gesture's events
        // coming to this view.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}

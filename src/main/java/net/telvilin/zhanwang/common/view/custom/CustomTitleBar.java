package net.telvilin.zhanwang.common.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.telvilin.zhanwang.R;

/**
 * Title bar built in code: a back button on the left (image go_back plus an optional left title),
 * the middle title and a right title. A layout may give the middle and right titles (middleTitle,
 * rightTitle); screens set them in code; until then they are empty.
 * Taps on the left and right parts go to the listener given to setOnTitleClickListener.
 */
public class CustomTitleBar extends RelativeLayout {
    private final TextView mTvLeft;
    private final TextView mTvMiddle;
    private final TextView mTvRight;
    private OnLeftTitleClickListener mListener;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.color.colorPrimary, Color.WHITE);
    }

    CustomTitleBar(Context context, AttributeSet attrs, int backgroundColorRes, int titleColor) {
        super(context, attrs);
        int padding = dp(12);
        setMinimumHeight(dp(48));
        // A background from the layout wins over the default colour.
        if (getBackground() == null) {
            setBackgroundResource(backgroundColorRes);
        }

        mTvLeft = new TextView(context);
        mTvLeft.setId(R.id.title_left);
        mTvLeft.setGravity(Gravity.CENTER_VERTICAL);
        mTvLeft.setPadding(padding, 0, padding, 0);
        mTvLeft.setCompoundDrawablePadding(dp(4));
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.go_back, 0, 0, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mTvLeft, leftParams);

        mTvMiddle = new TextView(context);
        mTvMiddle.setSingleLine();
        mTvMiddle.setEllipsize(TextUtils.TruncateAt.END);
        mTvMiddle.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 5);
        mTvMiddle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams middleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        middleParams.addRule(CENTER_IN_PARENT);
        addView(mTvMiddle, middleParams);

        mTvRight = new TextView(context);
        mTvRight.setId(R.id.title_right);
        mTvRight.setGravity(Gravity.CENTER_VERTICAL);
        mTvRight.setPadding(padding, 0, padding, 0);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mTvRight, rightParams);

        TypedArray titles = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        mTvMiddle.setText(titles.getString(R.styleable.CustomTitleBar_middleTitle));
        mTvRight.setText(titles.getString(R.styleable.CustomTitleBar_rightTitle));
        titles.recycle();

        mTvLeft.setTextColor(titleColor);
        mTvMiddle.setTextColor(titleColor);
        mTvRight.setTextColor(titleColor);

        mTvLeft.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onLeftClick();
            }
        });
        // Only a full listener hears the right title.
        mTvRight.setOnClickListener(v -> {
            if (mListener instanceof OnTitleClickListener) {
                ((OnTitleClickListener) mListener).onRightClick();
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Takes an OnLeftTitleClickListener (left taps only) or an OnTitleClickListener (both sides).
     */
    public void setOnTitleClickListener(OnLeftTitleClickListener listener) {
        mListener = listener;
    }

    public void setLeftTitle(String title) {
        mTvLeft.setText(title);
    }

    /**
     * Never null: "" until a left title is set.
     */
    public String getLeftTitle() {
        return mTvLeft.getText().toString();
    }

    /**
     * A drawable resource shown left of the left title; null removes the image.
     */
    public void setLeftImage(Integer resId) {
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(resId == null ? 0 : resId, 0, 0, 0);
    }

    public void setMiddleTitle(String title) {
        mTvMiddle.setText(title);
    }

    public void setRightTitle(String title) {
        mTvRight.setText(title);
    }

    /**
     * Never null: "" until a right title is set.
     */
    public String getRightTitle() {
        return mTvRight.getText().toString();
    }

    public interface OnLeftTitleClickListener {
        void onLeftClick();
    }

    public interface OnTitleClickListener extends OnLeftTitleClickListener {
        void onRightClick();
    }
}

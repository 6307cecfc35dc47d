package net.telvilin.zhanwang.common.view.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Amount picker: "-" button, editable number, "+" button. The buttons step between 1 and the
 * storage limit (setGoods_storage); a number above the limit is cut down to it (so a limit of 0
 * gives 0), and an empty field counts as 0. Every change goes to the OnAmountChangeListener.
 */
public class AmountView extends LinearLayout {
    private int amount = 1;
    private int goods_storage = 1;
    private OnAmountChangeListener mListener;
    private final EditText etAmount;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int width = (int) (48 * context.getResources().getDisplayMetrics().density);

        Button btnDecrease = new Button(context);
        btnDecrease.setText("-");
        addView(btnDecrease, new LayoutParams(width, LayoutParams.WRAP_CONTENT));

        etAmount = new EditText(context);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setMinWidth(width);
        etAmount.setText(String.valueOf(amount));
        addView(etAmount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        Button btnIncrease = new Button(context);
        btnIncrease.setText("+");
        addView(btnIncrease, new LayoutParams(width, LayoutParams.WRAP_CONTENT));

        btnDecrease.setOnClickListener(v -> {
            if (amount > 1) {
                setAmount(amount - 1);
            }
        });
        btnIncrease.setOnClickListener(v -> {
            if (amount < goods_storage) {
                setAmount(amount + 1);
            }
        });
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than 9 digits is over any limit (and would not fit an int).
                int typed = s.length() == 0 ? 0
                        : s.length() > 9 ? Integer.MAX_VALUE : Integer.parseInt(s.toString());
                if (typed > goods_storage) {
                    // Re-enters this watcher with the limit.
                    s.replace(0, s.length(), String.valueOf(goods_storage));
                    return;
                }
                amount = typed;
                if (mListener != null) {
                    mListener.onAmountChange(AmountView.this, amount);
                }
            }
        });
    }

    /**
     * Shows the amount; like a typed one, it is cut down to the storage limit.
     */
    public void setAmount(int amount) {
        etAmount.setText(String.valueOf(amount));
        etAmount.setSelection(etAmount.length());
    }

    public int getAmount() {
        return amount;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}

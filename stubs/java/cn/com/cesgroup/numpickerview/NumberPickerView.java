// Stand-in for NumberPickerView (com.github.NewHuLe:NumberPickerView, JitPack only): a row of a
// minus button, a number field and a plus button. The number stays between the minimum and the
// smaller of the maximum and the inventory; going past a bound reports it to the warning listener.
package cn.com.cesgroup.numpickerview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class NumberPickerView extends LinearLayout {

    public interface OnInputNumberListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable editable);
    }

    public interface OnClickInputListener {
        void onWarningForInventory(int currentInventory);

        void onWarningMinInput(int minInput);

        void onWarningMaxInput(int maxInput);
    }

    private final EditText mNumber;
    private int mMin = 1;
    private int mMax = Integer.MAX_VALUE;
    private int mInventory = Integer.MAX_VALUE;
    private OnInputNumberListener mInputListener;
    private OnClickInputListener mClickListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        mNumber = new EditText(context);
        mNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        mNumber.setGravity(Gravity.CENTER);
        mNumber.setMinEms(2);
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(mNumber);
        addView(plus);
        minus.setOnClickListener(v -> step(-1));
        plus.setOnClickListener(v -> step(1));
        mNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mInputListener != null) {
                    mInputListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mInputListener != null) {
                    mInputListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mInputListener != null) {
                    mInputListener.afterTextChanged(s);
                }
            }
        });
    }

    private int current() {
        try {
            return Integer.parseInt(mNumber.getText().toString().trim());
        } catch (NumberFormatException e) {
            return mMin;
        }
    }

    private void step(int delta) {
        int next = current() + delta;
        if (next < mMin) {
            if (mClickListener != null) {
                mClickListener.onWarningMinInput(mMin);
            }
            return;
        }
        if (next > mInventory) {
            if (mClickListener != null) {
                mClickListener.onWarningForInventory(mInventory);
            }
            return;
        }
        if (next > mMax) {
            if (mClickListener != null) {
                mClickListener.onWarningMaxInput(mMax);
            }
            return;
        }
        mNumber.setText(String.valueOf(next));
    }

    public void setOnInputNumberListener(OnInputNumberListener listener) {
        mInputListener = listener;
    }

    public void setmOnClickInputListener(OnClickInputListener listener) {
        mClickListener = listener;
    }

    public NumberPickerView setCurrentNum(int num) {
        mNumber.setText(String.valueOf(num));
        return this;
    }

    public NumberPickerView setMinDefaultNum(int min) {
        mMin = min;
        if (current() < min) {
            mNumber.setText(String.valueOf(min));
        }
        return this;
    }

    public NumberPickerView setMaxValue(int max) {
        mMax = max;
        if (current() > max) {
            mNumber.setText(String.valueOf(Math.max(mMin, max)));
        }
        return this;
    }

    public NumberPickerView setCurrentInventory(int inventory) {
        mInventory = inventory;
        return this;
    }
}

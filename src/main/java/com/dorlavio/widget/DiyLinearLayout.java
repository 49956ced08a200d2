package com.dorlavio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells its OnDismissListener when it is tapped.
 */
public class DiyLinearLayout extends LinearLayout {

    private OnDismissListener onDismissListener;

    public DiyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (onDismissListener != null) {
                onDismissListener.onDismissClick();
            }
        });
    }

    public void setOnDismissClick(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismissClick();
    }
}

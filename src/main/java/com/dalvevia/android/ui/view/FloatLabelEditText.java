/*
 * Adds nothing to ParseEditText: each constructor passes its arguments straight to the matching
 * parent constructor, so numeric reading works the same.
 */
package com.dalvevia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class FloatLabelEditText extends ParseEditText {
    public FloatLabelEditText(Context context) {
        super(context);
    }

    public FloatLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatLabelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

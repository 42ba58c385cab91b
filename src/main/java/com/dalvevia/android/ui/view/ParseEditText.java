/*
 * EditText read as a number: empty text yields 0, and anything else goes through Integer.parseInt
 * or Double.parseDouble, which throw NumberFormatException on text that is not a valid number.
 */
package com.dalvevia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ParseEditText extends EditText {
    public ParseEditText(Context context) {
        super(context);
    }

    public ParseEditText(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0, so no theme default style attribute is applied.
        this(context, attrs, 0);
    }

    public ParseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getIntValue() {
        return getText().length() == 0 ? 0 : Integer.parseInt(getText().toString());
    }

    public double getDoubleValue() {
        return getText().length() == 0 ? 0D : Double.parseDouble(getText().toString());
    }
}

/*
 * Button that holds one picked Date, shows it as locale-formatted text and tells an
 * OnDateSelectedListener each time setDate runs. Every constructor installs a
 * DatePickerClickListener built with this button to handle taps. Across recreation the date is
 * saved as epoch milliseconds in SavedState, and restoring goes back through setDate, so the text
 * is rebuilt and the listener fires again.
 */
package com.dalvevia.android.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateButton extends Button {

    /**
     * Null until setDate or a restore runs; getDate returns it as is.
     */
    Date date;
    OnDateSelectedListener dateChangedListener;

    public DateButton(Context context) {
        super(context);
        setupClickListener();
    }

    public DateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClickListener();
    }

    public DateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupClickListener();
    }

    private void setupClickListener() {
        setOnClickListener(new DatePickerClickListener(this));
    }

    public Date getDate() {
        return date;
    }

    /**
     * The listener is called before the text is updated, so it sees the new date while the old
     * text is still shown.
     */
    public void setDate(Date currentDate) {
        this.date = currentDate;
        if (dateChangedListener != null) {
            dateChangedListener.onDateSelected(currentDate);
        }
        // getDateInstance uses the default locale and default date style.
        setText(SimpleDateFormat.getDateInstance().format(currentDate));
    }

    public void setOnDateChangedListener(OnDateSelectedListener dateChangedListener) {
        this.dateChangedListener = dateChangedListener;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        if (date == null) return superState; // no date picked: restores as none
        SavedState ss = new SavedState(superState);
        ss.time = date.getTime();
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Anything other than a SavedState means no date was saved, so only the base state is
        // restored and the current date is left untouched.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setDate(new Date(ss.time));
    }

    /**
     * writeToParcel writes the base state and then the long, and the Parcel constructor reads them
     * in that same order; any added field must change both.
     */
    static class SavedState extends BaseSavedState {

        long time;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            time = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeLong(time);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }
}

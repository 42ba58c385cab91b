package com.dalvevia.android;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalvevia.android.ui.activity.base.MenuTab;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a person does and sees: the next screen an activity opens, and the text a screen shows. */
public class Screen {

    /** Opens the activity that `from` started last, as Android would, after checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(); // the screen's first loads
        return activity;
    }

    /** The text of every shown TextView (buttons included) under the view, one per line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String text(Activity activity) {
        return activity.getTitle() + "\n" + text(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Taps the drawer entry shown with this label. */
    public static void drawer(Activity activity, String label) {
        ExpandableListView list = activity.findViewById(R.id.left_drawer).findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++)
            if (((MenuTab) list.getItemAtPosition(i)).getLabel().endsWith(label)) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        throw new AssertionError("no drawer entry " + label);
    }

    /** A layout pass of the whole screen (480x800), so lists make their rows. */
    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** A person puts the cursor in the field and types (focus starts the field's checks). */
    public static void type(Activity activity, int field, String text) {
        EditText edit = activity.findViewById(field);
        edit.requestFocus();
        edit.setText(text);
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger swipes the row to the left across most of the list's width; the slide-out then ends. */
    public static void swipe(RecyclerView list, int position) {
        settle();
        View row = row(list, position);
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() * 0.9f, step = list.getWidth() * 0.08f;
        long t = SystemClock.uptimeMillis();
        touch(list, t, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) touch(list, t, t + 20 * i, MotionEvent.ACTION_MOVE, x - step * i, y);
        touch(list, t, t + 220, MotionEvent.ACTION_UP, x - step * 10, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A finger taps the middle of a view shown inside the list; a second passes (no double tap). */
    public static void tap(RecyclerView list, View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        for (View v = view; v != list; v = (View) v.getParent()) {
            x += v.getLeft() + v.getTranslationX();
            y += v.getTop() + v.getTranslationY();
        }
        long t = SystemClock.uptimeMillis();
        touch(list, t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(list, t, t + 50, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets the screen's server calls finish first (a late reload would redraw a swiped row). */
    private static void settle() {
        try {
            Host.settle();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

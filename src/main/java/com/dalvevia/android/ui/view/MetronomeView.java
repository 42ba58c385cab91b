/*
 * Circular tempo dial: tempoCount labelled markers spaced evenly round a ring, and a hand drawn
 * from the center to the point for the current tempo. Sizes, colors and the tempo range come from
 * styled attributes in the constructor; onSizeChanged derives the center and ring radius, and
 * invalidate is overridden to rebuild the markers, so every setter that calls it refreshes their
 * positions and labels. Touches go to a GestureDetector with MetronomeGestureListener;
 * updateTempoFromTouch snaps a touch to the nearest marker and reports its tempo to the
 * OnItemClickListener as the position argument. The tempo is kept across recreation in a Bundle.
 */
package com.dalvevia.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalvevia.android.R;

import java.util.ArrayList;

public class MetronomeView extends View {

    public OnItemClickListener getOnTempoChangedListener() {
        return tempoListener;
    }

    public void setOnTempoChangedListener(OnItemClickListener tempoListener) {
        this.tempoListener = tempoListener;
    }

    /**
     * One entry per label, rebuilt by buildMarkers; updateTempoFromTouch indexes into it and takes
     * a modulo by its size, so it must be non-empty before a touch arrives.
     */
    ArrayList<MetronomeBeatBounds> markers = new ArrayList<>();
    int tempo = 0;
    Rect textBounds = new Rect();
    PointF handTip = new PointF();

    private int radius;
    private int markerRadius;
    int textSize;
    int textColor;
    private float markerSize;
    private int measuredWidth;
    private int measuredHeight;
    private float centerRadius;
    int handWidth;
    int handColor;
    private Paint handPaint;
    private int centerX;
    private int centerY;
    int minTempo;
    int maxTempo;
    /**
     * Number of markers; it also fixes their angular spacing at 360 / tempoCount degrees, 36 with
     * the default 10.
     */
    int tempoCount;
    private Paint textPaint;
    private GestureDetector gestureDetector;
    OnItemClickListener tempoListener;

    public MetronomeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MetronomeView, 0, 0);

        // The defaults are raw pixels.
        try {
            textSize = a.getDimensionPixelSize(R.styleable.MetronomeView_metronome_b_text_size, 24);
            textColor = a.getColor(R.styleable.MetronomeView_metronome_a_text_color, Color.parseColor("#302a26"));
            markerSize = a.getDimensionPixelSize(R.styleable.MetronomeView_metronome_h_marker_size, 30);
            centerRadius = a.getDimensionPixelSize(R.styleable.MetronomeView_metronome_i_center_radius, 20);
            handWidth = a.getDimensionPixelSize(R.styleable.MetronomeView_metronome_g_hand_width, 30);
            handColor = a.getColor(R.styleable.MetronomeView_metronome_j_hand_color, Color.parseColor("#93c379"));
            minTempo = a.getInt(R.styleable.MetronomeView_metronome_c_min_tempo, 40);
            maxTempo = a.getInt(R.styleable.MetronomeView_metronome_d_max_tempo, 200);
            tempoCount = a.getInt(R.styleable.MetronomeView_metronome_e_tempo_count, 10);
            // With the default range the initial tempo is 40 + (200 - 40) / 2 = 120.
            tempo = a.getInt(R.styleable.MetronomeView_metronome_f_tempo, minTempo + (maxTempo - minTempo) / 2);

        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            a.recycle();
        }

        // Set up the paints and the gesture detector
        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // CENTER alignment makes the x passed to drawText the label's horizontal middle.
        textPaint.setTextAlign(Paint.Align.CENTER);

        handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handPaint.setStyle(Paint.Style.FILL);
        handPaint.setStrokeWidth(handWidth);
        handPaint.setColor(handColor);
        gestureDetector = new GestureDetector(getContext(), new MetronomeGestureListener(this));
    }

    /**
     * Converts the touch point into a clockwise angle in radians from straight up, then into a
     * marker index, and sets tempo to that marker's label.
     */
    final void updateTempoFromTouch(MotionEvent e) {
        // Relative touch coordinate
        final float rx = e.getX() - centerX;
        final float ry = e.getY() - centerY;

        // Angle between the touch vector and the vertical axis
        double angle = Math.atan(rx / ry);

        // compute the angle according to touch direction (clockwise or not)
        if (e.getY() > centerY) {
            // Below the center both sides use π minus atan(rx/ry): straight down gives π,
            // down-right at 45° gives 3π/4 and down-left gives 5π/4.
            if (e.getX() > centerX) {
                angle = Math.PI - angle;
            } else {
                angle = Math.PI - angle;
            }
        } else {
            // Above the center, the right side negates atan (up-right at 45° gives π/4) and the
            // left side subtracts it from 2π (up-left gives 7π/4).
            if (e.getX() > centerX) {
                angle = -angle;
            } else {
                angle = Math.PI * 2 - angle;
            }
        }

        // We need to compute new tempo according to the touch angle
        // we compute the delta for the first radian to touch tip angle
        double delta = (Math.PI * 2 / tempoCount / 2);
        // Markers sit half a spacing past each multiple of the spacing, so subtracting delta and
        // dividing by the spacing gives a fractional index that +0.5 rounds. With 10 markers this
        // is (angle − 18°) / 36° + 0.5: 90° gives 2.5 → 2, 100° gives 2.78 → 2, 5° gives 0.14 → 0.
        int slize = (int) (((angle - delta) * (markers.size() - 1 + 0.0)) / ((Math.PI * 2 * (tempoCount - 1)) / tempoCount) + 0.5);
        // An angle close to 360° can round up to the marker count, which the modulo wraps to
        // marker 0; a negative index is clamped to 0.
        slize %= markers.size();
        if (slize < 0) {
            slize = 0;
        }
        // Touch input can only land on marker labels, unlike setTempo, which accepts any value in
        // range.
        tempo = markers.get(slize).getIndex();
        if (tempoListener != null) {
            tempoListener.onItemClick(this, tempo);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return gestureDetector.onTouchEvent(e);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidth = resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(), widthMeasureSpec, 1);
        // getSize strips the state bits from the resolved width, so the requested height is that
        // width plus vertical padding, giving a near-square dial.
        measuredHeight = resolveSizeAndState(MeasureSpec.getSize(measuredWidth) + getPaddingBottom() + getPaddingTop(), heightMeasureSpec, 0);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = Math.min(w, h) / 2;
        // Labels sit inward from the edge by markerSize, rounded: a 600×700 view with markerSize
        // 30 gives radius 300 and markerRadius 270.
        markerRadius = (int) (0.5 + radius - markerSize);
        centerX = w / 2;
        centerY = h / 2;
        buildMarkers();
    }

    public int getMinTempo() {
        return minTempo;
    }

    public void setMinTempo(int minTempo) {
        this.minTempo = minTempo;
        invalidate();
    }

    public int getMaxTempo() {
        return maxTempo;
    }

    public void setMaxTempo(int maxTempo) {
        this.maxTempo = maxTempo;
        invalidate();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    @Override
    public void invalidate() {
        buildMarkers();
        super.invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public int getHandColor() {
        return handColor;
    }

    public void setHandColor(int handColor) {
        this.handColor = handColor;
        handPaint.setColor(handColor);
        invalidate();
    }

    public int getHandWidth() {
        return handWidth;
    }

    public void setHandWidth(int handWidth) {
        this.handWidth = handWidth;
        handPaint.setStrokeWidth(handWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Center dot, then a circle of radius markerSize at the hand tip, then the connecting
        // line, all with handPaint, whose stroke width is handWidth.
        canvas.drawCircle(centerX, centerY, centerRadius, handPaint);

        computeMarkerPosition(tempo, handTip);
        canvas.drawCircle(handTip.x, handTip.y, markerSize, handPaint);

        canvas.drawLine(centerX, centerY, handTip.x, handTip.y, handPaint);

        for (MetronomeBeatBounds marker : markers) {
            String text = String.valueOf(marker.getIndex());
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Subtracting exactCenterY, which is negative for text above the baseline, centers the
            // glyphs vertically on the marker point.
            canvas.drawText(text, marker.getCenterX(), marker.getCenterY() - textBounds.exactCenterY(), textPaint);
        }
    }

    private void buildMarkers() {
        markers.clear();
        // Each label is rounded from minTempo plus a whole number of steps. With defaults the
        // step is 17.78 and the labels run 40, 58, 76 … 200.
        float delta = ((float) (maxTempo - minTempo)) / (tempoCount - 1);
        int tempoValue = minTempo;
        PointF xy = new PointF();

        for (int i = 0; i < tempoCount; i++) {
            computeMarkerPosition(tempoValue, xy);
            markers.add(new MetronomeBeatBounds(this, xy.x, xy.y, tempoValue));
            // Positions use the rounded label, so with defaults 58 sits at 18 + 324 × 18 / 160 ≈
            // 54.45° rather than exactly 54°.
            tempoValue = minTempo + Math.round((i + 1) * delta);
        }
    }

    private void computeMarkerPosition(int tempoValue, PointF out) {
        float space = 360F / tempoCount;
        // Angles run from half a spacing to 360 minus half a spacing, 18° for minTempo and 342°
        // for maxTempo with defaults, so straight up falls midway between the last and first
        // markers.
        float ang = space / 2 + (360F - space) * (tempoValue - minTempo) / (maxTempo - minTempo);

        // sin for x and minus cos for y put 0° straight up and turn clockwise on screen: 90° maps
        // to (centerX + markerRadius, centerY).
        out.set((float) (centerX + markerRadius * Math.sin(Math.toRadians(ang))),
                (float) (centerY - markerRadius * Math.cos(Math.toRadians(ang))));
    }

    /**
     * Square of side size centered on a point, each edge truncated to int: center (100.7, 50) with
     * size 20 gives (90, 40, 110, 60).
     */
    Rect setRectAround(Rect out, float centerX, float centerY, int size) {
        float half = size / 2F;
        out.set((int) (centerX - half), (int) (centerY - half),

                (int) (centerX + half),
                (int) (centerY + half));
        return out;
    }

    public int getTempo() {
        return tempo;
    }

    public void setTempo(int tempo) {
        // Clamps to the range, so 250 becomes 200 with defaults; the listener is called even when
        // the value did not change.
        if (tempo < minTempo) {
            tempo = minTempo;
        }
        if (tempo > maxTempo) {
            tempo = maxTempo;
        }
        this.tempo = tempo;
        invalidate();
        if (tempoListener != null) {
            tempoListener.onItemClick(this, tempo);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("tempo", tempo);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Restoring goes through setTempo, so the value is clamped to the current range and
            // the listener fires; the wrapped base state is then handed to super.
            setTempo(bundle.getInt("tempo"));
            state = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
    }
}

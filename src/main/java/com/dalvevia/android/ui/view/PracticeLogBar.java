/*
 * Vertical bar view for a practice log. It shows a duration label above the bar, a date label
 * below it, and a bar filled to percentHeight percent with the front color. Styled attributes
 * supply the labels, percentage, three colors, text size and padding, with fallbacks when they are
 * absent. Each setter updates its Paint where one exists and requests a redraw and relayout.
 * onSizeChanged caches the size that onDraw uses, and onMeasure makes the view at least as wide as
 * the wider label.
 */
package com.dalvevia.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalvevia.android.R;

public class PracticeLogBar extends View {

  private String duration;
  private String date;
  /**
   * Filled share of the bar in percent: 0 draws only the back color and 100 only the front color.
   * Defaults to 50.
   */
  private int percentHeight;
  private int backColor;
  private int frontColor;
  private int textColor;
  /**
   * Text size and padding in pixels, used both for the labels and for the space kept above and
   * below the bar.
   */
  private int textSize;
  private int textPadding;

  /**
   * Set by onSizeChanged and read by onDraw to lay out the bar and labels.
   */
  private int width;
  private int height;

  private Paint backPaint;
  private Paint frontPaint;
  private Paint textPaint;

  public PracticeLogBar(Context context, AttributeSet attrs) {
      super(context, attrs);
    // Fallback sizes are raw pixels, not dp.
    TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs, R.styleable.PracticeLogBar, 0, 0);
        try {
          duration = a.getString(R.styleable.PracticeLogBar_plb_f_duration);
          date = a.getString(R.styleable.PracticeLogBar_plb_g_date);
          percentHeight = a.getInteger(R.styleable.PracticeLogBar_plb_h_percent_height, 50);
          backColor = a.getColor(R.styleable.PracticeLogBar_plb_a_back_color, 0xffedf0f5);
          frontColor = a.getColor(R.styleable.PracticeLogBar_plb_b_front_color, 0xff456797);
          textColor = a.getColor(R.styleable.PracticeLogBar_plb_c_text_color, 0xff747474);
          textSize = a.getDimensionPixelSize(R.styleable.PracticeLogBar_plb_e_text_size, 14);
          textPadding = a.getDimensionPixelSize(R.styleable.PracticeLogBar_plb_d_text_padding, 10);
        } finally {
            a.recycle();
        }
    // Missing labels become empty strings so measuring and drawing never get null.
    if (duration == null) {
      duration = "";
    }
    if (date == null) {
      date = "";
    }
    initPaints();
  }

  private void initPaints() {
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(textColor);
    textPaint.setTextSize(textSize);
    textPaint.setTextAlign(Paint.Align.CENTER);
    backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    backPaint.setColor(backColor);
    frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    frontPaint.setColor(frontColor);
  }

  public String getDuration() {
    return duration;
  }

  /**
   * Labels affect the measured width, which is why a change requests layout as well as a redraw.
   */
  public void setDuration(String duration) {
    this.duration = duration;
    invalidate();
    requestLayout();
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
    invalidate();
    requestLayout();
  }

  public int getPercentHeight() {
    return percentHeight;
  }

  public void setPercentHeight(int percentHeight) {
    this.percentHeight = percentHeight;
    this.invalidate();
    this.requestLayout();
  }

  public int getBackColor() {
    return backColor;
  }

  public void setBackColor(int backColor) {
    this.backColor = backColor;
    backPaint.setColor(backColor);
    invalidate();
    requestLayout();
  }

  public int getFrontColor() {
    return frontColor;
  }

  public void setFrontColor(int frontColor) {
    this.frontColor = frontColor;
    frontPaint.setColor(frontColor);
    invalidate();
    requestLayout();
  }

  public int getTextColor() {
    return textColor;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
    textPaint.setColor(textColor);
    invalidate();
    requestLayout();
  }

  public int getTextSize() {
    return textSize;
  }

  /**
   * Text size changes the label widths and the bar's top and bottom offsets, so both layout and
   * drawing must be redone.
   */
  public void setTextSize(int textSize) {
    this.textSize = textSize;
    textPaint.setTextSize(textSize);
    invalidate();
    requestLayout();
  }

  public int getTextPadding() {
    return textPadding;
  }

  public void setTextPadding(int textPadding) {
    this.textPadding = textPadding;
    invalidate();
    requestLayout();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.width = w;
    this.height = h;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Keeps the parent's size but raises the width to the wider label. Example: a 40 px spec with
    // labels of 52 and 30 px gives 52. Height is the spec size whatever the mode.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    float textWidthDuration = textPaint.measureText(duration);
    float textWidthDate = textPaint.measureText(date);

    float minWidth = Math.max(textWidthDuration, textWidthDate);
    int widthSpec = MeasureSpec.getSize(widthMeasureSpec);
    int heightSpec = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension((int)Math.max(minWidth, widthSpec), heightSpec);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float descent = textPaint.getFontMetrics().descent;
    // The bar runs from just below the duration label (textSize + textPadding + descent) down to
    // textSize + textPadding above the bottom. The front color fills all of it first. Example:
    // height 200, textSize 14, padding 10 and descent 4 give a bar from 28 to 176.
    canvas.drawRect(0.0f, (float)textSize + (float)textPadding + descent, (float)this.width, (float)this.height - ((float)this.textSize + (float)this.textPadding), frontPaint);
    // The back bar covers the unfilled part above the front bar
    canvas.drawRect(0.0f, (float)textSize + (float)textPadding + descent, (float)this.width, ((float)this.height - ((float)this.textSize + (float)this.textPadding) * 2 - descent) * (100 - ((float) this.percentHeight)) / 100 + ((float) this.textSize + (float) this.textPadding + descent), backPaint);
    // The duration baseline sits textSize + textPadding from the top, and the date baseline is the
    // view's bottom edge.
    canvas.drawText(this.duration, (float)this.width / 2, (float)this.textSize + (float)this.textPadding, textPaint);
    canvas.drawText(this.date, (float)this.width / 2, (float)this.height, textPaint);
  }
}

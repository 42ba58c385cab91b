/*
 * Records one beat marker's center and index in a metronome view. It also fills a hit rectangle
 * around that center, which the view's setRectAround builds with 50 as its size argument.
 */
package com.dalvevia.android.ui.view;

import android.graphics.Rect;

class MetronomeBeatBounds {
    final Rect bounds;
    final MetronomeView view;
    float centerX;
    float centerY;
    int index;

    public MetronomeBeatBounds(MetronomeView view, float x, float y, int index) {
      this.view = view;
      bounds = new Rect();
      centerX = x;
      centerY = y;
      this.index = index;
      view.setRectAround(bounds, centerX, centerY, 50);
    }

    public float getCenterX() {
      return centerX;
    }

    public float getCenterY() {
      return centerY;
    }

    public int getIndex() {
      return index;
    }
  }

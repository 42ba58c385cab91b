/*
 * Turns drags and confirmed single taps on the metronome view into tempo updates taken from the
 * touch position. onDown returns true because a gesture detector sends later scroll and tap
 * callbacks only after the down was consumed.
 */
package com.dalvevia.android.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MetronomeGestureListener extends GestureDetector.SimpleOnGestureListener {

  final MetronomeView view;

  MetronomeGestureListener(MetronomeView view)
  {
    this.view = view;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    view.updateTempoFromTouch(e2);
    return true;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent event) {
    if (view.tempoListener == null) {
      return super.onSingleTapConfirmed(event);
    }
    view.updateTempoFromTouch(event);
    return true;
  }
}

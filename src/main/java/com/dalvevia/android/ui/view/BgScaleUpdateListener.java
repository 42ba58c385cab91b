/*
 * Copies each animation frame's float value into both the X and Y scale of the fragment's animated
 * background, so the background grows and shrinks evenly from its pivot.
 */
package com.dalvevia.android.ui.view;

import android.animation.ValueAnimator;

class BgScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final MetronomePulseFragment fragment;

  BgScaleUpdateListener(MetronomePulseFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    fragment.animatedBg.setScaleX((Float) animation.getAnimatedValue());
    fragment.animatedBg.setScaleY((Float) animation.getAnimatedValue());
  }
}

/*
 * Forwards a click on the bound view to the fragment's big-metronome handler. The butterknife base
 * class ignores a click that comes too soon after one it has just passed on, so a double tap opens
 * it once.
 */
package com.dalvevia.android.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BigMetronomeClickListener extends DebouncingOnClickListener {
  final MetronomePulseFragment$$ViewBinder binder;
  final MetronomePulseFragment fragment;

  BigMetronomeClickListener(MetronomePulseFragment$$ViewBinder binder,
                            MetronomePulseFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onShowBigMetronome();
  }
}

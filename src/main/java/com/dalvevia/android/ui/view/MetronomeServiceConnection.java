/*
 * Wires the pulse fragment to the metronome service once the bind completes. It stores the service
 * and copies its playing state into the fragment's visibility, animation and button. It also
 * registers the fragment as a listener. The fragment's callback runs last, so it sees the fragment
 * fully wired.
 */
package com.dalvevia.android.ui.view;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalvevia.android.services.MetronomeBinder;

class MetronomeServiceConnection implements ServiceConnection {

  final MetronomePulseFragment fragment;

  MetronomeServiceConnection(MetronomePulseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    MetronomeBinder binder = (MetronomeBinder)service;
    fragment.service = binder.getService();
    fragment.playing = fragment.service.isPlaying();
    fragment.updateVisibility(fragment.playing);
    if (fragment.playing) {
      fragment.startAnimation();
    }
    fragment.service.addListener(fragment);
    fragment.updateButtonState(fragment.playing);
    if (fragment.callback != null) {
      fragment.callback.run();
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
  }
}

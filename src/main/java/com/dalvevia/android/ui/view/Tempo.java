/*
 * Named tempo bands, each with the highest beats per minute it covers and a string resource for
 * its name.
 */
package com.dalvevia.android.ui.view;

import com.dalvevia.android.R;

public enum Tempo {
  grave(40, R.string.tempo_grave),
  largo(60, R.string.tempo_largo),
  lento(66, R.string.tempo_lento),
  adagio(76, R.string.tempo_adagio),
  andante(108, R.string.tempo_andante),
  moderato(120, R.string.tempo_moderato),
  allegretto(132, R.string.tempo_allegretto),
  allegro(168, R.string.tempo_allegro),
  presto(200, R.string.tempo_presto);

  private final int bpm;

  private final int nameResId;

  Tempo(int bpm, int nameResId) {
    this.bpm = bpm;
    this.nameResId = nameResId;
  }

  public int getBpm() {
    return bpm;
  }

  public int getNameResId() {
    return nameResId;
  }

  /**
   * Returns the first band whose bpm is at least the given value, so the constants must stay in
   * ascending order. Example: 100 gives andante, and 40 or less gives grave. Values above 200
   * throw IllegalArgumentException.
   */
  public static Tempo fromBpm(int bpm)
  {
    for (Tempo tempo : Tempo.values())
    {
      if (bpm <= tempo.getBpm())
      {
        return tempo;
      }
    }
    throw new IllegalArgumentException();
  }
}

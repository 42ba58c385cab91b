/*
 * ButterKnife view binder for MetronomeFragment: bind looks up three views by id in the source and
 * assigns them to the fragment's fields, and unbind sets those fields back to null.
 */
package com.dalvevia.android.ui.fragment.teachers.metronome;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class MetronomeFragment$$ViewBinder<T extends MetronomeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the quoted field name appears in that
    // error; castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.fragment_metronome_metronome, "field 'metronome'");
    target.metronome = finder.castView(view, R.id.fragment_metronome_metronome, "field 'metronome'");
    view = finder.findRequiredView(source, R.id.fragment_metronome_tempo_bmp, "field 'tempoBmp'");
    target.tempoBmp = finder.castView(view, R.id.fragment_metronome_tempo_bmp, "field 'tempoBmp'");
    view = finder.findRequiredView(source, R.id.fragment_metronome_tempo_description, "field 'tempoDescription'");
    target.tempoDescription = finder.castView(view, R.id.fragment_metronome_tempo_description, "field 'tempoDescription'");
  }

  /**
   * Clearing the fields drops the references to the views once the fragment's view hierarchy is
   * gone.
   */
  @Override public void unbind(T target) {
    target.metronome = null;
    target.tempoBmp = null;
    target.tempoDescription = null;
  }
}

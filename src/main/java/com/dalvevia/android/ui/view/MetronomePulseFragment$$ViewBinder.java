/*
 * Binds MetronomePulseFragment's three view fields from a layout source through ButterKnife's
 * Finder, and puts click listeners on the play button and the up button, each built with this
 * binder and the target. findRequiredView fails when an id is missing, using the description
 * string in its message.
 */
package com.dalvevia.android.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvevia.android.R;

public class MetronomePulseFragment$$ViewBinder<T extends MetronomePulseFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        Object view;
        view = finder.findRequiredView(source, R.id.fragment_metronome_btn_bg, "field 'animatedBg'");
        target.animatedBg = finder.castView((View) view, R.id.fragment_metronome_btn_bg, "field 'animatedBg'");
        view = finder.findRequiredView(source, R.id.fragment_metronome_button, "field 'button' and method 'onPlayPauseClick'");
        target.button = finder.castView((View) view, R.id.fragment_metronome_button, "field 'button'");
        ((View) view).setOnClickListener(new PlayPauseClickListener(this, target));
        view = finder.findRequiredView(source, R.id.fragment_metronome_up, "field 'buttonUp' and method 'onShowBigMetronome'");
        target.buttonUp = finder.castView((View) view, R.id.fragment_metronome_up, "field 'buttonUp'");
        ((View) view).setOnClickListener(new BigMetronomeClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.animatedBg = null;
        target.button = null;
        target.buttonUp = null;
    }
}

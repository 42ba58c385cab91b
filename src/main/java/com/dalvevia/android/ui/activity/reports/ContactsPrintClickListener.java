/*
 * Click listener that passes each debounced click to the adapter's onPrintclick, together with the
 * clicked view, so quick repeated taps trigger it once.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactsPrintClickListener extends DebouncingOnClickListener {
    final ContactsAdapter$$ViewBinder binder;
    final ContactsAdapter adapter;

    ContactsPrintClickListener(ContactsAdapter$$ViewBinder binder_, ContactsAdapter adapter_) {
        binder=binder_;
        adapter=adapter_;
    }

    @Override
    public void doClick(View v_) {
        adapter.onPrintclick(v_);
    }
}

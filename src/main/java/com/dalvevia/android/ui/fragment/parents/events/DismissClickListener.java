/*
 * Closes whatever dialog it is attached to, whichever button was pressed. EventInfoFragment uses
 * it for the OK button of its attendees list.
 */
package com.dalvevia.android.ui.fragment.parents.events;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final EventInfoFragment fragment;

    DismissClickListener(EventInfoFragment eventInfoFragment) {
        this.fragment = eventInfoFragment;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
    }
}

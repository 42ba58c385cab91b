/*
 * Submits the login form from the keyboard: the done action or the release of an Enter key on the
 * password field calls LoginActivity.attemptLogin.
 */
package com.dalvevia.android.ui.activity.auth;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity loginActivity;

    LoginEditorActionListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public boolean onEditorAction(final TextView view, final int keyCode, final KeyEvent keyEvent) {
        boolean keyIsEnter = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        boolean keyUp = keyIsEnter && keyEvent.getAction() == KeyEvent.ACTION_UP;
        boolean keyDown = keyIsEnter && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        // keyCode holds the editor action id, so it is compared with IME_ACTION_DONE. keyEvent is
        // null for soft-keyboard actions, and the null check in keyIsEnter allows for that.
        if (keyCode == EditorInfo.IME_ACTION_DONE || keyUp) {
            loginActivity.attemptLogin();
            return true;
        }
        // consume the Enter key-down so that its key-up is delivered
        return keyDown;
    }
}

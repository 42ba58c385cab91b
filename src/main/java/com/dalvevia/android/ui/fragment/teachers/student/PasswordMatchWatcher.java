/*
 * Watches the parent password fields and updates their match icon after every edit.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordMatchWatcher implements TextWatcher {
	final StudentEditFragment owner;

	PasswordMatchWatcher(StudentEditFragment owner) {
		this.owner = owner;
	}

	@Override public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
	}

	@Override public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
	}

	@Override public void afterTextChanged(final Editable editable) {
		// The icon shows only when both fields hold text, so an empty field in the pair hides it.
		final boolean enabled = owner.parentPassword.getText().length() > 0 && owner.parentVerifyPassword
				.getText().length() > 0;
		owner.parentPasswordAvailableIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
		// The checked state follows exact string equality, e.g. "abc" and "abc " differ; it is set
		// even while the icon is hidden.
		final boolean passwordsMatch = owner.parentPassword.getText().toString().equals(owner.parentVerifyPassword
		                                                                                  .getText().toString());
		owner.parentPasswordAvailableIcon.setChecked(passwordsMatch);
	}
}

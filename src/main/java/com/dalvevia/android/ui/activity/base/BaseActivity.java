package com.dalvevia.android.ui.activity.navigation;

/**
 * Base activity class.
 */
public class BaseActivity extends BaseActivity2 {
}

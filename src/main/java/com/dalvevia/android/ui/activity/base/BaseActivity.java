package com.dalvevia.android.ui.activity.base;

/**
 * Base activity class.
 */
public class BaseActivity extends BaseActivity2 {
}

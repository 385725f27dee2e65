package com.ixvavio.app.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Root of the app's activities: an AppCompat activity whose streams can be bound to its
 * lifecycle with bindToLifecycle().
 */
public abstract class BaseActivity extends RxAppCompatActivity {
}

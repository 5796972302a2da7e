/*
 * ButterKnife binding for HelpActivity: the constructor fills its mToolbar from the given view
 * tree, and unbind clears it, once only, so the activity no longer holds the view.
 */
package com.fenvorio.cpucooler.futureappmaker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvorio.cpucooler.futureappmaker.R;

/**
 * Binds HelpActivity's toolbar by view id, for ButterKnife.bind(this).
 */
public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the toolbar id is missing or the view found is not a
    // Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

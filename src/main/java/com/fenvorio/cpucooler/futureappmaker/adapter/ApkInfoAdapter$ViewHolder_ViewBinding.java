/*
 * Wires the views of an ApkInfoAdapter.ViewHolder to their layout ids and later clears them. The
 * constructor looks up each required view in the source view and stores it in the matching holder
 * field. unbind drops the holder reference first and then nulls every field, so it can succeed
 * only once per binding.
 */
package com.fenvorio.cpucooler.futureappmaker.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.view.CustomTextView;
import com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar;
import com.fenvorio.cpucooler.futureappmaker.R;

public class ApkInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApkInfoAdapter.ViewHolder target;

  @UiThread
  public ApkInfoAdapter$ViewHolder_ViewBinding(ApkInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the source view or
    // the view has a different type.
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", CustomTextView.class);
    target.slect = Utils.findRequiredViewAsType(source, R.id.select, "field 'slect'", ImageView.class);
    target.segmentedProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'segmentedProgressBar'", SegmentedProgressBar.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkInfoAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.appName = null;
    target.slect = null;
    target.segmentedProgressBar = null;
    target.card = null;
  }
}

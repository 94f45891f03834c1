/*
 * Wires SpeedroadActivity's six annotated view fields to views found by id under a root view, and
 * nulls them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. A lookup fails with an error that names the field if the view is absent or of
 * another type.
 */
package com.syritec.deviceinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.view.DashboardView;

public class SpeedroadActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private SpeedroadActivity target;

  public SpeedroadActivity_ViewBinding(SpeedroadActivity target) {
    // Binding against the decor view needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public SpeedroadActivity_ViewBinding(SpeedroadActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.dvSpeedroad = Utils.findRequiredViewAsType(source, R.id.dv_speedroad, "field 'dvSpeedroad'", DashboardView.class);
    target.tvDelayed = Utils.findRequiredViewAsType(source, R.id.tv_delayed, "field 'tvDelayed'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.tvSpeedroad = Utils.findRequiredViewAsType(source, R.id.tv_speedroad, "field 'tvSpeedroad'", TextView.class);
  }

  @Override
  public void unbind() {
    SpeedroadActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is caught by the check above.
    this.target = null;

    target.ivBack = null;
    target.dvSpeedroad = null;
    target.tvDelayed = null;
    target.tvDownload = null;
    target.tvUpload = null;
    target.tvSpeedroad = null;
  }
}

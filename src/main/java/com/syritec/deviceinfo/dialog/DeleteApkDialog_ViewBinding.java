/*
 * Assigns DeleteApkDialog's two TextView fields from the views with matching ids, and clears them
 * again on unbind.
 */
package com.syritec.deviceinfo.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;

public class DeleteApkDialog_ViewBinding implements Unbinder {
  private DeleteApkDialog target;

  public DeleteApkDialog_ViewBinding(DeleteApkDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteApkDialog_ViewBinding(DeleteApkDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or the view found is not a TextView.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteApkDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
  }
}

/*
 * Sets ApkAllFragment's rvApk from the inflated view and clears it on unbind.
 */
package com.syritec.deviceinfo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;

public class ApkAllFragment_ViewBinding implements Unbinder {
  private ApkAllFragment target;

  public ApkAllFragment_ViewBinding(ApkAllFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rv_apk view or that view is not a RecyclerView.
    target.rvApk = Utils.findRequiredViewAsType(source, R.id.rv_apk, "field 'rvApk'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApkAllFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApk = null;
  }
}

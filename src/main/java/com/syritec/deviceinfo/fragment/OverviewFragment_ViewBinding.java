/*
 * Attaches seventeen OverviewFragment fields, fifteen TextViews and two ProgressBars, to views
 * under source, and releases all of them in unbind. The constructor runs once per inflated view,
 * and each binding object may be unbound exactly once. The target reference is the only state it
 * keeps between those two calls.
 */
package com.syritec.deviceinfo.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;

public class OverviewFragment_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the fragment; set to null once that happens.
   */
  private OverviewFragment target;

  public OverviewFragment_ViewBinding(OverviewFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class stops binding with IllegalStateException, and the
    // quoted string names the failing field in that message.
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvAndroidVersion = Utils.findRequiredViewAsType(source, R.id.tv_android_version, "field 'tvAndroidVersion'", TextView.class);
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    target.tvTotalMemory = Utils.findRequiredViewAsType(source, R.id.tv_total_memory, "field 'tvTotalMemory'", TextView.class);
    target.tvAvailMemory = Utils.findRequiredViewAsType(source, R.id.tv_avail_memory, "field 'tvAvailMemory'", TextView.class);
    target.tvUsedMemory = Utils.findRequiredViewAsType(source, R.id.tv_used_memory, "field 'tvUsedMemory'", TextView.class);
    target.tvStatic = Utils.findRequiredViewAsType(source, R.id.tv_static, "field 'tvStatic'", TextView.class);
    // These ids have the same names as ids used by CellFragment's binding, but each lookup
    // searches only source and its descendants, so only views inside this layout are found.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // Looked up as a ProgressBar, so the layout must use that class or a subclass at this id.
    target.pbLevel = Utils.findRequiredViewAsType(source, R.id.pb_level, "field 'pbLevel'", ProgressBar.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
    target.tvResidueStorage = Utils.findRequiredViewAsType(source, R.id.tv_residue_storage, "field 'tvResidueStorage'", TextView.class);
    target.tvTotalStorage = Utils.findRequiredViewAsType(source, R.id.tv_total_storage, "field 'tvTotalStorage'", TextView.class);
    target.pbStorage = Utils.findRequiredViewAsType(source, R.id.pb_storage, "field 'pbStorage'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OverviewFragment target = this.target;
    // Throws on a second unbind instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field bound above; the fragment's code must not use them after this unless it
    // binds again.
    target.tvBrand = null;
    target.tvDeviceName = null;
    target.tvMark = null;
    target.tvAndroidVersion = null;
    target.tvMemory = null;
    target.tvTotalMemory = null;
    target.tvAvailMemory = null;
    target.tvUsedMemory = null;
    target.tvStatic = null;
    target.tvLevel = null;
    target.pbLevel = null;
    target.tvVoltage = null;
    target.tvTemperature = null;
    target.tvStorage = null;
    target.tvResidueStorage = null;
    target.tvTotalStorage = null;
    target.pbStorage = null;
  }
}

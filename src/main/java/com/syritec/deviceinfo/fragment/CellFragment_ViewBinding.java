/*
 * Connects CellFragment's eight TextView fields to views in an inflated layout and disconnects
 * them again. The constructor resolves each field by id inside source, and unbind is the matching
 * teardown, which must run at most once.
 */
package com.syritec.deviceinfo.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;

public class CellFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value also marks the binding as already
   * cleared.
   */
  private CellFragment target;

  public CellFragment_ViewBinding(CellFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type, and the quoted text names the field in that message.
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tvCapacity'", TextView.class);
    target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'tvHealth'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPlugged = Utils.findRequiredViewAsType(source, R.id.tv_plugged, "field 'tvPlugged'", TextView.class);
    target.tvTechnology = Utils.findRequiredViewAsType(source, R.id.tv_technology, "field 'tvTechnology'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
  }

  @Override
  public void unbind() {
    CellFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that belong to a view hierarchy
    // being torn down.
    target.tvCapacity = null;
    target.tvHealth = null;
    target.tvLevel = null;
    target.tvStatus = null;
    target.tvPlugged = null;
    target.tvTechnology = null;
    target.tvTemperature = null;
    target.tvVoltage = null;
  }
}

/*
 * Attaches ScreenFragment's sixteen TextView fields, whose names match their ids exactly, to views
 * in the given layout, and clears them again in unbind. All binding happens in the constructor, so
 * the fields are usable only once it returns normally. unbind reverses the binding once and
 * refuses to run a second time.
 */
package com.syritec.deviceinfo.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;

public class ScreenFragment_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the binding is active; unbind checks it and then clears it.
   */
  private ScreenFragment target;

  public ScreenFragment_ViewBinding(ScreenFragment target, View source) {
    this.target = target;

    // Each call looks the id up below source and casts the view to TextView; a missing or mistyped
    // view throws IllegalStateException that names the field from the quoted text.
    target.tv_screen_height = Utils.findRequiredViewAsType(source, R.id.tv_screen_height, "field 'tv_screen_height'", TextView.class);
    target.tv_screen_width = Utils.findRequiredViewAsType(source, R.id.tv_screen_width, "field 'tv_screen_width'", TextView.class);
    target.tv_physics_size = Utils.findRequiredViewAsType(source, R.id.tv_physics_size, "field 'tv_physics_size'", TextView.class);
    target.tv_default_direction = Utils.findRequiredViewAsType(source, R.id.tv_default_direction, "field 'tv_default_direction'", TextView.class);
    target.tv_refresh_rate = Utils.findRequiredViewAsType(source, R.id.tv_refresh_rate, "field 'tv_refresh_rate'", TextView.class);
    target.tv_brightness_mode = Utils.findRequiredViewAsType(source, R.id.tv_brightness_mode, "field 'tv_brightness_mode'", TextView.class);
    target.tv_screen_duration = Utils.findRequiredViewAsType(source, R.id.tv_screen_duration, "field 'tv_screen_duration'", TextView.class);
    // Lookups run from top to bottom, so a failure part-way leaves the earlier fields set and the
    // later ones unassigned by this call.
    target.tv_screen_level = Utils.findRequiredViewAsType(source, R.id.tv_screen_level, "field 'tv_screen_level'", TextView.class);
    target.tv_screen_dpi = Utils.findRequiredViewAsType(source, R.id.tv_screen_dpi, "field 'tv_screen_dpi'", TextView.class);
    target.tv_screen_xdpi = Utils.findRequiredViewAsType(source, R.id.tv_screen_xdpi, "field 'tv_screen_xdpi'", TextView.class);
    target.tv_screen_ydpi = Utils.findRequiredViewAsType(source, R.id.tv_screen_ydpi, "field 'tv_screen_ydpi'", TextView.class);
    target.tv_logic_dense = Utils.findRequiredViewAsType(source, R.id.tv_logic_dense, "field 'tv_logic_dense'", TextView.class);
    target.tv_zoom_dense = Utils.findRequiredViewAsType(source, R.id.tv_zoom_dense, "field 'tv_zoom_dense'", TextView.class);
    target.tv_text_zoom = Utils.findRequiredViewAsType(source, R.id.tv_text_zoom, "field 'tv_text_zoom'", TextView.class);
    target.tv_screen_name = Utils.findRequiredViewAsType(source, R.id.tv_screen_name, "field 'tv_screen_name'", TextView.class);
    target.tv_screen_size = Utils.findRequiredViewAsType(source, R.id.tv_screen_size, "field 'tv_screen_size'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreenFragment target = this.target;
    // A repeated unbind reaches this throw because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so code that reads them after unbind
    // gets null.
    target.tv_screen_height = null;
    target.tv_screen_width = null;
    target.tv_physics_size = null;
    target.tv_default_direction = null;
    target.tv_refresh_rate = null;
    target.tv_brightness_mode = null;
    target.tv_screen_duration = null;
    target.tv_screen_level = null;
    target.tv_screen_dpi = null;
    target.tv_screen_xdpi = null;
    target.tv_screen_ydpi = null;
    target.tv_logic_dense = null;
    target.tv_zoom_dense = null;
    target.tv_text_zoom = null;
    target.tv_screen_name = null;
    target.tv_screen_size = null;
  }
}

/*
 * Connects SatelliteFragment's annotated fields to views in the inflated layout, wires the
 * tv_impower click to onViewClick, and undoes both in unbind. The constructor looks up and casts
 * each id in source, failing at bind time if a view is absent or of the wrong type. unbind nulls
 * every field and detaches the click listener, so the fragment keeps no views from the old layout.
 * Each instance can be unbound only once.
 */
package com.syritec.deviceinfo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;

public class SatelliteFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to detect a second call.
   */
  private SatelliteFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View tvImpowerView;

  @UiThread
  public SatelliteFragment_ViewBinding(final SatelliteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType reports the quoted field description when the id is missing or the
    // cast fails, so a broken layout fails here rather than at first use.
    target.cv_impower = Utils.findRequiredViewAsType(source, R.id.cv_impower, "field 'cv_impower'", CardView.class);
    View view;
    // Looked up once and used for both the field and the click listener, which is why the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_impower, "field 'tv_impower' and method 'onViewClick'");
    target.tv_impower = Utils.castView(view, R.id.tv_impower, "field 'tv_impower'", TextView.class);
    tvImpowerView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_china_count = Utils.findRequiredViewAsType(source, R.id.tv_china_count, "field 'tv_china_count'", TextView.class);
    target.tv_america_count = Utils.findRequiredViewAsType(source, R.id.tv_america_count, "field 'tv_america_count'", TextView.class);
    target.tv_eu_count = Utils.findRequiredViewAsType(source, R.id.tv_eu_count, "field 'tv_eu_count'", TextView.class);
    target.tv_russia_count = Utils.findRequiredViewAsType(source, R.id.tv_russia_count, "field 'tv_russia_count'", TextView.class);
    target.tv_japan_count = Utils.findRequiredViewAsType(source, R.id.tv_japan_count, "field 'tv_japan_count'", TextView.class);
    target.tv_india_count = Utils.findRequiredViewAsType(source, R.id.tv_india_count, "field 'tv_india_count'", TextView.class);
    target.tv_latitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tv_latitude'", TextView.class);
    target.tv_longitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tv_longitude'", TextView.class);
    target.tv_altitude = Utils.findRequiredViewAsType(source, R.id.tv_altitude, "field 'tv_altitude'", TextView.class);
    target.tv_sea_level_altitude = Utils.findRequiredViewAsType(source, R.id.tv_sea_level_altitude, "field 'tv_sea_level_altitude'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.tv_speed_accuracy = Utils.findRequiredViewAsType(source, R.id.tv_speed_accuracy, "field 'tv_speed_accuracy'", TextView.class);
    target.tv_precision_factor = Utils.findRequiredViewAsType(source, R.id.tv_precision_factor, "field 'tv_precision_factor'", TextView.class);
    target.tv_ttff = Utils.findRequiredViewAsType(source, R.id.tv_ttff, "field 'tv_ttff'", TextView.class);
    target.tv_hv_precision_factor = Utils.findRequiredViewAsType(source, R.id.tv_hv_precision_factor, "field 'tv_hv_precision_factor'", TextView.class);
    target.tv_hv_precision = Utils.findRequiredViewAsType(source, R.id.tv_hv_precision, "field 'tv_hv_precision'", TextView.class);
    target.tv_satellite_count = Utils.findRequiredViewAsType(source, R.id.tv_satellite_count, "field 'tv_satellite_count'", TextView.class);
    target.tv_orientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tv_orientation'", TextView.class);
    target.tv_orientation_precision = Utils.findRequiredViewAsType(source, R.id.tv_orientation_precision, "field 'tv_orientation_precision'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SatelliteFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above already holds while the fields are being
    // nulled.
    this.target = null;

    target.cv_impower = null;
    target.tv_impower = null;
    target.tv_china_count = null;
    target.tv_america_count = null;
    target.tv_eu_count = null;
    target.tv_russia_count = null;
    target.tv_japan_count = null;
    target.tv_india_count = null;
    target.tv_latitude = null;
    target.tv_longitude = null;
    target.tv_altitude = null;
    target.tv_sea_level_altitude = null;
    target.tv_speed = null;
    target.tv_speed_accuracy = null;
    target.tv_precision_factor = null;
    target.tv_ttff = null;
    target.tv_hv_precision_factor = null;
    target.tv_hv_precision = null;
    target.tv_satellite_count = null;
    target.tv_orientation = null;
    target.tv_orientation_precision = null;

    // The anonymous click listener captures the final target parameter, so removing it drops that
    // reference to the fragment.
    tvImpowerView.setOnClickListener(null);
    tvImpowerView = null;
  }
}

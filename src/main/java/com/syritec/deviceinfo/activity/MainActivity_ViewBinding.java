/*
 * Does by hand, for MainActivity, what its @BindView annotations ask for. Each annotated field is
 * looked up by its view ID and cast to its declared type. unbind later sets the same fields back
 * to null. The one-argument constructor searches the window's decor view, so it must run after
 * setContentView has filled the window.
 */
package com.syritec.deviceinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;
import com.yy.mobile.rollingtextview.RollingTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing or has the wrong type, and the field
    // description becomes part of the error message.
    target.llPhysical = Utils.findRequiredViewAsType(source, R.id.ll_physical, "field 'llPhysical'", LinearLayout.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.ivSetup = Utils.findRequiredViewAsType(source, R.id.iv_setup, "field 'ivSetup'", ImageView.class);
    target.tvGradeStatus = Utils.findRequiredViewAsType(source, R.id.tv_grade_status, "field 'tvGradeStatus'", TextView.class);
    target.rtvGrade = Utils.findRequiredViewAsType(source, R.id.rtv_grade, "field 'rtvGrade'", RollingTextView.class);
    target.tvPhysical = Utils.findRequiredViewAsType(source, R.id.tv_physical, "field 'tvPhysical'", TextView.class);
    target.rlClean = Utils.findRequiredViewAsType(source, R.id.rl_clean, "field 'rlClean'", RelativeLayout.class);
    target.rlApp = Utils.findRequiredViewAsType(source, R.id.rl_app, "field 'rlApp'", RelativeLayout.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlSpeedroad = Utils.findRequiredViewAsType(source, R.id.rl_speedroad, "field 'rlSpeedroad'", RelativeLayout.class);
    target.ivWelfare = Utils.findRequiredViewAsType(source, R.id.iv_welfare, "field 'ivWelfare'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind call throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPhysical = null;
    target.ivPhone = null;
    target.ivSetup = null;
    target.tvGradeStatus = null;
    target.rtvGrade = null;
    target.tvPhysical = null;
    target.rlClean = null;
    target.rlApp = null;
    target.rlPhone = null;
    target.rlSpeedroad = null;
    target.ivWelfare = null;
  }
}

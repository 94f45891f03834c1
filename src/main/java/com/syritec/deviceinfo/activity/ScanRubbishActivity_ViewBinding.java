/*
 * Binds the back button and the junk-size label of a ScanRubbishActivity to its fields and clears
 * them again on unbind. A missing or wrongly typed view throws during construction, and a second
 * unbind() throws because target is already null.
 */
package com.syritec.deviceinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;

public class ScanRubbishActivity_ViewBinding implements Unbinder {
  private ScanRubbishActivity target;

  @UiThread
  public ScanRubbishActivity_ViewBinding(ScanRubbishActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanRubbishActivity_ViewBinding(ScanRubbishActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRubbishSize = Utils.findRequiredViewAsType(source, R.id.tv_rubbish_size, "field 'tvRubbishSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanRubbishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRubbishSize = null;
  }
}

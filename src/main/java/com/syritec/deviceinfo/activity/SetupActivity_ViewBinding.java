/*
 * Assigns the six views of a SetupActivity to the activity's fields: the back button, four
 * settings rows and the VIP icon. unbind() clears them again. When only the activity is given,
 * lookups start from its window's decor view, so the content layout must be set first. A missing
 * id or a view of another class makes construction throw, and each field nulled in unbind() must
 * match one assigned here.
 */
package com.syritec.deviceinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;

public class SetupActivity_ViewBinding implements Unbinder {
  private SetupActivity target;

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    target.llIndividuation = Utils.findRequiredViewAsType(source, R.id.ll_individuation, "field 'llIndividuation'", LinearLayout.class);
    // ivVip must be an ImageView in the layout, because SetupActivity sets its visibility right
    // after binding.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupActivity target = this.target;
    // target doubles as the bound flag, so unbind() succeeds once and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llAgreement = null;
    target.llPrivacy = null;
    target.llFeedback = null;
    target.llIndividuation = null;
    target.ivVip = null;
  }
}

/*
 * Finds the views of an OptimizeActivity layout by id, assigns them to the activity's fields, and
 * later clears those fields again. The constructor stores the activity and fills each field from a
 * root view. unbind() releases the activity and nulls the same fields, so both lists must change
 * together when a view is added or removed. The object is meant to be constructed once and unbound
 * once, and a second unbind throws.
 */
package com.syritec.deviceinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.yy.mobile.rollingtextview.RollingTextView;

public class OptimizeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets this to null, which is how a repeated unbind
   * is detected.
   */
  private OptimizeActivity target;

  @UiThread
  public OptimizeActivity_ViewBinding(OptimizeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptimizeActivity_ViewBinding(OptimizeActivity target, View source) {
    this.target = target;

    // Butter Knife's lookup throws an exception naming the field if the id is missing from the
    // tree or the view is not of the given class. A layout change that drops or retypes a view
    // therefore fails here at binding time rather than later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // viewBg is looked up as a plain View with no class check, so any widget carrying this id
    // satisfies it.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.rtvGrade = Utils.findRequiredViewAsType(source, R.id.rtv_grade, "field 'rtvGrade'", RollingTextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // Rows one to nine each pair a loading indicator with an image; rows three to nine also bind a
    // text view, while rows one and two have none.
    target.avi1 = Utils.findRequiredViewAsType(source, R.id.avi1, "field 'avi1'", AVLoadingIndicatorView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.avi2 = Utils.findRequiredViewAsType(source, R.id.avi2, "field 'avi2'", AVLoadingIndicatorView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.avi3 = Utils.findRequiredViewAsType(source, R.id.avi3, "field 'avi3'", AVLoadingIndicatorView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.hint3 = Utils.findRequiredViewAsType(source, R.id.hint3, "field 'hint3'", TextView.class);
    target.avi4 = Utils.findRequiredViewAsType(source, R.id.avi4, "field 'avi4'", AVLoadingIndicatorView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.hint4 = Utils.findRequiredViewAsType(source, R.id.hint4, "field 'hint4'", TextView.class);
    target.avi5 = Utils.findRequiredViewAsType(source, R.id.avi5, "field 'avi5'", AVLoadingIndicatorView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.hint5 = Utils.findRequiredViewAsType(source, R.id.hint5, "field 'hint5'", TextView.class);
    target.avi6 = Utils.findRequiredViewAsType(source, R.id.avi6, "field 'avi6'", AVLoadingIndicatorView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    target.hint6 = Utils.findRequiredViewAsType(source, R.id.hint6, "field 'hint6'", TextView.class);
    target.avi7 = Utils.findRequiredViewAsType(source, R.id.avi7, "field 'avi7'", AVLoadingIndicatorView.class);
    target.img7 = Utils.findRequiredViewAsType(source, R.id.img7, "field 'img7'", ImageView.class);
    target.hint7 = Utils.findRequiredViewAsType(source, R.id.hint7, "field 'hint7'", TextView.class);
    target.avi8 = Utils.findRequiredViewAsType(source, R.id.avi8, "field 'avi8'", AVLoadingIndicatorView.class);
    target.img8 = Utils.findRequiredViewAsType(source, R.id.img8, "field 'img8'", ImageView.class);
    target.hint8 = Utils.findRequiredViewAsType(source, R.id.hint8, "field 'hint8'", TextView.class);
    target.avi9 = Utils.findRequiredViewAsType(source, R.id.avi9, "field 'avi9'", AVLoadingIndicatorView.class);
    target.img9 = Utils.findRequiredViewAsType(source, R.id.img9, "field 'img9'", ImageView.class);
    target.hint9 = Utils.findRequiredViewAsType(source, R.id.hint9, "field 'hint9'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptimizeActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so unbind() works
    // once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any field read after
    // this is null.
    target.ivBack = null;
    target.viewBg = null;
    target.rtvGrade = null;
    target.tvHint = null;
    target.avi1 = null;
    target.img1 = null;
    target.avi2 = null;
    target.img2 = null;
    target.avi3 = null;
    target.img3 = null;
    target.hint3 = null;
    target.avi4 = null;
    target.img4 = null;
    target.hint4 = null;
    target.avi5 = null;
    target.img5 = null;
    target.hint5 = null;
    target.avi6 = null;
    target.img6 = null;
    target.hint6 = null;
    target.avi7 = null;
    target.img7 = null;
    target.hint7 = null;
    target.avi8 = null;
    target.img8 = null;
    target.hint8 = null;
    target.avi9 = null;
    target.img9 = null;
    target.hint9 = null;
    target.tvFinish = null;
    target.llFinish = null;
    target.avi = null;
  }
}

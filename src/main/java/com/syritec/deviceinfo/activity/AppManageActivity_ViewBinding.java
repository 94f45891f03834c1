/*
 * Binds the views in AppManageActivity's layout to the activity's fields by id, with each lookup
 * required to exist and checked against the field's type. unbind clears those fields once; a
 * second call is rejected.
 */
package com.syritec.deviceinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.view.ProgressView;

public class AppManageActivity_ViewBinding implements Unbinder {
    private AppManageActivity target;

    public AppManageActivity_ViewBinding(AppManageActivity target) {
        // With no source view given, lookups search the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AppManageActivity_ViewBinding(AppManageActivity target, View source) {
        this.target = target;

        // The description string names the field in the error that is raised if the id is missing
        // or has a different type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
        target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
        target.pvStorage = Utils.findRequiredViewAsType(source, R.id.pv_storage, "field 'pvStorage'", ProgressView.class);
        target.tvAppCount = Utils.findRequiredViewAsType(source, R.id.tv_app_count, "field 'tvAppCount'", TextView.class);
        target.rvApp = Utils.findRequiredViewAsType(source, R.id.rv_app, "field 'rvApp'", RecyclerView.class);
        target.llLoding = Utils.findRequiredViewAsType(source, R.id.ll_loding, "field 'llLoding'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppManageActivity target = this.target;
        // target is nulled on the first call, so any later call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvPhoneName = null;
        target.tvStorage = null;
        target.pvStorage = null;
        target.tvAppCount = null;
        target.rvApp = null;
        target.llLoding = null;
    }
}

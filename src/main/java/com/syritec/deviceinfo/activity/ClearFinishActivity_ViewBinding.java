/*
 * Binds the size label and back icon of ClearFinishActivity to its fields by id, requiring each
 * view to exist with the expected type. unbind clears both fields and may be called only once.
 */
package com.syritec.deviceinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;

public class ClearFinishActivity_ViewBinding implements Unbinder {
    private ClearFinishActivity target;

    public ClearFinishActivity_ViewBinding(ClearFinishActivity target) {
        // Without an explicit source view, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ClearFinishActivity_ViewBinding(ClearFinishActivity target, View source) {
        this.target = target;

        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        ClearFinishActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSize = null;
        target.ivBack = null;
    }
}

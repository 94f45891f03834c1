/*
 * ButterKnife view binding for ClearRubbishActivity. The constructor looks up each annotated view
 * by id under a root view and stores it in the activity's package-visible field. unbind nulls
 * those fields and detaches the binding, so it can run only once.
 */
package com.syritec.deviceinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;

public class ClearRubbishActivity_ViewBinding implements Unbinder {
    private ClearRubbishActivity target;

    public ClearRubbishActivity_ViewBinding(ClearRubbishActivity target) {
        // The one-argument form uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ClearRubbishActivity_ViewBinding(ClearRubbishActivity target, View source) {
        this.target = target;

        // If the id is missing or the view is of another type, the lookup throws, and the quoted
        // field name appears in the error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'tvTotalSize'", TextView.class);
        target.tvSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_size_unit, "field 'tvSizeUnit'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.tvStorageTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_storage_total_size, "field 'tvStorageTotalSize'", TextView.class);
        target.tvStorageUsableSize = Utils.findRequiredViewAsType(source, R.id.tv_storage_usable_size, "field 'tvStorageUsableSize'", TextView.class);
        target.tvSystemCache = Utils.findRequiredViewAsType(source, R.id.tv_system_cache, "field 'tvSystemCache'", TextView.class);
        target.tvAppCache = Utils.findRequiredViewAsType(source, R.id.tv_app_cache, "field 'tvAppCache'", TextView.class);
        target.tvTemporaryFiles = Utils.findRequiredViewAsType(source, R.id.tv_temporary_files, "field 'tvTemporaryFiles'", TextView.class);
        target.tvClearRubbish = Utils.findRequiredViewAsType(source, R.id.tv_clear_rubbish, "field 'tvClearRubbish'", TextView.class);
    }

    @Override
    public void unbind() {
        ClearRubbishActivity target = this.target;
        // A second call finds target already null, because it is cleared just below, and fails
        // here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivBack = null;

        target.tvTotalSize = null;
        target.tvSizeUnit = null;
        target.tvDescribe = null;
        target.tvStorageTotalSize = null;
        target.tvStorageUsableSize = null;
        target.tvSystemCache = null;
        target.tvAppCache = null;
        target.tvTemporaryFiles = null;
        target.tvClearRubbish = null;
    }
}

/*
 * Shows a borderless confirmation dialog for deleting one APK. Cancel only closes it, while
 * confirm passes the stored path to the hosting ApkManageActivity's deleteApk and then closes it.
 */
package com.syritec.deviceinfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.activity.ApkManageActivity;

public class DeleteApkDialog extends Dialog {
    /**
     * Used by the confirm handler's cast. Only the (Context, String) constructor sets this field
     * and path.
     */
    private Context mContext;
    private String path;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    public DeleteApkDialog(Context context, String path) {
        super(context);
        this.mContext = context;
        this.path = path;
    }

    public DeleteApkDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DeleteApkDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the default dialog background with a transparent one, so only the inflated
        // layout is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_remind);
        // Binds tvCancel and tvConfirm from the window's views, so it has to follow
        // setContentView.
        ButterKnife.bind(this);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The cast throws ClassCastException unless the dialog was built with an ApkManageActivity
        // as its context. Deletion runs before dismiss.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ApkManageActivity)mContext).deleteApk(path);
                dismiss();
            }
        });
    }
}

/*
 * Shows an AlertDialog with the customer-service number appended to a fixed message. Its button
 * has no listener, so pressing it only closes the dialog.
 */
package com.jalbedor.snmi_sugg.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 常见问题：提示用户联系客服，并给出客服号
 */
public class AdvisoryKfDialog {
    private final String kfNumber;

    public AdvisoryKfDialog(String kfNumber) {
        this.kfNumber = kfNumber;
    }

    public void showDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("常见问题")
                .setMessage("遇到问题可以在这里提交反馈，也可以联系客服：" + kfNumber)
                .setPositiveButton("知道了", null)
                .show();
    }
}

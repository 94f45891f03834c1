/*
 * One-button coin dialog. The title shows "+" and the coin string, e.g. "+20金币". The button
 * carries the caller's label, and pressing it dismisses the dialog and then runs onButton.
 */
package com.jalbedor.sm_fl.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 领取金币弹窗：显示金币数与说明，按钮的文字由页面给出，点击后回调页面
 * adOrder 是广告的展示顺序，本弹窗里没有广告位，不使用
 */
public class GetCoinDialog extends Dialog {
    /**
     * Kept as a field so setBtnText can relabel the button after construction, even while the
     * dialog is showing.
     */
    private final Button button;

    public GetCoinDialog(Activity activity, String coin, int adOrder, String text, final Runnable onButton) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(48, 48, 48, 48);
        TextView title = new TextView(activity);
        title.setText("+" + coin + "金币");
        title.setTextSize(20);
        root.addView(title);
        button = new Button(activity);
        button.setText(text);
        root.addView(button);
        setContentView(root);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before run lets the Runnable start new UI without this dialog still
                // on screen.
                dismiss();
                onButton.run();
            }
        });
    }

    public void setBtnText(String text) {
        button.setText(text);
    }
}

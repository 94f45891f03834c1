/*
 * Two-button coin dialog whose layout is built in code. Each button dismisses the dialog and then
 * calls its OnClick method: left calls onLeftClick and right calls onRight.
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
 * 金币弹窗：显示获得的金币，左边按钮直接领取，右边按钮看视频
 * adOrder 是广告的展示顺序，本弹窗里没有广告位，不使用
 */
public class ADDilaog extends Dialog {

    /**
     * Supplied by the caller; one of these runs per button press, after the dialog is dismissed.
     */
    public interface OnClick {
        void onRight();

        void onLeftClick();
    }

    public ADDilaog(Activity activity, String coin, int adOrder, final OnClick onClick) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Padding values are raw pixels, so the visible spacing varies with screen density.
        root.setPadding(48, 48, 48, 48);
        TextView title = new TextView(activity);
        // coin is inserted as given, e.g. "20" shows 恭喜获得20金币.
        title.setText("恭喜获得" + coin + "金币");
        title.setTextSize(18);
        root.addView(title);
        LinearLayout buttons = new LinearLayout(activity);
        Button left = new Button(activity);
        left.setText("直接领取");
        Button right = new Button(activity);
        right.setText("看视频翻倍");
        buttons.addView(left);
        buttons.addView(right);
        root.addView(buttons);
        setContentView(root);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the callback open another dialog or screen without this
                // one still showing.
                dismiss();
                onClick.onLeftClick();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClick.onRight();
            }
        });
    }
}

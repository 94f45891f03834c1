/*
 * Stand-in for the VIP purchase page (billing, not rebuilt here): it shows that the user is not
 * VIP; its buy action opens the H5 pay page for an order and shows the answer it brings back.
 */
package com.syritec.deviceinfo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbedor.baselibrary.activity.PlainPageActivity;
import com.jalbedor.login.ui.utils.SharedPUtils;

public class MemberVipActivity extends PlainPageActivity {
    public static final int PAY_REQUEST = 1001;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button buy = new Button(this);
        buy.setId(android.R.id.button1);
        buy.setText("开通会员");
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderId = "VIP" + System.currentTimeMillis();
                Intent intent = new Intent(MemberVipActivity.this, WebViewActivity.class);
                intent.putExtra("payUri", "https://cs.paysite.example/pay/h5?orderId=" + orderId);
                intent.putExtra("payType", "ali");
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", "memberVip");
                startActivityForResult(intent, PAY_REQUEST);
            }
        });
        ((LinearLayout) findViewById(android.R.id.message).getParent()).addView(buy);
    }

    @Override
    protected String title() {
        return "会员中心";
    }

    @Override
    protected String text() {
        return SharedPUtils.getIsVip(this) ? "您已是会员" : "您还不是会员";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_REQUEST && data != null) {
            ((TextView) findViewById(android.R.id.message)).setText(
                    data.getBooleanExtra("isSuccess", false) ? "支付成功" : "支付未完成，您还不是会员");
        }
    }
}

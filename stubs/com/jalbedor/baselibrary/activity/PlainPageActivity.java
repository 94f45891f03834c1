/*
 * Stand-in for the maker's library pages (com.jalbedor.baselibrary): a plain page with a back
 * arrow, a title and a line of text. The agreement pages, the personalised-ad setting and the
 * sign-in page are all of this kind here.
 */
package com.jalbedor.baselibrary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syritec.deviceinfo.R;

public class PlainPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView back = new ImageView(this);
        back.setImageResource(R.mipmap.icon_back);
        back.setBackgroundResource(R.color.theme_color);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setTextSize(20);
        title.setText(title());
        root.addView(title);
        TextView text = new TextView(this);
        text.setId(android.R.id.message);
        text.setText(text());
        root.addView(text);
        setContentView(root);
    }

    protected String title() {
        return getIntent().getStringExtra("title");
    }

    protected String text() {
        return "此页面的正文来自开发商的基础库，这里没有该库。";
    }
}

/*
 * Shows how much junk was cleared, taking the byte count from the "totalSize" extra of the
 * launching intent and formatting it for display. The back icon closes the screen.
 */
package com.syritec.deviceinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.utils.FileSizeUtils;

public class ClearFinishActivity extends AppCompatActivity {

    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private long totalSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_finish);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A launch without this extra shows zero.
        totalSize = intent.getLongExtra("totalSize", 0);

        String size = FileSizeUtils.formatFileSizeScan(totalSize,false);
        tvSize.setText(size + "垃圾已清理");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

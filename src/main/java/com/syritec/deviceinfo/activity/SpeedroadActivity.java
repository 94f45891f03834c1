/*
 * Runs a three-stage network test: a ping, a timed download, then a timed upload. Each stage runs
 * on its own background thread and posts Messages to a Handler, which updates the dashboard and
 * text views on the UI thread. The `what` value names the stage: 1 means the ping is done, 2 is a
 * download event and 3 is an upload event. `arg1` is 0 for progress, 1 for the final event and 2
 * for an error. The ping message starts the download, and the download's final message starts the
 * upload. `isSpeeding` is set when a run starts, blocks a second click meanwhile, and is cleared
 * when the upload ends or either transfer fails.
 */
package com.syritec.deviceinfo.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.base.BaseActivity;
import com.syritec.deviceinfo.bean.PingNetEntity;
import com.syritec.deviceinfo.utils.PingNet;
import com.syritec.deviceinfo.utils.PxUtils;
import com.syritec.deviceinfo.view.DashboardView;
import com.jalbedor.baselibrary.utils.ApiUtils;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import java.math.BigDecimal;

/**
 * 测速
 */
public class SpeedroadActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.dv_speedroad)
    DashboardView dvSpeedroad;
    @BindView(R.id.tv_delayed)
    TextView tvDelayed;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.tv_speedroad)
    TextView tvSpeedroad;
    /**
     * Context for the Toasts shown from the Handler.
     */
    private Context mContext = this;

    /**
     * Written by the ping thread and read on the UI thread only after message 1 arrives, so the
     * ping has already returned.
     */
    private PingNetEntity pingNetEntity;
    /**
     * True from the start click until the upload finishes or a transfer error arrives; also lets
     * case 3 drop a late upload event.
     */
    private boolean isSpeeding = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Skip the delay text if the ping left no entity; the download still starts.
                    if (pingNetEntity != null)
                        tvDelayed.setText(pingNetEntity.getPingTime());
                    startDownloadSpeed();
                    break;
                case 2:
                    if (msg.arg1 != 2) {
                        SpeedTestReport report = (SpeedTestReport) msg.obj;
                        // Download completion messages carry the final report, so the last
                        // measured speed is shown before the upload starts.
                        if (report != null) {
                            //计算下载速度(MB/秒单位)
                            BigDecimal averageSpeedBigDecimal = report.getTransferRateBit();

                            //修改bit/s为MB/s，1kb=1024,1mb=1024*1024
                            double averageSpeed = new BigDecimal(averageSpeedBigDecimal.doubleValue() / 8 / 1024 / 1024)
                                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            //转换为整型取圆整（四舍五入）
                            int percent = (int) Math.round(averageSpeed);
                            // The speed is converted from bit/s to MB/s with two decimals, then
                            // rounded and doubled so that 50 MB/s fills the dial's 0–100 range.
                            // Example: 83,886,080 bit/s / 8 / 1024 / 1024 = 10.0 MB/s, which
                            // rounds to 10 and gives percent 20.
                            percent = percent * 2;
                            dvSpeedroad.setPercent(percent, averageSpeed + "");
                            tvDownload.setText(averageSpeed + "MB/s");
                        }

                        // The download finished: reset the dial and chain straight into the upload
                        // stage on this UI thread.
                        if (msg.arg1 == 1) {
                            dvSpeedroad.setPercent(0, "0.0");
                            dvSpeedroad.setText("当前速度");
                            startUploadSpeed();
                        }
                    } else {
                        // Error messages carry no report; clearing `isSpeeding` lets the button
                        // start a fresh run.
                        Toast.makeText(mContext, "测速失败请重试", Toast.LENGTH_SHORT).show();
                        isSpeeding = false;
                        dvSpeedroad.setPercent(0, "0.0");
                        dvSpeedroad.setText("当前速度");
                        tvSpeedroad.setText("重新测速");
                    }
                    break;
                case 3:
                    // a report at 100 percent and the completion both end the upload; the later one is dropped
                    if (!isSpeeding) break;
                    if (msg.arg1 != 2) {
                        SpeedTestReport report = (SpeedTestReport) msg.obj;
                        // Upload completion messages carry no report, so this block runs only for
                        // progress messages, including one at 100 percent.
                        if (report != null) {
                            //计算上传速度(MB/秒单位)
                            BigDecimal averageSpeedBigDecimal = report.getTransferRateBit();
                            //修改bit/s为MB/s，1kb=1024,1mb=1024*1024
                            double averageSpeed = new BigDecimal(averageSpeedBigDecimal.doubleValue() / 8 / 1024 / 1024)
                                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            //转换为整型取圆整（四舍五入）
                            int percent = (int) Math.round(averageSpeed);
                            percent = percent * 2;
                            dvSpeedroad.setPercent(percent, averageSpeed + "");
                            tvUpload.setText(averageSpeed + "MB/s");
                        }
                        // The first final event clears `isSpeeding`, which makes the guard above
                        // drop any second final event from the same upload.
                        if (msg.arg1 == 1) {
                            isSpeeding = false;
                            dvSpeedroad.setPercent(0, "0.0");
                            dvSpeedroad.setText("当前速度");
                            tvSpeedroad.setText("开始测试");
                            Toast.makeText(mContext, "测速完成", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "测速失败请重试", Toast.LENGTH_SHORT).show();
                        isSpeeding = false;
                        dvSpeedroad.setPercent(0, "0.0");
                        dvSpeedroad.setText("当前速度");
                        tvSpeedroad.setText("重新测速");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_speedroad;
    }

    @Override
    public void initView() {
        ApiUtils.report("steward_network_detection");
        // Eight labels spread over the dial. With maxNum 100 and speeds doubled into percent, the
        // last label, 50, lines up with 100.
        String[] tickLabels = new String[]{"0", "7", "14", "21", "28", "35", "42", "50"};
        dvSpeedroad.setStartNum(0f);
        dvSpeedroad.setMaxNum(100);
        dvSpeedroad.setPercent(0, "0.0");
        dvSpeedroad.setText("当前速度");
        dvSpeedroad.setUnit("MB/s");
        dvSpeedroad.setTextColor(getResources().getColor(R.color.black));
        dvSpeedroad.setTextSize(PxUtils.spToPx(15, mContext));
        dvSpeedroad.setTikeStrArray(tickLabels);
    }

    @Override
    public void bindView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSpeedroad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignore taps while a run is in progress.
                if (!isSpeeding) {
                    ApiUtils.report("steward_network_speed");
                    isSpeeding = true;
                    tvSpeedroad.setText("测速中...");
                    startPingNet();
                }

            }
        });
    }

    /**
     * 开始Ping
     */
    private void startPingNet() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                StringBuffer str = new StringBuffer();
                pingNetEntity = new PingNetEntity("www.baidu.com", 3, 5, str);

                // Message 1 is sent whatever the ping outcome, so the download always follows.
                pingNetEntity = PingNet.ping(pingNetEntity);

                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * 下载速度测试
     */
    private void startDownloadSpeed() {
        // Runs on the UI thread, because this method is only reached from the Handler.
        dvSpeedroad.setText("下载速度");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new socket is made for each run, so listeners never pile up across runs.
                SpeedTestSocket speedTestSocket = new SpeedTestSocket();
                speedTestSocket.addSpeedTestListener(new ISpeedTestListener() {

                    @Override
                    public void onCompletion(SpeedTestReport report) {
                        //called when download/upload is complete
                        Message message = new Message();
                        message.what = 2;
                        message.obj = report;
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(SpeedTestError speedTestError, String errorMessage) {
                        //called when a download/upload error occur
                        Message message = new Message();
                        message.what = 2;
                        // No report is attached; the Handler treats `arg1` 2 as failure.
                        message.arg1 = 2;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onProgress(float percent, SpeedTestReport report) {
                        //called to notify download/upload progress
                        Message message = new Message();
                        message.what = 2;
                        message.obj = report;
                        message.arg1 = 0;
                        handler.sendMessage(message);
                    }
                });
                // Downloads from this URL for up to 6000 ms and reports progress every 150 ms.
                speedTestSocket.startFixedDownload("https://st.speedfile.example/upload/images/cewangsu.ccc", 6000, 150);
            }
        }).start();
    }

    /**
     * 上传速度测试
     */
    private void startUploadSpeed() {
        dvSpeedroad.setText("上传速度");
        new Thread(new Runnable() {
            @Override
            public void run() {
                SpeedTestSocket speedTestSocket = new SpeedTestSocket();
                speedTestSocket.addSpeedTestListener(new ISpeedTestListener() {
                    @Override
                    public void onCompletion(SpeedTestReport report) {
                        //called when download/upload is complete, also when the time limit stops it
                        Message message = new Message();
                        message.what = 3;
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(SpeedTestError speedTestError, String errorMessage) {
                        //called when a download/upload error occur
                        Message message = new Message();
                        message.what = 3;
                        message.arg1 = 2;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onProgress(float percent, SpeedTestReport report) {
                        //called to notify download/upload progress
                        if (report.getTransferRateBit().doubleValue() < 209715200) {
                            Message message = new Message();
                            message.what = 3;
                            message.obj = report;
                            // A report at 100 percent is sent as a final event, which ends the run
                            // before the completion callback does.
                            if (percent >= 100) {
                                message.arg1 = 1;
                            } else {
                                message.arg1 = 0;
                            }
                            handler.sendMessage(message);
                        }
                    }
                });
                // Uploads 1,000,000 bytes to this URL, stopping after at most 5000 ms and
                // reporting every 100 ms.
                speedTestSocket.startFixedUpload("https://www.baidu.com", 1000000, 5000, 100);
            }
        }).start();
    }

}

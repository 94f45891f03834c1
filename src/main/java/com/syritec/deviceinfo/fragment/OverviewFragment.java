/*
 * Shows a device summary: brand, system name and Android version, RAM use with a rolling line
 * chart, per-core CPU frequencies in a grid, battery state and internal storage use. onCreateView
 * binds the views and fills every section once. The first time it runs, it also starts a timer
 * that posts message 1 each second to a Handler. The Handler rereads CPU frequencies into the
 * adapter and reruns initMemory, which appends a sample to memorys and redraws the chart. Battery
 * figures arrive through a receiver registered in initCell and unregistered in onDestroyView,
 * while storage is read only when the view is built.
 */
package com.syritec.deviceinfo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.adapter.CpuAdapter;
import com.syritec.deviceinfo.utils.ChipInfoUtils;
import com.syritec.deviceinfo.utils.EquipmentUtils;
import com.syritec.deviceinfo.utils.FileSizeUtils;
import com.syritec.deviceinfo.utils.SystemInfoUtils;
import com.syritec.deviceinfo.utils.SystemMemoryUtils;
import com.syritec.deviceinfo.view.MyGridView;
import com.syritec.deviceinfo.view.SemicircleProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OverviewFragment extends Fragment {


    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_android_version)
    TextView tvAndroidVersion;
    /**
     * Not annotated, so ButterKnife skips it; onCreateView assigns it, lineMemory and gvCpu with
     * findViewById after binding.
     */
    SemicircleProgressBar progressbar;
    @BindView(R.id.tv_memory)
    TextView tvMemory;
    @BindView(R.id.tv_total_memory)
    TextView tvTotalMemory;
    @BindView(R.id.tv_avail_memory)
    TextView tvAvailMemory;
    @BindView(R.id.tv_used_memory)
    TextView tvUsedMemory;
    LineChart lineMemory;
    /**
     * Used-memory samples in MiB, oldest first; initMemory keeps at most 11 of them, and their
     * list positions become the chart's x values.
     */
    List<Integer> memorys = new ArrayList<>();
    MyGridView gvCpu;
    @BindView(R.id.tv_static)
    TextView tvStatic;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.pb_level)
    ProgressBar pbLevel;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_storage)
    TextView tvStorage;
    @BindView(R.id.tv_residue_storage)
    TextView tvResidueStorage;
    @BindView(R.id.tv_total_storage)
    TextView tvTotalStorage;
    @BindView(R.id.pb_storage)
    ProgressBar pbStorage;
    private Context mContext;
    private IntentFilter batteryLevelFilter;
    /**
     * Held so that onDestroyView unregisters the same receiver instance that initCell registered.
     */
    private BroadcastReceiver batteryLevelRcvr;


    public OverviewFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private CpuAdapter cpuAdapter;
    private List<Integer> cpus = new ArrayList<>();
    /**
     * Created without a Looper argument, so it handles messages on the looper of the thread that
     * constructs the fragment; the timer thread only posts here, and the view updates run in
     * handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What value 1 is the only one sent, by the task below; any other value matches no
            // case and does nothing.
            switch (msg.what) {
                case 1:
                    cpus = ChipInfoUtils.getCpusFrequency();
                    cpuAdapter.updateList(cpus);
                    initMemory();
                    break;
            }
        }
    };

    /**
     * A daemon timer, so it does not keep the process alive. The first view starts it and
     * onDestroy cancels it.
     */
    private Timer timer;

    /**
     * Runs on the timer's own thread and touches no views, building a fresh Message on each run
     * and handing it to handler.
     */
    private TimerTask task = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_overview, container, false);
        mContext = getContext();
        // Binding must come before initView, which reads the annotated fields. The three
        // findViewById calls must also come first, since initMemory draws into progressbar and
        // lineMemory and initCpus sets gvCpu's adapter.
        ButterKnife.bind(this, view);
        progressbar = (SemicircleProgressBar) view.findViewById(R.id.progressbar);
        lineMemory = (LineChart) view.findViewById(R.id.line_memory);
        gvCpu = (MyGridView) view.findViewById(R.id.gv_cpu);
        initView();
        // initView has already put the first sample into lineMemory, so this styling is applied to
        // a chart that already holds data, and it redraws it.
        initChart(lineMemory);
        return view;
    }

    private void initView() {
        tvBrand.setText(EquipmentUtils.getDeviceBrand());
        tvDeviceName.setText(EquipmentUtils.getSystemName());
        tvMark.setText(SystemInfoUtils.getVersionCodeName().toUpperCase());
        tvAndroidVersion.setText("Android " + SystemInfoUtils.getVersionCode() + " " + SystemInfoUtils.getVersionCodeName());
        initMemory();
        initCpus();
        initCell();
        initStorage();
        // The first tick is immediate, followed by one every 1000 ms. A TimerTask instance can be
        // scheduled only once, so a view made again for the same fragment finds it running.
        if (timer == null) {
            timer = new Timer(true);
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * 初始化memory
     */
    private void initMemory() {
        long totalMemory = SystemMemoryUtils.getTotalMemory();
        long availMemory = SystemMemoryUtils.getAvailMemory(mContext);
        long usedMemory = totalMemory - availMemory;
        // Multiplying in long before dividing avoids overflow. For example, a total of
        // 4,000,000,000 bytes with 1,000,000,000 available gives 3,000,000,000 used and a progress
        // of 75. A total of 0 would make the division throw ArithmeticException.
        int progress = (int) (usedMemory * 100 / totalMemory);
        progressbar.setProgress(progress);
        tvMemory.setText(progress + "");
        tvTotalMemory.setText(SystemMemoryUtils.formatFileSize(totalMemory, true) + " MB");
        tvUsedMemory.setText(SystemMemoryUtils.formatFileSize(usedMemory, true));
        tvAvailMemory.setText(SystemMemoryUtils.formatFileSize(availMemory, true));
        // Converts bytes to MiB with truncation: 3,000,000,000 / 1,048,576 gives 2861.
        int usedWantMemory = (int) (usedMemory / (1024 * 1024));
        // The oldest sample is dropped only when more than 10 are held, so the list grows to 11
        // and then stays there, one out and one in per tick.
        if (memorys.size() > 10) {
            memorys.remove(0);
        }
        memorys.add(usedWantMemory);
        getAxisPoints();
    }


    private void getAxisPoints() {
        List<Entry> points = new ArrayList<>();
        // X is the list index, so the points always run from 0 to size-1 and the line shifts left
        // as old samples drop out, rather than extending to the right.
        for (int i = 0; i < memorys.size(); i++) {
            points.add(new Entry(i, memorys.get(i)));
        }
        setChartData(lineMemory, points);
    }

    /**
     * 初始化cpu信息
     */
    private void initCpus() {
        // The adapter is created once per view; later ticks hand it a fresh list through
        // updateList instead of replacing it.
        cpus = ChipInfoUtils.getCpusFrequency();
        cpuAdapter = new CpuAdapter(mContext, cpus);
        gvCpu.setAdapter(cpuAdapter);
    }

    /**
     * 初始化存储信息
     */
    private void initStorage() {
        long totalSize = FileSizeUtils.getTotalInternalMemorySize();
        long avaliSize = FileSizeUtils.getAvailableInternalMemorySize();
        long usedSize = totalSize - avaliSize;
        // Uses the same percentage rule as initMemory. Storage is not part of the timer tick, so
        // these figures stay as they were read when the view was built.
        int progress = (int) (usedSize * 100 / totalSize);
        pbStorage.setProgress(progress);
        tvStorage.setText(progress + "%");
        tvResidueStorage.setText(FileSizeUtils.formatFileSize(avaliSize, false));
        tvTotalStorage.setText(FileSizeUtils.formatFileSize(totalSize, false));
    }

    /**
     * 初始化电池信息
     */
    private void initCell() {
        batteryLevelRcvr = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // Each extra defaults to 0 when absent, and a status of 0 matches no case below,
                // which leaves statusString empty.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0); //电压
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0); //温度
                String statusString = "";
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        statusString = "充电中";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        statusString = "放电中";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        statusString = "未充电";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        statusString = "已充满";
                        break;
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        statusString = "未安装电池";
                        break;
                }
                tvStatic.setText("电池(" + statusString + ")");
                int num = -1;
                // A non-positive scale or a negative level leaves num at -1, which shows as -1%.
                // Otherwise num is the percentage: level 45 of scale 100 gives 45.
                if (level >= 0 && scale > 0) {
                    num = (level * 100) / scale;
                }
                tvLevel.setText(num + "%");
                pbLevel.setProgress(num);
                tvVoltage.setText(voltage + "mV");
                // The extra is in tenths of a degree Celsius, and integer division truncates, so
                // 312 shows as 31℃.
                tvTemperature.setText((temperature / 10) + "℃");
            }
        };
        batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so the receiver runs right away with the last known
        // battery state. It is unregistered in onDestroyView.
        getActivity().registerReceiver(batteryLevelRcvr, batteryLevelFilter);
    }

    /**
     * Styles the chart as a bare line with no border, description, grid background, scaling,
     * legend, left axis or x-axis. The right axis stays enabled with white labels and no grid
     * lines. It returns the same chart it was given.
     */
    public static LineChart initChart(LineChart lineChart) {
        lineChart.setDrawBorders(false);  //是否在折线图上添加边框
        lineChart.getDescription().setEnabled(false);// 设置描述
        lineChart.setDrawGridBackground(false); // 是否显示表格颜色
        lineChart.setScaleEnabled(false); // 是否可以缩放
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getXAxis().setEnabled(false);
        //不显示图例
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        //不显示x坐标
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        //不显示y坐标
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setTextColor(Color.parseColor("#FFFFFF"));
        rightAxis.setDrawGridLines(false);
        // 刷新
        lineChart.invalidate();
        return lineChart;
    }

    public static void setChartData(LineChart lineChart, List<Entry> dataLists) {

        // Each call builds a new single data set from the whole point list and replaces the
        // chart's data; the empty label never shows because initChart disables the legend.
        LineDataSet lineDataSet = new LineDataSet(dataLists, "");
        lineDataSet.setColor(Color.parseColor("#FFFFFF"));// 设置曲线颜色

        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);  // 设置曲线为弧线

        lineDataSet.setDrawCircles(false);// 不显示圆点
        lineDataSet.setDrawValues(false);// 不显示每个点的值
        lineDataSet.setHighlightEnabled(false);// 点击后不显示十字线
        lineDataSet.setLineWidth(3);// 宽度
        LineData lineData = new LineData(lineDataSet);
        // 保存LineData对象
        lineChart.setData(lineData);
        // 刷新
        lineChart.invalidate();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initCell registers a new receiver each time the view is created, so unregistering it
        // here stops its callbacks from reaching text views of a layout that is gone.
        getActivity().unregisterReceiver(batteryLevelRcvr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer outlives individual views and is stopped only when the fragment itself is
        // destroyed; a cancelled Timer cannot schedule further tasks.
        timer.cancel();
    }
}

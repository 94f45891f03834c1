/*
 * Shows battery details. Capacity is read once through the platform's internal PowerProfile class
 * by reflection. Health, charge level, status, power source, technology, temperature and voltage
 * come from ACTION_BATTERY_CHANGED broadcasts. A receiver is registered on the host activity while
 * the view exists, and each broadcast refreshes the bound TextViews. Registration in initView is
 * paired with unregistration in onDestroyView.
 */
package com.syritec.deviceinfo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syritec.deviceinfo.R;

public class CellFragment extends Fragment {
    private Context mContext;
    @BindView(R.id.tv_capacity)
    TextView tvCapacity;
    @BindView(R.id.tv_health)
    TextView tvHealth;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_plugged)
    TextView tvPlugged;
    @BindView(R.id.tv_technology)
    TextView tvTechnology;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cell, container, false);
        mContext = getContext();
        ButterKnife.bind(this, view);
        initView();
        bindView();
        return view;
    }

    /**
     * Kept in a field so onDestroyView can unregister this same instance.
     */
    private BroadcastReceiver batteryLevelRcvr;
    private IntentFilter batteryLevelFilter;

    private void initView() {
        // Battery capacity is read through the hidden PowerProfile class
        try {
            // Any reflection failure, such as the class, constructor or method being unavailable,
            // goes to the catch, and the text then shows 0.0 mAh.
            Object object = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(mContext);
            // The returned Object is cast to Double and unboxed. A non-Double result would throw
            // ClassCastException, which the same catch handles.
            double batteryCapacity = (double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity").invoke(object);
            tvCapacity.setText(batteryCapacity + " mAh");
        } catch (Exception e) {
            tvCapacity.setText(0.0 + " mAh");
            e.printStackTrace();
        }
        batteryLevelRcvr = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // A missing extra falls back to 0, false or the unknown-health constant, and the
                // switches and the level check below handle those defaults.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
                boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                // Any health value not listed, including the BATTERY_HEALTH_UNKNOWN default,
                // leaves the text empty.
                String healthString = "";
                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_COLD:
                        healthString = "冷的";
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        healthString = "坏的";
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        healthString = "良好";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        healthString = "过热";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        healthString = "过电压";
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                        healthString = "未知";
                        break;
                }
                tvHealth.setText(healthString);
                // Converts the reading to a percentage with integer division. Level 45 with scale
                // 100 gives 45, level 120 with scale 200 gives 60, and level 1 with scale 3 gives
                // 33. A missing scale (0) gives -1, shown as -1%.
                if (level >= 0 && scale > 0) {
                    level = (level * 100) / scale;
                } else {
                    level = -1;
                }
                tvLevel.setText(level + "%");
                // Status 0, the default when the extra is absent, matches no case and leaves the
                // text empty.
                String statusString = "";
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        statusString = "充电中";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        statusString = "放电中";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        statusString = "已充满";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        statusString = "未充电";
                        break;
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        statusString = "未安装电池";
                        break;
                }
                tvStatus.setText(statusString);
                // A plugged value of 0, meaning no external source, matches no case and keeps this
                // default label.
                String pluggedString = "电池";
                switch (plugged) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        pluggedString = "交流电";
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        pluggedString = "USB端口";
                        break;
                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        pluggedString = "无线";
                        break;
                }
                tvPlugged.setText(pluggedString);

                tvTechnology.setText(technology);
                // Temperature arrives in tenths of a degree Celsius, and integer division drops
                // the fraction, so 253 shows as 25℃.
                tvTemperature.setText((temperature/10)+"℃");
                tvVoltage.setText(voltage+"mV");
            }
        };
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the latest
        // battery state at once and fills the texts without waiting for a change.
        batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registered in onCreateView and unregistered in onDestroyView, so each view has one.
        getActivity().registerReceiver(batteryLevelRcvr, batteryLevelFilter);
    }

    private void bindView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver added in initView. Without this, broadcasts would keep updating
        // views that have been destroyed.
        getActivity().unregisterReceiver(batteryLevelRcvr);
    }
}

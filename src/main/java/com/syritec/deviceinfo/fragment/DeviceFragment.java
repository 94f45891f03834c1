/*
 * Inflates one page and fills each of its TextViews once, from Build constants, EquipmentUtils
 * helpers and the global device-name setting. Nothing refreshes the values afterwards, so they
 * change only when the view is recreated.
 */
package com.syritec.deviceinfo.fragment;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.utils.EquipmentUtils;

/**
 * 设备：本机的品牌、型号、厂商、产品、主板、硬件与设备名
 */
public class DeviceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device, container, false);
        // Settings.Global.getString returns null when the setting is absent, and in that case the
        // user-name row falls back to the system model.
        String deviceName = Settings.Global.getString(getContext().getContentResolver(), Settings.Global.DEVICE_NAME);
        set(view, R.id.tv_device_brand, EquipmentUtils.getDeviceBrand());
        set(view, R.id.tv_device_model, EquipmentUtils.getSystemModel());
        set(view, R.id.tv_device_manufacturer, Build.MANUFACTURER);
        set(view, R.id.tv_device_product, Build.PRODUCT);
        set(view, R.id.tv_device_board, Build.BOARD);
        set(view, R.id.tv_device_hardware, Build.HARDWARE);
        set(view, R.id.tv_device_code, EquipmentUtils.getSystemName());
        set(view, R.id.tv_device_user_name, deviceName == null ? EquipmentUtils.getSystemModel() : deviceName);
        set(view, R.id.tv_device_fingerprint, Build.FINGERPRINT);
        return view;
    }

    /**
     * Assumes each id exists in fragment_device and is a TextView; otherwise findViewById returns
     * null or the cast throws.
     */
    private static void set(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }
}

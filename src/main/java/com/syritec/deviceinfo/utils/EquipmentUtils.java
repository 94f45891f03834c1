/*
 * Returns device identity strings straight from Build, plus the radio type named from
 * TelephonyManager's phone-type constant.
 */
package com.syritec.deviceinfo.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备的型号、品牌、名称与手机制式
 */
public class EquipmentUtils {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemName() {
        return Build.DEVICE;
    }

    public static String getPhoneType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager is treated like PHONE_TYPE_NONE, so devices without telephony
        // get the same "无" text as any unlisted type.
        switch (tm == null ? TelephonyManager.PHONE_TYPE_NONE : tm.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP:
                return "SIP";
            default:
                return "无";
        }
    }
}

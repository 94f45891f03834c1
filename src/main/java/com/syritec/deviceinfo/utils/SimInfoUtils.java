package com.syritec.deviceinfo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;

import java.util.function.Function;

/**
 * 按卡槽读取 SIM 卡信息；卡槽里没有卡时名称为空字符串
 */
@SuppressLint("MissingPermission")
public class SimInfoUtils {

    private static SubscriptionManager manager() {
        return (SubscriptionManager) Utils.getApp().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    private static SubscriptionInfo slot(int slotIndex) {
        SubscriptionManager sm = manager();
        return sm == null ? null : sm.getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
    }

    /** 卡槽里那张卡的一项信息；没有卡或没有该项时为空字符串 */
    private static String field(int slotIndex, Function<SubscriptionInfo, CharSequence> getter) {
        SubscriptionInfo info = slot(slotIndex);
        CharSequence value = info == null ? null : getter.apply(info);
        return value == null ? "" : value.toString();
    }

    public static String getSimName(TelephonyManager tm, int slotIndex) {
        return field(slotIndex, SubscriptionInfo::getDisplayName);
    }

    public static String getSimNumber(TelephonyManager tm, int slotIndex) {
        return field(slotIndex, SubscriptionInfo::getNumber);
    }

    public static String getSimIso(TelephonyManager tm, int slotIndex) {
        return field(slotIndex, SubscriptionInfo::getCountryIso);
    }

    public static String getSimIccid(TelephonyManager tm, int slotIndex) {
        return field(slotIndex, SubscriptionInfo::getIccId);
    }

    public static String getSimMcc(TelephonyManager tm, int slotIndex) {
        return field(slotIndex, SubscriptionInfo::getMccString);
    }

    public static String getSimMnc(TelephonyManager tm, int slotIndex) {
        return field(slotIndex, SubscriptionInfo::getMncString);
    }

    public static String getSimOperator(TelephonyManager tm, int slotIndex) {
        return field(slotIndex, SubscriptionInfo::getCarrierName);
    }

    public static String getSimRoam(TelephonyManager tm, int slotIndex) {
        SubscriptionInfo info = slot(slotIndex);
        if (info == null) return "";
        return manager().isNetworkRoaming(info.getSubscriptionId()) ? "漫游" : "非漫游";
    }
}

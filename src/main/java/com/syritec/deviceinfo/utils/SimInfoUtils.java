/*
 * Reads SIM details for a slot from the active subscription in that slot, looked up again on every
 * call through SubscriptionManager obtained from the app-wide context. Every getter returns an
 * empty string when the manager is unavailable or the slot has no active subscription, and text
 * also maps a null field to an empty string. @SuppressLint only silences the lint check, so the
 * phone-state permission is still needed at runtime.
 */
package com.syritec.deviceinfo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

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
        // Returns null both when the service is missing and when the slot holds no active
        // subscription.
        return sm == null ? null : sm.getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
    }

    /** 一项信息转成文字；没有该项时为空字符串 */
    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String getSimName(TelephonyManager tm, int slotIndex) {
        SubscriptionInfo info = slot(slotIndex);
        return info == null ? "" : text(info.getDisplayName());
    }

    public static String getSimNumber(TelephonyManager tm, int slotIndex) {
        SubscriptionInfo info = slot(slotIndex);
        return info == null ? "" : text(info.getNumber());
    }

    public static String getSimIso(TelephonyManager tm, int slotIndex) {
        SubscriptionInfo info = slot(slotIndex);
        return info == null ? "" : text(info.getCountryIso());
    }

    public static String getSimIccid(TelephonyManager tm, int slotIndex) {
        SubscriptionInfo info = slot(slotIndex);
        return info == null ? "" : text(info.getIccId());
    }

    public static String getSimMcc(TelephonyManager tm, int slotIndex) {
        SubscriptionInfo info = slot(slotIndex);
        // The MCC is an int, so it is printed as a plain number.
        return info == null ? "" : String.valueOf(info.getMcc());
    }

    /** MNC 至少两位，如 00 */
    public static String getSimMnc(TelephonyManager tm, int slotIndex) {
        SubscriptionInfo info = slot(slotIndex);
        // e.g. MNC 1 becomes "01" and 260 stays "260"; the padding only adds digits.
        return info == null ? "" : String.format(Locale.US, "%02d", info.getMnc());
    }

    public static String getSimOperator(TelephonyManager tm, int slotIndex) {
        SubscriptionInfo info = slot(slotIndex);
        return info == null ? "" : text(info.getCarrierName());
    }

    public static String getSimRoam(TelephonyManager tm, int slotIndex) {
        SubscriptionInfo info = slot(slotIndex);
        if (info == null) return "";
        // Roaming is queried by this subscription's id, so each slot reports its own state.
        return manager().isNetworkRoaming(info.getSubscriptionId()) ? "漫游" : "非漫游";
    }
}

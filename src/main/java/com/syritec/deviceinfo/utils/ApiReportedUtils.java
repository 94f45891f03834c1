/*
 * Builds one event key from the activity's package name and the order id and passes it to
 * ApiUtils.report; e.g. package com.a.b and order 42 give h5_pay_success_com.a.b_42.
 */
package com.syritec.deviceinfo.utils;

import android.app.Activity;

import com.jalbedor.baselibrary.utils.ApiUtils;

/**
 * 上报已支付的 H5 订单
 */
public class ApiReportedUtils {

    public static void H5PaySuccessDtcopuonUrl(Activity activity, String orderId) {
        ApiUtils.report("h5_pay_success_" + activity.getPackageName() + "_" + orderId);
    }
}

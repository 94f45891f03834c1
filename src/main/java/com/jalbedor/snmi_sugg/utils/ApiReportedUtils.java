/*
 * Reports SDK use through ApiUtils as one underscore-joined string, e.g. sdk, app, 1.0, pkg
 * becomes sdk_app_1.0_pkg.
 */
package com.jalbedor.snmi_sugg.utils;

import com.jalbedor.baselibrary.utils.ApiUtils;

/**
 * 上报哪个应用（名称、版本、包名）用到了哪个 SDK
 */
public class ApiReportedUtils {

    public static void setSdkReport(String appName, String versionName, String packageName, String sdkName) {
        ApiUtils.report(sdkName + "_" + appName + "_" + versionName + "_" + packageName);
    }
}

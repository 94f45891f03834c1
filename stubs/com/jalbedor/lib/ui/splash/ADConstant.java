/*
 * Stand-in for the maker's ad constants (com.jalbedor.lib.ui.splash): the ad ids are empty, as
 * no ad SDK is here.
 */
package com.jalbedor.lib.ui.splash;

public class ADConstant {
    public static String CSJ_REWARD_VIP_CODE_ID = "";
    public static String GDT_REWARD_VIP_CODE_ID = "";
    public static long KS_REWARD_VIP_CODE_ID = 0L;
    public static String BAIDU_URL = "https://www.baidu.com/";
    public static String WE_CHAT_ID = "";
}

/*
 * Holds app-wide static strings: a package name slot and a preferences key.
 */
package com.jalbedor.sm_fl.utils;

public class Contants {
    public   static  String    APP_PKG = "";



    //任务中心相关  解析SP的key需要保证一致
    public static	String sp_taskCenter	="sp_taskCenter";



}

package com.jalbedor.sm_fl.common;

/**
 * 任务中心模块的标记类，随 H5 页面一起传递，表示页面来自任务中心
 */
public class Sm {
}

/*
 * Read-only reply holder with a numeric code and a nested detail; neither class declares setters
 * or constructors that assign the fields.
 */
package com.syritec.deviceinfo.bean;

/**
 * 订单查询的结果；payDT 为支付时间，未支付时为空
 */
public class PayResponBean {
    private int code;
    private Detail detail;

    public int getCode() {
        return code;
    }

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        private String payDT;

        public String getPayDT() {
            return payDT;
        }
    }
}

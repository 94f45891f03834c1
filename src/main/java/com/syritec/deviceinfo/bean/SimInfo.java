/*
 * Mutable bean for one card in which every field is a String that stays null until its setter
 * runs; SimAdapter reads all eight fields when it draws a row.
 */
package com.syritec.deviceinfo.bean;

/**
 * 一个卡槽中 SIM 卡的信息
 */
public class SimInfo {
    private String simName;
    private String simNumber;
    private String simIso;
    private String simIccid;
    /**
     * MCC and MNC are kept apart here and are joined only when shown.
     */
    private String simMcc;
    private String simMnc;
    private String simOperator;
    /**
     * Roaming is stored as text rather than a boolean, so SimAdapter prints whatever string the
     * filler chose.
     */
    private String simRoam;

    public String getSimName() {
        return simName;
    }

    public void setSimName(String simName) {
        this.simName = simName;
    }

    public String getSimNumber() {
        return simNumber;
    }

    public void setSimNumber(String simNumber) {
        this.simNumber = simNumber;
    }

    public String getSimIso() {
        return simIso;
    }

    public void setSimIso(String simIso) {
        this.simIso = simIso;
    }

    public String getSimIccid() {
        return simIccid;
    }

    public void setSimIccid(String simIccid) {
        this.simIccid = simIccid;
    }

    public String getSimMcc() {
        return simMcc;
    }

    public void setSimMcc(String simMcc) {
        this.simMcc = simMcc;
    }

    public String getSimMnc() {
        return simMnc;
    }

    public void setSimMnc(String simMnc) {
        this.simMnc = simMnc;
    }

    public String getSimOperator() {
        return simOperator;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public String getSimRoam() {
        return simRoam;
    }

    public void setSimRoam(String simRoam) {
        this.simRoam = simRoam;
    }
}

/*
 * Holds the fields every health record shares (a start and end time, an integer type code and the
 * source device) and exposes each through a plain getter and setter that store and return the
 * value unchanged.
 */
package com.huawei.hihealthkit.data;

import com.huawei.hihealth.device.HiHealthDeviceInfo;

/**
 * 基类，包括开始时间、结束时间、数据类型和来源设备
 */
public class HiHealthData {
    /**
     * Times stay at the long default of 0 until set, and no check ties the start time to the end
     * time.
     */
    private long startTime;

    private long endTime;

    private int type;

    private HiHealthDeviceInfo sourceDevice;

    public long getEndTime() {
        return this.endTime;
    }

    public HiHealthDeviceInfo getSourceDevice() {
        return this.sourceDevice;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getType() {
        return this.type;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSourceDevice(HiHealthDeviceInfo device) {
        this.sourceDevice = device;
    }

    public void setStartTime(long date) {
        this.startTime = date;
    }

    public void setType(int dateType) {
        this.type = dateType;
    }
}

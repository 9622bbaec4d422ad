package com.huawei.hihealthkit.data;

import android.content.ContentValues;

/**
 * 定义基本数据类型point，基类为HiHealthData
 */
public final class HiHealthPointData extends HiHealthData {
    /**
     * The field initializer runs before any constructor body, so the constructors' setter calls
     * always find this map present.
     */
    private ContentValues values = new ContentValues();

    public HiHealthPointData() {
    }

    /**
     * Constructor
     *
     * @param type value type
     * @param startTime start time
     * @param endTime end time
     * @param value double data value
     * @param pointUnit unit
     */
    public HiHealthPointData(int type, long startTime, long endTime, double value, int pointUnit) {
        setType(type);
        this.setValue(value);
        this.setPointUnit(pointUnit);
        setStartTime(startTime);
        setEndTime(endTime);
    }

    /**
     * Constructor
     *
     * @param type value type
     * @param startTime start time
     * @param endTime end time
     * @param value int data value
     * @param pointUnit unit
     */
    public HiHealthPointData(int type, long startTime, long endTime, int value, int pointUnit) {
        setType(type);
        this.setValue(value);
        this.setPointUnit(pointUnit);
        setStartTime(startTime);
        setEndTime(endTime);
    }

    /**
     * get double data value
     *
     * @return double data, -1 if not set
     */
    public final double getDoubleValue() {
        // Reads the same entry as getValue, so a stored int 5 returns 5.0. A stored -1 looks the
        // same as unset.
        Double value = values.getAsDouble("point_value");
        if (value == null) {
            return -1;
        }
        return value;
    }

    public final int getPointUnit() {
        // Must match the key setPointUnit writes character for character, or the unit always reads
        // 0.
        Integer value = values.getAsInteger(" point_unit");
        if (value == null) {
            return 0;
        }
        return value;
    }

    /**
     * get int data value
     *
     * @return int data, 0 if not set
     */
    public final int getValue() {
        // getAsInteger narrows via intValue: setValue(2.7) then getValue() returns 2.
        Integer value = values.getAsInteger("point_value");
        if (value == null) {
            return 0;
        }
        return value;
    }

    /**
     * set double data value
     *
     * @param value double value
     */
    public final void setValue(double value) {
        // All setValue overloads share one key, so each call replaces the previous value.
        values.put("point_value", value);
    }

    /**
     * set int data value
     *
     * @param value int value
     */
    public final void setValue(int value) {
        values.put("point_value", value);
    }

    /**
     * set float data value
     *
     * @param value float data value
     */
    public final void setValue(float value) {
        values.put("point_value", value);
    }

    public final void setPointUnit(int unit) {
        values.put(" point_unit", unit);
    }
}

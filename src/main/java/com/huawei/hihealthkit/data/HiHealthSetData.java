package com.huawei.hihealthkit.data;

import java.util.Map;

/**
 * 定义基本数据类型set，基类为HiHealthData
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class HiHealthSetData extends HiHealthData {
    private Map<Integer, Double> map;

    /**
     * constructor
     *
     * @param type data type
     * @param map
     * @param startTime start time
     * @param endTime end time
     */
    public HiHealthSetData(int type, Map map, long startTime, long endTime) {
        setType(type);
        // Keeps the caller's map reference, not a copy, so later changes show here. The raw Map is
        // not type-checked, and null is accepted.
        this.map = map;
        setStartTime(startTime);
        setEndTime(endTime);
    }

    /**
     * get map
     *
     * @return map
     */
    public Map getMap() {
        return map;
    }

    /**
     * set map
     *
     * @param map
     */
    public void setMap(Map map) {
        this.map = map;
    }
}

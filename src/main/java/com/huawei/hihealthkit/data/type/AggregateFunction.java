package com.huawei.hihealthkit.data.type;

/**
 * Aggregation functions with their numeric codes.
 */
public enum AggregateFunction {

    /**
     * SUM the values.
     */
    SUM(1),
    /**
     * COUNT the values.
     */
    COUNT(2),
    /**
     * AVG the values.
     */
    AVG(3),
    /**
     * Maximum value.
     */
    MAX(4),
    /**
     * Minimum
     */
    MIN(5);

    private final int value;
    AggregateFunction(int value) {
        this.value = value;
    }

    /**
     * Returns the numeric code, which is ordinal() plus one, e.g. AVG is 3 while its ordinal is 2.
     */
    public final int getValue() {
        return value;
    }
}

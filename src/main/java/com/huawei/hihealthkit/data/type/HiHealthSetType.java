/*
 * Defines integer codes for record sets (blood sugar, blood pressure, activity, weight, sleep,
 * heart rate) and builds five static lookup maps that turn the point codes belonging to some of
 * those sets into readable labels. Each map is filled by a private init method called from its own
 * static block, and the blocks run in source order when the class is first initialized. Each map
 * is wrapped as unmodifiable before it is stored. Its keys come either from this class's own
 * constants or from the point codes in HiHealthPointType.
 */
package com.huawei.hihealthkit.data.type;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Attribute collection type definition.
 */
public class HiHealthSetType extends HiHealthDataType {

    /**
     * Blood Glucose Collection
     */
    public static final int DATA_SET_BLOOD_SUGAR = 10001;

    /**
     * Blood pressure set
     */
    public static final int DATA_SET_BLOOD_PRESSURE = 10002;

    /**
     * Walking collection
     */
    public static final int DATA_SET_WALK_METADATA = 30005;

    /**
     * Running collection
     */
    public static final int DATA_SET_RUN_METADATA = 30006;

    /**
     * Exercise cycling collection
     */
    public static final int DATA_SET_RIDE_METADATA = 30007;

    /**
     * Rope skipping sport type
     */
    public static final int SPORT_TYPE_ROPE_SKIPPING = 283;

    /**
     * Ropeskipping collection
     */
    public static final int DATA_SET_ROPE_SKIPPING_METADATA = 30029;

    /**
     * Weight set
     */
    public static final int DATA_SET_WEIGHT_EX = 10006;

    /**
     * Big set of sleep
     */
    public static final int DATA_SET_CORE_SLEEP = 10007;

    /**
     * Heart rate set
     */
    public static final int DATA_SET_HEART = 10008;


    /**
     * Daily minute-level sleep data
     */
    public static final int STAT_DAY_SLEEP_MIN = 44000;

    /**
     * REM sleep
     */
    public static final int CONTENT_SLEEP_REM = 44101;

    /**
     * Deep sleep
     */
    public static final int CONTENT_SLEEP_DEEP = 44102;

    /**
     * Light sleep
     */
    public static final int CONTENT_SLEEP_LIGHT = 44103;

    /**
     * Night sleep amount
     */
    public static final int CONTENT_SLEEP_NIGHT_SLEEP_AMOUNT = 44105;

    /**
     * Whole day sleep amount
     */
    public static final int CONTENT_SLEEP_WHOLE_DAY_AMOUNT = 44209;

    /**
     * Deep sleep continuity
     */
    public static final int CONTENT_SLEEP_DEEP_CONTINUITY = 44106;

    /**
     * Awake times
     */
    public static final int CONTENT_SLEEP_AWAKE_TIMES = 44107;

    /**
     * Sleep start time
     */
    public static final int CONTENT_SLEEP_BED_TIME = 44201;

    /**
     * Sleep end time
     */
    public static final int CONTENT_SLEEP_RISE_TIME = 44202;

    /**
     * Sleep vitality
     */
    public static final int CONTENT_SLEEP_SCORE = 44203;

    /**
     * Daily maximum heart rate
     */
    public static final int CONTENT_HEART_RATE_MAX = 46016;

    /**
     * Daily minimum heart rate
     */
    public static final int CONTENT_HEART_RATE_MIN = 46017;

    /**
     * Daily resting heart rate
     */
    public static final int CONTENT_HEART_RATE_REST = 46018;

    /**
     * Big set of sleep parameter category
     */
    public static final Map<Integer, String> CORE_SLEEP_CONTENT;

    static {
        // The final field must be assigned exactly once during class initialization, so the map is
        // built here and not lazily.
        CORE_SLEEP_CONTENT  = initCoreSleepContent();
    }

    /**
     * Builds the sleep label map. The int constants are autoboxed to Integer keys, so a lookup
     * such as CORE_SLEEP_CONTENT.get(44101) yields "REM sleep". An unlisted code yields null.
     */
    private static Map<Integer, String> initCoreSleepContent() {
        HashMap<Integer, String> map = new HashMap<Integer, String>(10);
        // All ten keys are distinct, so no put overwrites an earlier one. A repeated key would
        // silently replace the earlier label.
        map.put(CONTENT_SLEEP_REM, "REM sleep");
        map.put(CONTENT_SLEEP_DEEP, "Deep sleep");
        map.put(CONTENT_SLEEP_LIGHT, "Light sleep");
        map.put(CONTENT_SLEEP_WHOLE_DAY_AMOUNT, "Whole day sleep amount");
        map.put(CONTENT_SLEEP_DEEP_CONTINUITY, "Deep sleep continuity");
        map.put(CONTENT_SLEEP_AWAKE_TIMES, "Awake times");
        map.put(CONTENT_SLEEP_BED_TIME, "Bed time");
        map.put(CONTENT_SLEEP_RISE_TIME, "Rise time");
        map.put(CONTENT_SLEEP_SCORE, "Score");
        map.put(CONTENT_SLEEP_NIGHT_SLEEP_AMOUNT, "Night sleep amount");
        // Only the read-only view escapes, and the backing HashMap stays local. Any caller that
        // calls put or remove on the result gets an UnsupportedOperationException.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Weight set category
     */
    public static final Map<Integer, String> WEIGHT_EX_CONTENT;

    static {
        // The static blocks run in textual order, but the init methods read only compile-time int
        // constants, so the order of the blocks does not change the map contents.
        WEIGHT_EX_CONTENT = initWeightExContent();
    }

    /**
     * Builds the weight label map from the body-composition point codes. For example, key 2031
     * maps to "Body fat rate" and key 2053 to "Skeletal muscle mass".
     */
    private static Map<Integer, String> initWeightExContent() {
        HashMap<Integer, String> map = new HashMap<Integer, String>(14);
        // The HiHealthPointType fields are static final int literals, so their values are inlined
        // here and do not depend on that class having been initialized first.
        map.put(HiHealthPointType.DATA_POINT_WEIGHT, "Weight");
        map.put(HiHealthPointType.DATA_POINT_WEIGHT_BMI, "BMI");
        map.put(HiHealthPointType.DATA_POINT_WEIGHT_MUSCLES, "Muscle mass");
        map.put(HiHealthPointType.DATA_POINT_WEIGHT_BMR, "Basal metabolic rate");
        map.put(HiHealthPointType.DATA_POINT_WEIGHT_MOISTURE, "Water content");
        map.put(HiHealthPointType.DATA_POINT_WEIGHT_FATLEVEL, "Visceral fat");
        map.put(HiHealthPointType.DATA_POINT_WEIGHT_BONE_MINERAL, "Bone mineral content");
        map.put(HiHealthPointType.DATA_POINT_WEIGHT_PROTEIN, "Protein");
        map.put(HiHealthPointType.DATA_POINT_WEIGHT_BODYSCORE, "Score");
        map.put(HiHealthPointType.DATA_POINT_WEIGHT_BODYAGE, "Body age");
        map.put(HiHealthPointType.DATA_POINT_WEIGHT_BODYFAT, "Body fat rate");
        map.put(HiHealthPointType.DATA_POINT_WEIGHT_IMPEDANCE, "Impedance");
        map.put(HiHealthPointType.DATA_POINT_WEIGHT_MOISTURERATE, "Body water");
        map.put(HiHealthPointType.DATA_POINT_WEIGHT_SKELETAL_MUSCLE_MASS, "Skeletal muscle mass");
        // Fourteen distinct keys are returned read-only, as in the sleep map.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Blood glucose sets the type category
     */
    public static final Map<Integer, String> BLOOD_SUGAR_CONTENT;

    static {
        // Assigns the blood sugar labels during class initialization.
        BLOOD_SUGAR_CONTENT = initBloodSugarContent();
    }

    /**
     * Maps the eight meal-relative blood sugar codes, 2008 through 2015, to the time of day of the
     * reading. For example, 2010 maps to "Before lunch".
     */
    private static Map<Integer, String> initBloodSugarContent() {
        HashMap<Integer, String> map = new HashMap<Integer, String>(8);
        map.put(HiHealthPointType.DATA_POINT_BLOODSUGAR_BF_BEFORE, "Before breakfast");
        map.put(HiHealthPointType.DATA_POINT_BLOODSUGAR_BF_AFTER, "After breakfast");
        map.put(HiHealthPointType.DATA_POINT_BLOODSUGAR_LC_BEFORE, "Before lunch");
        map.put(HiHealthPointType.DATA_POINT_BLOODSUGAR_LC_AFTER, "After lunch");
        map.put(HiHealthPointType.DATA_POINT_BLOODSUGAR_DN_BEFORE, "Before dinner");
        map.put(HiHealthPointType.DATA_POINT_BLOODSUGAR_DN_AFTER, "After dinner");
        map.put(HiHealthPointType.DATA_POINT_BLOODSUGAR_SL_BEFORE, "Before bedtime");
        map.put(HiHealthPointType.DATA_POINT_BLOODSUGAR_BEFORE_DAWN, "Early morning");
        // Returns a read-only view, so the labels cannot be changed after initialization.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Blood pressure set the type category
     */
    public static final Map<Integer, String> BLOOD_PRESSURE_CONTENT;

    static {
        // Assigns the blood pressure labels during class initialization.
        BLOOD_PRESSURE_CONTENT = initBloodPressureContent();
    }

    /**
     * Builds a three-entry map for the blood pressure set.
     */
    private static Map<Integer, String> initBloodPressureContent() {
        HashMap<Integer, String> map = new HashMap<Integer, String>(3);
        map.put(HiHealthPointType.DATA_POINT_BLOODPRESSURE_SYSTOLIC, "Systolic");
        map.put(HiHealthPointType.DATA_POINT_BLOODPRESSURE_DIASTOLIC, "Diastolic");
        // The pulse label is keyed by the resting heart rate point code 2018, not by a separate
        // blood pressure code.
        map.put(HiHealthPointType.DATA_POINT_REST_HEARTRATE, "Pulse");
        return Collections.unmodifiableMap(map);
    }

    /**
     * Heart rate set of parameter category
     */
    public static final Map<Integer, String> HEART_CONTENT;

    static {
        // Assigns the heart rate labels during class initialization.
        HEART_CONTENT = initHeartContent();
    }

    /**
     * Keys this map with this class's own CONTENT_HEART_RATE constants, 46016 to 46018. These
     * equal the DATA_POINT_CONTENT_HEART_RATE values in HiHealthPointType, so either constant
     * finds the same label.
     */
    private static Map<Integer, String> initHeartContent() {
        HashMap<Integer, String> map = new HashMap<Integer, String>(3);
        map.put(CONTENT_HEART_RATE_MAX, "Daily maximum heart rate");
        map.put(CONTENT_HEART_RATE_MIN, "Daily minimum heart rates");
        map.put(CONTENT_HEART_RATE_REST, "Daily Resting heart rate");
        // Returns the heart rate labels read-only. Codes outside 46016 to 46018 look up to null.
        return Collections.unmodifiableMap(map);
    }
}

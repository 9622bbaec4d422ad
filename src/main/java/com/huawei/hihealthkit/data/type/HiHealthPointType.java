package com.huawei.hihealthkit.data.type;

/**
 * Attribute type definition.
 */

public class HiHealthPointType extends HiHealthDataType {

    /**
     * step count
     */
    public static final int DATA_POINT_STEP = 2;

    /**
     * aggregation step count
     */
    public static final int DATA_POINT_STEP_SUM = 40002;

    /**
     * altitude offset
     */
    public static final int DATA_POINT_ALTITUDE_OFFSET_SUM = 40005;

    /**
     * calories
     */
    public static final int DATA_POINT_CALORIES_SUM = 40003;

    /**
     * distance
     */
    public static final int DATA_POINT_DISTANCE_SUM = 40004;

    /**
     * daily sleep minimum value
     */
    public static final int STAT_DAY_SLEEP_MIN = 44000;

    /**
     * Deep sleep duration
     */
    public static final int DATA_POINT_SLEEP_DEEP_DURATION = 44001;

    /**
     * Light sleep duration
     */
    public static final int DATA_POINT_SLEEP_SHALLOW_DURATION = 44002;

    /**
     * Awake duration
     */
    public static final int DATA_POINT_SLEEP_WAKE_DURATION = 44003;

    /**
     * Daily sleep duration sum
     */
    public static final int DATA_POINT_SLEEP_DURATION_SUM = 44004;

    /**
     * Wake count
     */
    public static final int DATA_POINT_SLEEP_WAKE_COUNT = 44005;

    /**
     * Start time of a sleep period
     */
    public static final int DATA_POINT_SLEEP_START_TIME = 44006;

    /**
     * End time of a sleep period
     */
    public static final int DATA_POINT_SLEEP_END_TIME = 44007;

    /**
     * Lower bound of the health data point types
     */
    public static final int DATA_POINT_HEALTH_MIN = 2000;

    /**
     * heart rate
     */
    public static final int DATA_POINT_HEART_RATE = 2002;

    /**
     * weight
     */
    public static final int DATA_POINT_WEIGHT = 2004;

    /**
     * BMI
     */
    public static final int DATA_POINT_WEIGHT_BMI = 2022;

    /**
     * Daily skeletal muscle mass
     */
    public static final int DATA_POINT_WEIGHT_SKELETAL_MUSCLE_MASS = 2053;

    /**
     * Daily muscle mass
     */
    public static final int DATA_POINT_WEIGHT_MUSCLES = 2023;

    /**
     * Basal metabolic rate
     */
    public static final int DATA_POINT_WEIGHT_BMR = 2024;

    /**
     * Water
     */
    public static final int DATA_POINT_WEIGHT_MOISTURE = 2025;

    /**
     * Visceral fat mass
     */
    public static final int DATA_POINT_WEIGHT_FATLEVEL = 2026;

    /**
     * Bone mineral content
     */
    public static final int DATA_POINT_WEIGHT_BONE_MINERAL = 2027;

    /**
     * Protein
     */
    public static final int DATA_POINT_WEIGHT_PROTEIN = 2028;

    /**
     * Score
     */
    public static final int DATA_POINT_WEIGHT_BODYSCORE = 2029;

    /**
     * Body age
     */
    public static final int DATA_POINT_WEIGHT_BODYAGE = 2030;

    /**
     * Body fat
     */
    public static final int DATA_POINT_WEIGHT_BODYFAT = 2031;

    /**
     * body impedance
     */
    public static final int DATA_POINT_WEIGHT_IMPEDANCE = 2032;

    /**
     * water
     */
    public static final int DATA_POINT_WEIGHT_MOISTURERATE = 2033;

    /**
     * Daily contents per unit time (daily maximum heart rate)
     */
    public static final int DATA_POINT_CONTENT_HEART_RATE_MAX = 46016;

    /**
     * Daily contents per unit time (daily minimum heart rate)
     */
    public static final int DATA_POINT_CONTENT_HEART_RATE_MIN = 46017;

    /**
     * Daily contents per unit time (daily resting heart rate)
     */
    public static final int DATA_POINT_CONTENT_HEART_RATE_REST = 46018;

    /**
     * REM sleep
     */
    public static final int DATA_POINT_CONTENT_SLEEP_REM = 44101;

    /**
     * Deep sleep
     */
    public static final int DATA_POINT_CONTENT_SLEEP_DEEP = 44102;

    /**
     * Light sleep
     */
    public static final int DATA_POINT_CONTENT_SLEEP_LIGHT = 44103;

    /**
     * Whole day sleep amount
     */
    public static final int DATA_POINT_CONTENT_SLEEP_WHOLE_DAY_AMOUNT = 44105;

    /**
     * Night sleep amount
     */
    public static final int DATA_POINT_CONTENT_SLEEP_NIGHT_SLEEP_AMOUNT = 44209;

    /**
     * Deep sleep continuity
     */
    public static final int DATA_POINT_CONTENT_SLEEP_DEEP_CONTINUITY = 44106;

    /**
     * Awake times
     */
    public static final int DATA_POINT_CONTENT_SLEEP_AWAKE_TIMES = 44107;

    /**
     * Sleep start time
     */
    public static final int DATA_POINT_CONTENT_SLEEP_BED_TIME = 44201;

    /**
     * Sleep end time
     */
    public static final int DATA_POINT_CONTENT_SLEEP_RISE_TIME = 44202;

    /**
     * Score
     */
    public static final int DATA_POINT_CONTENT_SLEEP_SCORE = 44203;

    /**
     * Daily maximum oximetry
     */
    public static final int DATA_POINT_MAX_OXYGEN_SATURATION = 47201;

    /**
     * Daily minimum oximetry
     */
    public static final int DATA_POINT_MIN_OXYGEN_SATURATION = 47202;

    /**
     * Daily average oximetry
     */
    public static final int DATA_POINT_AVG_OXYGEN_SATURATION = 47203;

    /**
     * Oximetry measured most recently
     */
    public static final int DATA_POINT_LAST_OXYGEN_SATURATION = 47204;

    /**
     * activity strength
     */
    public static final int DATA_POINT_EXERCISE_INTENSITY = 47101;

    /**
     * Blood pressure - Systolic
     */
    public static final int DATA_POINT_BLOODPRESSURE_SYSTOLIC = 2006;

    /**
     * Blood pressure - diastolic
     */
    public static final int DATA_POINT_BLOODPRESSURE_DIASTOLIC = 2007;


    /**
     * Blood glucose- before breakfast
     */
    public static final int DATA_POINT_BLOODSUGAR_BF_BEFORE = 2008;

    /**
     * Blood glucose- after breakfast
     */
    public static final int DATA_POINT_BLOODSUGAR_BF_AFTER = 2009;


    /**
     * Blood glucose- before lunch
     */
    public static final int DATA_POINT_BLOODSUGAR_LC_BEFORE = 2010;

    /**
     * Blood glucose- after lunch
     */
    public static final int DATA_POINT_BLOODSUGAR_LC_AFTER = 2011;

    /**
     * Blood glucose- before dinner
     */
    public static final int DATA_POINT_BLOODSUGAR_DN_BEFORE = 2012;

    /**
     * Blood glucose- after dinner
     */
    public static final int DATA_POINT_BLOODSUGAR_DN_AFTER = 2013;

    /**
     * Blood glucose- before bedtime
     */
    public static final int DATA_POINT_BLOODSUGAR_SL_BEFORE = 2014;

    /**
     * Blood glucose- early morning
     */
    public static final int DATA_POINT_BLOODSUGAR_BEFORE_DAWN = 2015;


    /**
     * Daily resting heart rate
     */
    public static final int DATA_POINT_REST_HEARTRATE = 2018;

    /**
     * Body temperature
     */
    public static final int DATA_POINT_BODY_THERMOMETER = 2104;

    /**
     * Stress
     */
    public static final int DATA_POINT_STRESS = 2034;

    /**
     * ECG business value
     */
    public static final int DATA_POINT_ECG_BUSINESS_VALUE = 2201;

    /**
     * Associated business result
     */
    public static final int DATA_POINT_ECG_BUSINESS_RELATIONTYPE = 2202;

    /**
     * Record businessId
     */
    public static final int DATA_POINT_ECG_BUSSINESS_DATAID = 2203;

    /**
     * Data source type
     */
    public static final int DATA_POINT_ECG_BUSSINESS_DATASOURCE = 2204;

    /**
     * Basic information about the Health Kit database.
     */
    public static final int HEALTH_KIT_NEW_DATA_TYPE_USER_PROFILE_BASIC_INFORMATION = 101001;

    /**
     * User information of the Health Kit database.
     */
    public static final int HEALTH_KIT_NEW_DATA_TYPE_USER_PROFILE_BASIC_FEATURE = 101002;

    /**
     * Real-time movement information of the Health Kit database.
     */
    public static final int HEALTH_KIT_NEW_DATA_TYPE_REAL_TIME_SPORT_DATA = 101003;

    /**
     * Basic device information of the Health Kit database
     */
    public static final int HEALTH_KIT_NEW_DATA_TYPE_DEVICE_INFORMATION = 101201;

    /**
     * Device data of the Health Kit database.
     */
    public static final int HEALTH_KIT_NEW_DATA_TYPE_DEVICE_DATA = 101202;

    /**
     * Basic device control information of the Health Kit database.
     */
    public static final int HEALTH_KIT_NEW_DATA_TYPE_DEVICE_BASIC_CONTROL = 101203;


    /**
     * Advanced device control information of the Health Kit database.
     */
    public static final int HEALTH_KIT_NEW_DATA_TYPE_DEVICE_ADVANCED_CONTROL = 101204;
}

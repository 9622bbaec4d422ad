/*
 * Gathers the string keys under which sport session values are put into and read from bundles,
 * along with integer codes for sport types and session states. The keys are grouped by their
 * comments into live and summary measures, totals, target progress and training plan fields. The
 * two int groups hold values meant for the sportType and sportState keys. A private constructor
 * means the class is used only for its static constants.
 */
package com.huawei.hihealthkit.data;

/**
 *
 * 定义所有与运动数据相关的常量
 */
public class HiHealthKitConstant {

    /**
     * bundle key value
     */
    public static final String BUNDLE_KEY_AEROBIC_EXERCISE = "aerobicExercise";

    /**
     * Bundle lookups match the string value, not the constant name: this key is average_pace while
     * BUNDLE_KEY_AVERAGE_PACE below is averagePace, so a value put under one is not found under
     * the other.
     */
    public static final String BUNDLE_KEY_AVERAGEPACE = "average_pace";

    public static final String BUNDLE_KEY_AVERAGE_PACE = "averagePace";

    public static final String BUNDLE_KEY_CALORIE = "calorie";

    public static final String BUNDLE_KEY_CALORIE_TARGET = "calorieTarget";

    public static final String BUNDLE_KEY_DEVICE_TYPE = "deviceType";

    public static final String BUNDLE_KEY_DISTANCE = "distance";

    public static final String BUNDLE_KEY_DISTANCE_TARGET = "distanceTarget";

    public static final String BUNDLE_KEY_DURATION = "duration";

    public static final String BUNDLE_KEY_END_TIME = "endTime";

    public static final String BUNDLE_KEY_GOAL_TYPE = "goalType";

    public static final String BUNDLE_KEY_HEARTRATE = "heartRate";

    public static final String BUNDLE_KEY_ORIGIN_TARGET = "origintarget";

    public static final String BUNDLE_KEY_PACE = "pace";

    public static final String BUNDLE_KEY_TARGET_TYPE = "targetType";

    /**
     * This key is distinct from BUNDLE_KEY_SPORT_START_TIME further down, and the two strings name
     * separate bundle entries.
     */
    public static final String BUNDLE_KEY_START_TIME = "startTime";

    public static final String BUNDLE_KEY_STEP = "step";

    public static final String BUNDLE_KEY_STEP_RATE = "stepRate";

    /**
     * bundle key value for total data
     */
    public static final String BUNDLE_KEY_TOTAL_ALTITUDE = "total_altitude";

    /**
     * This group mixes snake_case and camelCase key text, for example total_calories next to
     * totalSteps, so the string must be copied exactly when reading a bundle another component
     * wrote.
     */
    public static final String BUNDLE_KEY_TOTAL_CALORIES = "total_calories";

    /**
     * This key holds total_descent, which is a different key from BUNDLE_KEY_TOTAL_DESCENT, whose
     * text is totalDescent; use the one that the producer of the bundle uses.
     */
    public static final String BUNDLE_KEY_TOTALDESCENT = "total_descent";

    public static final String BUNDLE_KEY_TOTAL_DISTANCE = "total_distance";

    public static final String BUNDLE_KEY_TOTAL_STEPS = "totalSteps";

    public static final String BUNDLE_KEY_TOTAL_TIME = "total_time";

    public static final String BUNDLE_KEY_EXTRA_INFO = "extroInfo";

    public static final String BUNDLE_KEY_VO2MAX = "VO2Max";

    public static final String BUNDLE_KEY_INTELLIGENT = "intelligentVoice";

    public static final String BUNDLE_KEY_DATE = "date";

    public static final String BUNDLE_KEY_CADENCE = "cadence";

    public static final String BUNDLE_KEY_ALTITUDE = "altitude";

    public static final String BUNDLE_KEY_SPEED = "speed";

    public static final String BUNDLE_KEY_POWER = "power";

    public static final String BUNDLE_KEY_TOTAL_PADDLE = "totalPaddle";

    public static final String BUNDLE_KEY_TOTAL_PADDLE_FREQUENCY = "paddleFrequency";

    public static final String BUNDLE_KEY_AVERAGE_HEART_RATE = "average_heart_rate";

    public static final String BUNDLE_KEY_AVERAGE_SPEED = "average_speed";

    public static final String BUNDLE_KEY_AVERAGE_STEP_RATE = "average_step_rate";

    public static final String BUNDLE_KEY_STEP_DISTANCE = "step_distance";

    /**
     * The SPORT_STATUS codes at the end of the class, headed sportState, are the values for this
     * key.
     */
    public static final String BUNDLE_KEY_SPORT_STATE = "sportState";

    public static final String BUNDLE_KEY_TRACK_TYPE = "trackType";

    public static final String BUNDLE_KEY_GPS = "gps";

    public static final String BUNDLE_KEY_INDOOR_TYPE = "indoorType";

    public static final String BUNDLE_KEY_LINK_TYPE = "linkType";

    public static final String BUNDLE_KEY_HR_ZONE_TYPE = "heartrate_zone_type";

    public static final String BUNDLE_KEY_COUNTDOWN_VALUE = "countdownValue";

    public static final String BUNDLE_KEY_SPORT_START_TIME = "sportStartTime";

    /**
     * target
     */
    public static final String BUNDLE_KEY_HEARTRATE_TIME = "heartRateTime";

    public static final String BUNDLE_KEY_HEART_RATE_ZONE = "heartZone";

    public static final String BUNDLE_KEY_PACE_TIP = "paceTip";

    public static final String BUNDLE_KEY_TARGET_PROGRESS = "targetProgress";

    public static final String BUNDLE_KEY_TARGET_TIP = "targetTip";

    public static final String BUNDLE_KEY_LAST_VALUE = "lastValue";

    public static final String BUNDLE_KEY_TARGET_VALUE = "targetValue";

    public static final String BUNDLE_KEY_GOAL_GAP_VALUE = "goalGapValue";

    public static final String BUNDLE_KEY_PROGRESS_RATE = "progreeRate";

    /**
     * plan
     */
    public static final String BUNDLE_KEY_PLAN_PROGRESS = "planProgress";

    public static final String BUNDLE_KEY_RUNNING_COURSE_NUMBER = "runningCourseNumber";

    public static final String BUNDLE_KEY_RUNNING_POSTURE = "runningPosture";

    public static final String BUNDLE_KEY_RUNNING_ACTION_ID = "runningActionId";

    public static final String BUNDLE_KEY_RUNNING_ACTION_INDEX = "runningActionIndex";

    public static final String BUNDLE_KEY_CHIEF_TYPE = "chiefType";

    public static final String BUNDLE_KEY_PERFORMANCE_INDICATOR = "performanceIndicator";

    public static final String BUNDLE_KEY_TOTAL_CREEP = "totalCreep";

    public static final String BUNDLE_KEY_ANAEROBIC_EXERCISE = "anaerobicExercise";

    public static final String BUNDLE_KEY_TOTAL_DESCENT = "totalDescent";

    public static final String BUNDLE_KEY_IMPACT_HANG_RATE = "imapctHangRate";

    public static final String BUNDLE_KEY_EVERSION_EXCURSION = "eversionExcursion";

    public static final String BUNDLE_KEY_TIME_TARGET = "timeTarget";

    public static final String BUNDLE_KEY_SWING_ANGLE = "swingAngle";

    public static final String BUNDLE_KEY_HANG_TIME = "hangTime";

    public static final String BUNDLE_KEY_CONTACT_TIME = "contactTime";

    public static final String BUNDLE_KEY_FOREFOOT_STRIKE_PATTERN = "foreFootStrikePattern";

    public static final String BUNDLE_KEY_HINDFOOT_STRIKE_PATTERN = "hindFootStrikePattern";

    public static final String BUNDLE_KEY_WHOLEFOOT_STRIKE_PATTERN = "wholeFootStrikePattern";

    public static final String BUNDLE_KEY_STRIKE_PATTERN = "strikePattern";

    public static final String BUNDLE_KEY_RECOVERY_TIME = "recoveryTime";

    public static final String BUNDLE_KEY_IMPACT_ACC = "impactAcc";

    /**
     * The SPORT_TYPE codes below, headed sportType, are the values for this key.
     */
    public static final String BUNDLE_KEY_SPORT_TYPE = "sportType";

    public static final String BUNDLE_KEY_RESISTANCE_LEVEL = "resistanceLevel";

    /**
     * sportType
     */
    public static final int SPORT_TYPE_WALK = 257;

    /**
     * Type codes are not consecutive: walk, run and bike are 257 to 259 but treadmill is 264, so
     * treat them as separate codes, not as a range or an array index.
     */
    public static final int SPORT_TYPE_RUN = 258;

    public static final int SPORT_TYPE_BIKE = 259;

    public static final int SPORT_TYPE_TREADMILL = 264;

    /**
     * sportState
     */
    public static final int SPORT_STATUS_STARTED = 0;

    /**
     * State codes are not in the order they are declared: paused is 1 but running is 2 and resumed
     * is 3, so compare them for equality, not with less-than or greater-than.
     */
    public static final int SPORT_STATUS_RUNNING = 2;

    public static final int SPORT_STATUS_PAUSED = 1;

    public static final int SPORT_STATUS_RESUMED = 3;

    public static final int SPORT_STATUS_STOPPED = 4;

    /**
     * The constructor is private and empty, so the class cannot be instantiated from outside, and
     * all its members are static constants.
     */
    private HiHealthKitConstant() {
    }

}

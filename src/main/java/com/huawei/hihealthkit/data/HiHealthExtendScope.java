/*
 * Defines the permission scope strings for extended health data areas as shared constants, so code
 * that asks for or checks access uses exactly the same text. Each area has a read scope and a
 * write scope whose strings differ only in their final suffix, and the class holds nothing else.
 */
package com.huawei.hihealthkit.data;

public class HiHealthExtendScope {

    /**
     * These are public static final String constants, so the compiler copies each value into any
     * class that uses it; after editing one, its callers must be recompiled or they keep the old
     * text.
     */
    public static final String HEALTHKIT_EXTEND_CHRONICDISEASE_READ =
            "https://www.huawei.com/healthkit/extend/chronicdisease.read";

    /**
     * New areas should be added as a read and write pair like this one, keeping the suffix pattern
     * the other scopes use.
     */
    public static final String HEALTHKIT_EXTEND_CHRONICDISEASE_WRITE =
            "https://www.huawei.com/healthkit/extend/chronicdisease.write";

    public static final String HEALTHKIT_EXTEND_EMOTION_READ =
            "https://www.huawei.com/healthkit/extend/emotion.read";

    public static final String HEALTHKIT_EXTEND_EMOTION_WRITE =
            "https://www.huawei.com/healthkit/extend/emotion.write";

    public static final String HEALTHKIT_EXTEND_FAMILYHEALTH_READ =
            "https://www.huawei.com/healthkit/extend/familyhealth.read";

    public static final String HEALTHKIT_EXTEND_FAMILYHEALTH_WRITE =
            "https://www.huawei.com/healthkit/extend/familyhealth.write";

    public static final String HEALTHKIT_EXTEND_FATREDUCTION_READ =
            "https://www.huawei.com/healthkit/extend/fatreduction.read";

    public static final String HEALTHKIT_EXTEND_FATREDUCTION_WRITE =
            "https://www.huawei.com/healthkit/extend/fatreduction.write";

    public static final String HEALTHKIT_EXTEND_FITNESS_READ =
            "https://www.huawei.com/healthkit/extend/fitness.read";

    public static final String HEALTHKIT_EXTEND_FITNESS_WRITE =
            "https://www.huawei.com/healthkit/extend/fitness.write";

    public static final String HEALTHKIT_EXTEND_HEALTHBEHAVIOR_READ =
            "https://www.huawei.com/healthkit/extend/healthbehavior.read";

    public static final String HEALTHKIT_EXTEND_HEALTHBEHAVIOR_WRITE =
            "https://www.huawei.com/healthkit/extend/healthbehavior.write";

    public static final String HEALTHKIT_EXTEND_HEARTHEALTHSLEEP_READ =
            "https://www.huawei.com/healthkit/extend/hearthealthsleep.read";

    public static final String HEALTHKIT_EXTEND_HEARTHEALTHSLEEP_WRITE =
            "https://www.huawei.com/healthkit/extend/hearthealthsleep.write";

    public static final String HEALTHKIT_EXTEND_LOCATION_READ =
            "https://www.huawei.com/healthkit/extend/location.read";

    public static final String HEALTHKIT_EXTEND_LOCATION_WRITE =
            "https://www.huawei.com/healthkit/extend/location.write";

    public static final String HEALTHKIT_EXTEND_SPORT_READ = "https://www.huawei.com/healthkit/extend/sport.read";

    public static final String HEALTHKIT_EXTEND_SPORT_WRITE = "https://www.huawei.com/healthkit/extend/sport.write";

    public static final String HEALTHKIT_EXTEND_WOMENHEALTH_READ =
            "https://www.huawei.com/healthkit/extend/womenhealth.read";

    public static final String HEALTHKIT_EXTEND_WOMENHEALTH_WRITE =
            "https://www.huawei.com/healthkit/extend/womenhealth.write";

    /**
     * The private empty constructor blocks instances from outside, and every member is static, so
     * the class is used only through its name.
     */
    private HiHealthExtendScope() {}

}

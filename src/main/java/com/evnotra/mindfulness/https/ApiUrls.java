/*
 * Chooses one server environment when the class is initialized and exposes its base addresses and
 * page links through the INSTANCE singleton. The static block reads the stored environment, fills
 * the base URLs from one switch branch, then builds the final page links from those bases. Every
 * getter therefore returns values fixed at initialization, except getAgreementUrl and
 * getPrivacyUrl, which read the policy-consent flag on each call. A change to the stored
 * environment takes effect only when the class is initialized again.
 */
package com.evnotra.mindfulness.https;

import com.evnotra.mindfulness.util.PrefsUtil;

public final class ApiUrls {
    public static final ApiUrls INSTANCE = new ApiUrls();
    /**
     * Starts as 3, the product set; this initializer runs before the static block below because
     * static initializers execute in source order, so the stored value can override it. 1 selects
     * the office set and 2 the online set.
     */
    private static int environment = 3;
    private static final String webBaseUrl = "https://www.apphost.example/";
    private static final String officeDomain = "devhost.example";
    private static final String onlineDomain = "stagehost.example";
    private static final String productDomain = "apphost.example";
    /**
     * Base addresses assigned only by the switch in the static block; each branch sets all ten.
     */
    private static String apiUrl;
    private static String sourceUrl;
    private static String upfileUrl;
    private static String accountUrl;
    private static String commonUrl;
    private static String mediaUrl;
    private static String envPrefix;
    private static String appUrl;
    private static String showUrl;
    private static String appFallbackUrl;
    /**
     * Blank finals that must be assigned exactly once in the static block, after the switch,
     * because several are built from the base addresses it sets.
     */
    private static final String agreementUrlPrefix;
    private static final String privacyUrlPrefix;
    private static final String myReportsUrl;
    private static final String feedbackUrl;
    private static final String chatReportsUrl;
    private static final String vipPrivacyUrl;
    private static final String cancelPaymentUrl;
    private static final String leaveRightsUrl;
    private static final String guideUrl3;
    private static final String guideUrl2;

    private ApiUrls() {
    }


    /**
     * The three domain getters return constants that do not depend on the chosen environment.
     */
    public final String getOfficeDomain() {
        return officeDomain;
    }

    public final String getOnlineDomain() {
        return onlineDomain;
    }

    public final String getProductDomain() {
        return productDomain;
    }

    static {
        // The environment stored by the developer page picks the set; unset (0) keeps product.
        int storedEnvironment = PrefsUtil.instance.getEnvironment();
        // Any nonzero stored value replaces the default, including values outside 1 to 3, which
        // reach the default branch.
        if (storedEnvironment != 0) environment = storedEnvironment;
        // 根据运行环境选择服务器地址
        switch (environment) {
            case 1:
                apiUrl = "https://api.office.devhost.example/";
                sourceUrl = "https://source.office.devhost.example/";
                upfileUrl = "https://upfile.office.devhost.example/";
                accountUrl = "https://account.office.devhost.example/";
                commonUrl = "https://common.office.devhost.example/";
                mediaUrl = "https://media.office.devhost.example/";
                envPrefix = "OFFICE_";
                appUrl = "https://www.office.devhost.example/app/";
                showUrl = "https://show.office.devhost.example/";
                appFallbackUrl = "https://www.office.devhost.example/app/";
                break;
            case 2:
                apiUrl = "https://api.online.stagehost.example/";
                sourceUrl = "https://source.online.stagehost.example/";
                upfileUrl = "https://upfile.online.stagehost.example/";
                accountUrl = "https://account.online.stagehost.example/";
                commonUrl = "https://common.online.stagehost.example/";
                mediaUrl = "http://static.statichost.example/";
                envPrefix = "ONLINE_";
                appUrl = "https://www.office.devhost.example/app/";
                showUrl = "https://show.online.stagehost.example/";
                appFallbackUrl = "https://www.office.devhost.example/app/";
                break;
            case 3:
                apiUrl = "https://api.apphost.example/";
                sourceUrl = "https://source.apphost.example/";
                upfileUrl = "https://upfile.apphost.example/";
                accountUrl = "https://account.apphost.example/";
                commonUrl = "https://common.apphost.example/";
                mediaUrl = "https://static.statichost.example/";
                envPrefix = "PRODUCT_";
                appUrl = "https://www.apphost.example/app/";
                showUrl = "https://show.apphost.example/";
                appFallbackUrl = "https://www.apphost.example/app/";
                break;
            // Unknown environment values get the same addresses and OFFICE_ prefix as case 1.
            default:
                apiUrl = "https://api.office.devhost.example/";
                sourceUrl = "https://source.office.devhost.example/";
                upfileUrl = "https://upfile.office.devhost.example/";
                accountUrl = "https://account.office.devhost.example/";
                commonUrl = "https://common.office.devhost.example/";
                mediaUrl = "https://media.office.devhost.example/";
                envPrefix = "OFFICE_";
                appUrl = "https://www.office.devhost.example/app/";
                showUrl = "https://show.office.devhost.example/";
                appFallbackUrl = "https://www.office.devhost.example/app/";
        }
        // The agreement, privacy and VIP links always use the fixed webBaseUrl, whatever
        // environment is chosen; the links built from appUrl, sourceUrl or appFallbackUrl follow
        // the environment.
        agreementUrlPrefix = webBaseUrl + "event/privacy.html?type=zn-agreement&is_agree_privacy=";
        privacyUrlPrefix = webBaseUrl + "event/privacy.html?type=zn&is_agree_privacy=";
        myReportsUrl = appUrl + "mindfulness/myreports/";
        feedbackUrl = sourceUrl + "fkzr/feedback/";
        // Ends with an open home_id query parameter, so callers must append the id;
        // cancelPaymentUrl likewise ends with order_id=.
        chatReportsUrl = appFallbackUrl + "mindfulness/chat/chatreports/?home_id=";
        vipPrivacyUrl = webBaseUrl + "event/privacy.html?type=mindfulnessvip";
        cancelPaymentUrl = sourceUrl + "activity/mindfulness/questionnaire/index.html?type=cancel_payment&order_id=";
        leaveRightsUrl = sourceUrl + "activity/mindfulness/questionnaire/index.html?type=leave_rights";
        // The guide links are fixed literals and do not change with the environment.
        guideUrl3 = "https://www.apphost.example/app/mindfulness/guide/#/3";
        guideUrl2 = "https://www.apphost.example/app/mindfulness/guide/#/2";
    }

    /**
     * Returns the environment settled at class initialization, not the value stored now.
     */
    public final int getEnvironment() {
        return environment;
    }

    public final String getEnvPrefix() {
        return envPrefix;
    }




    public final String getVipPrivacyUrl() {
        return vipPrivacyUrl;
    }


    public final String getFeedbackUrl() {
        return feedbackUrl;
    }

    public final String getAccountUrl() {
        return accountUrl;
    }

    public final String getCommonUrl() {
        return commonUrl;
    }

    public final String getMediaUrl() {
        return mediaUrl;
    }

    public final String getApiUrl() {
        return apiUrl;
    }

    public final String getUpfileUrl() {
        return upfileUrl;
    }


    public final String getChatReportsUrl() {
        return chatReportsUrl;
    }


    public final String getGuideUrl3() {
        return guideUrl3;
    }

    public final String getGuideUrl2() {
        return guideUrl2;
    }

    public final String getMyReportsUrl() {
        return myReportsUrl;
    }

    public final String getCancelPaymentUrl() {
        return cancelPaymentUrl;
    }

    public final String getLeaveRightsUrl() {
        return leaveRightsUrl;
    }


    /**
     * Appends 1 when the user has agreed to the policy and 0 otherwise, for example prefix + 1;
     * the flag is read on every call, so the link tracks consent changes.
     */
    public final String getAgreementUrl() {
        boolean agreed = PrefsUtil.instance.isAgreePolicy();
        return agreementUrlPrefix + (agreed ? 1 : 0);
    }

    /**
     * Uses the same consent suffix rule as getAgreementUrl, on the privacy page prefix.
     */
    public final String getPrivacyUrl() {
        boolean agreed = PrefsUtil.instance.isAgreePolicy();
        return privacyUrlPrefix + (agreed ? 1 : 0);
    }
}

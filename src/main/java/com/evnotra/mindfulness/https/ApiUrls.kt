/*
 * Holds the server base addresses of one environment and the page addresses built from them. On
 * the object's first use, property initializers and the init block run in their textual order: the
 * init block reads the stored environment, fills every lateinit base address and the prefix from
 * one branch of the when, then derives the page addresses by appending paths to those bases. The
 * values are then fixed for the process, so an environment stored later only applies once the
 * object is initialized again. The functions and getters below are extra names over the same
 * values, and only agreementUrl and privacyUrl are recomputed on each read.
 */
package com.evnotra.mindfulness.https

import com.evnotra.mindfulness.util.PrefsUtil

/**
 * The server addresses. Kotlin callers read it as an object; Java callers through INSTANCE.
 */
object ApiUrls {
    /**
     * The init block picks the server set from this value: 1 is office, 2 is online and 3 is
     * product. Any other value uses the office set.
     */
    @JvmStatic
    var environment = 3
        /**
         * Only the init block assigns it, so after the object loads it reports the environment
         * whose addresses are actually in use.
         */
        private set
    /**
     * The same for every environment, and declared above the init block so it is already set when
     * the block appends paths to it.
     */
    private const val webBaseUrl = "https://www.apphost.example/"
    val officeDomain = "devhost.example"
    val onlineDomain = "stagehost.example"
    val productDomain = "apphost.example"
    /**
     * Each branch of the when, the else branch included, assigns every lateinit address, so none
     * is left unset once init ends.
     */
    @JvmStatic lateinit var apiUrl: String
        private set
    private lateinit var sourceUrl: String
    @JvmStatic lateinit var upfileUrl: String
        private set
    @JvmStatic lateinit var accountUrl: String
        private set
    @JvmStatic lateinit var commonUrl: String
        private set
    @JvmStatic lateinit var mediaUrl: String
        private set
    /**
     * The JVM name keeps this getter from clashing with the explicit getEnvPrefix() below; the
     * other JvmName getters do the same for their get…Url() functions.
     */
    @get:JvmName("envPrefixValue")
    lateinit var envPrefix: String
        private set
    private lateinit var appUrl: String
    private lateinit var showUrl: String
    private lateinit var appFallbackUrl: String
    /**
     * Assigned once, at the end of init after the when, so each is built from the base addresses
     * of the chosen environment.
     */
    private val agreementUrlPrefix: String
    private val privacyUrlPrefix: String
    @get:JvmName("myReportsUrlValue")
    val myReportsUrl: String
    @get:JvmName("feedbackUrlValue")
    val feedbackUrl: String
    @JvmStatic val chatReportsUrl: String
    @JvmStatic val vipPrivacyUrl: String
    @get:JvmName("cancelPaymentUrlValue")
    val cancelPaymentUrl: String
    private val leaveRightsUrl: String
    @JvmStatic val guideUrl3: String
    @JvmStatic val guideUrl2: String

    init {
        // The environment stored by the developer page picks the set; unset (0) keeps product.
        PrefsUtil.environment.takeIf { it != 0 }?.let { environment = it }
        // 根据运行环境选择服务器地址
        when (environment) {
            1 -> {
                apiUrl = "https://api.office.devhost.example/"
                sourceUrl = "https://source.office.devhost.example/"
                upfileUrl = "https://upfile.office.devhost.example/"
                accountUrl = "https://account.office.devhost.example/"
                commonUrl = "https://common.office.devhost.example/"
                mediaUrl = "https://media.office.devhost.example/"
                envPrefix = "OFFICE_"
                appUrl = "https://www.office.devhost.example/app/"
                showUrl = "https://show.office.devhost.example/"
                appFallbackUrl = "https://www.office.devhost.example/app/"
            }
            2 -> {
                apiUrl = "https://api.online.stagehost.example/"
                sourceUrl = "https://source.online.stagehost.example/"
                upfileUrl = "https://upfile.online.stagehost.example/"
                accountUrl = "https://account.online.stagehost.example/"
                commonUrl = "https://common.online.stagehost.example/"
                mediaUrl = "http://static.statichost.example/"
                envPrefix = "ONLINE_"
                appUrl = "https://www.office.devhost.example/app/"
                showUrl = "https://show.online.stagehost.example/"
                appFallbackUrl = "https://www.office.devhost.example/app/"
            }
            3 -> {
                apiUrl = "https://api.apphost.example/"
                sourceUrl = "https://source.apphost.example/"
                upfileUrl = "https://upfile.apphost.example/"
                accountUrl = "https://account.apphost.example/"
                commonUrl = "https://common.apphost.example/"
                mediaUrl = "https://static.statichost.example/"
                envPrefix = "PRODUCT_"
                appUrl = "https://www.apphost.example/app/"
                showUrl = "https://show.apphost.example/"
                appFallbackUrl = "https://www.apphost.example/app/"
            }
            else -> {
                apiUrl = "https://api.office.devhost.example/"
                sourceUrl = "https://source.office.devhost.example/"
                upfileUrl = "https://upfile.office.devhost.example/"
                accountUrl = "https://account.office.devhost.example/"
                commonUrl = "https://common.office.devhost.example/"
                mediaUrl = "https://media.office.devhost.example/"
                envPrefix = "OFFICE_"
                appUrl = "https://www.office.devhost.example/app/"
                showUrl = "https://show.office.devhost.example/"
                appFallbackUrl = "https://www.office.devhost.example/app/"
            }
        }
        // Both prefixes end in an open query value; agreementUrl and privacyUrl append 1 or 0 to
        // it on every read.
        agreementUrlPrefix = webBaseUrl + "event/privacy.html?type=zn-agreement&is_agree_privacy="
        privacyUrlPrefix = webBaseUrl + "event/privacy.html?type=zn&is_agree_privacy="
        // Each address is a base address plus a fixed path. For example, with environment 3,
        // feedbackUrl is the product source base followed by the feedback path.
        myReportsUrl = appUrl + "mindfulness/myreports/"
        feedbackUrl = sourceUrl + "fkzr/feedback/"
        // This address ends in an open query value, so callers append the id. cancelPaymentUrl
        // below ends in an open value for the order id in the same way.
        chatReportsUrl = appFallbackUrl + "mindfulness/chat/chatreports/?home_id="
        vipPrivacyUrl = webBaseUrl + "event/privacy.html?type=mindfulnessvip"
        cancelPaymentUrl = sourceUrl + "activity/mindfulness/questionnaire/index.html?type=cancel_payment&order_id="
        leaveRightsUrl = sourceUrl + "activity/mindfulness/questionnaire/index.html?type=leave_rights"
        // These two addresses do not depend on the environment.
        guideUrl3 = "https://www.apphost.example/app/mindfulness/guide/#/3"
        guideUrl2 = "https://www.apphost.example/app/mindfulness/guide/#/2"
    }

    /** The push alias and topic prefix, under the other names its callers use. */
    @JvmStatic
    fun getEnvPrefix(): String = envPrefix
    /**
     * Computed getters, so they always return the current envPrefix rather than a copy.
     */
    val server: String get() = envPrefix
    val ENV_PREFIX: String get() = envPrefix

    @JvmStatic
    fun getFeedbackUrl(): String = feedbackUrl
    val urlFeedback: String get() = feedbackUrl

    @JvmStatic
    fun getMyReportsUrl(): String = myReportsUrl

    @JvmStatic
    fun getCancelPaymentUrl(): String = cancelPaymentUrl
    val CANCEL_PAYMENT_URL: String get() = cancelPaymentUrl

    @JvmStatic
    fun getLeaveRightsUrl(): String = leaveRightsUrl

    /** The rooms' help page, on the app's web pages beside the chat reports. */
    @JvmStatic
    fun getRoomHelpUrl(): String = appFallbackUrl + "mindfulness/chat/help/"

    /**
     * Read on each access, so a change to PrefsUtil.isAgreePolicy shows up at the next read. An
     * agreed policy ends the address in 1; otherwise it ends in 0.
     */
    @JvmStatic
    val agreementUrl: String
        get() = agreementUrlPrefix + (if (PrefsUtil.isAgreePolicy) 1 else 0)

    @JvmStatic
    val privacyUrl: String
        get() = privacyUrlPrefix + (if (PrefsUtil.isAgreePolicy) 1 else 0)
}

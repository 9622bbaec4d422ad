package com.evnotra.mindfulness.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.helper.JsonObjectParser
import app.helper.JsonUtils
import com.evnotra.mindfulness.base.FRxAppCompatActivity
import com.evnotra.mindfulness.base.interf.OnActivityResultListener
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmDetailsActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmMainActivity
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.CommonPayActivity
import com.evnotra.mindfulness.ui.home.MusicPureEnjoymentActivity
import com.evnotra.mindfulness.ui.home.MusicPureEnjoymentListActivity
import com.evnotra.mindfulness.ui.login.LoginActivity
import com.evnotra.mindfulness.ui.meditation.AddMeditationRecordActivity
import com.evnotra.mindfulness.ui.meditation.NewBeginMeditationActivity
import com.evnotra.mindfulness.ui.meditation.NewEndMeditateActivity
import com.evnotra.mindfulness.ui.meditation.TimerConfigActivity
import com.evnotra.mindfulness.ui.meditation.entity.WebMeditationEntity
import com.evnotra.mindfulness.ui.room.RoomActivity
import com.evnotra.mindfulness.ui.room.RoomApplyListActivity
import com.evnotra.mindfulness.ui.room.RoomCourseCollectionActivity
import com.evnotra.mindfulness.ui.room.RoomInfoActivity
import com.evnotra.mindfulness.ui.room.RoomModeActivity
import com.evnotra.mindfulness.ui.together.CircleActivity
import com.evnotra.mindfulness.ui.together.CircleApplyListActivity
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.together.SendTrendsActivity
import com.evnotra.mindfulness.ui.together.TagTrendsActivity
import com.evnotra.mindfulness.ui.vip.VipDetailActivity
import java.net.URLDecoder

object SchemeHelper {

    // 本地跳转
    private fun handleLocalScheme(
        ctx: Context,
        linkUrl: String
    ) {
        if (linkUrl.isEmpty()) return
        // replace removes every occurrence of the prefix, not only a leading one, and the
        // one-argument URLDecoder.decode uses the platform default charset.
        val jsonStr = URLDecoder.decode(linkUrl.replace("local://", ""))
        val jsonObject = JsonObjectParser.parseJsonObject(jsonStr)
        // If parsing yields null, the safe call also yields null and the elvis returns before the
        // when is reached.
        val type = jsonObject?.optString("type") ?: return
        when (type) {
            "toAlarmMainPage" -> {
                // The check is against LoginActivity, not the alarm page itself, so from a login
                // screen this type launches nothing.
                if (ctx is LoginActivity) return
                EnergyAlarmMainActivity.start(ctx)
            }

            "toAlarmDetails" -> {
                // The data field carries the alarm config as JSON text, which JsonUtils.fromJson
                // maps onto AlarmConfigEntity before it is handed to the details page.
                val data = jsonObject.optString("data") ?: return
                val alarmConfigEntity = JsonUtils.fromJson(
                    data,
                    AlarmConfigEntity::class.java
                )
                AlarmDetailsActivity.start(ctx, alarmConfigEntity)
            }
        }
    }

    // widget://{"type":"login"}
    private fun handleWidgetScheme(
        ctx: Context,
        linkUrl: String
    ) {
        if (linkUrl.isEmpty()) return
        val jsonStr = URLDecoder.decode(linkUrl.replace("widget://", ""))
        // Unlike the local handler, a null parse result returns here directly.
        val jsonObject = JsonObjectParser.parseJsonObject(jsonStr) ?: return
        val type = jsonObject.optString("type") ?: return
        when (type) {
            "login" -> {
                // This keeps a second login page from opening on top of the current one.
                if (ctx is LoginActivity) return
                LoginActivity.start(ctx, 0)
            }

            "roomList" -> {
                // Same guard as login: the room list is not opened over itself.
                if (ctx is RoomModeActivity) return
                RoomModeActivity.start(ctx)
            }
        }
    }

    fun openUrl(
        context: Context,
        urlStr: String
    ) {
        when {
            urlStr.startsWith("http://") || urlStr.startsWith("https://") -> {
                CommonActivity.startWebPage(context, urlStr)
            }

            urlStr.startsWith("widget://") -> {
                handleWidgetScheme(context, urlStr)
            }

            urlStr.startsWith("local://") -> {
                handleLocalScheme(context, urlStr)
            }

            else -> {
                handleMindScheme(context, urlStr)
            }
        }
    }

    // bzmind:// 或 bzinner:// 后接 URL 编码的 JSON，按 type 跳转
    fun handleMindScheme(
        context: Context,
        urlStr: String
    ) {
        if (urlStr.isEmpty()) return
        // Both prefixes are removed wherever they appear, so bzmind and bzinner links share one
        // set of types. A string with neither prefix is decoded and parsed whole.
        val schema = urlStr.replace("bzmind://", "").replace("bzinner://", "")
        val jsonStr = URLDecoder.decode(schema)
        val jsonObject = JsonObjectParser.parseJsonObject(jsonStr) ?: return
        val type = jsonObject.optString("type") ?: return
        when (type) {
            "postThread" -> {
                SendTrendsActivity.startWithTag(context, jsonObject.optString("text"))
            }

            "meditationRecord" -> {
                NewEndMeditateActivity.launch(context, jsonObject.optInt("recordid"))
            }

            "goToPrimePurchasePage" -> {
                // setOnActivityResultListener exists only on FRxAppCompatActivity, so any other
                // context launches nothing for this type.
                if (context !is FRxAppCompatActivity) return
                VipDetailActivity.start(context, true)
                // 从会员页返回后，若仍不是会员则再次打开会员页
                context.setOnActivityResultListener(object : OnActivityResultListener {
                    // Only requestCode 111 together with RESULT_OK is acted on. Missing stored
                    // user info is treated the same as a user who is not prime.
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        if (requestCode == 111
                            && resultCode == Activity.RESULT_OK
                        ) {
                            val userInfoEntity = PrefsUtil.getUserInfo()
                            if (userInfoEntity == null
                                || !userInfoEntity.isPrime()
                            ) {
                                VipDetailActivity.start(context, true)
                            }
                        }
                    }
                })
            }

            "goToGroup" -> {
                CircleActivity.start(context, jsonObject.optInt("groupid"))
            }

            "goToMeditation" -> {
                val duration = jsonObject.optLong("duration")
                val guideId = jsonObject.optInt("guideId")
                // Prefs are written only for a nonzero guideId or a duration of 60 or more. For example,
                // guideId 0 with duration 300 saves duration 300 and keeps the stored guideId.
                if (guideId != 0 || duration >= 60) {
                    val guideConfigEntity = PrefsUtil.getGuideConfigEntityOrDefault()
                    if (guideId != 0) guideConfigEntity.languageGuideId = guideId
                    if (duration >= 60) guideConfigEntity.duration = duration
                    PrefsUtil.setGuideConfigEntity(guideConfigEntity)
                }
                // The update runs for every goToMeditation, after the optional prefs write.
                SharedData.updateGuideConfig()
                // The third argument is duration < 60. A missing or 30-second duration passes
                // true, and 300 passes false.
                NewBeginMeditationActivity.launch(context, null, duration < 60, false, null, null, null, true)
            }

            "goToAddMeditation" -> {
                AddMeditationRecordActivity.start(context)
            }

            "personalCenter" -> {
                // A uid that is not a whole number makes toIntOrNull return null, and the elvis
                // then returns without opening the space.
                PersonalSpaceActivity.start(
                    context,
                    jsonObject.optString("uid").toIntOrNull() ?: return,
                    ""
                )
            }

            "groupApply" -> {
                CircleApplyListActivity.start(context, jsonObject.optInt("groupid"))
            }

            "tagPosts" -> {
                TagTrendsActivity.start(context, 0, "", jsonObject.optString("tag"))
            }

            "buyStat" -> {
                if (context !is FRxAppCompatActivity) return
                // The bottom view is requested for the "mind_stat" module with an empty callback,
                // and only on an FRxAppCompatActivity.
                context.showModuleVipBottomView("mind_stat") { }
            }

            "roomApply" -> {
                RoomApplyListActivity.launch(context, jsonObject.optString("roomid"))
            }

            "chatroom" -> {
                RoomInfoActivity.startWithRoomId(
                    context,
                    jsonObject.optString("roomid"),
                    false
                )
            }

            "enterChatRoom" -> {
                val roomIdStr = jsonObject.optString("roomId")
                // If the current screen is already a RoomActivity for the same room id, nothing
                // happens. Any other id, or any other context, launches RoomActivity.
                if (context is RoomActivity && context.roomId.contentEquals(roomIdStr)) return
                RoomActivity.launch(context, roomIdStr, "", false, false)
            }

            "goToWhiteNoise" -> {
                // As with personalCenter, a bgmId that does not parse as an Int returns without
                // launching.
                MusicPureEnjoymentActivity.start(
                    context,
                    jsonObject.optString("bgmId").toIntOrNull() ?: return
                )
            }

            "goToWhiteNoiseList" -> {
                MusicPureEnjoymentListActivity.start(context)
            }

            "courseAlbum" -> {
                RoomCourseCollectionActivity.start(
                    context,
                    jsonObject.optInt("cid"),
                    jsonObject.optInt("courseid")
                )
            }

            "goToTimer" -> {
                TimerConfigActivity.start(context)
            }

            "goToAlarmPage" -> {
                EnergyAlarmMainActivity.start(context)
            }

            "goToPayPage" -> {
                // The pay page is opened only from an FRxAppCompatActivity. The order name, price,
                // source and product id come straight from the JSON, and the last argument is
                // always an empty string.
                if (context !is FRxAppCompatActivity) return
                CommonPayActivity.start(
                    context,
                    jsonObject.optString("orderName"),
                    jsonObject.optInt("price"),
                    jsonObject.optInt("from"),
                    jsonObject.optString("productId"), ""
                )
            }

            "doMeditation" -> {
                val duration = jsonObject.optLong("duration")
                val camera = jsonObject.optInt("camera")
                val voiceStr = jsonObject.optString("voice")
                val bgmStr = jsonObject.optString("bgm")
                // voice and bgm are parsed only from non-empty strings. Otherwise null goes into
                // WebMeditationEntity, along with duration and camera as read.
                val voice = if (!TextUtils.isEmpty(voiceStr)) JsonUtils.fromJson(
                    voiceStr,
                    WebMeditationEntity.WebVoice::class.java
                ) else null
                val bgm = if (!TextUtils.isEmpty(bgmStr)) JsonUtils.fromJson(
                    bgmStr,
                    WebMeditationEntity.WebBgm::class.java
                ) else null
                NewBeginMeditationActivity.launch(
                    context,
                    WebMeditationEntity(duration, camera, voice, bgm)
                )
            }
        }
    }

}

/*
 * Handles two alarm broadcasts: one that rings a scheduled alarm and one sent when the user taps
 * the alarm notification. For a ring, the alarm config is read from JSON extras, checked against
 * the target time and the meditation screen, and either rescheduled or turned into a notification
 * and a looped bell sound. The playing player is kept in the application-wide alarmPlayerMap until
 * it reports an end or stop. For a tap, a local scheme URL carrying the alarm data is opened in
 * the top activity, or in a fresh MainActivity if the app is in the background or has no top
 * activity.
 */
package com.evnotra.mindfulness.energyalarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockHelper
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmUtil
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmAudioEntity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.SubAlarmConfigEntity
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.meditation.NewBeginMeditationActivity
import com.evnotra.mindfulness.util.SchemeHelper
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import event.AlarmRefreshEvent
import app.helper.JsonUtils
import app.helper.SystemInfo
import org.greenrobot.eventbus.EventBus

/**
 * @description: 闹钟广播接收
 */
class AlarmReceiver : BroadcastReceiver() {

    /**
     * Created on first use by this receiver instance; the same player is stored in alarmPlayerMap
     * and recycled when playback finishes.
     */
    private val musicPlayer by lazy { MusicPlayer.obtain() }
    private val audioManager by lazy {
        MindfulnessApplication.mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    //声音数据
    private val alarmAudioInfo: ArrayList<AlarmAudioEntity> by lazy { AlarmClockHelper.getAlarmAudios() }

    /**
     * 音频焦点监听
     */
    private val audioFocusListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            Logger.info("音频焦点监听：")
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    Logger.info("监听：获取音频焦点")
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    Logger.info("监听：永久失去焦点")
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {

                    Logger.info("监听：短暂失去焦点")

                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    Logger.info("监听：可减低音量继续播放")
                }
            }
        }

    companion object

    /**
     * 处理闹钟触发逻辑
     */
    private fun handleAlarm(context: Context, intent: Intent) {
        // Without the config JSON there is nothing to ring, so the broadcast is dropped; a missing
        // title becomes an empty string.
        val content = intent.getStringExtra("extra_content") ?: return
        val title = intent.getStringExtra("extra_title") ?: ""
        val config = JsonUtils.fromJson(content, AlarmConfigEntity::class.java)
        val subAlarmConfigJson = intent.getStringExtra("extra_sub_alarm_config")

        // The sub-alarm config is optional; when present, its bowlId and ringTimes take precedence
        // over the main config's audioId and bellRingCount below.
        val subAlarmConfig = if (subAlarmConfigJson != null) {
            JsonUtils.fromJson(subAlarmConfigJson, SubAlarmConfigEntity::class.java)
        } else {
            null
        }
        // intent 传递的taskId
        val scheduledTaskId = intent.getIntExtra("extra_task_id", 0)
        // 提醒任务需要响起的时间
        val targetRingTime = intent.getLongExtra("extra_ring_time", 0)
        // A target 5000 ms ahead of now gives 5000 > 2000, so the alarm is rescheduled and does
        // not ring; a target 1500 ms ahead or already passed rings now. A target of 0 skips the
        // check.
        val now = System.currentTimeMillis()

        // 验证时间
        if (targetRingTime != 0L && targetRingTime - now > 2000) {
            // 目标时间大于 2 秒内，重新注册
            AlarmUtil.scheduleAlarm(config!!)
            return
        }

        // While the meditation screen is on top, the alarm is rescheduled instead of interrupting
        // the session.
        if (MindfulnessApplication.topActivity is NewBeginMeditationActivity) {
            AlarmUtil.scheduleAlarm(config!!) //正在冥想，重新注册广播
            return
        }

        // The notification is shown before the sound starts, and the refresh event with -1 tells
        // listeners to update alarm state.
        AlarmUtil.showNotification(context, title, config, subAlarmConfig, scheduledTaskId)
        EventBus.getDefault().post(AlarmRefreshEvent(-1))

        //播放音乐
        val audioId = subAlarmConfig?.bowlId ?: config.audioId
        // Same fallback rule as audioId: sub-alarm values win when a sub-alarm config was sent.
        val ringTimes = subAlarmConfig?.ringTimes ?: config.bellRingCount
        startAlarmMusic(config.id, audioId, ringTimes)
    }

    /**
     * 处理推送点击事件
     */
    private fun handlePushClick(context: Context, alarmInfo: String) {

        // The alarm JSON is inserted unescaped as the data field of a local scheme URL, which
        // SchemeHelper or MainActivity later routes to the alarm details.
        val jsonStr: String = "local://{\"type\":\"toAlarmDetails\",\"data\":" + alarmInfo + "}"

        //判断是否在活动状态
        val isForeground: Boolean = SystemInfo.isAppInForeground(context)

        //在后台，打开主页
        if (!isForeground) {
            // In the background, the app is brought up through MainActivity, which receives the
            // URL as the key_alarm extra.
            openMainActivity(context, jsonStr)
            return
        }

        //将app置于前台
        Tools.bringAppToFront(context)

        //在前台，寻找前台的活动页面进行跳转，如果没有找到活动页面，启动MainActivity
        val currentActivity = MindfulnessApplication.topActivity
        if (currentActivity != null) {
            // A running meditation is restarted through restartIfMeditating before the details
            // page is opened over it.
            if (currentActivity is NewBeginMeditationActivity) {
                currentActivity.restartIfMeditating()
            }
            SchemeHelper.openUrl(currentActivity, jsonStr)
        } else {
            openMainActivity(context, jsonStr)
        }
    }

    private fun openMainActivity(context: Context, jsonStr: String) {
        val launchIntent = Intent(Intent.ACTION_VIEW)
        launchIntent.setClass(context, MainActivity::class.java)
        launchIntent.putExtra("key_alarm", jsonStr)
        // NEW_TASK is needed because a receiver context is not an activity; CLEAR_TASK clears any
        // existing task so MainActivity starts fresh.
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(launchIntent)
    }

    /**
     * audioId is used directly as an index into alarmAudioInfo, so it must lie within that list.
     */
    private fun startAlarmMusic(alarmId: Int, audioId: Int, bellRingCount: Int) {
        //语音
        val destination = alarmAudioInfo[audioId].audioUrl

        val playerMap = MindfulnessApplication.alarmPlayerMap

        //播放通知音乐
        musicPlayer.playUrlRepeated(destination, object : IPlayerStateChanged {
            // States 3 and 4 mean finished or stopped: the player is removed from the map under
            // this alarm id and recycled.
            override fun onPlayerStateChange(type: Int) {
                // 3、4：播放结束或停止
                if (type == 3 || type == 4) {
                    Logger.info("释放闹钟音乐资源: $musicPlayer")
                    MindfulnessApplication.alarmPlayerMap.remove(alarmId)
                    musicPlayer.recycle()
                }
            }
        }, bellRingCount)
        musicPlayer.setPlayWhenReady(true)
        // Keyed by alarm id, so a later ring of the same alarm replaces the earlier entry in the
        // map.
        playerMap[alarmId] = musicPlayer
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.info("收到闹钟广播")
        if (context == null) return
        // Only the two alarm actions are handled; any other action, or a null intent, is ignored.
        when (intent?.action) {
            "com.evnotra.mindfulness.energyalarm.action" -> handleAlarm(context, intent)
            "com.evnotra.mindfulness.energyalarm.action.PUSH_CLICK" -> {
                val alarmInfo = intent.getStringExtra("extra_content") ?: ""
                handlePushClick(context, alarmInfo)
            }
        }
    }
}

package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * @param mood  0未选择 1开心 2紧张 3平静 4烦躁
 * id	int	是	ID
album_id	int	否	专辑ID
tracks_id	int	否	音轨ID
body_shaking_times	int	否	晃动次数
body_shaking_time	int	否	晃动时间(秒)
frown_times	int	否	皱眉次数
frown_time	int	否	皱眉总时间(秒)
start_time	int	是	开始时间 单位为秒
length_of_time	int	是	正念时长 单位为秒
title	string	是	标题
mood	int	否	心情: 1开心,2紧张,3平静,4烦躁
type	int	否	冥想类型 0自由计时（默认） 1引导冥想（跟随音频进行）
is_assistant	int	是	0非助手,1助手
stability_review	string	否	稳定性评测(舒尔特方格模式) a_b其中 a：消耗时长 单位为秒 b：每个数字点击耗时、多个数字单位用逗号分隔
stability_review_swing	string	否	稳定性评测（晃动模式) a_b其中 a：消耗时长 单位为秒 b：晃动时长,晃动次数用 “，” 隔开
stability_review_frown	string	否	稳定性评测（皱眉模式) a_b其中 a：消耗时长 单位为秒 b：皱眉时长,皱眉次数用 “，” 隔开
mood_text	string	否	自定义心情
posture	int	是	坐姿 (1 盘腿坐,2 单腿坐,3跪坐 4 其他)
location_uid	string	否	位置id
longitude	float	是	经度
latitude	float	是	纬度
location_name	string	否	位置名称
location_addr	string	否	位置地址
location_city	string	否	位置城市
current_longitude	float	是	当前地理位置经度
current_latitude	float	是	当前地理位置纬度
stability_version	int	是	稳态版本 15表示15秒稳态
quote_content	string	否	摘录内容
quote_author	string	否	摘录目标
consecutive_days	int	否	连续天数
today_length_of_time	Int	否	今日时长(秒)
 */

data class Mindfulness(
    var id: Int,
    var length_of_time: Int,
    var mood: Int = 0,
    var mood_text: String? = "",
    var start_time: Int,
    var title: String,
    var type: Int = 0,
    var album_id: Int = 0,
    var tracks_id: Int = 0,
    var body_shaking_times: Int = 0,
    var body_shaking_time: Long = 0,
    var frown_times: Int = 0,
    var frown_time: Long = 0,
    var is_assistant: Int,
    var stability_review: String? = null,
    var stability_review_swing: String? = null,
    var stability_review_frown: String? = null,
    var posture: Int = 0,
    var location_uid: String? = null,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var location_name: String? = null,
    var location_addr: String? = null,
    var location_city: String? = null,
    var current_longitude: Double = 0.0,
    var current_latitude: Double = 0.0,
    var stability_version: Int,
    var bgm_id: Int = 0,
    var quote_content: String? = "",
    var quote_author: String? = "",
    var consecutive_days: Int = 0,
    var today_length_of_time: Int = 0,
    var bgm_big_cover: String = "",
    var guide_id: Int = 0,
    var warning_tone_id_start: Int = 0,
    var warning_tone_id_end: Int = 0,
    var cycle_sound_id: Int = 0,
    var certificate_url: String? = null,
    var guide_id_usage_times: Int = 0,
    // 打卡信息
    var clock_in_msg: String? = null,

    // 来源标记，"a"=Android
    val __t: String? = "",
    // 心率数据
    val heart_rate_data: HeartRateData? = null,
    // 相机测心率数据
    val camera_heart_rate_data: CameraHeartRateData? = null,
    var warning_tone_id_start_count: Int = 0,
    var warning_tone_id_end_count: Int = 0,
    var cycle_sound_type: Int = 0,
    var cycle_sound_config: String? = null,

    val choose_length_of_time: Long = 0,
    val study_course_id: Int? = null,
    val timer_type: String = "",
    var heartRateDataList: String? = null, // 心率的历史数据轨迹 List<Int> 的格式
    var heartRateSource : String? = null, // 心率数据来源

    var heartRateState : Int? = null,
    var cameraHeartRateDataList : String? = null, // 相机成绩的轨迹数据
) : JsonTag {
    // Comparing the literal first keeps a null __t from throwing. Null and the default empty
    // string both give false, so only an exact "a" marks the record as Android.
    fun isFromAndroid() = "a" == __t

    /**
     * 目前通过是否有心率数值判断是否显示卡片
     */
    fun isShowHeartRateCard() = heart_rate_data?.data?.isNotEmpty() == true

    /**
     * 判断心跳来自手表
     */
    fun isWatchApp() : Boolean {
        // When heart_rate_data exists but is_watch_app is not 1, this does not return false: it
        // falls through to the heartRateState check, so a state of 0 still reports a watch source.
        // The null check lets heart_rate_data be read directly because it is a val.
        return if (heart_rate_data != null && heart_rate_data.is_watch_app == 1) {
            true // 为1表示是手表通过蓝牙传给手机的数据
        } else {
            // A null heartRateState never equals 0, so with neither source set the result is
            // false.
            heartRateState == 0
        }
    }
}

package com.evnotra.mindfulness.https

import com.evnotra.mindfulness.appwidget.entity.FamousQuotesEntity
import com.evnotra.mindfulness.entity.ConfigEntity
import com.evnotra.mindfulness.entity.OrderInfoEntity
import com.evnotra.mindfulness.entity.QiNiuUploadToken
import com.evnotra.mindfulness.entity.UploadFile
import com.evnotra.mindfulness.entity.UploadToken
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.ui.home.entity.CourseListEntity
import com.evnotra.mindfulness.ui.home.entity.HomeData
import com.evnotra.mindfulness.ui.home.entity.HomeRoomsEntity
import com.evnotra.mindfulness.ui.meditation.entity.AlbumListEntity
import com.evnotra.mindfulness.ui.meditation.entity.AlbumPageEntity
import com.evnotra.mindfulness.ui.meditation.entity.CalendarMeditationListEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.MusicEnjoymentEntity
import com.evnotra.mindfulness.ui.meditation.entity.SoundInfoEntity
import com.evnotra.mindfulness.ui.order.entity.OrderResultEntity
import com.evnotra.mindfulness.ui.personal.entity.FansFollowsResultEntity
import com.evnotra.mindfulness.ui.personal.entity.MessageUnreadEntity
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.ui.personal.entity.MindfulnessExtraEntity
import com.evnotra.mindfulness.ui.personal.entity.MindfulnessPageEntity
import com.evnotra.mindfulness.ui.personal.entity.MyMessagesResultEntity
import com.evnotra.mindfulness.ui.personal.entity.SearchResultEntity
import com.evnotra.mindfulness.ui.personal.entity.WeChatEntity
import com.evnotra.mindfulness.ui.room.entity.CourseCollectionDetailsEntity
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity
import com.evnotra.mindfulness.ui.room.entity.CreateRoomEntity
import com.evnotra.mindfulness.ui.room.entity.InviteUsersEntity
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity
import com.evnotra.mindfulness.ui.room.entity.MsgLikeEntity
import com.evnotra.mindfulness.ui.room.entity.NewChatRecord
import com.evnotra.mindfulness.ui.room.entity.NewChatRecordEntity
import com.evnotra.mindfulness.ui.room.entity.RoomAppliesEntity
import com.evnotra.mindfulness.ui.room.entity.RoomInfoEntity
import com.evnotra.mindfulness.ui.room.entity.RoomManagerListEntity
import com.evnotra.mindfulness.ui.room.entity.RoomWidgetListEntity
import com.evnotra.mindfulness.ui.shortcut.entity.CourseAndGuideEntity
import com.evnotra.mindfulness.ui.shortcut.entity.CourseOfGuideEntity
import com.evnotra.mindfulness.ui.together.entity.CircleAppliesEntity
import com.evnotra.mindfulness.ui.together.entity.CircleEntity
import com.evnotra.mindfulness.ui.together.entity.CircleListEntity
import com.evnotra.mindfulness.ui.together.entity.CircleUserResultEntity
import com.evnotra.mindfulness.ui.together.entity.CommentEntity
import com.evnotra.mindfulness.ui.together.entity.CommentResultEntity
import com.evnotra.mindfulness.ui.together.entity.FollowResultEntity
import com.evnotra.mindfulness.ui.together.entity.LaudsResultEntity
import com.evnotra.mindfulness.ui.together.entity.ReplyEntity
import com.evnotra.mindfulness.ui.together.entity.ReplyResultEntity
import com.evnotra.mindfulness.ui.together.entity.SearchTagResultEntity
import com.evnotra.mindfulness.ui.together.entity.TagsResultEntity
import com.evnotra.mindfulness.ui.together.entity.TogetherHomeEntity
import com.evnotra.mindfulness.ui.together.entity.TogetherSearchResultEntity
import com.evnotra.mindfulness.ui.together.entity.TogetherSearchUserEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsResultEntity
import com.evnotra.mindfulness.ui.vip.entity.ModuleVipGoodEntity
import com.evnotra.mindfulness.ui.vip.entity.VipGoodEntity
import com.evnotra.mindfulness.ui.vip.entity.VipGuideEntity
import com.evnotra.mindfulness.ui.vip.entity.VipIntroEntity
import com.google.gson.JsonElement
import okhttp3.MultipartBody
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.Observable as ApiObservable

interface TServer {

    /**
     * Sends the mobile captcha request to the account host as a form POST. captcha_type defaults
     * to "member_register" and captcha_count to 1, so a plain call asks for one registration code.
     * Because phonePrefix and mobile come after defaulted parameters and have no defaults, a
     * Kotlin caller must pass them as named arguments, for example sendCode(phonePrefix = "86",
     * mobile = number), or else supply all four positionally. The reply is left as a raw
     * JsonElement, so callers read any fields from it themselves.
     */
    @Headers("base-url:account")
    @POST("restful/register/getappmobilecaptcha.json")
    @FormUrlEncoded
    fun sendCode(
        @Field("captcha_type") captchaType: String = "member_register",
        @Field("captcha_count") captchaCount: Int = 1,
        @Field("phone_prefix") phonePrefix: String,
        @Field("mobile") mobile: String
    ): ApiObservable<JsonElement>

    /**
     * @param type 登录方式标识 1 手机验证码登录
     */
    @Headers("base-url:account")
    @POST("restful/app/codelogin.json")
    @FormUrlEncoded
    fun codeLogin(
        @Field("type") type: Int = 1,
        @Field("phone_prefix") phonePrefix: String,
        @Field("phone") phone: String,
        @Field("mobilecaptcha") code: String,
        @Field("is_debug") isDebug: Int  // 当前是否为测试环境调用登录接口，0：正式环境发送，其它值测试环境，不发送短信验证码
    ): ApiObservable<UserInfo>

    /**
     * @param type 登录方式标识 1 手机验证码登录
     */
    @Headers("base-url:account")
    @POST("restful/app/resetphone.json")
    @FormUrlEncoded
    fun bindPhone(
        @Field("type") type: String,
        @Field("phone_prefix") phonePrefix: String,
        @Field("phone") mobile: String,
        @Field("mobilecaptcha") mobilecaptcha: String? = null,
    ): ApiObservable<JsonElement>

    /**
     * @param type 1免登录
     */
    @Headers("base-url:account")
    @POST("restful/dypns/auth.json")
    @FormUrlEncoded
    fun getNumberAuthentication(
        @Field("type") type: Int = 1,
        @Field("uid") uid: Int = 0,
        @Field("scene_code") scene_code: String = "",
        @Field("sdk_version") sdk_version: String,
        @Field("access_code") access_code: String,
        @Field("phone") phone: String
    ): ApiObservable<UserInfo>

    /**
     * 检查token是否过期
     */
    @Headers("base-url:common")
    @GET("app/common_check.json")
    fun getCheckToken(
        @Query("access_token") token: String
    ): ApiObservable<JsonElement>

    /**
     * 上传应用列表
     * @param data 列表数据
     */
    @Headers("base-url:common")
    @POST("app/common_list.json")
    @FormUrlEncoded
    fun postAppList(
        @Field("data") data: String
    ): ApiObservable<JsonElement>

    /**
     * 游客登录
     * @param type 1 产生新游客  2 游客更新用户信息(需要使用access_token) uid为游客目前uid  可省略
     * @param appUid 游客uid
     */
    @Headers("base-url:account")
    @POST("restful/app/tourist.json")
    @FormUrlEncoded
    fun loginTourist(
        @Field("type") type: Int,
        @Field("app_uid") appUid: Int?
    ): ApiObservable<UserInfo>

    /**
     * 获取用户信息
     * @param appUid 用户uid
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/member/profile.json")
    fun getProfile(
        @Query("app_uid") appUid: Int,
        @Query("nickname") nickname: String
    ): ApiObservable<UserInfo>

    /**
     * 更新用户基本信息
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/member/profile.json")
    @FormUrlEncoded
    fun updateProfile(
        @Field("type") type: Int,
        @Field("gender") gender: Int?,
        @Field("birthday") birthday: String?,
        @Field("show_type") showType: Int?,  //我的规划显示开关 0关闭 1开启
        @Field("country") country: String?,
        @Field("province") province: String?,
        @Field("city") city: String?,
        @Field("longitude") longitude: Double?,
        @Field("latitude") latitude: Double?,
        @Field("code") code: Int?,
        @Field("is_abroad") isAbroad: Int?,
        @Field("occupation") occupation: Int?,
        @Field("introduce") introduce: String?
    ): ApiObservable<UserInfo>

    /**
     * 头像修改api
     * @param type  type 默认为3
     * @param avatar avatar , 图片上传后的使用路径
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/member/profile.json")
    @FormUrlEncoded
    fun updateAvatar(
        @Field("type") type: Int,
        @Field("avatar") avatar: String
    ): ApiObservable<UserInfo>

    /**
     * 修改昵称
     * @param type 	2
     * @param nickname	新昵称
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/member/profile.json")
    @FormUrlEncoded
    fun changeNickname(
        @Field("type") type: Int,
        @Field("nickname") nickname: String
    ): ApiObservable<UserInfo>

    /**
     * 更新配置
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/index/config.json")
    fun getConfig(): ApiObservable<ConfigEntity>

    /**
     *  微信绑定与解绑
     * @param type 1绑定 2解绑
     * @param token access_token
     * @param openid 微信用户标识
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/member/wechat.json")
    @FormUrlEncoded
    fun bindWeChat(
        @Field("type") type: Int,
        @Field("token") token: String,
        @Field("openid") openid: String
    ): ApiObservable<WeChatEntity>

    /**
     * 解绑微信
     */
    @DELETE("mindfulness/restful/member/wechat.json")
    @Headers("base-url:mindfulness")
    fun unBindWeChat(): ApiObservable<JsonElement>

    /**
     * 修改冥想显示开放类型
     * @param type 2：冥想显示开放类型
     * @param meditationShowType 冥想开放类型：1：全部可见,2：互相关注可见,3：仅自己可见
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/member/profile.json")
    @FormUrlEncoded
    fun changeMeditationShowType(
        @Field("type") type: Int,
        @Field("meditation_show_type") meditationShowType: Int
    ): ApiObservable<JsonElement>

    /**
     * 上传图片
     * @param file 图片文件
     * @param clazz 上传路径
     */
    @Headers("base-url:upfile")
    @POST("upload.php")
    @Multipart
    fun postImage(
        @Part file: MultipartBody.Part,
        @Part clazz: MultipartBody.Part
    ): ApiObservable<UploadFile>

    /**
     * 上传音频 视频
     * @param file 音频文件
     * @param clazz 上传路径
     */
    @Headers("base-url:media")
    @POST("upload_normal.php")
    @Multipart
    fun postMediaFile(
        @Part file: MultipartBody.Part?,
        @Part clazz: MultipartBody.Part?
    ): ApiObservable<UploadFile>

    /**
     * 获取首页数据
     * @param action ximalaya/banner/short_discovered/wiki/cms/radio
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/index/index.json")
    fun getHomeData(
        @Query("action") action: String
    ): ApiObservable<HomeData>

    /**
     * 获取冥想乐园分页列表
     * @param lastId 数据偏移id，首次为0
     * @param limit 每页条数
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/member/meditation.json")
    fun getPersonalMindfulnessList(
        @Query("last_id") lastId: Int,
        @Query("limit") limit: Int
    ): ApiObservable<MindfulnessPageEntity>

    /**
     * 获取单条冥想详情数据
     * @param action detail
     * @param id 冥想id
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/member/meditation.json")
    fun getSingleMindfulnessData(
        @Query("action") action: String,
        @Query("id") id: Int
    ): ApiObservable<Mindfulness>

    /**
     * 上传冥想记录
     * @param heartRateData 心率数据
     * @param from 来源，作为url参数上传
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/member/meditation.json")
    @FormUrlEncoded
    fun postMindfulness(
        @Field("id") id: Int,
        @Field("start_time") startTime: Int,
        @Field("title") title: String,
        @Field("type") type: Int,
        @Field("album_id") album_id: Int,
        @Field("tracks_id") tracks_id: Int,
        @Field("length_of_time") lengthOfTime: Int,
        @Field("mood") mood: Int,
        @Field("mood_text") moodText: String?,
        @Field("body_shaking_times") bodyShakingTimes: Int,
        @Field("body_shaking_time") bodyShakingTime: Long,
        @Field("frown_times") frownTimes: Int,
        @Field("frown_time") frownTime: Long,
        @Field("is_assistant") isAssistant: Int,
        @Field("stability_review_swing") stabilityReviewSwing: String?,
        @Field("stability_review_frown") stabilityReviewFrown: String?,
        @Field("posture") posture: Int,
        @Field("location_uid") locationUid: String?,
        @Field("longitude") longitude: Double,
        @Field("latitude") latitude: Double,
        @Field("location_name") locationName: String?,
        @Field("location_addr") locationAddr: String?,
        @Field("location_city") locationCity: String?,
        @Field("current_longitude") currentLongitude: Double,
        @Field("current_latitude") currentLatitude: Double,
        @Field("stability_version") stabilityVersion: Int,
        @Field("bgm_id") bgmId: Int,
        @Field("quote_content") quoteContent: String?,
        @Field("quote_author") quoteAuthor: String?,
        @Field("guide_id") guideId: Int,
        @Field("warning_tone_id_start") warningToneIdStart: Int,
        @Field("warning_tone_id_end") warningToneIdEnd: Int,
        @Field("cycle_sound_id") cycleSoundId: Int,
        @FieldMap heartRateData: Map<String, String>,
        @Field("warning_tone_id_start_count") warningToneIdStartCount: Int,
        @Field("warning_tone_id_end_count") warningToneIdEndCount: Int,
        @Field("cycle_sound_type") cycleSoundType: Int,
        @Field("cycle_sound_config") cycleSoundConfig: String?,
        @Field("choose_length_of_time") chooseMeditationTime: Long?,
        @Query("__from") from: String?,
        @Field("study_course_id") courseId: Int?,
        @Field("timer_type") timerType: String?
    ): ApiObservable<Mindfulness>

    /**
     * 删除冥想
     * @param id 冥想id
     */
    @Headers("base-url:mindfulness")
    @DELETE("mindfulness/restful/member/meditation.json")
    fun deleteMindfulness(
        @Query("id") id: Int
    ): ApiObservable<JsonElement>

    /**
     * 获得过往冥想
     * @param action my:自己冥想记录，string:字符格式的时间，string_time:字符串加时间
     * @param startTime 开始时间，非必须
     * @param endTime 结束时间，非必须
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/member/daily.json")
    fun getCalendarMeditationData(
        @Query("action") action: String,
        @Query("start_time") startTime: Int,
        @Query("end_time") endTime: Int
    ): ApiObservable<CalendarMeditationListEntity>

    /**
     * 获取冥想补充数据：冥想语录 和 情绪评分触发时间
     * @param meditationId 冥想id
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/member/endpage.json")
    fun getMindfulnessExtraData(
        @Query("meditation_id") meditationId: Int
    ): ApiObservable<MindfulnessExtraEntity>

    /**
     * 获取乐园列表(喜马拉雅专辑)
     * @param albumId 专辑id，可以通过专辑名称获取到 喜欢：0；睡眠：3；减压：4；专注：5；标签：7
     * @param deviceId nginx中设置的device_id
     * @param page 喜马拉雅页码
     * @param count 喜马拉雅每页显示条数
     * @param sort 喜马拉雅升降序，desc（默认）或者asc
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/ximalaya/albums.json")
    fun getMeditationListData(
        @Query("album_id") albumId: Long,
        @Query("device_id") deviceId: String,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("sort") sort: String
    ): ApiObservable<AlbumListEntity>

    /**
     * 获取我的收藏专辑列表
     * @param deviceId nginx中设置的device_id
     * @param page 喜马拉雅页码
     * @param count 喜马拉雅每页显示条数
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/ximalaya/collectalbums.json")
    fun getCollectAlbums(
        @Query("device_id") deviceId: String,
        @Query("page") page: Int,
        @Query("count") count: Int
    ): ApiObservable<AlbumPageEntity>

    /**
     * 获取乐园末尾音乐享受列表
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/index/musicenjoy.json")
    fun getMusicEnjoymentData(): ApiObservable<MusicEnjoymentEntity>

    /**
     * 推送音乐享受
     * @param action playadd播放事件
     * @param musicId text 冥想id
     * @param musicName text 冥想名称
     * @param duration text 播放秒数
     * @param timingMode text 计时模式：A：正计时；B：倒计时
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/member/push.json")
    @FormUrlEncoded
    fun pushMusicEnjoyData(
        @Field("action") action: String,
        @Field("music_id") musicId: Int,
        @Field("music_name") musicName: String,
        @Field("duration") duration: Int,
        @Field("timing_mode") timingMode: String,
    ): ApiObservable<JsonElement>

    /**
     * 推送数据
     * @param action playadd播放事件
     * @param data alarmclock闹钟结束事件
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/member/push.json")
    @FormUrlEncoded
    fun pushAlarmClockData(
        @Field("action") action: String,
        @Field("data") data: String
    ): ApiObservable<JsonElement>

    /**
     * 推送token或新的音频数据
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/member/push.json")
    @FormUrlEncoded
    fun pushNewAudios(
        @Field("action") action: String,
        @FieldMap data: Map<String, String>
    ): ApiObservable<JsonElement>

    /**
     * 上传数据
     * @param id 上传返回的uuid
     * @param type 广告事件类型 1:wxspread 点击广告区上报的事件  2:clickopen 点击跳过按钮
     */
    @Headers("base-url:mindfulness")
    @PUT("mindfulness/restful/ad/start.json")
    @FormUrlEncoded
    fun putSplashAdData(
        @Field("id") id: String,
        @Field("type") type: Int
    ): ApiObservable<JsonElement>

    /**
     * 上传广告数据
     * @param deviceNo text 	设备号：mac地址加密
     * @param deviceNoType text 设备号类型：0：mac加密前 1：mac加密后
     * @param event  text 广告事件类型 impression:广告展示  click:点击广告区
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/ad/client/event.json")
    @FormUrlEncoded
    fun postAdEvent(
        @Field("device_no") deviceNo: String?,
        @Field("device_no_type") deviceNoType: Int?,
        @Field("event") event: String
    ): ApiObservable<JsonElement>

    /**
     * 变更个人设置推送
     * @param action push页面设置
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/member/setting.json")
    @FormUrlEncoded
    fun changePersonalPushSettings(
        @Field("action") action: String,
        @Field("switch") switch: Int
    ): ApiObservable<JsonElement>

    /**
     * 变更个人设置推送
     * @param type 1:推送设置 其中notification_push 1:开启 0:关闭
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/member/profile.json")
    @FormUrlEncoded
    fun changePushSettings(
        @Field("type") type: Int,
        @Field("notification_push") push: Int
    ): ApiObservable<UserInfo>

    /**
     * 向七牛获取token
     * @param fileType 文件类型, 1->图片, 2->音频,  3->视频 ..
     * @param fileName  文件名称, 30个字符以内
     */
    @Headers("base-url:common")
    @POST("/app/common_qiniu.json")
    @FormUrlEncoded
    fun uploadQiNiuToken(
        @Field("file_type") fileType: Int,
        @Field("file_name") fileName: String
    ): ApiObservable<QiNiuUploadToken>

    /**
     * 七牛上传视频
     * @param url 服务器返回的上传域名
     * @param file 视频文件
     * @param token 服务器返回的token
     * @param key 服务器返回的key
     */
    @Multipart
    @POST
    fun postVideo(
        @Url url: String,
        @Part file: MultipartBody.Part,
        @Part token: MultipartBody.Part,
        @Part key: MultipartBody.Part
    ): ApiObservable<JsonElement>

    /**
     * 获取音乐情景的播放数据
     * @param ids ids 	喜马拉雅tracks id列表，多个id以逗号分隔
     * @param deviceId nginx中设置的device_id
     * @param onlyPlayInfo 是否只返回播放信息，取值：true / false，默认为false
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/ximalaya/batchtracks.json")
    fun getSoundInfoList(
        @Query("ids") ids: String,
        @Query("device_id") deviceId: String,
        @Query("only_play_info") onlyPlayInfo: Boolean
    ): ApiObservable<SoundInfoEntity>

    /**
     * 获取引导语和背景音乐列表
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/index/bmgl.json")
    fun getGuideLanguageAndBgmData(): ApiObservable<GuideLanguageAndBgmEntity>

    /**
     * 获取一言数据(pgc)
     * @param action 	数据别名，publish则只获取发布的数据
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/wiki/pgc.json")
    fun getFamousQuotesData(
        @Query("action") action: String
    ): ApiObservable<FamousQuotesEntity>

    /**
     * 获取课程数据(wiki)
     * @param action 别名，有三种：open，vip，all (遍历权限)
     * @param page 分页数
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/course/v2/index.json")
    fun getCourseList(
        @Query("action") action: String,
        @Query("page") page: Int
    ): ApiObservable<CourseListEntity>

    /**
     * 获取引导列表(wiki)
     * @param action  暂时无参数
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/cms/gl.json")
    fun getCourseAndGuideList(
        @Query("action") action: String
    ): ApiObservable<CourseAndGuideEntity>

    /**
     * 获取课程表
     * @param action 暂时以cl作为key
     * @param guideId 引导语id
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/cms/gl.json")
    fun getCourseByGuideId(
        @Query("action") action: String,
        @Query("guide_id") guideId: Int
    ): ApiObservable<CourseOfGuideEntity>

    /**
     * 获取vip差异化数据，以模块为单位
     * @param action 暂未使用 diff
     * @param moduleKey 模块标识: m1.播放器, m2.首页-引导uid=0, m3.首页-引导uid!=0  , m4.课程列表 , m5.课程-vip  m6.课程-引导课 , m7.付费冥想录音
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/member/vip/guide.json")
    fun getDiffVipGuidesInfo(
        @Query("action") action: String,
        @Query("module_key") moduleKey: String?
    ): ApiObservable<VipGuideEntity>

    /**
     * 获取vip升级期限和价格
     * @param action 暂未使用 "year"
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/member/vip/goods.json")
    fun getVipGoodsData(
        @Query("action") action: String
    ): ApiObservable<List<VipGoodEntity>>

    /**
     * 获取模块和vip等级对应的价格
     * @param moduleKey 模块标识: m1.专辑月卡  m2.包月 m3. 包年  m4.冥想录音包年 m5.终身vip
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/pay/module/goods.json")
    fun getModuleVipGood(
        @Query("module_key") moduleKey: String
    ): ApiObservable<List<ModuleVipGoodEntity>>

    /**
     * vip引导上报
     * @param action 固定值click
     * @param id 引导项id
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/member/vip/guide.json")
    @FormUrlEncoded
    fun clickVipGuide(
        @Field("action") action: String,
        @Field("id") id: Int
    ): ApiObservable<JsonElement>

    /**
     * vip等级介绍和特权列表
     * @param action 暂未使用 "intro"
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/member/vip/guide.json")
    fun getVipGuides(
        @Query("action") action: String
    ): ApiObservable<List<VipIntroEntity>>

    /**
     * token支付
     * @param caseParams 	此次支付的目标参数
     * @param appCode 	同pkg AppInfoConfig.appCode
     * @param version 	同pkg APK_VERSION_NAME 版本号
     * @param projectCode 	项目名称 ‘vip’：会员 ; ‘voice_course’：付费录音
     * @param payType 	支付类型 ‘2’：微信支付 ; ‘4’：支付宝支付
     */
    @Headers("base-url:mindfulness")
    @POST("pay/restful/pay/unifiedpay.json")
    @FormUrlEncoded
    fun commonPay(
        @Field("project_code") projectCode: String,
        @Field("pay_type") payType: Int,
        @Field("amount") amount: Int,
        @Field("app_code") appCode: String,
        @Field("version") version: String,
        @Field("case_params") caseParams: String,
        @Field("agreement_sign") agreementSign: String?
    ): ApiObservable<OrderInfoEntity>

    /**
     * 获取订单信息
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/order.json")
    fun getOrders(
        @Query("order_id") orderId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ApiObservable<OrderResultEntity>

    /**
     * 获取行业标签
     * @param action mytag：我的标签
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/tag.json")
    fun getTags(
        @Query("action") action: String
    ): ApiObservable<TagsResultEntity>

    /**
     * 获取标签下的动态列表
     * @param action 列表类型
     * @param page 分页数
     * @param appUid 用户uid
     * @param tagName 标签名
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/tag.json")
    fun getTagTrendsData(
        @Query("action") action: String,
        @Query("page") page: Int,
        @Query("app_uid") appUid: Int,
        @Query("tag_name") tagName: String
    ): ApiObservable<TrendsResultEntity>

    /**
     * 设置感兴趣标签
     * @param action 	clickfavtag：选择感兴趣标签，此参数表示用户点击选中标签
     * @param tagNames 	用户选中的标签名数组，格式：[“演员”，“准妈妈”]
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/home/tag.json")
    @FormUrlEncoded
    fun setFavTag(
        @Field("action") action: String,
        @FieldMap tagNames: Map<String, String>
    ): ApiObservable<JsonElement>

    /**
     * 删除感兴趣标签
     * @param action deletefavtag：用户点击取消已选标签，此参数表示用户点击取消已选标签
     * @param tagName 	用户选中的标签名
     */
    @Headers("base-url:mindfulness")
    @DELETE("mindfulness/restful/home/tag.json")
    fun deleteTag(
        @Query("action") action: String,
        @Query("tag_name") tagName: String
    ): ApiObservable<JsonElement>

    /**
     * 获取动态数据
     * @param action  home 社区，my 用户
     * @param page 动态分页数
     * @param limit 每页条数
     * @param lastThreadTime 分页中本次最后一条动态时间戳，first page传0，评论传0，单条详情时不传
     * @param lastThreadTid 分页中本次最后一条动态id，first page传0，评论传0，单条详情时不传
     * @param appUid 用户uid
     * @param tid 冥想动态id
     * @param circleId 共修圈子id
     *
     * 用户：用页面上最后一条动态时间戳和id做偏移加载数据
     * 圈子：按照页面获取数据条数page值偏移;
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/thread.json")
    fun getTrendsData(
        @Query("action") action: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("last_thread_time") lastThreadTime: Int = 0,
        @Query("last_thread_tid") lastThreadTid: Int = 0,
        @Query("app_uid") appUid: Int = 0,
        @Query("tid") tid: Int? = null,
        @Query("circle_id") circleId: Int? = null
    ): ApiObservable<TrendsResultEntity>

    /**
     * 发布动态
     * @param action  publish  暂时无参数
     * @param textContent	文本内容
     * @param imgs	数组，第一项为封面
     * @param forward_tid 	转发动态id
     * @param tid 	转发动态id，废弃
     * @param videoCoverUrl 	视频封面图片url
     * @param videoUrl 	视频url
     * @param readperm 阅读权限(0，默认，公开阅读； 100，vip，会员可看)
     */
    @Headers("base-url:mindfulness")
    @POST("/mindfulness/restful/home/thread.json")
    @FormUrlEncoded
    fun postTrends(
        @Field("action") action: String,
        @Field("text_content") textContent: String,
        @FieldMap imgs: Map<String, String>,
        @Field("file_content[url][img]") urlImg: String?,
        @Field("file_content[url][title]") urlTitle: String?,
        @Field("file_content[url][url]") urlUrl: String?,
        @Field("file_content[mind]") mind: Int,  //是否包含冥想内容 1包含 0不包含
        @Field("forward_tid") forward_tid: Int,
        @Field("tid") tid: Int,
        @Field("circle_id") circleId: Int,
        @Field("file_content[video][0][cover]") videoCoverUrl: String?,
        @Field("file_content[video][0][url]") videoUrl: String?,
        @Field("readperm") readperm: Int
    ): ApiObservable<TrendsEntity>

    /**
     * 转发/撤回动态到(从)圈子
     * @param action add  转到圈子
     * @param circleId 圈子id，tid和circle_id必须全不为0
     * @param tid 动态id
     */
    @Headers("base-url:mindfulness")
    @POST("/mindfulness/restful/home/thread.json")
    @FormUrlEncoded
    fun bindTrendsToCircle(
        @Field("action") action: String,
        @Field("tid") tid: Int,
        @Field("circle_id") circleId: Int
    ): ApiObservable<JsonElement>

    /**
     * 获取单个动态信息
     * @param action detail  数据详情
     * @param tid 动态id
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/thread.json")
    fun getOneTrendsData(
        @Query("action") action: String,
        @Query("tid") tid: Int?
    ): ApiObservable<TrendsEntity>

    /**
     * 删除单条动态
     * @param tid 动态id
     */
    @Headers("base-url:mindfulness")
    @DELETE("/mindfulness/restful/home/thread.json")
    fun deleteTrends(
        @Query("tid") tid: Int
    ): ApiObservable<JsonElement>

    /**
     * 更新动态(设置为仅自己可见)
     * @param action invisible  动态设置为仅自己可见
     * @param tid 动态id
     * @param readperm 100为仅自己可见，0为全部可见
     */
    @Headers("base-url:mindfulness")
    @POST("/mindfulness/restful/home/thread.json")
    @FormUrlEncoded
    fun postTrendReadperm(
        @Field("action") action: String,
        @Field("tid") tid: Int,
        @Field("readperm") readperm: Int
    ): ApiObservable<JsonElement>

    /**
     * 置顶/取消置顶
     * @param action top 帖子置顶
     * @param tid 动态id
     * @param topTime 整型：0,设置为取消置顶;非0,当前时间戳+n处理偏移值
     */
    @Headers("base-url:mindfulness")
    @POST("/mindfulness/restful/home/thread.json")
    @FormUrlEncoded
    fun postTopTrend(
        @Field("action") action: String,
        @Field("tid") tid: Int,
        @Field("top_time") topTime: Int
    ): ApiObservable<JsonElement>

    /**
     * 获取单个根评论信息
     * @param action detail  数据详情
     * @param tid 动态id
     * @param cid 根评论id
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/comment.json")
    fun getOneComment(
        @Query("action") action: String,
        @Query("tid") tid: Int?,
        @Query("cid") cid: Int?
    ): ApiObservable<CommentEntity>

    /**
     * 获取根评论分页列表
     * @param action  home 社区 , my 用户
     * @param tid 动态id
     * @param page 页面：冥想动态主页传动态给的分页数，自己评论给0，单条动态传0
     * @param limit 每页条数：默认25
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/comment.json")
    fun getComments(
        @Query("action") action: String,
        @Query("tid") tid: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiObservable<CommentResultEntity>

    /**
     * 添加根评论
     * @param action  publish 发帖
     * @param tid 动态id
     * @param textContent 根评论文本内容
     * @param imgs 根评论图片列表数组，第一项为封面
     * @param urlImg 解析url图片
     * @param urlTitle 解析url标题
     * @param urlUrl 解析url地址
     * @param forwardTid 动态id 转发 story 给圈子(用于单个圈子转发)
     * @param cid 被评论的根评论cid
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/home/comment.json")
    @FormUrlEncoded
    fun postComments(
        @Field("action") action: String,
        @Field("tid") tid: Int,
        @Field("text_content") textContent: String,
        @Field("file_content[img][]") imgs: List<String>?,
        @Field("file_content[url][img]") urlImg: String?,
        @Field("file_content[url][title]") urlTitle: String?,
        @Field("file_content[url][url]") urlUrl: String?,
        @Field("forward_tid") forwardTid: Int?,
        @Field("cid") cid: Int
    ): ApiObservable<CommentEntity>

    /**
     * 删除根评论
     * @param tid 动态id
     * @param cid 被评论的根评论cid
     */
    @Headers("base-url:mindfulness")
    @DELETE("mindfulness/restful/home/comment.json")
    fun deleteComment(
        @Query("tid") tid: Int,
        @Query("cid") cid: Int
    ): ApiObservable<JsonElement>

    /**
     * 获取子评论分页列表
     * @param action  creplyhome 社区 creplymy 用户
     * @param tid 动态id
     * @param cid 根评论id
     * @param lastRid 子评论分页中本次最后一条子评论rid，first page传0，push传0，单条详情时不传
     * @param limit 每页条数：默认5
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/reply.json")
    fun getReplys(
        @Query("action") action: String,
        @Query("tid") tid: Int,
        @Query("cid") cid: Int,
        @Query("last_rid") lastRid: Int,
        @Query("limit") limit: Int
    ): ApiObservable<ReplyResultEntity>

    /**
     * 回复根评论和回复子评论
     * @param action creply  发帖
     * @param tid 动态id
     * @param cid 根评论id
     * @param textContent 回复的文本内容
     * @param prid 回复的子评论rid
     * @param rid 废弃，app回复统一传0
     * @param forwardTid 转发到圈子的动态tid(大于0时会发布到圈子不显示在社区)
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/home/reply.json")
    @FormUrlEncoded
    fun postReplys(
        @Field("action") action: String,
        @Field("tid") tid: Int,
        @Field("cid") cid: Int,
        @Field("text_content") textContent: String,
        @Field("file_content[img][]") imgs: List<String>?,
        @Field("file_content[url][img]") urlImg: String?,
        @Field("file_content[url][title]") urlTitle: String?,
        @Field("file_content[url][url]") urlUrl: String?,
        @Field("forward_tid") forwardTid: Int,
        @Field("rid") rid: Int,
        @Field("prid") prid: Int
    ): ApiObservable<ReplyEntity>

    /**
     * 删除子评论
     * @param tid 动态id
     * @param cid 根评论id
     * @param rid 子评论id
     */
    @Headers("base-url:mindfulness")
    @DELETE("mindfulness/restful/home/reply.json")
    fun deleteReply(
        @Query("tid") tid: Int,
        @Query("cid") cid: Int,
        @Query("rid") rid: Int
    ): ApiObservable<JsonElement>

    /**
     * 感谢/取消感谢（根评论和子评论）
     * @param action laud  动作感谢
     * @param type 感谢类型:0. 动态(废弃),1. 根评论2. 子评论 3. 频道(废弃),4. 专辑(废弃)
     * @param objId 根评论id/子评论rid等
     * @param parentObjId   业务对象id，例：动态tid 根评论cid,
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/home/laud.json")
    @FormUrlEncoded
    fun postPraises(
        @Field("action") action: Int,
        @Field("type") type: Int,
        @Field("obj_id") objId: Int,
        @Field("parent_obj_id") parentObjId: Int
    ): ApiObservable<JsonElement>

    /**
     * 获取感谢记录列表
     * @param type 感谢类型:0. 动态,1. 根评论2. 子评论 3. 频道,4. 专辑
     * @param id 	业务对象id，例：动态tid 根评论cid
     * @param lastLaudId 默认0,接口数据偏移id，首次为0
     * @param limit 每页条数：默认25
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/laud.json")
    fun getPraises(
        @Query("type") type: Int,
        @Query("obj_id") id: Int,
        @Query("last_laud_id") lastLaudId: Int,
        @Query("limit") limit: Int
    ): ApiObservable<LaudsResultEntity>

    /**
     * 获取收藏分页列表
     * @param page 分页数
     * @param limit 每页条数：默认12
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/collection.json")
    fun getCollectData(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiObservable<TrendsResultEntity>

    /**
     * 收藏
     * @param type 类型：tag：标签，thread：冥想动态，music：音乐，radio：电台
     * @param objId 标签id 冥想动态id 音乐id 电台id
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/home/collection.json")
    @FormUrlEncoded
    fun postCollect(
        @Field("type") type: String,
        @Field("obj_id") objId: Int
    ): ApiObservable<JsonElement>

    /**
     * 取消收藏
     * @param collectionId 收藏id(每个收藏都有唯一的id，作为取消收藏使用)
     */
    @Headers("base-url:mindfulness")
    @DELETE("mindfulness/restful/home/collection.json")
    fun deleteCollect(
        @Query("collection_id") collectionId: Int
    ): ApiObservable<JsonElement>

    /**
     * 获取浏览历史分页列表
     * @param lastId 	数据偏移id,默认0。first传0,pull下拉刷新传0，push上拉加载传传动态id
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/history.json")
    fun getBrowseHistoryData(
        @Query("last_id") lastId: Int
    ): ApiObservable<TrendsResultEntity>

    /**
     * 删除信息浏览历史
     * @param action mythread  清除我的浏览历史列表
     * @param tid tid传0，全部删除，tid值时，删除对应tid
     */
    @Headers("base-url:mindfulness")
    @DELETE("mindfulness/restful/home/history.json")
    fun deleteBrowseHistory(
        @Query("action") action: String,
        @Query("tid") tid: Int
    ): ApiObservable<JsonElement>

    /**
     * 获取我的消息提示（未读）
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/unread.json")
    fun getMessageUnread(): ApiObservable<MessageUnreadEntity>

    /**
     * 获取我的消息(分页)
     * @param lastCreateTime 	分页第一条记录的create_time , first page 传0，push传上一页的最后一条动态时间戳
     * @param limit 每页条数：默认25
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/notification.json")
    fun getMyMessages(
        @Query("last_create_time") lastCreateTime: Long,
        @Query("limit") limit: Int
    ): ApiObservable<MyMessagesResultEntity>

    /**
     * 清空我的通知动作
     * @param startCreateTime 清空此create_time以前的通知
     */
    @Headers("base-url:mindfulness")
    @DELETE("mindfulness/restful/home/notification.json")
    fun clearMyMessages(
        @Query("start_create_time") startCreateTime: Long
    ): ApiObservable<JsonElement>

    /**
     * 举报
     * @param authorId 被举报对象的id
     * @param tid 被举报动态的id
     * @param cid 被举报根评论的id
     * @param rid 被举报子评论的id
     * @param content 举报原因内容
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/home/report.json")
    @FormUrlEncoded
    fun postReport(
        @Field("authorid") authorId: Int,
        @Field("tid") tid: Int,
        @Field("cid") cid: Int,
        @Field("rid") rid: Int,
        @Field("content") content: String
    ): ApiObservable<JsonElement>

    /**
     * 关注
     * @param type 0关注，1取关
     * @param userId 被关注用户id
     */
    @Headers("base-url:mindfulness")
    @POST("/mindfulness/restful/home/follow.json")
    @FormUrlEncoded
    fun followUser(
        @Field("type") type: Int,
        @Field("app_uid") userId: Int
    ): ApiObservable<FollowResultEntity>

    /**
     * 获取粉丝/关注分页列表
     * @param type String 0粉丝，1关注
     * @param page Int 从1开始
     * @param size Int 页size
     */
    @Headers("base-url:mindfulness")
    @GET("/mindfulness/restful/home/follow.json")
    fun getFansOrFollows(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiObservable<FansFollowsResultEntity>

    /**
     * 搜索自定义标签
     * @param action String searchtag 标签联想
     * @param keyword String 关键词
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/tag.json")
    fun searchTags(
        @Query("action") action: String,
        @Query("keyword") keyword: String?
    ): ApiObservable<SearchTagResultEntity>

    /**
     * 搜索自定义标签分页
     * @param action String clicktag 标签联想分页
     * @param keyword String 关键词
     * @param page Int 分页数:(first page 0, pull_down 0, push +1)
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/tag.json")
    fun searchTags(
        @Query("action") action: String,
        @Query("keyword") keyword: String?,
        @Query("page") page: Int
    ): ApiObservable<SearchTagResultEntity>

    /**
     * 获取共修首页数据
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/index.json")
    fun getTogetherHomeData(): ApiObservable<TogetherHomeEntity>

    /**
     * 获取圈子列表数据
     * @param action 	列表类型：创建：mine_create  加入：mine_join  管理：mine_admin  推荐：recommend  最新：make_new
     * @param circleId 分页第一条记录的circle_id，first：传0 ，push：传上一页ids的最后一条 循环类型的暂时无分页，传0
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/circle.json")
    fun getCircleListData(
        @Query("action") action: String,
        @Query("circle_id") circleId: Int
    ): ApiObservable<CircleListEntity>

    /**
     * 加入圈子
     * @param circleId 圈子id
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/home/circle.json")
    @FormUrlEncoded
    fun joinCircle(
        @Field("circle_id") circleId: Int
    ): ApiObservable<JsonElement>

    /**
     * 退出圈子
     * @param circleId 圈子id
     */
    @Headers("base-url:mindfulness")
    @DELETE("mindfulness/restful/home/circle.json")
    fun exitCircle(
        @Query("circle_id") circleId: Int
    ): ApiObservable<JsonElement>

    /**
     * 获取圈子详情信息 大图
     * @param action detail data
     * @param circleId 圈子id
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/circle.json")
    fun getCircleData(
        @Query("action") action: String,
        @Query("circle_id") circleId: Int
    ): ApiObservable<CircleEntity>

    /**
     * 获取圈子成员分页列表
     * @param action 	上拉：get_member_push 下拉:  get_member_pull 首页:get_member_pull(同下拉刷新)
     * @param circleId 圈子id
     * @param page first page:1, pull_down:1, push:+1
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/circle.json")
    fun getCircleMembers(
        @Query("action") action: String,
        @Query("circle_id") circleId: Int,
        @Query("page") page: Int
    ): ApiObservable<CircleUserResultEntity>

    /**
     * 设置申请加入圈子的方式
     * @param action job 设置加入类型
     * @param circleId 圈子id
     * @param joinType 1，自动加入 2，手动加入(需要圈主/管理员同意)
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/home/circle.json")
    @FormUrlEncoded
    fun setCircleJoinType(
        @Field("action") action: String,
        @Field("circle_id") circleId: Int,
        @Field("join_type") joinType: Int
    ): ApiObservable<JsonElement>

    /**
     * 获取加入圈子申请列表
     * @param action get_apply_push
     * @param circleId 圈子id
     * @param page 分页数，first page:1, pull_down:1, push:+1，单条针对详情点击：1
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/home/circle.json")
    fun getCircleApplyList(
        @Query("action") action: String,
        @Query("circle_id") circleId: Int,
        @Query("page") page: Int
    ): ApiObservable<CircleAppliesEntity>

    /**
     * 圈子申请处理
     * @param action process_apply
     * @param circleId 圈子id
     * @param uid 被申请加入的用户uid
     * @param status 处理状态(1:通过 2:拒绝, 0默认)
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/home/circle.json")
    @FormUrlEncoded
    fun postCircleApply(
        @Field("action") action: String,
        @Field("circle_id") circleId: Int,
        @Field("apply_app_uid") uid: Int,
        @Field("status") status: Int
    ): ApiObservable<JsonElement>

    /**
     * 创建房间
     * @param roomId 房间id
     * @param roomName 房间名称
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/chat/home.json")
    @FormUrlEncoded
    fun createFreeRoom(
        @Field("home_id") roomId: String,
        @Field("home_name") roomName: String
    ): ApiObservable<CreateRoomEntity>

    /**
     * 创建付费房间
     * @param roomPrice 房间价格
     * @param roomValidDays 房间有效期
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/chat/home.json")
    @FormUrlEncoded
    fun createPayRoom(
        @Field("home_id") roomId: String,
        @Field("home_name") roomName: String,
        @Field("home_price") roomPrice: Int,
        @Field("home_valid_days") roomValidDays: Int,
        @Field("home_desc") roomDesc: String
    ): ApiObservable<CreateRoomEntity>

    /**
     * 获取首页房间列表
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/home.json")
    fun getRooms(): ApiObservable<HomeRoomsEntity>

    /**
     * 获取最新的房间聊天消息
     * @param limit 条数
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/new.json")
    fun getLatestChatRoomMessage(
        @Query("limit") limit: Int
    ): ApiObservable<RoomWidgetListEntity>

    /**
     * 房间置顶排序
     * @param homeIdArrJson 房间已排序的个人房间id列表转json
     */
    @Headers("base-url:mindfulness")
    @PUT("mindfulness/restful/chat/home.json")
    @FormUrlEncoded
    fun postPersonalRoomSorts(
        @Field("home_id_arr_json") homeIdArrJson: String
    ): ApiObservable<JsonElement>

    /**
     * 获取房间信息
     * @param roomId 房间id
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/search.json")
    fun searchRoom(
        @Query("home_id") roomId: String
    ): ApiObservable<RoomInfoEntity>

    /**
     * 获取房间成员信息
     * @param roomId 房间id
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/member.json")
    fun getMembersInfo(
        @Query("home_id") roomId: String
    ): ApiObservable<MembersInfoEntity>

    /**
     * 获取房间成员信息
     * @param roomId 房间id
     * @param autoJoin 是否自动加入
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/member.json")
    fun getMembersInfo(
        @Query("home_id") roomId: String,
        @Query("auto_join") autoJoin: Int
    ): ApiObservable<MembersInfoEntity>

    /**
     * 获取正在冥想的成员信息
     * @param roomId 房间id
     * @param startTime 开始时间
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/now.json")
    fun getMeditatingMembersInfo(
        @Query("home_id") roomId: String,
        @Query("start_time") startTime: Int
    ): ApiObservable<MembersInfoEntity>

    /**
     * 获取当天存在过的冥想录音记录
     * @return 返回参与用户头像和引导语记录
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/today.json")
    fun getTodayMembersInfo(
        @Query("home_id") roomId: String
    ): ApiObservable<MembersInfoEntity>

    /**
     * 发布过往去过时的推荐
     * @param status 暂时不使用
     * @return code 0
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/chat/today.json")
    @FormUrlEncoded
    fun postTodayStatus(
        @Field("status") status: Int
    ): ApiObservable<JsonElement>

    /**
     * 获取管理成员列表
     * @param roomId 房间id
     * @param type 0->管理员列表,1->屏蔽用户列表
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/manage.json")
    fun getRoomManagerListData(
        @Query("home_id") roomId: String,
        @Query("type") type: Int
    ): ApiObservable<RoomManagerListEntity>

    /**
     * 变更房间成员身份：添加屏蔽
     * @param roomId 房间id
     * @param memberIds 被操作uid列表
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/chat/manage.json")
    @FormUrlEncoded
    fun addRoomManager(
        @Field("home_id") roomId: String,
        @Field("member_ids") memberIds: String
    ): ApiObservable<JsonElement>

    /**
     * 变更房间成员身份：取消管理
     * @param roomId 房间id
     * @param memberId 被操作uid
     */
    @Headers("base-url:mindfulness")
    @DELETE("mindfulness/restful/chat/manage.json")
    fun deleteRoomManager(
        @Query("home_id") roomId: String,
        @Query("member_id") memberId: String
    ): ApiObservable<JsonElement>

    /**
     * 房间聊天记录
     * @param roomId  房间id
     * @param page 当前页
     * @param size 每页size
     * @param lastRecordId 消息分页偏移id，url中为空字符串('')
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/record.json")
    fun getRoomChatRecord(
        @Query("home_id") roomId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("last_record_id") lastRecordId: String
    ): ApiObservable<NewChatRecordEntity>

    /**
     * 根据记录id删除消息记录
     * @param recordId 消息id
     */
    @Headers("base-url:mindfulness")
    @DELETE("mindfulness/restful/chat/record.json")
    fun deleteChatRecord(
        @Query("record_id") recordId: String
    ): ApiObservable<JsonElement>

    /**
     *  获取可加入的自习室
     *  @param chatType 1->直接进群查询,0->预加载，页面销毁，则客户端请求清除用户所有room_id的redis 固定传1
     *  @param size 数据size
     *  @param firstRecordId string push up 获取在防拟间，直接进群时给0
     *  @param lastRecordId string push down 获取不在房间 直接进群时给0
     *  @param jumpType Int 0, default 1,注意消息的上下“分页滚动”,获取时间范围内全部消息。建议上页最后一个与下页第一个消息冗余
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/list.json")
    fun getRoomChatList(
        @Query("home_id") roomId: String,
        @Query("chat_type") chatType: String,
        @Query("size") size: Int,
        @Query("first_record_id") firstRecordId: String,
        @Query("last_record_id") lastRecordId: String,
        @Query("jump_type") jumpType: Int,
        @Query("about_me") aboutMe: Int,
        @Query("about_admin") aboutAdmin: Int
    ): ApiObservable<NewChatRecordEntity>

    /**
     *  获取可加入的自习室——扩展接口
     *  @param chatType 1->直接进群查询,0->预加载，页面销毁，则客户端请求清除用户所有room_id的redis 固定传1
     *  @param size 数据size
     *  @param firstRecordId string push up 获取在防拟间，直接进群时给0
     *  @param lastRecordId string push down 获取不在房间 直接进群时给0
     *  @param jumpType Int 0, default 1,注意消息的上下“分页滚动”,获取时间范围内全部消息。建议上页最后一个与下页第一个消息冗余
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/records.json")
    fun getRoomChatRecords(
        @Query("home_id") roomId: String,
        @Query("chat_type") chatType: String,
        @Query("size") size: Int,
        @Query("first_record_id") firstRecordId: String,
        @Query("last_record_id") lastRecordId: String,
        @Query("jump_type") jumpType: Int,
        @Query("about_me") aboutMe: Int,
        @Query("about_admin") aboutAdmin: Int
    ): ApiObservable<NewChatRecordEntity>

    /**
     * 发送消息（文字、图片、冥想）
     * @param roomId 	房间id
     * @param text 消息内容
     * @param recordId 消息id，如果重复就打开上次的录音
     * @param audioUrl 语音录制的本地文件
     * @param picUrl 图片上传后的使用路径
     * @param type 1：文字消息，2：音频消息，3：图片消息，4：定制表,5:冥想开始,6:冥想结束，6：提醒消息
     * @param tid 	1：冥想分享
     * @param isNotice 发送至房间提醒：0默认 1提醒
     * @param courseType 课程类型：0：无课程；1：wiki数据冥想；2：资源文件冥想
     * @param courseId 课程id
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/chat/record.json")
    @FormUrlEncoded
    fun postChatRecord(
        @Field("type") type: Int,
        @Field("home_id") roomId: String,
        @Field("text") text: String,
        @Field("record_id") recordId: String,
        @Field("tape_url") audioUrl: String,
        @Field("pic_url") picUrl: String,
        @Field("is_original") isOriginal: Int,
        @Field("tid") tid: Int?,
        @Field("is_notice") isNotice: Int,
        @Field("course_type") courseType: Int?,
        @Field("course_id") courseId: Int?
    ): ApiObservable<NewChatRecord>

    /**
     * 冥想开始/取消打开计数
     * @param type 0:冥想开始 1:取消开始冥想
     * @param startTime 冥想开始时间
     * @param isAssistant 是否使用辅助功能
     * @param guideId 使用了的引导id
     * @param guideTitle 引导标题
     * @param lengthOfTime 开始引导时的冥想时长
     * @return code: 0
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/chat/now.json")
    @FormUrlEncoded
    fun postMeditatingInfo(
        @Field("type") type: Int,
        @Field("start_time") startTime: Int,
        @Field("is_assistant") isAssistant: Int,
        @Field("guide_id") guideId: Int,
        @Field("guide_title") guideTitle: String,
        @Field("length_of_time") lengthOfTime: Int
    ): ApiObservable<JsonElement>

    /**
     * 获得房间邀请列表
     * @param roomId 房间id
     * @param page 分页数，first page: 1, pull_down: 1, push: +1
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/invite.json")
    fun getUserRoomInvitationList(
        @Query("home_id") roomId: String,
        @Query("type") type: Int,
        @Query("page") page: Int?
    ): ApiObservable<InviteUsersEntity>

    /**
     * 邀请用户进群
     * @param roomId 房间id
     * @param uid 目标人物
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/chat/invite.json")
    @FormUrlEncoded
    fun postRoomInvitation(
        @Field("home_id") roomId: String,
        @Field("app_uid") uid: Int
    ): ApiObservable<JsonElement>

    /**
     * 进入群聊
     * @param roomId 房间id
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/chat/member.json")
    @FormUrlEncoded
    fun joinRoom(
        @Field("home_id") roomId: String
    ): ApiObservable<JsonElement>

    /**
     * 获取加入申请列表
     * @param roomId 房间id
     * @param lastApplyTime 上页最后一条信息的时间戳, first page: 0, pull_down: 0, push: last_apply_time，单条针对详情点击：1
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/apply.json")
    fun getRoomApplyList(
        @Query("home_id") roomId: String,
        @Query("last_apply_time") lastApplyTime: Int
    ): ApiObservable<RoomAppliesEntity>

    /**
     * 处理加入申请
     * @param type 0.同意；1.拒绝
     * @param roomId 房间id
     * @param uid 申请人app_uid
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/chat/apply.json")
    @FormUrlEncoded
    fun postRoomApply(
        @Field("type") type: Int,
        @Field("home_id") roomId: String,
        @Field("app_uid") uid: Int
    ): ApiObservable<JsonElement>

    /**
     * 用户点赞/取消点赞消息
     * @param recordId 消息记录id
     * @return code: 0
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/chat/like.json")
    @FormUrlEncoded
    fun postMeditationMsgLike(
        @Field("record_id") recordId: String
    ): ApiObservable<JsonElement>

    /**
     * 获得用户点赞消息
     * @param recordId 消息记录id
     * @return obj_like 是否点赞
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/like.json")
    fun getMeditationLikes(
        @Query("record_id") recordId: String
    ): ApiObservable<MsgLikeEntity>

    /**
     * 更新房间信息
     * @param roomId 	房间id
     * @param roomName 	房间名称
     * @param roomDesc 	房间描述
     * @param joinType 	加入方式 1->直接加入,0->审核加入
     * @param openForbiddenWords 屏蔽词[1:打开敏感词检测;0:不开启敏感词检测]
     * @return home_id  房间id
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/chat/home.json")
    @FormUrlEncoded
    fun updateRoomInfo(
        @Field("home_id") roomId: String,
        @Field("home_name") roomName: String,
        @Field("home_desc") roomDesc: String,
        @Field("join_type") joinType: Int,
        @Field("banned_to_post") openForbiddenWords: Int
    ): ApiObservable<JsonElement>

    /**
     * 更新房间信息
     * @param roomId 	房间id
     * @param params 	需要修改的房间信息
     * @return home_id  房间id
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/chat/home.json")
    @FormUrlEncoded
    fun updateRoomInfo(
        @Field("home_id") roomId: String,
        @FieldMap params: Map<String, String>
    ): ApiObservable<JsonElement>

    /**
     * 修改房间成员昵称
     * @param roomId 	房间id
     * @param nickname 	要修改的成员昵称
     */
    @Headers("base-url:mindfulness")
    @PUT("mindfulness/restful/chat/member.json")
    @FormUrlEncoded
    fun changeRoomNicname(
        @Field("home_id") roomId: String,
        @Field("nickname") nickname: String
    ): ApiObservable<JsonElement>

    /**
     * 获得推荐引导课程
     * @param roomId 	房间id
     * @param type 	推荐来源:动作算法:0\手势触发：1
     * @param lastGuideId 	引导偏移量id，first page：0，pull_down：0，push：传上一页返回的最后一条id
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/guide.json")
    fun getCourseRecommendList(
        @Query("home_id") roomId: String,
        @Query("type") type: Int,
        @Query("last_guide_id") lastGuideId: Int
    ): ApiObservable<CourseRecommendListEntity>

    /**
     * 获取课程合集详情
     * @param collectionId 合集id
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/chat/collection.json")
    fun getCourseCollectionDetails(
        @Query("collection_id") collectionId: Int
    ): ApiObservable<CourseCollectionDetailsEntity>

    /**
     * 发布最新引导课程模块
     * @param roomId 	房间id
     * @param guideIdArrJson 	存储最新插入下标的guide_id和插入位置的cur_order数组，json格式，cid_order_arr_json 下标对应guide_id_arr_json
     * @param cirOrderArrJson 	待推送引导课程id数组，json格式
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/chat/guide.json")
    @FormUrlEncoded
    fun postSortedGuideIds(
        @Field("home_id") roomId: String,
        @Field("guide_id_arr_json") guideIdArrJson: String,
        @Field("cid_order_arr_json") cirOrderArrJson: String
    ): ApiObservable<JsonElement>

    /**
     * 删除房间成员
     * @param type 1：退出房间 ,2：删除成员, 3注册
     * @param memberId 单个成员添加时可选用
     */
    @Headers("base-url:mindfulness")
    @DELETE("mindfulness/restful/chat/member.json")
    fun removeMember(
        @Query("type") type: Int,
        @Query("member_id") memberId: String?
    ): ApiObservable<JsonElement>

    /**
     * 管理员退出房间
     * @param type 1：退出房间 ,2：管理员解散房间, 3注销
     * @param roomId 房间id, 注销时不用传参
     */
    @Headers("base-url:mindfulness")
    @DELETE("mindfulness/restful/chat/member.json")
    fun exitRoom(
        @Query("type") type: Int,
        @Query("home_id") roomId: String?
    ): ApiObservable<JsonElement>

    /**
     * 解散房间
     * @param roomId 房间id
     */
    @Headers("base-url:mindfulness")
    @DELETE("mindfulness/restful/chat/home.json")
    fun dissolveRoom(
        @Query("home_id") roomId: String
    ): ApiObservable<JsonElement>

    /**
     * 搜索用户
     * @param keyword 搜索词 (用户名和uid)
     * @param page 分页数
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/member/search.json")
    fun searchUser(@Query("keyword") keyword: String, @Query("page") page: Int): ApiObservable<List<TogetherSearchUserEntity>>

    /**
     * 搜索用户(分页偏移)
     * @param keyword 搜索词
     * @param lastUid 上一页最后一个用户uid
     * @param limit 每页条数
     * @param lastStartTime 上一页最后一条的时间
     */
    @Headers("base-url:mindfulness")
    @GET("/mindfulness/restful/home/usersearch.json")
    fun getUserSearchResult(
        @Query("keyword") keyword: String?,
        @Query("last_app_uid") lastUid: Int,
        @Query("limit") limit: Int,
        @Query("last_start_time") lastStartTime: Int
    ): ApiObservable<SearchResultEntity>

    /**
     * 上传七牛视频（待认证）
     * @param clazz 认证的id
     * @param fileType 站位
     * @param fileName 站位
     */
    @Headers("base-url:upfile")
    @Multipart
    @POST("upload_token.php")
    fun uploadVideoToken(
        @Part clazz: MultipartBody.Part,
        @Part fileType: MultipartBody.Part,
        @Part fileName: MultipartBody.Part
    ): ApiObservable<UploadToken>

    /**
     * 感谢/取消感谢
     * @param action 动作
     * @param type 感谢类型
     * @param objId 对象id
     */
    @Headers("base-url:mindfulness")
    @POST("mindfulness/restful/home/laud.json")
    @FormUrlEncoded
    fun changePraiseStatus(
        @Field("action") action: Int,
        @Field("type") type: Int,
        @Field("obj_id") objId: Int
    ): ApiObservable<JsonElement>

    /**
     * 搜索课程和引导课
     */
    @Headers("base-url:mindfulness")
    @GET("mindfulness/restful/index/search.json")
    fun searchTogether(
        @Query("keyword") keyword: String
    ): ApiObservable<TogetherSearchResultEntity>
}

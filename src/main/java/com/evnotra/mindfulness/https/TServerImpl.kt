/*
 * Turns the app's server calls into one object of ready-made RxJava Observables. Each public
 * method builds a fresh TServer proxy, reshapes its arguments into the form the TServer method
 * takes, and most then compose the result with RxSchedulers.ioMain(). The reshaping includes
 * booleans sent as 1 or 0, fixed action strings, and arrays spread into indexed form keys.
 * Ordinary calls use getTServer, which goes through RetrofitFactory with a user-agent-bearing
 * CommonParamsInterceptor. Uploads use getLongTServer or getLongTServerFromContext (120-second
 * timeouts, file converter, lifecycle call adapter); the video upload uses getVideoTServer, with
 * Gson and the plain RxJava2 adapter. No proxy is cached; the shared state is userAgent and the
 * lazily created cachePath.
 */
package com.evnotra.mindfulness.https

import android.content.Context
import android.webkit.WebView
import com.evnotra.lib.bznettools.BZCommonInterceptor
import com.evnotra.lib.bznettools.BaseFileConverterFactory
import com.evnotra.lib.bznettools.LifecycleCallAdapterFactory
import com.evnotra.lib.bznettools.RetrofitFactory
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.extension.encode
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.Tools
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.trello.rxlifecycle3.LifecycleProvider
import app.push.model.PushAudioInfoEntity
import app.helper.FileUtils
import io.reactivex.Observable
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
import com.evnotra.mindfulness.ui.meditation.entity.CalendarMeditationListEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.MusicEnjoymentEntity
import com.evnotra.mindfulness.ui.order.entity.OrderResultEntity
import com.evnotra.mindfulness.ui.personal.entity.FansFollowsResultEntity
import com.evnotra.mindfulness.ui.personal.entity.MessageUnreadEntity
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.ui.personal.entity.MindfulnessExtraEntity
import com.evnotra.mindfulness.ui.personal.entity.MindfulnessPageEntity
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
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no per-call state: every method builds its own TServer, so it can be called from any
 * screen without setup beyond the application context being ready.
 */
object TServerImpl {

    /**
     * Read once, when the object is first touched, by constructing a WebView from the application
     * context. That first access must happen where Android allows a WebView to be built, normally
     * the main thread. Only getTServer passes this value on; the long and video builders create
     * CommonParamsInterceptor without it.
     */
    private val userAgent = WebView(MindfulnessApplication.context).settings.userAgentString

    /**
     * A context that is not a LifecycleProvider casts to null, so the request is then built with
     * no lifecycle binding rather than failing.
     */
    private fun getTServerFromContext(context: Context?): TServer {
        return getTServer(context as? LifecycleProvider<*>)
    }

    /**
     * Builds a new OkHttpClient on every call, with 120-second connect, read and write timeouts
     * and retry on connection failure. Stetho is added as a network interceptor, so it sees
     * requests as they go on the wire. The common interceptor is an application interceptor, which
     * runs once per call before that. CommonParamsInterceptor instances are passed here, so they
     * must be BZCommonInterceptor subtypes.
     */
    private fun buildHttpClient(commonInterceptor: BZCommonInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addNetworkInterceptor(StethoInterceptor())
                .addInterceptor(commonInterceptor)
                .build()
    }

    /**
     * Computed on first use only, which is by uploadFile. mkdirs ensures the cache directory
     * exists before a scaled image is written into it; its boolean result is ignored, and the path
     * is returned either way.
     */
    private val cachePath: String by lazy {
        // Wraps the cacheDir path in a new File only to call mkdirs on it.
        File(MindfulnessApplication.context.cacheDir.absolutePath).mkdirs()
        MindfulnessApplication.context.cacheDir.absolutePath
    }

    /**
     * Creates a new Retrofit-backed TServer on every call; nothing is reused between requests. The
     * optional isolation provider is handed to RetrofitFactory together with the interceptor that
     * carries userAgent. Methods that take an isolation argument pass it here, and all others get
     * null.
     */
    private fun getTServer(isolation: LifecycleProvider<*>? = null): TServer {
        return RetrofitFactory.newInstance("https://www.server.example", isolation,
                CommonParamsInterceptor(MindfulnessApplication.context, userAgent),
                null).create(TServer::class.java)
    }

    /**
     * The API has no endpoint for the app's foreground and background reports: nothing is sent,
     * and the call completes at once.
     */
    fun reportAppForeground(): Observable<String?> = Observable.empty()

    fun reportAppBackground(): Observable<String?> = Observable.empty()

    /** Like (action 0) or unlike (1) a post's comment or reply (type) within its parent object. */
    fun praise(action: Int, type: Int, objId: Int, parentObjId: Int): Observable<JsonElement> =
        getTServer().postPraises(action, type, objId, parentObjId).compose(RxSchedulers.ioMain())

    /** Like (action 0) or unlike (1) an object of the given type, a post for type 0. */
    fun praise(action: Int, type: Int, objId: Int): Observable<JsonElement> =
        getTServer().changePraiseStatus(action, type, objId).compose(RxSchedulers.ioMain())

    /** The profile fetched again and stored, as the pay flows refresh it after a purchase. */
    fun refreshUserInfo(): Observable<UserInfo> = getProfile().doOnNext { PrefsUtil.setUserInfo(it) }

    /**
     * Passes the room id straight through; like most methods here, the result is composed with
     * RxSchedulers.ioMain() before the caller subscribes.
     */
    fun dissolveRoom(roomId: String): Observable<JsonElement> {
        return getTServer().dissolveRoom(roomId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Leaves the given circle.
     */
    fun exitCircle(circleId: Int): Observable<JsonElement> {
        return getTServer().exitCircle(circleId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * The caller's status goes last in the TServer call, after the fixed "allow_join" action, the
     * circle id and the user id, so the order here differs from this method's own parameters.
     */
    fun postCircleApply(status: Int, circleId: Int, userId: Int): Observable<JsonElement> {
        return getTServer().postCircleApply("allow_join", circleId, userId, status)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Sends the fixed value 1 ahead of the room id. The room id is nullable and is forwarded as
     * is.
     */
    fun exitRoom(roomId: String?): Observable<JsonElement> {
        return getTServer().exitRoom(1, roomId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Paged list of applications to a room, with page forwarded unchanged.
     */
    fun getRoomApplyList(roomId: String, page: Int): Observable<RoomAppliesEntity> {
        return getTServer().getRoomApplyList(roomId, page)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Argument order matches the TServer method exactly: status, room id, member id.
     */
    fun postRoomApply(status: Int, roomId: String, memberId: Int): Observable<JsonElement> {
        return getTServer().postRoomApply(status, roomId, memberId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Both ids are strings here, unlike postRoomApply, where the member id is an Int.
     */
    fun deleteRoomManager(roomId: String, memberId: String): Observable<JsonElement> {
        return getTServer().deleteRoomManager(roomId, memberId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Paged, with page forwarded unchanged.
     */
    fun getRoomManagerListData(roomId: String, page: Int): Observable<RoomManagerListEntity> {
        return getTServer().getRoomManagerListData(roomId, page)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Both orderings arrive already serialised as JSON strings; this method does not build or
     * check them.
     */
    fun postSortedGuideIds(roomId: String, guideIdArrJson: String, cirOrderArrJson: String): Observable<JsonElement> {
        return getTServer().postSortedGuideIds(roomId, guideIdArrJson, cirOrderArrJson)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Unpaged; getMembersInfo is the paged and unpaged pair for the general member list.
     */
    fun getTodayMembersInfo(roomId: String): Observable<MembersInfoEntity> {
        return getTServer().getTodayMembersInfo(roomId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Member id as an Int, together with the room id.
     */
    fun postRoomInvitation(roomId: String, memberId: Int): Observable<JsonElement> {
        return getTServer().postRoomInvitation(roomId, memberId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * applyStatus is nullable and forwarded as is, so callers can leave it out.
     */
    fun getUserRoomInvitationList(roomId: String, status: Int, applyStatus: Int?): Observable<InviteUsersEntity> {
        return getTServer().getUserRoomInvitationList(roomId, status, applyStatus)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Page defaults to 0 here, whereas several other lists here default to 1.
     */
    fun getMindfulnessExtraData(page: Int = 0): Observable<MindfulnessExtraEntity> {
        return getTServer().getMindfulnessExtraData(page)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Action and topic id pass through unchanged.
     */
    fun deleteBrowseHistory(action: String, topicId: Int): Observable<JsonElement> {
        return getTServer().deleteBrowseHistory(action, topicId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Always sends the "save_music_enjoy" action ahead of the caller's fields.
     */
    fun pushMusicEnjoyData(userId: Int, musicName: String, num: Int, timingMode: String): Observable<JsonElement> {
        return getTServer().pushMusicEnjoyData("save_music_enjoy", userId, musicName, num, timingMode)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fetches the likes for one chat or meditation record by its string id.
     */
    fun getMeditationLikes(recordId: String): Observable<MsgLikeEntity> {
        return getTServer().getMeditationLikes(recordId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Maps the boolean to the wire value: is_follow true sends 0, false sends 1.
     */
    fun getFansOrFollows(is_follow: Boolean, page: Int, pageSize: Int): Observable<FansFollowsResultEntity> {
        return getTServer().getFansOrFollows(if (is_follow) 0 else 1, page, pageSize)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * All six values are forwarded in the same order they arrive.
     */
    fun postMeditatingInfo(postType: Int, id: Int, currentTime: Int, currentDate: Int, guideTitle: String, timerId: Int): Observable<JsonElement> {
        return getTServer().postMeditatingInfo(postType, id, currentTime, currentDate, guideTitle, timerId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Same mapping as getFansOrFollows: is_followed true sends 0, false sends 1.
     */
    fun followUser(is_followed: Boolean, userId: Int): Observable<FollowResultEntity> {
        return getTServer().followUser(if (is_followed) 0 else 1, userId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Sends the fixed "click" action with the guide id.
     */
    fun clickVipGuide(guideId: Int): Observable<JsonElement> {
        return getTServer().clickVipGuide("click", guideId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "users" action; note page comes before userId in both signatures.
     */
    fun getCircleMembers(page: Int, userId: Int): Observable<CircleUserResultEntity> {
        return getTServer().getCircleMembers("users", page, userId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Ids are joined with commas into one field, for example ["3", "7"] becomes "3,7". An empty
     * list sends an empty string rather than skipping the request.
     */
    fun addRoomManager(roomId: String, memberIds: List<String>): Observable<JsonElement> {
        return getTServer().addRoomManager(roomId, memberIds.joinToString(","))
                .compose(RxSchedulers.ioMain())
    }

    /**
     * The order arrives as a ready JSON string.
     */
    fun postPersonalRoomSorts(homeIdArrJson: String): Observable<JsonElement> {
        return getTServer().postPersonalRoomSorts(homeIdArrJson)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "mytop" action with the trend id and sort value.
     */
    fun postTopTrend(trendId: Int, sort: Int): Observable<JsonElement> {
        return getTServer().postTopTrend("mytop", trendId, sort)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Posts a like for one record id.
     */
    fun postMeditationMsgLike(recordId: String): Observable<JsonElement> {
        return getTServer().postMeditationMsgLike(recordId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "readperm" action; the permission value is passed as given.
     */
    fun postTrendReadperm(id: Int, readperm: Int): Observable<JsonElement> {
        return getTServer().postTrendReadperm("readperm", id, readperm)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Sends the fixed value 2 before the member id.
     */
    fun removeMember(memberId: String): Observable<JsonElement> {
        return getTServer().removeMember(2, memberId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Spreads the array into indexed form keys. For example, ["calm", "sleep"] gives
     * tag_name[0]=calm and tag_name[1]=sleep; the index in each key keeps the order even though a
     * HashMap does not. An empty array sends an empty map.
     */
    fun setFavTags(action: String = "fav", tagName: Array<String>): Observable<JsonElement> {
        val tagsMap = hashMapOf<String, String>()
        tagName.forEachIndexed { index, s ->
            tagsMap["tag_name[$index]"] = s
        }
        return getTServer().setFavTag(action, tagsMap)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * No arguments; returns the together-tab home data.
     */
    fun getTogetherHomeData(): Observable<TogetherHomeEntity> {
        return getTServer().getTogetherHomeData()
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "set_join" action with circle id and join type.
     */
    fun setCircleJoinType(circleId: Int, joinType: Int): Observable<JsonElement> {
        return getTServer().setCircleJoinType("set_join", circleId, joinType)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Keyword passes through without trimming or an empty check.
     */
    fun searchTogether(keyword: String): Observable<TogetherSearchResultEntity> {
        return getTServer().searchTogether(keyword)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Returns a bare list rather than a wrapper entity.
     */
    fun searchUser(keyword: String, page: Int): Observable<List<TogetherSearchUserEntity>> {
        return getTServer().searchUser(keyword, page)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * isolation comes first and has a default, so callers that omit it must name roomId.
     */
    fun searchRoom(isolation: LifecycleProvider<*>? = null, roomId: String): Observable<RoomInfoEntity> {
        return getTServer(isolation).searchRoom(roomId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "search" action; the keyword may be null and is forwarded as is.
     */
    fun searchTags(keyword: String?): Observable<SearchTagResultEntity> {
        return getTServer().searchTags("search", keyword)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Same TServer method as searchTags, with a page argument added.
     */
    fun searchTagsWithPage(keyword: String?, page: Int): Observable<SearchTagResultEntity> {
        return getTServer().searchTags("search", keyword, page)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Action defaults to "list" but can be overridden.
     */
    fun getTags(action: String = "list"): Observable<TagsResultEntity> {
        return getTServer().getTags(action)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Same isolation-first shape as searchRoom, so roomId must be named when isolation is left
     * out.
     */
    fun joinRoom(isolation: LifecycleProvider<*>? = null, roomId: String): Observable<JsonElement> {
        return getTServer(isolation).joinRoom(roomId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "index" action.
     */
    fun getHomeData(): Observable<HomeData> {
        return getTServer().getHomeData("index")
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "one" action selects a single record by id.
     */
    fun getSingleMindfulnessData(id: Int): Observable<Mindfulness> {
        return getTServer().getSingleMindfulnessData("one", id)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Joins the given circle by id.
     */
    fun joinCircle(circleId: Int): Observable<JsonElement> {
        return getTServer().joinCircle(circleId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * The deviceId default, Tools.getAndroidId(), is evaluated fresh on each call that omits it.
     * TServer receives displayLimit and deviceId before page, pageSize and sort, which is a
     * different order from this signature.
     */
    fun getMeditationList(isolation: LifecycleProvider<*>?, displayLimit: Long, page: Int = 1,
                          pageSize: Int = 20, sort: String = "asc", deviceId: String = Tools.getAndroidId()
    ): Observable<AlbumListEntity> {
        // Uses the caller's isolation provider.
        return getTServer(isolation).getMeditationListData(displayLimit, deviceId, page, pageSize, sort)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "circle" action with the circle id.
     */
    fun getCircleData(circleId: Int): Observable<CircleEntity> {
        return getTServer().getCircleData("circle", circleId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Defaults give a first page of 10 with zeroed cursors. lastUid and lastStartTime are cursor
     * values, not page numbers.
     */
    fun getUserSearchResult(keyword: String? = null, lastUid: Int = 0, limit: Int = 10, lastStartTime: Int = 0): Observable<SearchResultEntity> {
        return getTServer().getUserSearchResult(keyword, lastUid, limit, lastStartTime)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "personalized_push_switch" action; isOpen true sends 1, false sends 0.
     */
    fun changePersonalPushSettings(isolation: LifecycleProvider<*>?, isOpen: Boolean): Observable<JsonElement> {
        return getTServer(isolation).changePersonalPushSettings("personalized_push_switch", if (isOpen) 1 else 0)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Token passes through with the caller's lifecycle provider.
     */
    fun getCheckToken(isolation: LifecycleProvider<*>?, token: String): Observable<JsonElement> {
        return getTServer(isolation)
                .getCheckToken(token)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Type defaults to 0; the other three values are forwarded in order.
     */
    fun postPraises(trendId: Int, page: Int, pageSize: Int, type: Int = 0): Observable<JsonElement> {
        return getTServer().postPraises(trendId, page, pageSize, type)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Sends a fixed 0 before the trend id. Unlike most methods, the TServer observable is returned
     * without the ioMain composition.
     */
    fun getPraises(trendId: Int, page: Int = 0, pageSize: Int = 20): Observable<LaudsResultEntity> {
        return getTServer().getPraises(0, trendId, page, pageSize)
    }

    /**
     * Fixed "random_one_by_famous_quote" action.
     */
    fun getFamousQuote(): Observable<FamousQuotesEntity> {
        return getTServer().getFamousQuotesData("random_one_by_famous_quote")
                .compose(RxSchedulers.ioMain())
    }

    /**
     * The TServer call takes version before caseParams and ext, so the order differs from this
     * signature. Version defaults to "2.0" and ext to null.
     */
    fun commonPay(projectCode: String, payType: Int, amount: Int, appCode: String, caseParams: String, ext: String? = null, version: String = "2.0"): Observable<OrderInfoEntity> {
        return getTServer().commonPay(projectCode, payType, amount, appCode, version, caseParams, ext)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Type defaults to 1; token and openid pass through.
     */
    fun bindWeChat(type: Int = 1, token: String, openid: String): Observable<WeChatEntity> {
        return getTServer().bindWeChat(type, token, openid)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Returned without the ioMain composition.
     */
    fun unBindWeChat(): Observable<JsonElement> {
        return getTServer().unBindWeChat()
    }

    /**
     * Sends a fixed 1 before the nickname, the same slot where updateAvatar sends 2, updateProfile
     * 3 and changePushSettings 4.
     */
    fun changeNickname(isolation: LifecycleProvider<*>?, nickname: String): Observable<UserInfo> {
        return getTServer(isolation).changeNickname(1, nickname)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Forwards to TServer.changeRoomNicname, spelled as it stands there.
     */
    fun changeRoomNickname(roomId: String, nickname: String): Observable<JsonElement> {
        return getTServer().changeRoomNicname(roomId, nickname)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Page defaults to 2, not 1.
     */
    fun getLatestChatRoomMessage(page: Int = 2): Observable<RoomWidgetListEntity> {
        return getTServer().getLatestChatRoomMessage(page)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Page size defaults to 20.
     */
    fun getCollectData(page: Int, pageSize: Int = 20): Observable<TrendsResultEntity> {
        return getTServer().getCollectData(page, pageSize)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Type defaults to "thread".
     */
    fun postCollect(type: String = "thread", id: Int): Observable<JsonElement> {
        return getTServer().postCollect(type, id)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "month_between_two_times" action with year and month.
     */
    fun getCalendarMeditationData(year: Int, month: Int): Observable<CalendarMeditationListEntity> {
        return getTServer().getCalendarMeditationData("month_between_two_times", year, month)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Age is nullable and forwarded as is; gender is required.
     */
    fun loginTourist(isolation: LifecycleProvider<*>?, gender: Int, age: Int?): Observable<UserInfo> {
        return getTServer(isolation)
                .loginTourist(gender, age)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Type, reply id and trend id go through in the same order.
     */
    fun deleteReply(type: Int, replyId: Int, trendId: Int): Observable<JsonElement> {
        return getTServer().deleteReply(type, replyId, trendId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Trend id and comment id pass through.
     */
    fun deleteComment(trendId: Int, commentId: Int): Observable<JsonElement> {
        return getTServer().deleteComment(trendId, commentId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Deletes a collected topic by id.
     */
    fun deleteCollect(topicId: Int): Observable<JsonElement> {
        return getTServer().deleteCollect(topicId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Chooses the action: true sends "save_alarm_clock", false sends "save_knock_the_bowl". The
     * data string is sent unchanged in both cases.
     */
    fun pushAlarmClockData(isAlarmClock: Boolean = true, data: String): Observable<JsonElement> {
        return getTServer().pushAlarmClockData(if (isAlarmClock) "save_alarm_clock" else "save_knock_the_bowl", data)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * All arguments default, so getProfile() with none sends userId 0 and nickname as given by the
     * default; refreshUserInfo relies on that no-argument form.
     */
    fun getProfile(isolation: LifecycleProvider<*>? = null, userId: Int = 0, nickname: String = ""): Observable<UserInfo> {
        return getTServer(isolation).getProfile(userId, nickname)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "one" action; returned without the ioMain composition.
     */
    fun getTrendsData(trendId: Int): Observable<TrendsEntity> {
        return getTServer().getOneTrendsData("one", trendId)
    }

    /**
     * TServer takes lastThreadTime and lastThreadTid before appUid, tid and circleId, so arguments
     * are reordered here. tid and circleId stay null unless given.
     */
    fun getTrendsData(action: String = "list", page: Int = 1,
                      pageSize: Int = 20, appUid: Int = 0, tid: Int? = null, circleId: Int? = null,
                      lastThreadTime: Int = 0, lastThreadTid: Int = 0): Observable<TrendsResultEntity> {
        // Passes every paging and filter value on, including nulls.
        return getTServer().getTrendsData(action, page, pageSize, lastThreadTime, lastThreadTid, appUid, tid, circleId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Sends the "follow_thread" action.
     */
    fun getFollowTrends(page: Int, pageSize: Int = 20): Observable<TrendsResultEntity> {
        // The page argument is sent as the last thread's tid, and the page slot is fixed at 0.
        // Paging here follows the last item id rather than a page number, so callers must pass an
        // id, not 1, 2, 3.
        return getTServer().getTrendsData("follow_thread", 0, pageSize, lastThreadTid = page)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Uses named arguments, so only circleId is set among the filters and the other TServer
     * parameters take that method's own defaults. Returned without the ioMain composition.
     */
    fun getCircleTrends(page: Int = 1, pageSize: Int = 20, circleId: Int): Observable<TrendsResultEntity> {
        return getTServer().getTrendsData("circle", page, pageSize, circleId = circleId)
    }

    /**
     * Like getCircleTrends, but with the trend id sent as tid and the "forward" action; also
     * returned without the ioMain composition.
     */
    fun getForwardTrends(page: Int = 1, pageSize: Int = 20, trendId: Int): Observable<TrendsResultEntity> {
        return getTServer().getTrendsData("forward", page, pageSize, tid = trendId)
    }

    /**
     * Fixed "list_for_user" action with no guide ids.
     */
    fun getUserDiffVipGuides(): Observable<VipGuideEntity> {
        return getTServer().getDiffVipGuidesInfo("list_for_user", null)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Caller-chosen action and optional id string.
     */
    fun getDiffVipGuidesInfo(action: String, guideIds: String?): Observable<VipGuideEntity> {
        return getTServer().getDiffVipGuidesInfo(action, guideIds)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Action, paging and tag name pass through in order.
     */
    fun getTagTrendsData(action: String, page: Int, pageSize: Int, tagName: String): Observable<TrendsResultEntity> {
        return getTServer().getTagTrendsData(action, page, pageSize, tagName)
                .compose(RxSchedulers.ioMain())
    }

    fun postMediaFile(file: File): Observable<UploadFile> {
        val requestFile = RequestBody.create(MediaType.parse("audio/*"), file)
        val filePart = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.name, "UTF-8"), requestFile)
        val classPart = MultipartBody.Part.createFormData("class", "mindfulness")
        return getLongTServer().postMediaFile(filePart, classPart)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Paged browse history.
     */
    fun getBrowseHistoryData(page: Int): Observable<TrendsResultEntity> {
        return getTServer().getBrowseHistoryData(page)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Defaults: class 0, page 0, page size 15.
     */
    fun getOrders(orderClass: Int = 0, page: Int = 0, pageSize: Int = 15): Observable<OrderResultEntity> {
        return getTServer().getOrders(orderClass, page, pageSize).compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "list" action; returned without the ioMain composition.
     */
    fun getComments(trendId: Int, page: Int, pageSize: Int = 20): Observable<CommentResultEntity> {
        return getTServer().getComments("list", trendId, page, pageSize)
    }

    /**
     * Fixed "one" action with trend and comment ids.
     */
    fun getOneComment(trendId: Int, commentId: Int): Observable<CommentEntity> =
            getTServer().getOneComment("one", trendId, commentId)
                    .compose(RxSchedulers.ioMain())

    /**
     * Fixed "list" action; page precedes the comment id in the TServer call. Returned without the
     * ioMain composition.
     */
    fun getReplys(trendId: Int, page: Int, id: Int, pageSize: Int = 20): Observable<ReplyResultEntity> {
        return getTServer().getReplys("list", trendId, page, id, pageSize)
    }

    /**
     * Null text is sent as an empty string, while a null image list is forwarded as null. The
     * returned observable is not composed with ioMain.
     */
    fun postReplys(action: String, tid: Int, cid: Int, textContent: String?, imgs: List<String>?,
                   urlImg: String? = null, urlTitle: String? = null, urlUrl: String? = null, forwardTid: Int = 0, reply_id: Int = 0,
                   comment_reply_id: Int = 0
    ): Observable<ReplyEntity> {
        return getTServer().postReplys(action, tid, cid, textContent
                ?: "", imgs, urlImg, urlTitle, urlUrl, forwardTid,
                reply_id, comment_reply_id)
    }

    /**
     * Same null-text rule as postReplys, but forwardTid here defaults to null rather than 0.
     */
    fun postComments(action: String, tid: Int, textContent: String?, imgs: List<String>?,
                     urlImg: String? = null, urlTitle: String? = null, urlUrl: String? = null, forwardTid: Int? = null, cid: Int = 0
    ): Observable<CommentEntity> {
        return getTServer().postComments(action, tid, textContent
                ?: "", imgs, urlImg, urlTitle, urlUrl, forwardTid, cid)
    }

    /**
     * The phone goes through the encode extension before sending; the SDK version and access code
     * are sent unchanged.
     */
    fun sendSmsCodeByAccess(sdk_version: String, access_code: String, phone: String): Observable<UserInfo> {
        return getTServer().getNumberAuthentication(sdk_version = sdk_version, access_code = access_code, phone = phone.encode())
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Paged list of the user's own records, bound to the given provider.
     */
    fun getPersonalMindfulnessList(isolation: LifecycleProvider<*>?, page: Int, size: Int = 20): Observable<MindfulnessPageEntity> {
        return getTServer(isolation).getPersonalMindfulnessList(page, size).compose(RxSchedulers.ioMain())
    }

    /**
     * The phone is passed through encode, while the prefix and code are not. isDebug is always
     * sent as 0.
     */
    fun loginByPhone(isolation: LifecycleProvider<*>?, phonePrefix: String, phone: String, code: String): Observable<UserInfo> {
        return getTServer(isolation)
                .codeLogin(phonePrefix = phonePrefix, phone = phone.encode(), code = code, isDebug = 0)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "mobile" action; only the mobile number is encoded.
     */
    fun bindPhone(phonePrefix: String, mobile: String, code: String): Observable<JsonElement> {
        return getTServer().bindPhone("mobile", phonePrefix, mobile.encode(), code)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "verify" captcha type; same encoding rule as bindPhone.
     */
    fun sendCodeByAli(phonePrefix: String, mobile: String): Observable<JsonElement> {
        return getTServer().sendCode("verify", phonePrefix = phonePrefix, mobile = mobile.encode())
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Same TServer call as sendCodeByAli, but the type defaults to "member_register" and can be
     * changed by the caller.
     */
    fun requestCaptcha(isolation: LifecycleProvider<*>?, captchaType: String = "member_register",
                       phonePrefix: String, mobile: String): Observable<JsonElement> {
        return getTServer(isolation).sendCode(captchaType, phonePrefix = phonePrefix, mobile = mobile.encode())
                .compose(RxSchedulers.ioMain())
    }

    /**
     * The context doubles as the lifecycle provider when it implements one; otherwise the request
     * is unbound.
     */
    fun updateAvatar(context: Context?, url: String): Observable<UserInfo> {
        return getTServerFromContext(context).updateAvatar(2, url)
                .compose(RxSchedulers.ioMain())
    }

    fun postImage(context: Context, file: File, clazz: String): Observable<UploadFile> {
        val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
        val filePart = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.name, "UTF-8"), requestFile)
        val classPart = MultipartBody.Part.createFormData("class", clazz)
        return getLongTServerFromContext(context).postImage(filePart, classPart)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Requires a non-null provider, unlike most other methods here.
     */
    fun getConfig(lifecycleProvider: LifecycleProvider<*>): Observable<ConfigEntity> {
        return getTServer(lifecycleProvider).getConfig().compose(RxSchedulers.ioMain())
    }

    /**
     * All twelve fields are nullable and forwarded as given after a fixed 3; this method does not
     * drop nulls itself.
     */
    fun updateProfile(gender: Int?, birthday: String?, showType: Int?, country: String?, province: String?,
                      city: String?, longitude: Double?, latitude: Double?, code: Int?,
                      isAbroad: Int?, occupation: Int?, introduce: String?
    ): Observable<UserInfo> {
        return getTServer().updateProfile(3, gender, birthday, showType, country, province,
                city, longitude, latitude, code,
                isAbroad, occupation, introduce)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed 4, then isOpen true sends 1, false sends 0.
     */
    fun changePushSettings(isolation: LifecycleProvider<*>?, isOpen: Boolean): Observable<UserInfo> {
        return getTServer(isolation).changePushSettings(4, if (isOpen) 1 else 0)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Booleans become 0 or 1 on the wire: quited and isHistoryGuide. Strings default to empty and
     * optional ids to null.
     */
    fun postChatRecord(isolation: LifecycleProvider<*>? = null, pushType: Int, roomId: String, text: String = "", recordId: String = "",
                       audioUrl: String = "", picUrl: String = "", quited: Boolean = false, guideId: Int? = null,
                       isHistoryGuide: Boolean = false, instructorId: Int? = null, sceneId: Int? = null): Observable<NewChatRecord> {
        return getTServer(isolation)
                .postChatRecord(pushType, roomId, text, recordId, audioUrl, picUrl, if (quited)
                    1 else 0, guideId, if (isHistoryGuide) 1 else 0, instructorId, sceneId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Spreads each entry into two keys, for example [{name="rain", length=30}] becomes
     * data[0][name]=rain and data[0][length]=30. An empty list sends only the action.
     */
    fun pushNewAudios(action: String = "save_bgm_name", newAudioList: List<PushAudioInfoEntity>): Observable<JsonElement> {
        val audioInfo = hashMapOf<String, String>()
        newAudioList.forEachIndexed { index, entity ->
            run {
                audioInfo["data[${index}][name]"] = entity.name
                audioInfo["data[${index}][length]"] = entity.length.toString()
            }
        }
        return getTServer().pushNewAudios(action, audioInfo)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "guide_language_list" action.
     */
    fun getCourseAndGuideList(): Observable<CourseAndGuideEntity> {
        return getTServer().getCourseAndGuideList("guide_language_list")
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "guide_language_course_list" action with the guide id.
     */
    fun getCourseByGuideId(guideId: Int): Observable<CourseOfGuideEntity> {
        return getTServer().getCourseByGuideId("guide_language_course_list", guideId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Details for one course collection by id.
     */
    fun getCourseCollectionDetails(id: Int): Observable<CourseCollectionDetailsEntity> {
        return getTServer().getCourseCollectionDetails(id)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "course_list" action, paged.
     */
    fun getCourseList(page: Int): Observable<CourseListEntity> {
        return getTServer().getCourseList("course_list", page)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Room-scoped, with page and size forwarded.
     */
    fun getCourseRecommendList(roomId: String, page: Int, pageSize: Int): Observable<CourseRecommendListEntity> {
        return getTServer().getCourseRecommendList(roomId, page, pageSize)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Most fields pass straight through in the same order. Only the four heart-rate values are
     * gathered into a separate map.
     */
    fun postMindfulness(isolation: LifecycleProvider<*>?, id: Int = 0, startTime: Int, title: String,
                        type: Int = 0, album_id: Int = 0, tracks_id: Int = 0, lengthOfTime: Int, mood: Int = 0,
                        moodText: String? = null, bodyShakingTimes: Int = 0, bodyShakingTime: Long = 0L, frownTimes: Int = 0,
                        frownTime: Long = 0L, isAssistant: Int = 0, stabilityReviewSwing: String? = null,
                        stabilityReviewFrown: String? = null, posture: Int = 0, locationUid: String? = null, longitude: Double = 0.0,
                        latitude: Double = 0.0, locationName: String? = null, locationAddr: String? = null,
                        locationCity: String? = null, currentLongitude: Double = 0.0, currentLatitude: Double = 0.0, stabilityVersion: Int,
                        bgmId: Int = 0, quoteContent: String? = "", quoteAuthor: String? = "",
                        guideId: Int = 0, warningToneIdStart: Int = 0, warningToneIdEnd: Int = 0, cycleSoundId: Int = 0,
                        heartRateData: String? = null, heartRateSource: String? = null, heartRateIsWatchApp: Boolean? = null,
                        cameraHeartRateData: String? = null, warningToneIdStartCount: Int = 0, warningToneIdEndCount: Int = 0,
                        cycleSoundType: Int = 0, cycleSoundConfig: String? = null, chooseMeditationTime: Long? = null,
                        isManuallyAdd: Boolean = false, courseId: Int? = null, timerType: String? = null): Observable<Mindfulness> {
        // Only non-null heart-rate values become keys, so an absent value leaves its key out
        // entirely rather than sending an empty field.
        val params = HashMap<String, String>().apply {
            if (heartRateData != null) {
                this["heart_rate_data"] = heartRateData
            }
            if (heartRateSource != null) {
                this["heart_rate_source"] = heartRateSource
            }
            if (heartRateIsWatchApp != null) {
                // The Boolean is sent as "1" or "0".
                this["heart_rate_is_watch_app"] = if (heartRateIsWatchApp) "1" else "0"
            }
            if (cameraHeartRateData != null) {
                this["camera_heart_rate_data"] = cameraHeartRateData
            }
        }
        // The params map sits between cycleSoundId and warningToneIdStartCount in the TServer
        // call. isManuallyAdd true sends the fixed string, and false sends null.
        return getTServer(isolation).postMindfulness(id,
                startTime, title, type, album_id,
                tracks_id, lengthOfTime, mood, moodText, bodyShakingTimes, bodyShakingTime, frownTimes,
                frownTime, isAssistant, stabilityReviewSwing, stabilityReviewFrown, posture,
                locationUid, longitude, latitude, locationName, locationAddr,
                locationCity, currentLongitude, currentLatitude, stabilityVersion,
                bgmId, quoteContent, quoteAuthor, guideId,
                warningToneIdStart, warningToneIdEnd, cycleSoundId, params,
                warningToneIdStartCount, warningToneIdEndCount,
                cycleSoundType, cycleSoundConfig, chooseMeditationTime,
                if (isManuallyAdd) "zsys" else null, courseId, timerType)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Page and file name pass through.
     */
    fun uploadQiNiuToken(page: Int, fileName: String): Observable<QiNiuUploadToken> {
        return getTServer().uploadQiNiuToken(page, fileName)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Same as getLongTServer, except the lifecycle provider comes from the context cast, so a
     * context without one gives an unbound proxy. Builds a new client and Retrofit instance on
     * every call.
     */
    private fun getLongTServerFromContext(context: Context): TServer {
        val provider = context as? LifecycleProvider<*>
        return Retrofit.Builder()
                .baseUrl("https://www.server.example")
                .client(buildHttpClient(CommonParamsInterceptor(MindfulnessApplication.context)))
                .addConverterFactory(BaseFileConverterFactory.create())
                .addCallAdapterFactory(LifecycleCallAdapterFactory.create(provider, null))
                .build()
                .create(TServer::class.java)
    }

    /**
     * Uses a file converter and lifecycle call adapter on a client with 120-second timeouts. Its
     * CommonParamsInterceptor is built without userAgent, unlike the one in getTServer.
     */
    fun getLongTServer(isolation: LifecycleProvider<*>? = null): TServer {
        return Retrofit.Builder()
                .baseUrl("https://www.server.example")
                .client(buildHttpClient(CommonParamsInterceptor(MindfulnessApplication.context)))
                .addConverterFactory(BaseFileConverterFactory.create())
                .addCallAdapterFactory(LifecycleCallAdapterFactory.create(isolation, null))
                .build()
                .create(TServer::class.java)
    }

    /**
     * Avatar upload is postImage with the fixed "mindfulness/avatar" class.
     */
    fun uploadAvatar(context: Context, file: File): Observable<UploadFile> {
        return postImage(context, file, "mindfulness/avatar")
    }

    /**
     * The first call touches cachePath, creating the cache directory. The scaled copy is written
     * there under the source file's own name.
     */
    fun uploadFile(context: Context, file: File): Observable<UploadFile> {
        val toFile = FileUtils.saveScaledBitmapAsFile(file.path, cachePath + File.separator + file.name)
        // If scaling returns null, the original file is uploaded instead, so a failed scale still
        // uploads.
        return postImage(context, toFile ?: file, "mindfulness")
    }

    /**
     * Sends only metadata (class, the fixed type "video", and the file name) with no file bytes;
     * the token it returns is what postVideo needs.
     */
    fun uploadVideoToken(context: Context, file: File, clazzName: String = "mindfulness/video"): Observable<UploadToken> {
        val classPart = MultipartBody.Part.createFormData("class", clazzName)
        val type = MultipartBody.Part.createFormData("file_type", "video")
        val name = MultipartBody.Part.createFormData("file_name", file.name)
        return getLongTServerFromContext(context).uploadVideoToken(classPart, type, name)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * The caller supplies the upload URL, token and key, so postVideo can only run after a token
     * has been obtained. The token and key go as plain form fields beside the mp4 body, whose file
     * name is URL-encoded as in postImage.
     */
    fun postVideo(uploadUrl: String, uploadFile: File, token: String, key: String): Observable<JsonElement> {
        val requestFile = RequestBody.create(MediaType.parse("video/mp4"), uploadFile)
        val filePart = MultipartBody.Part.createFormData("file", URLEncoder.encode(uploadFile.name, "UTF-8"), requestFile)
        val tokenPart = MultipartBody.Part.createFormData("token", token)
        val keyPart = MultipartBody.Part.createFormData("key", key)
        return getVideoTServer().postVideo(uploadUrl, filePart, tokenPart, keyPart)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Uses the Gson converter and the plain RxJava2 call adapter, so these requests have no
     * lifecycle binding. The client timeouts match the other builders.
     */
    private fun getVideoTServer() =
            Retrofit.Builder()
                    .baseUrl("https://www.server.example")
                    .client(buildHttpClient(CommonParamsInterceptor(MindfulnessApplication.context)))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(TServer::class.java)


    //...................圈子接口...........................
    fun getRecentCircles(): Observable<CircleListEntity> {
        // Fixed "recently_used" action with a fixed 0.
        return getTServer().getCircleListData("recently_used", 0)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "my_join" action with a fixed 0.
     */
    fun getJoinedCircles(): Observable<CircleListEntity> {
        return getTServer().getCircleListData("my_join", 0)
                .compose(RxSchedulers.ioMain())
    }


    /**
     * Fixed "bind_circle" action; attaches one trend to one circle.
     */
    fun bindTrendsToCircle(trendId: Int, circleId: Int): Observable<JsonElement> {
        return getTServer().bindTrendsToCircle("bind_circle", trendId, circleId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "users_apply" action; circleId is passed before page, the reverse of this signature.
     */
    fun getCircleApplyList(page: Int, circleId: Int): Observable<CircleAppliesEntity> {
        return getTServer().getCircleApplyList("users_apply", circleId, page)
                .compose(RxSchedulers.ioMain())
    }
//------------------------chat room-----------------------

    fun getRooms(isolation: LifecycleProvider<*>? = null): Observable<HomeRoomsEntity> {
        // Optional provider, which defaults to an unbound request.
        return getTServer(isolation).getRooms()
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Deletes one chat record by string id.
     */
    fun deleteChatRecord(recordId: String): Observable<JsonElement> {
        return getTServer().deleteChatRecord(recordId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * The record id is an Int here, unlike the string ids of chat records.
     */
    fun deleteMindfulness(isolation: LifecycleProvider<*>?, recordId: Int): Observable<JsonElement> {
        return getTServer(isolation).deleteMindfulness(recordId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Unpaged member info; the overload below adds a page.
     */
    fun getMembersInfo(roomId: String): Observable<MembersInfoEntity> {
        return getTServer().getMembersInfo(roomId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Same TServer name with a page argument.
     */
    fun getMembersInfo(roomId: String, page: Int): Observable<MembersInfoEntity> {
        return getTServer().getMembersInfo(roomId, page)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Times are Ints and are forwarded as given.
     */
    fun createPayRoom(roomId: String, roomName: String, startTime: Int, endTime: Int, roomDesc: String): Observable<CreateRoomEntity> {
        return getTServer().createPayRoom(roomId, roomName, startTime, endTime, roomDesc)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Sends 1; the pending variant below sends 0. Neither is composed with ioMain.
     */
    fun postTodayStatusDone(): Observable<JsonElement> {
        return getTServer().postTodayStatus(1)
    }

    /**
     * Sends 0 to the same endpoint as postTodayStatusDone.
     */
    fun postTodayStatusPending(): Observable<JsonElement> {
        return getTServer().postTodayStatus(0)
    }

    /**
     * Module key passes through; the result is a bare list.
     */
    fun getModuleVipGood(moduleKey: String): Observable<List<ModuleVipGoodEntity>> {
        return getTServer()
                .getModuleVipGood(moduleKey)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Fixed "list" action.
     */
    fun getVipGuides(): Observable<List<VipIntroEntity>> {
        return getTServer()
                .getVipGuides("list")
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Returned without the ioMain composition.
     */
    fun getMessageUnread(): Observable<MessageUnreadEntity> {
        return getTServer().getMessageUnread()
    }

    /**
     * No arguments.
     */
    fun getMusicEnjoymentData(): Observable<MusicEnjoymentEntity> {
        return getTServer().getMusicEnjoymentData()
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Room id and name only; createPayRoom adds times and a description.
     */
    fun createFreeRoom(roomId: String, roomName: String): Observable<CreateRoomEntity> {
        return getTServer().createFreeRoom(roomId, roomName)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * All eight paging and filter values are forwarded in order; the first and last record ids
     * bound the window being loaded.
     */
    fun getRoomChatRecords(roomId: String, chatType: String, size: Int, firstRecordId: String,
                           lastRecordId: String, jumpType: Int, aboutMe: Int, aboutAdmin: Int
    ): Observable<NewChatRecordEntity> {
        return getTServer()
                .getRoomChatRecords(roomId, chatType, size, firstRecordId, lastRecordId, jumpType, aboutMe, aboutAdmin)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Every optional field left at its marker is skipped, so the request can carry an empty map.
     * For example, updateRoomInfo("r1", joinType = 0) sends only join_type=0, because 0 is a real
     * value and only -1 is skipped. A caller therefore cannot send -1 through this method.
     */
    fun updateRoomInfo(roomId: String, homeName: String? = null, homeDesc: String? = null, joinType: Int = -1,
                       bannedToPost: Int = -1, allowPostPic: Int = -1, isHidePractice: Int = -1,
                       welcomeWord: String? = null, nicknameSwitch: Int = -1): Observable<JsonElement> {
        // -1 and null mean "leave unchanged", so those fields are not sent
        val params = HashMap<String, String>()
        if (homeName != null) {
            params["home_name"] = homeName
        }
        if (homeDesc != null) {
            params["home_desc"] = homeDesc
        }
        if (joinType != -1) {
            params["join_type"] = joinType.toString()
        }
        if (bannedToPost != -1) {
            params["banned_to_post"] = bannedToPost.toString()
        }
        if (allowPostPic != -1) {
            params["allow_post_pic"] = allowPostPic.toString()
        }
        if (isHidePractice != -1) {
            params["is_hide_practice"] = isHidePractice.toString()
        }
        if (welcomeWord != null) {
            params["welcome_word"] = welcomeWord
        }
        if (nicknameSwitch != -1) {
            params["nickname_switch"] = nicknameSwitch.toString()
        }
        // The room id goes separately from the field map.
        return getTServer().updateRoomInfo(roomId, params)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Deletes one trend by id.
     */
    fun deleteTrends(trendId: Int): Observable<JsonElement> {
        return getTServer().deleteTrends(trendId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Null text becomes an empty string. Pictures become indexed keys; a null or empty list sends
     * an empty map. The result is not composed with ioMain.
     */
    fun postTrends(action: String, text: String?, pictures: List<String>?,
                   urlImg: String? = null, urlTitle: String? = null, urlUrl: String? = null,
                   mind: Int, forwardTid: Int = 0, tid: Int = 0, circleId: Int = 0,
                   videoCoverUrl: String? = null, videoUrl: String? = null, readperm: Int = 0
    ): Observable<TrendsEntity> {
        val images = hashMapOf<String, String>()
        pictures?.forEachIndexed { index, file ->
            run {
                // For example, two URLs give file_content[img][0] and file_content[img][1].
                images["file_content[img][$index]"] = file
            }
        }
        return getTServer().postTrends(action, text
                ?: "", images, urlImg, urlTitle, urlUrl, mind, forwardTid, tid, circleId, videoCoverUrl, videoUrl, readperm)
    }

    /**
     * No arguments.
     */
    fun getGuideLanguageAndBgmData(): Observable<GuideLanguageAndBgmEntity> {
        return getTServer().getGuideLanguageAndBgmData()
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Type defaults to 5 and is sent before the id, the reverse of this signature.
     */
    fun changeMeditationShowType(id: Int, type: Int = 5): Observable<JsonElement> {
        return getTServer().changeMeditationShowType(type, id)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * The id is a String and deviceId an Int, the opposite of what the names might suggest; both
     * pass through.
     */
    fun putSplashAdData(id: String, deviceId: Int): Observable<JsonElement> {
        return getTServer().putSplashAdData(id, deviceId)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Device number and its type may be null; the event is required.
     */
    fun postAdEvent(deviceNo: String?, deviceNoType: Int?, event: String): Observable<JsonElement> {
        return getTServer().postAdEvent(deviceNo, deviceNoType, event)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Action defaults to "list".
     */
    fun getVipGoodsData(action: String = "list"): Observable<List<VipGoodEntity>> {
        return getTServer().getVipGoodsData(action)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * The return type is inferred from TServer and the result is not composed with ioMain.
     */
    fun getMyMessages(userId: Long, page: Int) = getTServer().getMyMessages(userId, page)

    /**
     * Reasons default to 0 and content to an empty string.
     */
    fun postReport(id: Int, type: Int, reasonId: Int = 0, subReasonId: Int = 0, content: String = ""): Observable<JsonElement> {
        return getTServer().postReport(id, type, reasonId, subReasonId, content)
                .compose(RxSchedulers.ioMain())
    }

    /**
     * Returned without the ioMain composition.
     */
    fun clearMyMessages(userId: Long): Observable<JsonElement> {
        return getTServer().clearMyMessages(userId)
    }
}

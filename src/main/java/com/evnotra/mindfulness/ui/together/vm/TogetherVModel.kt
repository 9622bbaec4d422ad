package com.evnotra.mindfulness.ui.together.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.e0_2
import androidx.lifecycle.t_2
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.entity.FollowResultEntity
import com.evnotra.mindfulness.ui.together.entity.FollowStatusPosEntity
import com.google.gson.JsonElement

/**
 * Each request reports into its own LiveData. Trend lists from the feed, from a profile and from
 * later user pages all share trendsDataLiveData, so observers of getTrends cannot tell which
 * source delivered a value.
 */
class TogetherVModel : e0_2() {
    /**
     * Typed Any because the feed and user-trend requests both deliver into it.
     */
    private val trendsDataLiveData by lazy { t_2<Any>() }
    private val deleteTrendsLiveData by lazy { t_2<Int>() }
    private val followStatusLiveData by lazy { t_2<FollowStatusPosEntity>() }
    private val reportLiveData by lazy { t_2<Boolean>() }
    private val profileDataLiveData by lazy { t_2<UserInfo>() }
    private val meditationShowTypeLiveData by lazy { t_2<Int>() }
    private val userNotFoundLiveData by lazy { t_2<Boolean>() }
    private val topTrendDataLiveData by lazy { t_2<TopArgEntity>() }
    private val readpermDataLiveData by lazy { t_2<ReadpermArgEntity>() }

    // Reused for every update and posted again with the new values
    private val topArgEntity by lazy { TopArgEntity() }
    private val readpermArgEntity by lazy { ReadpermArgEntity() }

    fun loadTrendsByPage(page: Int = 0) {
        TServerImpl.getTrends(page)
            .subscribe(TrendsPageObserver(trendsDataLiveData))
    }

    /**
     * With isOnlyRequestProfile true, a successful call delivers only the profile, and
     * trendsDataLiveData receives nothing.
     */
    fun loadUserProfile(userId: Int = 0, nickname: String = "", isOnlyRequestProfile: Boolean = false) {
        TServerImpl.getUserInfo(uid = userId, nickname = nickname)
            .filter {
                // The profile is always posted; the user's trends follow unless only the profile is wanted
                profileDataLiveData.m(it)
                // Returning false ends the chain here, so fetchUserTrends is never called.
                !isOnlyRequestProfile
            }.flatMap { userInfo ->
                fetchUserTrends(userInfo)
            }.subscribe(object : LiveDataSingleObserver<Any>(liveData = trendsDataLiveData) {
                // Failures of either the profile request or the trends request land here.
                override fun onError(errorCode: Int, msg: String?) {
                    // 110: the requested user does not exist
                    if (110 == errorCode) {
                        userNotFoundLiveData.m(true)
                    } else {
                        super.onError(errorCode, msg)
                    }
                }
            })
    }

    /**
     * Always requests the first page using the profile's appUid rather than the userId argument.
     * Later pages go through loadTrends.
     */
    private fun fetchUserTrends(userInfo: UserInfo) =
        TServerImpl.getUserTrends(page = 0, appUid = userInfo.appUid)


    /**
     * userId is sent as appUid, so it must be an appUid value and not the uid given to
     * loadUserProfile.
     */
    fun loadTrends(page: Int, userId: Int) {
        TServerImpl.getUserTrends(page = page, appUid = userId).subscribe(TrendsObserver(trendsDataLiveData))
    }

    /**
     * The result is reported only after the server accepts the change. It carries position so the
     * matching row can be updated.
     */
    fun loadTopTrend(trendId: Int, topTime: Int = 0, position: Int) {
        TServerImpl.setTrendTop(trendId, topTime).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                topTrendDataLiveData.m(topArgEntity.apply {
                    this.topTime = topTime
                    this.position = position
                })
            }
        })
    }

    fun loadReadperm(trendId: Int, readperm: Int, position: Int) {
        TServerImpl.setTrendReadperm(trendId, readperm).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                readpermDataLiveData.m(readpermArgEntity.apply {
                    this.readperm = readperm
                    this.position = position
                })
            }
        })
    }

    fun reportTrend(trendId: Int, reason: Int) {
        TServerImpl.reportTrend(trendId, reason).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                reportLiveData.m(true)
            }
        })
    }

    fun loadMeditationShowType(type: Int) {
        TServerImpl.setMeditationShowType(type).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                meditationShowTypeLiveData.m(type)
            }
        })
    }

    /**
     * The list position is reported rather than trendId.
     */
    fun deleteTrends(trendId: Int, position: Int) {
        TServerImpl.deleteTrend(trendId).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                deleteTrendsLiveData.m(position)
            }
        })
    }

    fun updateFollowStatusAt(userId: Int, position: Int, isFollow: Boolean = true) {
        TServerImpl.follow(isFollow, userId).subscribe(object : LiveDataSingleObserver<FollowResultEntity>() {
            override fun onNext(t: FollowResultEntity) {
                super.onNext(t)
                // Reports the server's follow_status, which need not equal isFollow.
                followStatusLiveData.m(FollowStatusPosEntity(t.follow_status, position))
            }
        })
    }

    /**
     * Shares followStatusLiveData with updateFollowStatusAt and leaves position at its default.
     */
    fun updateFollowStatus(userId: Int, isFollow: Boolean = true) {
        TServerImpl.follow(isFollow, userId).subscribe(object : LiveDataSingleObserver<FollowResultEntity>() {
            override fun onNext(t: FollowResultEntity) {
                super.onNext(t)
                followStatusLiveData.m(FollowStatusPosEntity(t.follow_status))
            }
        })
    }

    fun getTrends(): LiveData<Any> = trendsDataLiveData
    fun getProfileData(): LiveData<UserInfo> = profileDataLiveData
    fun getUserNotFound(): LiveData<Boolean> = userNotFoundLiveData
    fun getMeditationShowType(): LiveData<Int> = meditationShowTypeLiveData
    fun getTopTrendData(): LiveData<TopArgEntity> = topTrendDataLiveData
    fun getReport(): LiveData<Boolean> = reportLiveData
    fun getFollowStatus(): LiveData<FollowStatusPosEntity> = followStatusLiveData
    fun getDeleteTrends(): LiveData<Int> = deleteTrendsLiveData
    fun getReadpermData(): LiveData<ReadpermArgEntity> = readpermDataLiveData

    /**
     * The fields are var because the same instances are mutated before each update.
     */
    data class TopArgEntity(var topTime: Int = 0, var position: Int = 0)
    data class ReadpermArgEntity(var readperm: Int = 0, var position: Int = 0)
}

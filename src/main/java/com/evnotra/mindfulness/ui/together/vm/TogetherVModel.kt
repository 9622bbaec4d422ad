/*
 * Sends trend, profile, follow, report and settings requests through TServerImpl and reports each
 * outcome through a private MutableLiveData, which the getters expose as read-only LiveData. Each
 * call subscribes a LiveDataSingleObserver. Most calls post only after the server succeeds, using
 * the arguments the caller passed in, often with a list position so the screen can update one row.
 * Three loaders share trendsDataLiveData. Top and read-permission results reuse a single mutable
 * holder each, so observers receive the same object with its values changed in place.
 */
package com.evnotra.mindfulness.ui.together.vm

import com.evnotra.mindfulness.util.StatusResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.entity.FollowResultEntity
import com.evnotra.mindfulness.ui.together.entity.FollowStatusPosEntity
import com.google.gson.JsonElement

class TogetherVModel : ViewModel() {
    /**
     * Fed by loadTrendsByPage, loadUserProfile and loadTrends alike, so a reader of getTrends
     * cannot tell which request produced a value.
     */
    private val trendsDataLiveData by lazy { MutableLiveData<StatusResult>() }
    /**
     * Holds the list position of the deleted item, not the trend id.
     */
    private val deleteTrendsLiveData by lazy { MutableLiveData<Int>() }
    /**
     * Both follow methods post here; only updateFollowStatusAt supplies a row position.
     */
    private val followStatusLiveData by lazy { MutableLiveData<FollowStatusPosEntity>() }
    private val reportLiveData by lazy { MutableLiveData<Boolean>() }
    private val profileDataLiveData by lazy { MutableLiveData<UserInfo>() }
    private val meditationShowTypeLiveData by lazy { MutableLiveData<Int>() }
    /**
     * Set only when loadUserProfile fails with error code 110.
     */
    private val userNotFoundLiveData by lazy { MutableLiveData<Boolean>() }
    private val topTrendDataLiveData by lazy { MutableLiveData<TopArgEntity>() }
    private val readpermDataLiveData by lazy { MutableLiveData<ReadpermArgEntity>() }

    // Reused for every update and posted again with the new values
    private val topArgEntity by lazy { TopArgEntity() }
    private val readpermArgEntity by lazy { ReadpermArgEntity() }

    fun loadTrendsByPage(page: Int = 0) {
        TServerImpl.getFollowTrends(page)
            .subscribe(TrendsPageObserver(trendsDataLiveData))
    }

    /**
     * Chain: getProfile, then filter, then fetchUserTrends, with the trends landing in
     * trendsDataLiveData. With isOnlyRequestProfile true, filter rejects the profile, so
     * fetchUserTrends never runs.
     */
    fun loadUserProfile(userId: Int = 0, nickname: String = "", isOnlyRequestProfile: Boolean = false) {
        TServerImpl.getProfile(userId = userId, nickname = nickname)
            .filter {
                // The profile is always posted; the user's trends follow unless only the profile is wanted
                profileDataLiveData.postValue(it)
                // Returning false here drops the item, so flatMap is skipped.
                !isOnlyRequestProfile
            }.flatMap { userInfo ->
                fetchUserTrends(userInfo)
            }.subscribe(object : LiveDataSingleObserver<Any>(trendsDataLiveData) {
                override fun onError(errorCode: Int, msg: String?) {
                    // 110: the requested user does not exist
                    if (110 == errorCode) {
                        userNotFoundLiveData.postValue(true)
                    } else {
                        // Every other error gets the base observer's handling, which was given
                        // trendsDataLiveData.
                        super.onError(errorCode, msg)
                    }
                }
            })
    }

    /**
     * Requests page 0 with 20 items, keyed by the profile's appUid rather than the userId or
     * nickname the caller passed.
     */
    private fun fetchUserTrends(userInfo: UserInfo) =
        TServerImpl.getTrendsData("my", 0, 20, appUid = userInfo.appUid)


    /**
     * Uses the same "my" query and page size of 20 as fetchUserTrends; userId is sent as appUid.
     */
    fun loadTrends(page: Int, userId: Int) {
        TServerImpl.getTrendsData("my", page, 20, appUid = userId).subscribe(TrendsObserver(trendsDataLiveData))
    }

    fun loadTopTrend(trendId: Int, topTime: Int = 0, position: Int) {
        // This observer gets no LiveData, so a failure gets only the base class handling and
        // nothing is posted.
        TServerImpl.postTopTrend(trendId, topTime).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // apply overwrites the shared holder and returns it; e.g. topTime 0 and position 3
                // post TopArgEntity(0, 3).
                topTrendDataLiveData.postValue(topArgEntity.apply {
                    this.topTime = topTime
                    this.position = position
                })
            }
        })
    }

    fun loadReadperm(trendId: Int, readperm: Int, position: Int) {
        TServerImpl.postTrendReadperm(trendId, readperm).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // Same reuse as loadTopTrend: the one ReadpermArgEntity is overwritten with
                // readperm and position, then posted.
                readpermDataLiveData.postValue(readpermArgEntity.apply {
                    this.readperm = readperm
                    this.position = position
                })
            }
        })
    }

    fun reportTrend(authorId: Int, trendId: Int) {
        TServerImpl.postReport(authorId, trendId).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // Only true is ever posted; a failed report leaves this LiveData unchanged.
                reportLiveData.postValue(true)
            }
        })
    }

    fun loadMeditationShowType(type: Int) {
        TServerImpl.changeMeditationShowType(type).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // Posts the requested type, not a value taken from the response.
                meditationShowTypeLiveData.postValue(type)
            }
        })
    }

    fun deleteTrends(trendId: Int, position: Int) {
        TServerImpl.deleteTrends(trendId).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // Posting position lets the list remove that row.
                deleteTrendsLiveData.postValue(position)
            }
        })
    }

    fun updateFollowStatusAt(userId: Int, position: Int, isFollow: Boolean = true) {
        // isFollow picks follow or unfollow; the posted status comes from the server's
        // follow_status, not from isFollow.
        TServerImpl.followUser(isFollow, userId).subscribe(object : LiveDataSingleObserver<FollowResultEntity>() {
            override fun onNext(t: FollowResultEntity) {
                super.onNext(t)
                followStatusLiveData.postValue(FollowStatusPosEntity(t.follow_status, position))
            }
        })
    }

    fun updateFollowStatus(userId: Int, isFollow: Boolean = true) {
        TServerImpl.followUser(isFollow, userId).subscribe(object : LiveDataSingleObserver<FollowResultEntity>() {
            override fun onNext(t: FollowResultEntity) {
                super.onNext(t)
                // Uses the one-argument FollowStatusPosEntity constructor, so no row position is
                // given.
                followStatusLiveData.postValue(FollowStatusPosEntity(t.follow_status))
            }
        })
    }

    fun getTrends(): LiveData<StatusResult> = trendsDataLiveData
    fun getProfileData(): LiveData<UserInfo> = profileDataLiveData
    fun getUserNotFound(): LiveData<Boolean> = userNotFoundLiveData
    fun getMeditationShowType(): LiveData<Int> = meditationShowTypeLiveData
    fun getTopTrendData(): LiveData<TopArgEntity> = topTrendDataLiveData
    fun getReport(): LiveData<Boolean> = reportLiveData
    fun getFollowStatus(): LiveData<FollowStatusPosEntity> = followStatusLiveData
    fun getDeleteTrends(): LiveData<Int> = deleteTrendsLiveData
    fun getReadpermData(): LiveData<ReadpermArgEntity> = readpermDataLiveData

    /**
     * Fields are var so the single instances held above can be updated before each post.
     */
    data class TopArgEntity(var topTime: Int = 0, var position: Int = 0)
    data class ReadpermArgEntity(var readperm: Int = 0, var position: Int = 0)
}

/*
 * Fetches a room's recommended course list and sends reordered guide ids back to the server.
 * Recommendations are written into courseRecommend from an anonymous observer's onNext. Sort
 * results go through RecommendObserver into sortedGuideIds, and the two streams share no state.
 */
package com.evnotra.mindfulness.ui.room.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.StatusResult
import com.google.gson.JsonElement
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity
import com.evnotra.mindfulness.widget.SingleEventLiveData

class CourseRecommendVModel : ViewModel() {
    /**
     * Declared as MutableLiveData but built as a SingleEventLiveData, so the getter below hands
     * out that subclass instance.
     */
    private val courseRecommendLiveData: MutableLiveData<CourseRecommendListEntity> by lazy {
        SingleEventLiveData<CourseRecommendListEntity>()
    }
    private val sortedGuideIdsLiveData by lazy {
        MutableLiveData<StatusResult?>()
    }

    /**
     * type and lastGuideId default to 0 and are passed to the server unchanged.
     */
    fun loadRecommend(roomId: String, type: Int = 0, lastGuideId: Int = 0) {
        TServerImpl.getCourseRecommendList(roomId, type, lastGuideId)
                .subscribe(object : LiveDataSingleObserver<CourseRecommendListEntity>() {
                    override fun onNext(t: CourseRecommendListEntity) {
                        super.onNext(t)
                        courseRecommendLiveData.value = t
                    }

                })
    }

    /**
     * Exposed with a mutable type, so callers can write to it as well as observe it.
     */
    val courseRecommend: MutableLiveData<CourseRecommendListEntity>
        get() = this.courseRecommendLiveData

    val sortedGuideIds: MutableLiveData<StatusResult?>
        get() = this.sortedGuideIdsLiveData

    /**
     * Both JSON strings are forwarded unchanged, and nothing here parses or checks them.
     */
    fun updateSortedGuides(roomId: String, sortedIdsJson: String, collectIndexsJson: String) {
        TServerImpl.postSortedGuideIds(roomId, sortedIdsJson, collectIndexsJson)
                .subscribe(RecommendObserver(sortedGuideIdsLiveData))
    }

    class RecommendObserver(liveData: MutableLiveData<StatusResult?>) : LiveDataSingleObserver<JsonElement>(liveData)
}

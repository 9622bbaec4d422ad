/*
 * Holds a circle's details state: a paged member list published through the base observer, and the
 * circle's join type, which changes only after the server accepts a new setting.
 */
package com.evnotra.mindfulness.ui.together.vm

import com.evnotra.mindfulness.util.StatusResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.google.gson.JsonElement

class CircleDetailsVModel : ViewModel() {
    private val _membersLiveData by lazy { MutableLiveData<StatusResult>() }

    private val _joinTypeLiveData by lazy { MutableLiveData<Int>() }

    /**
     * Callers get a read-only view and never post to it.
     */
    fun getJoinType(): LiveData<Int> = _joinTypeLiveData

    fun fetchMembers(circleId: Int, page: Int) {
        // Each page goes to the same stream, so a later page's result replaces the earlier one for
        // observers.
        TServerImpl.getCircleMembers(circleId, page).subscribe(MembersObserver(_membersLiveData))
    }

    fun getMembers(): LiveData<StatusResult> = _membersLiveData

    fun updateJoinType(circleId: Int, joinType: Int) {
        TServerImpl.setCircleJoinType(circleId, joinType).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // It echoes the requested joinType, not a value read from the response, so a
                // failed call leaves the last value.
                _joinTypeLiveData.postValue(joinType)
            }
        })
    }

    private class MembersObserver(liveData: MutableLiveData<StatusResult>) :
        LiveDataSingleObserver<Any>(liveData)
}

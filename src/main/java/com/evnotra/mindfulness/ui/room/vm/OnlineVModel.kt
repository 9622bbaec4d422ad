/*
 * Holds a room's member data: the full member list, today's avatars and the result of removing a
 * member, each in its own lazily created LiveData. Loading the member list also derives two flags,
 * isHost and isController, which callers read through getters. Results arrive through
 * LiveDataSingleObserver subclasses whose overridden callbacks write the matching LiveData.
 */
package com.evnotra.mindfulness.ui.room.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.widget.SingleEventLiveData
import com.google.gson.JsonElement
import io.reactivex.disposables.Disposable

class OnlineVModel : ViewModel() {
    /**
     * Declared as MutableLiveData but built as a SingleEventLiveData, and the three fields below
     * are built the same way.
     */
    private val _membersInfoLiveData: MutableLiveData<MembersInfoEntity?> by lazy {
        SingleEventLiveData<MembersInfoEntity?>()
    }
    private val _meditatingMembersLiveData: MutableLiveData<MembersInfoEntity?> by lazy {
        SingleEventLiveData<MembersInfoEntity?>()
    }
    private val _todayAvatarLiveData: MutableLiveData<MembersInfoEntity?> by lazy {
        SingleEventLiveData<MembersInfoEntity?>()
    }
    private val _removeMemberLiveData: MutableLiveData<StatusResult?> by lazy {
        SingleEventLiveData<StatusResult?>()
    }
    private var subscription: Disposable? = null
    /**
     * Both flags start false and change only through setHost and setController, which
     * loadMembersInfo calls on each successful load.
     */
    private var isHost = false
    private var isController = false
    private val countdownSeconds = 60L

    private fun getMembersInfoLiveData(): MutableLiveData<MembersInfoEntity?> {
        return this._membersInfoLiveData
    }

    private fun getRemoveMemberLiveData(): MutableLiveData<StatusResult?> {
        return this._removeMemberLiveData
    }

    private fun getTodayAvatarLiveData(): MutableLiveData<MembersInfoEntity?> {
        return this._todayAvatarLiveData
    }

    override fun onCleared() {
        super.onCleared()
        if (this.subscription != null) {
            this.subscription!!.dispose()
        }
    }

    fun loadMembersInfo(roomId: String) {
        TServerImpl.getMembersInfo(roomId).subscribe(object : LiveDataSingleObserver<MembersInfoEntity>() {
            override fun onNext(t: MembersInfoEntity) {
                super.onNext(t)
                // The current member counts as host when its member_id equals the member_id of the
                // first entry in the list. For example, my.member_id 7 and list[0].member_id 7
                // give true.
                setHost(t.my.member_id == t.list[0].member_id)
                setController(t.my.isController())
                // setValue notifies active observers synchronously, so the host and controller
                // flags are updated first and observers that read isHost() or isController() see
                // this member info's values.
                getMembersInfoLiveData().setValue(t)
            }
        })
    }

    val membersInfo: LiveData<MembersInfoEntity?>
        get() = this.getMembersInfoLiveData()

    val removeMember: LiveData<StatusResult?>
        get() = this.getRemoveMemberLiveData()

    val todayAvatar: LiveData<MembersInfoEntity?>
        get() = this.getTodayAvatarLiveData()

    fun loadTodayAvatar(roomId: String) {
        TServerImpl.getTodayMembersInfo(roomId).subscribe(object : LiveDataSingleObserver<MembersInfoEntity>() {
            override fun onNext(t: MembersInfoEntity) {
                super.onNext(t)
                getTodayAvatarLiveData().setValue(t)
            }
        })
    }

    /**
     * Returns whatever setController last stored, and false until it has been called.
     */
    fun isController(): Boolean {
        return isController
    }

    fun isHost(): Boolean {
        return isHost
    }

    /**
     * On success the emitted value is StatusResult.success(memberId), which carries the requested
     * id rather than the server's JsonElement, so observers can tell which member was removed.
     */
    fun removeMember(memberId: String) {
        TServerImpl.removeMember(memberId)
                .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                    override fun onNext(t: JsonElement) {
                        super.onNext(t)
                        getRemoveMemberLiveData().setValue(StatusResult.success(memberId))
                    }

                    // Failures replace the removeMember value with the server's code and message,
                    // and super.onError is not called.
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        getRemoveMemberLiveData().setValue(StatusResult.errorWithCode(errorCode, errorMsg))
                    }
                })
    }

    fun setController(isController: Boolean) {
        this.isController = isController
    }

    fun setHost(isHost: Boolean) {
        this.isHost = isHost
    }
}

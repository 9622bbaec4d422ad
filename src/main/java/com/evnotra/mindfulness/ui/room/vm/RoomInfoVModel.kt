/*
 * Drives a room's settings screen: it fetches room details, changes single room settings, and
 * joins, leaves or dissolves the room. Each action sends one TServerImpl request, and the result
 * goes into its own LiveData of StatusResult. Most actions pass their MutableLiveData to a small
 * LiveDataSingleObserver subclass through the base class's liveData argument, so the base class
 * decides which states reach the screen. updateJoinType and dissolveRoom set loading, success and
 * error themselves. Loading is set when the subscription starts, before any result arrives.
 */
package com.evnotra.mindfulness.ui.room.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.StatusResult
import com.google.gson.JsonElement
import io.reactivex.disposables.Disposable

class RoomInfoVModel : ViewModel() {

    /**房间信息接口返回参数*/
    private val _roomInfoLiveData by lazy { MutableLiveData<StatusResult>() }
    /**设置词库开关接口返回参数*/
    private val _updateForbiddenWordsLiveData by lazy { MutableLiveData<StatusResult>() }
    /**设置图片开关接口返回参数*/
    private val _updatePostImgLiveData by lazy { MutableLiveData<StatusResult>() }
    /**设置隐藏修习次数保持一致接口返回参数*/
    private val _updateHidePracticeLiveData by lazy { MutableLiveData<StatusResult>() }
    /**加入方式*/
    private val _updateJoinTypeLiveData by lazy { MutableLiveData<StatusResult>() }
    /**解散圈子*/
    private val _dissolveLiveData by lazy { MutableLiveData<StatusResult>() }
    /**退出圈子*/
    private val _exitRoomLiveData by lazy { MutableLiveData<StatusResult>() }
    /**加入圈子*/
    private val _joinRoomLiveData by lazy { MutableLiveData<StatusResult>() }


    /*LiveDataPublic*/
    val dissolveLiveData : MutableLiveData<StatusResult> get() = _dissolveLiveData
    /**
     * Each getter returns the same lazily created instance as its private field, so the screen
     * observes the stream that the observers write to.
     */
    val exitRoomLiveData : MutableLiveData<StatusResult> get() = _exitRoomLiveData
    val joinRoomLiveData : MutableLiveData<StatusResult> get() = _joinRoomLiveData
    val roomInfoLiveData : MutableLiveData<StatusResult> get() = _roomInfoLiveData
    val updateForbiddenWordsLiveData : MutableLiveData<StatusResult> get() = _updateForbiddenWordsLiveData
    val updateHidePracticeLiveData : MutableLiveData<StatusResult> get() = _updateHidePracticeLiveData
    val updateJoinTypeLiveData : MutableLiveData<StatusResult> get() = _updateJoinTypeLiveData
    val updatePostImgLiveData : MutableLiveData<StatusResult> get() = _updatePostImgLiveData


    /**添加圈子*/
    fun joinRoom(roomId: String) {
        TServerImpl.joinRoom(roomId = roomId).subscribe(JoinRoomObserver(_joinRoomLiveData))
    }

    /**修改词库开关*/
    fun updateForbiddenWords(roomId: String, forbiddenWords: Int) {
        // updateRoomInfo takes one named setting per call, and the other settings keep that
        // function's default arguments; here forbiddenWords is sent as bannedToPost.
        TServerImpl.updateRoomInfo(roomId, bannedToPost = forbiddenWords).subscribe(
                ForbiddenWordsObserver(_updateForbiddenWordsLiveData))
    }

    /**修改图片开关*/
    fun updatePostImg(roomId: String, postImg: Int) {
        // postImg is sent as allowPostPic, and the result goes to _updatePostImgLiveData.
        TServerImpl.updateRoomInfo(roomId, allowPostPic = postImg)
                .subscribe(PostImgObserver(_updatePostImgLiveData))
    }

    fun updateJoinType(roomId: String, vertify: Int) {
        // vertify is sent as joinType, and the other settings are not passed.
        TServerImpl.updateRoomInfo(roomId, joinType = vertify)
                .doOnSubscribe {
                    _updateJoinTypeLiveData.value = StatusResult.loading()
                }
                .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                    override fun onNext(t: JsonElement) {
                        super.onNext(t)
                        // Success carries the requested value rather than the response body; for
                        // example, updateJoinType(id, 1) posts success(1) after the server accepts
                        // it.
                        _updateJoinTypeLiveData.value = StatusResult.success(vertify)
                    }

                    // This override handles the Throwable form of onError and posts
                    // errorWithException. The other hand-written observers use the
                    // code-and-message form.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _updateJoinTypeLiveData.value = StatusResult.errorWithException(e)
                    }
                })
    }

    /**修改隐藏文章修习次数开关*/
    fun updateHidePractice(roomId: String, hidePractice: Int) {
        // hidePractice is sent as isHidePractice, and the result goes to
        // _updateHidePracticeLiveData through PostImgUpdateObserver.
        TServerImpl.updateRoomInfo(roomId, isHidePractice = hidePractice)
                .subscribe(PostImgUpdateObserver(_updateHidePracticeLiveData))
    }

    /**解散圈子*/
    fun dissolveRoom(roomId: String) {
        TServerImpl.dissolveRoom(roomId)
                .subscribe(object : LiveDataSingleObserver<JsonElement>() {
                    override fun onNext(t: JsonElement) {
                        super.onNext(t)
                        // Success carries the raw JsonElement from the response.
                        _dissolveLiveData.value = StatusResult.success(t)
                    }

                    override fun onError(code: Int, msg: String?) {
                        _dissolveLiveData.value = StatusResult.errorWithCode(code, msg)
                    }

                    // Loading is posted here, after the base class's onSubscribe, which gives the
                    // same timing as doOnSubscribe in updateJoinType.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        _dissolveLiveData.value = StatusResult.loading()
                    }

                })
    }

    /**退出圈子*/
    fun exitRoom(roomId: String) {
        TServerImpl.exitRoom(roomId).subscribe(ExitRoomObserver(_exitRoomLiveData))
    }

    /**请求房间信息*/
    fun getRoomInfo(roomId: String) {
        // Room details are fetched with searchRoom using the room id as a named argument.
        TServerImpl.searchRoom(roomId = roomId).subscribe(RoomInfoObserver(_roomInfoLiveData))
    }


    /**
     * These subclasses add no behaviour of their own; each one only fixes the payload type and
     * passes its LiveData to the base constructor.
     */
    private class ExitRoomObserver(liveData: MutableLiveData<StatusResult>) : LiveDataSingleObserver<Any>(liveData = liveData)

    private class RoomInfoObserver(liveData: MutableLiveData<StatusResult>) : LiveDataSingleObserver<Any>(liveData = liveData)

    private class JoinRoomObserver(liveData: MutableLiveData<StatusResult>) : LiveDataSingleObserver<Any>(liveData = liveData)

    /**
     * The settings updates use JsonElement as the payload, while join, exit and room info use Any.
     */
    private class ForbiddenWordsObserver(liveData: MutableLiveData<StatusResult>) : LiveDataSingleObserver<JsonElement>(liveData = liveData)

    private class PostImgObserver(liveData: MutableLiveData<StatusResult>) : LiveDataSingleObserver<JsonElement>(liveData = liveData)

    private class PostImgUpdateObserver(liveData: MutableLiveData<StatusResult>) : LiveDataSingleObserver<JsonElement>(liveData = liveData)

}

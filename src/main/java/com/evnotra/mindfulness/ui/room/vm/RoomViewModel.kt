/*
 * Backs a chat-room screen. It fetches members, room info and paged chat history through
 * TServerImpl, turns raw chat records into typed list items with prebuilt styled text, and posts
 * messages, likes, deletions and member removals. Loads, likes, deletions and removals post their
 * results into lazily created MutableLiveData streams, while data-binding observables such as the
 * input hint, gravity and owner/manager/VIP flags are set directly for the layout. Room and member
 * loads set ownerState and managerState, and chat-record loads then read those flags in
 * updateForbiddenWords, so the hint shown depends on which responses have already been handled.
 * Sends hand their result to a caller-supplied callback instead, and media sends chain an upload
 * step before the chat post.
 */
package com.evnotra.mindfulness.ui.room.vm

import com.evnotra.mindfulness.extension.formatLargeCount
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.helper.DateUtils
import app.helper.FileUtils
import com.evnotra.lib.bznettools.BaseFiled
import com.evnotra.lib.bznettools.CustomerExection
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.UploadFile
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.room.entity.IRoomDataType
import com.evnotra.mindfulness.ui.room.entity.JoinRoomMsgData
import com.evnotra.mindfulness.ui.room.entity.JoinRoomProcessedData
import com.evnotra.mindfulness.ui.room.entity.MeditationMsgData
import com.evnotra.mindfulness.ui.room.entity.MeditationProcessedData
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity
import com.evnotra.mindfulness.ui.room.entity.NewChatRecord
import com.evnotra.mindfulness.ui.room.entity.NewChatRecordEntity
import com.evnotra.mindfulness.ui.room.entity.RankingMsgData
import com.evnotra.mindfulness.ui.room.entity.ReceiveCourseMsgData
import com.evnotra.mindfulness.ui.room.entity.ReceivePicMsgData
import com.evnotra.mindfulness.ui.room.entity.ReceiveTrendsMsgData
import com.evnotra.mindfulness.ui.room.entity.ReceiveTxtMsgData
import com.evnotra.mindfulness.ui.room.entity.ReceiveVoiceMsgData
import com.evnotra.mindfulness.ui.room.entity.Record
import com.evnotra.mindfulness.ui.room.entity.RoomInfoEntity
import com.evnotra.mindfulness.ui.room.entity.SendCourseMsgData
import com.evnotra.mindfulness.ui.room.entity.SendPicMsgData
import com.evnotra.mindfulness.ui.room.entity.SendTrendsMsgData
import com.evnotra.mindfulness.ui.room.entity.SendTxtMsgData
import com.evnotra.mindfulness.ui.room.entity.SendVoiceMsgData
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.widget.BottomAlignedImageSpan
import com.google.gson.JsonElement
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import io.reactivex.Observable as ApiObservable
import java.io.File

class RoomViewModel : ViewModel() {

    /**
     * Doubles as the text shown in the input bar: updateForbiddenWords overwrites it with a
     * muted-room hint or clears it to an empty string.
     */
    val inputText = ObservableField("")

    /**
     * Mirrors the muted-room flag from the latest chat-record response; in this class it is set
     * only through updateForbiddenWords.
     */
    val openForbiddenWords: ObservableBoolean = ObservableBoolean()

    /**
     * Layout gravity for the input text; updateForbiddenWords switches it to CENTER only for the
     * hint shown to members who are neither owner nor manager.
     */
    val textGravity: ObservableField<Int?> = ObservableField(Gravity.START)

    val inputEnabled: ObservableBoolean = ObservableBoolean()

    val sendBarVisible: ObservableBoolean = ObservableBoolean()

    /**
     * True when loadRoomInfo finds the user is the owner, or the room has an unexpired opened VIP
     * with guide recommendation turned on.
     */
    val addGuideRecommend = ObservableBoolean(false)

    /**
     * True only when VIP is opened and not expired and the user is owner or manager; set in
     * loadRoomInfo.
     */
    val vipManageState: ObservableBoolean = ObservableBoolean(false)

    val roomTipVisible: ObservableBoolean = ObservableBoolean(false)

    /**
     * Written by both loadMembersInfo and loadRoomInfo, so whichever response is handled last
     * decides the value.
     */
    val ownerState: ObservableBoolean = ObservableBoolean(false)

    /**
     * Set from room info and read by updateForbiddenWords together with ownerState to choose the
     * muted-room hint.
     */
    val managerState: ObservableBoolean = ObservableBoolean(false)

    /**
     * Refreshed from every chat-record response, whether from a paged load or a timed load.
     */
    val allowPostPic: ObservableBoolean = ObservableBoolean(false)

    private var currentPosition: Int = 0
    /**
     * Qiniu upload client, built with the default configuration on the first picture upload; voice
     * sends never touch it.
     */
    private val qiNiuUploadManagerLazy = lazy { UploadManager(Configuration.Builder().build()) }
    private val qiNiuUploadManager: UploadManager get() = qiNiuUploadManagerLazy.value
    private var currentMember: MembersInfoEntity.MemberInfo? = null
    /**
     * Each stream below is created on first access through its getter, so a stream that is never
     * observed or triggered is never allocated.
     */
    private val membersInfoLazy = lazy { MutableLiveData<MembersInfoEntity>() }
    private val chatRecordLazy = lazy { MutableLiveData<NewChatRecordEntity>() }
    private val timingChatRecordLazy = lazy { MutableLiveData<NewChatRecordEntity>() }
    private val foldingRecordLazy = lazy { MutableLiveData<Pair<Int, NewChatRecordEntity>>() }
    private val loadingDialogLazy = lazy { MutableLiveData<Boolean?>() }
    private val deleteRecordLazy = lazy { MutableLiveData<Int>() }
    private val postRecordLazy = lazy { MutableLiveData<IRoomDataType>() }
    private val errorCodeLazy = lazy { MutableLiveData<Int>() }
    private val recordErrorLazy = lazy { MutableLiveData<Pair<Int, String>>() }
    private val dissolveRoomLazy = lazy { MutableLiveData<String>() }
    private val removeMemberLazy = lazy { MutableLiveData<StatusResult>() }
    private val likeMeditationLazy = lazy { MutableLiveData<Int>() }
    private val roomInfoLazy = lazy { MutableLiveData<RoomInfoEntity>() }
    /**
     * Private mutable views over the lazy holders; only this class posts to them, and the public
     * properties below expose them.
     */
    private val _membersInfoLiveData: MutableLiveData<MembersInfoEntity> get() = membersInfoLazy.value
    private val _chatRecordLiveData: MutableLiveData<NewChatRecordEntity> get() = chatRecordLazy.value
    private val _timingChatRecordLiveData: MutableLiveData<NewChatRecordEntity> get() = timingChatRecordLazy.value
    private val _foldingRecordLiveData: MutableLiveData<Pair<Int, NewChatRecordEntity>> get() = foldingRecordLazy.value
    private val _loadingDialogLiveData: MutableLiveData<Boolean?> get() = loadingDialogLazy.value
    private val _deleteRecordLiveData: MutableLiveData<Int> get() = deleteRecordLazy.value
    private val _postRecordLiveData: MutableLiveData<IRoomDataType> get() = postRecordLazy.value
    private val _errorCodeLiveData: MutableLiveData<Int> get() = errorCodeLazy.value
    private val _recordErrorLiveData: MutableLiveData<Pair<Int, String>> get() = recordErrorLazy.value
    private val _dissolveRoomLiveData: MutableLiveData<String> get() = dissolveRoomLazy.value
    private val _removeMemberLiveData: MutableLiveData<StatusResult> get() = removeMemberLazy.value
    private val _likeMeditationMsg: MutableLiveData<Int> get() = likeMeditationLazy.value
    private val _roomInfoLiveData: MutableLiveData<RoomInfoEntity> get() = roomInfoLazy.value

    val membersInfo: LiveData<MembersInfoEntity> get() = _membersInfoLiveData

    val postRecord: LiveData<IRoomDataType> get() = _postRecordLiveData

    val recordError: LiveData<Pair<Int, String>> get() = _recordErrorLiveData

    val removeMember: LiveData<StatusResult> get() = _removeMemberLiveData

    /**
     * Unlike most streams here, roomInfo is exposed as MutableLiveData, so callers can also set
     * it.
     */
    val roomInfo: MutableLiveData<RoomInfoEntity> get() = _roomInfoLiveData

    val timingChatRecord: LiveData<NewChatRecordEntity> get() = _timingChatRecordLiveData

    val chatRecord: LiveData<NewChatRecordEntity> get() = _chatRecordLiveData

    val deleteRecord: LiveData<Int> get() = _deleteRecordLiveData

    val dissolveRoom: LiveData<String> get() = _dissolveRoomLiveData

    val errorCode: LiveData<Int> get() = _errorCodeLiveData

    val foldingRecord: LiveData<Pair<Int, NewChatRecordEntity>> get() = _foldingRecordLiveData

    /**
     * Exposed as MutableLiveData like roomInfo; it carries the list position of a meditation
     * message whose like request succeeded.
     */
    val likeMeditation: MutableLiveData<Int> get() = _likeMeditationMsg

    val loadingDialog: LiveData<Boolean?> get() = _loadingDialogLiveData


    /** 获取房间成员列表 */
    fun loadMembersInfo(roomId: String) {
        // Requests the member list with a fixed second argument of 1; the handler below treats the
        // first entry of the returned list as the owner.
        TServerImpl.getMembersInfo(roomId, 1)
            .subscribe(object : LiveDataSingleObserver<MembersInfoEntity>() {

                override fun onNext(t: MembersInfoEntity) {
                    super.onNext(t)
                    // An empty list leaves ownerState and the current member untouched, but the
                    // entity is still posted. Example: my.member_id "a" and list[0].member_id "a"
                    // set ownerState true and make that entry the current member.
                    if (t.list.isNotEmpty()) {
                        ownerState.set(t.my.member_id == t.list[0].member_id)
                        setCurrentMember(t.list[0])
                    }
                    _membersInfoLiveData.postValue(t)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // Only the error code reaches the UI; the message is not forwarded.
                    _errorCodeLiveData.postValue(code)
                }
            })
    }

    /** 获取房间聊天记录 */
    fun loadChatRecords(
        roomId: String,
        pageSize: Int,
        firstRecordId: String = "",
        lastRecordId: String = "",
        direction: Int,
        filterMeditation: Boolean,
        filterOwner: Boolean
    ) {
        // The type string "4,9" is passed unchanged on every load, the two filters are sent as 1
        // or 0, and the record-id anchors default to empty strings when none is given.
        TServerImpl.getRoomChatRecords(
            roomId,
            "4,9",
            pageSize,
            firstRecordId,
            lastRecordId,
            direction,
            if (filterMeditation) 1 else 0,
            if (filterOwner) 1 else 0
        )
            .subscribe(object : LiveDataSingleObserver<NewChatRecordEntity>() {
                override fun onNext(t: NewChatRecordEntity) {
                    super.onNext(t)
                    // The page is posted before the flags are updated, and updateForbiddenWords
                    // reads ownerState and managerState as they stand now, so the hint reflects
                    // whatever room or member info has already been handled.
                    _chatRecordLiveData.postValue(t)
                    allowPostPic.set(t.isAllowPostPic)
                    updateForbiddenWords(t.isOpenForbiddenWords)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // A null message becomes an empty string, so the pair never carries null.
                    _recordErrorLiveData.postValue(Pair(code, msg ?: ""))
                }
            })
    }

    /** 定时获取聊天记录 */
    fun loadOlderChatRecords(
        roomId: String,
        lastRecordId: String,
        direction: Int,
        filterMeditation: Boolean,
        filterOwner: Boolean
    ) {
        // This fetches with size 0 and no first record id, starting from lastRecordId.
        // Results go to timingChatRecord instead of chatRecord.
        TServerImpl.getRoomChatRecords(
            roomId,
            "4,9",
            0,
            "",
            lastRecordId,
            direction,
            if (filterMeditation) 1 else 0,
            if (filterOwner) 1 else 0
        )
            .subscribe(object : LiveDataSingleObserver<NewChatRecordEntity>() {
                // Same handling as a paged load, but the result goes to timingChatRecord, keeping
                // timed refreshes apart from paged loads for observers.
                override fun onNext(t: NewChatRecordEntity) {
                    super.onNext(t)
                    _timingChatRecordLiveData.postValue(t)
                    allowPostPic.set(t.isAllowPostPic)
                    updateForbiddenWords(t.isOpenForbiddenWords)
                }

                override fun onError(code: Int, msg: String?) {
                    // Errors share recordError with paged loads, so the pair alone does not tell
                    // observers which request failed.
                    _recordErrorLiveData.postValue(Pair(code, msg ?: ""))
                }
            })
    }

    /** 获取房间信息 */
    fun loadRoomInfo(roomId: String) {
        TServerImpl.searchRoom(
            roomId = roomId
        ).subscribe(object : LiveDataSingleObserver<RoomInfoEntity>() {
            override fun onNext(t: RoomInfoEntity) {
                super.onNext(t)
                // Kotlin binds && before ||, so this is isOwner || (active VIP &&
                // isAddGuideRecommend). Example: an owner with no VIP gets true; a non-owner in a
                // room with unexpired VIP but isAddGuideRecommend false gets false.
                addGuideRecommend.set(t.isOwner || t.isOpenedVip && !t.isVipExpired && t.isAddGuideRecommend)
                // An active VIP alone is not enough; the user must also be owner or manager.
                vipManageState.set(t.isOpenedVip && !t.isVipExpired && (t.isOwner || t.isManager))
                // Overrides any ownerState derived earlier from the member list.
                ownerState.set(t.isOwner)
                managerState.set(t.isManager)
                // The flags are set before posting, so an observer of roomInfo already sees them
                // updated.
                _roomInfoLiveData.postValue(t)
            }
        })
    }

    fun getCurrentPosition(): Int = currentPosition

    /**
     * Converts records in order, one adapter item per record; for most types isSentBySelf picks
     * the send-side or receive-side class, while meditation, ranking and join-room items each use
     * a single class.
     */
    fun buildMsgDataList(chatRecordList: List<NewChatRecord>): ArrayList<IRoomDataType> {
        val msgDataList = arrayListOf<IRoomDataType>()
        chatRecordList.forEach { chatRecord ->
            when (chatRecord.type) {
                1 -> {
                    msgDataList.add(
                        if (chatRecord.isSentBySelf) {
                            SendTxtMsgData(chatRecord)
                        } else {
                            ReceiveTxtMsgData(chatRecord)
                        }
                    )
                }

                2 -> {
                    msgDataList.add(
                        if (chatRecord.isSentBySelf) {
                            SendVoiceMsgData(chatRecord)
                        } else {
                            ReceiveVoiceMsgData(chatRecord)
                        }
                    )
                }

                // Type 3 sets isStartMeditation and takes the unKnownMeditation branch of
                // processedMeditationData; type 4 takes the other branch.
                3, 4 -> {
                    val unKnownMeditation = chatRecord.type == 3
                    msgDataList.add(
                        MeditationMsgData(
                            chatRecord = chatRecord,
                            meditationProcessedData = processedMeditationData(chatRecord, unKnownMeditation),
                            isStartMeditation = unKnownMeditation
                        )
                    )
                }

                5 -> {
                    msgDataList.add(
                        if (chatRecord.isSentBySelf) {
                            SendPicMsgData(chatRecord)
                        } else {
                            ReceivePicMsgData(chatRecord)
                        }
                    )
                }

                6 -> {
                    msgDataList.add(
                        if (chatRecord.isSentBySelf) {
                            SendTrendsMsgData(chatRecord)
                        } else {
                            ReceiveTrendsMsgData(chatRecord)
                        }
                    )
                }

                7 -> {
                    chatRecord.record.formatTodayRankDate()
                    msgDataList.add(RankingMsgData(chatRecord))
                }

                8 -> {
                    msgDataList.add(
                        if (chatRecord.isSentBySelf) {
                            SendCourseMsgData(chatRecord)
                        } else {
                            ReceiveCourseMsgData(chatRecord)
                        }
                    )
                }

                // The styled description is built here, and its click spans read callbacks from
                // JoinRoomProcessedData only when tapped, so those callbacks can be attached after
                // the item is created.
                9 -> {
                    msgDataList.add(
                        JoinRoomMsgData(
                            chatRecord = chatRecord,
                            joinRoomProcessedData = processedJoinRoomData(chatRecord)
                        )
                    )
                }

                else -> {
                    // Any unlisted type changes the passed-in record itself: its type becomes 1
                    // and its text is replaced by the unknown-type string, so it renders as a text
                    // message; only this path passes the extra true to the text item constructors.
                    chatRecord.type = 1
                    chatRecord.record.text = MindfulnessApplication.appContext
                        .getString(R.string.unknown_msg_type_text)
                    msgDataList.add(
                        if (chatRecord.isSentBySelf) {
                            SendTxtMsgData(chatRecord, true)
                        } else {
                            ReceiveTxtMsgData(chatRecord, true)
                        }
                    )
                }
            }
        }
        return msgDataList
    }

    /** 喜欢聊天消息 */
    fun likeMeditation(position: Int, recordId: String) {
        // On success the position, not the record id, is posted, so the item is found by its
        // position at the time the reply arrives.
        TServerImpl.postMeditationMsgLike(recordId)
            .subscribe(object : LiveDataSingleObserver<JsonElement>(_loadingDialogLiveData) {
                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    _likeMeditationMsg.postValue(position)
                }
            })
    }

    /** 创建加入房间消息 */
    private fun processedJoinRoomData(chatRecord: NewChatRecord): JoinRoomProcessedData {
        // The spans created below hold processedData, so the callbacks they invoke are looked up
        // at tap time, not at build time.
        val mssageBuilder = SpannableStringBuilder()
        val processedData = JoinRoomProcessedData(joinRoomDesc = mssageBuilder)
        val record = chatRecord.record
        val context = MindfulnessApplication.appContext
        // Folded case: the user name, then a count of folded joins with only the digits coloured,
        // then a clickable tail that expands the folded records.
        if (!chatRecord.foldList.isNullOrEmpty()) {
            val userName = context.getString(R.string.format_user_name_tip, record.username)
            val countTip = context.getString(
                R.string.joined_fold_room_tip,
                chatRecord.foldList!!.size.toString()
            )
            // The colour range assumes the count sits at the very start of countTip. Example:
            // userName length 6 and 12 folded records colour offsets 6 to 8.
            mssageBuilder.append(userName).append(countTip)
                .setColorSpans(
                    ForegroundColorSpan(context.getColorCompat(R.color.c_9EBFB3)),
                    null,
                    userName.length,
                    userName.length + chatRecord.foldList!!.size.toString().length
                )

            // The range skips the leading comma. Example: userName length 6, countTip length 10
            // and allTip length 3 give the clickable range 17 to 19, which ends at the end of the
            // builder.
            val allTip = "，${context.getString(R.string.all)}"
            mssageBuilder.append(allTip)
                .setColorSpans(
                    ForegroundColorSpan(context.getColorCompat(R.color.c_9EBFB3)),
                    ExpandAllRecordSpan(processedData, record),
                    userName.length + countTip.length + 1,
                    userName.length + countTip.length + allTip.length
                )
        } else {
            // Unfolded case: name, a space, then the record text; only the name is coloured and
            // clickable, reporting appUid through NicknameClickSpan.
            mssageBuilder.append(record.username).append(" ").append(record.text)
                .setColorSpans(
                    ForegroundColorSpan(context.getColorCompat(R.color.c_9EBFB3)),
                    NicknameClickSpan(processedData, record),
                    0,
                    record.username.length
                )
        }
        return processedData
    }

    /**
     * 展开全部记录点击回调
     */
    private class ExpandAllRecordSpan(
        private val data: JoinRoomProcessedData,
        private val record: Record
    ) : ClickableSpan() {
        /**
         * The no-op override stops ClickableSpan's default link colour and underline; the
         * ForegroundColorSpan set beside it supplies the colour.
         */
        override fun updateDrawState(ds: TextPaint) = Unit
        override fun onClick(widget: View) {
            // A null lastRecordId is sent as an empty string; nothing happens if no callback has
            // been assigned.
            data.onExpandAllRecordCallback?.invoke(record.recordId, record.lastRecordId ?: "")
        }

    }

    /** 发送课程消息 */
    fun fetchRecordDetail(
        roomId: String,
        courseType: Int,
        courseId: Int,
        callback: ((IRoomDataType) -> Unit)?
    ) {
        // The course post reuses postChatRecord with push type 8, sending courseType as
        // instructorId and courseId as sceneId.
        TServerImpl.postChatRecord(
            pushType = 8,
            roomId = roomId,
            instructorId = courseType,
            sceneId = courseId
        ).subscribe(SendCourseObserver(callback, _loadingDialogLiveData))
    }

    private class SendCourseObserver(
        private val callback: ((IRoomDataType) -> Unit)?,
        loadingDialog: MutableLiveData<Boolean?>?
    ) : LiveDataSingleObserver<NewChatRecord>(loadingDialog) {
        /**
         * The returned record gets isMy = 1 and is always wrapped as a send-side course item; with
         * a null callback the item is dropped.
         */
        override fun onNext(t: NewChatRecord) {
            super.onNext(t)
            t.isMy = 1
            callback?.invoke(SendCourseMsgData(t))
        }
    }

    /**
     * 删除聊天消息
     */
    fun deleteRecord(recordId: String, position: Int) {
        TServerImpl.deleteChatRecord(recordId)
            .subscribe(object : LiveDataSingleObserver<JsonElement>(_loadingDialogLiveData) {
                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    // The list position is posted rather than the record id, so observers remove
                    // the item by position.
                    _deleteRecordLiveData.postValue(position)
                }
            })
    }

    fun sendMessage(
        type: Int,
        roomId: String,
        content: String = "",
        relatedId: String = "",
        isNotice: Boolean,
        callback: ((IRoomDataType) -> Unit)? = null,
    ) {
        // relatedId is sent as recordId and isNotice as isHistoryGuide; content goes into text
        // whatever the type.
        TServerImpl.postChatRecord(
            pushType = type,
            roomId = roomId,
            text = content,
            recordId = relatedId,
            isHistoryGuide = isNotice
        ).subscribe(SendTextObserver(callback, _loadingDialogLiveData))
    }

    private class SendTextObserver(
        private val callback: ((IRoomDataType) -> Unit)?,
        t: MutableLiveData<Boolean?>?
    ) : LiveDataSingleObserver<NewChatRecord>(t) {
        /**
         * Whatever type was sent, the returned record is wrapped as SendTxtMsgData after isMy is
         * set to 1.
         */
        override fun onNext(t: NewChatRecord) {
            super.onNext(t)
            t.isMy = 1
            callback?.invoke(SendTxtMsgData(t))
        }

    }

    /**
     * Three outcomes: muted with an owner or manager shows the owner hint at START; muted for
     * anyone else shows the suffix hint centred; not muted clears inputText, which also discards
     * any text held there, and restores START.
     */
    fun updateForbiddenWords(openForbiddenWords: Boolean) {
        this.openForbiddenWords.set(openForbiddenWords)
        if (openForbiddenWords) {
            if (ownerState.get() || managerState.get()) {
                inputText.set(
                    MindfulnessApplication.appContext.getString(R.string.open_forbidden_words_tip)
                )
                textGravity.set(Gravity.START)
            } else {
                inputText.set(
                    MindfulnessApplication.appContext
                        .getString(R.string.open_forbidden_words_tip_suffix)
                )
                textGravity.set(Gravity.CENTER)
            }
        } else {
            textGravity.set(Gravity.START)
            inputText.set("")
        }
    }

    /**
     * 发送图片或语音
     */
    fun sendVoiceOrPicMsg(
        roomId: String,
        localRes: File,
        relatedId: String = "",
        isVoice: Boolean = true,
        isNotice: Boolean,
        isOriginal: Boolean = false,
        callback: ((IRoomDataType) -> Unit)? = null,
    ) {
        // Voice files go through TServerImpl.postMediaFile. Pictures first get an upload token and
        // are then put to Qiniu storage under the token's key, with the resulting URL built as
        // domain + key.
        val fileSizeObservable = if (isVoice) {
            // The voice path gets its UploadFile straight from the server response.
            TServerImpl.postMediaFile(localRes)
        } else {
            // The whole file name, extension included, is passed as the suffix argument along with
            // a fixed 0.
            val suffix = localRes.name
            TServerImpl.uploadQiNiuToken(0, suffix)
                .flatMap { uploadTokensEntity ->
                    ApiObservable.create<UploadFile> { emitter ->
                        qiNiuUploadManager.put(
                            localRes,
                            uploadTokensEntity.key,
                            uploadTokensEntity.token,
                            { _, result, _ ->
                                if (result.isOK) {
                                    // Success emits one UploadFile whose URL is the token's domain
                                    // joined directly to its key, with no separator added.
                                    // Example: domain D and key K give DK.
                                    emitter.onNext(UploadFile(uploadTokensEntity.domain + uploadTokensEntity.key))
                                } else {
                                    // A failed put becomes an error carrying Qiniu's status code
                                    // and message, which ends the chain before any chat record is
                                    // posted.
                                    emitter.onError(CustomerExection(BaseFiled<Any>(result.statusCode, result.error)))
                                }
                            },
                            null
                        )
                    }
                }
        }
        // sendVoiceOrPicMessage runs only after the upload emits, so a failed upload never posts a
        // chat record and never deletes the local voice file.
        fileSizeObservable
            .flatMap { sendVoiceOrPicMessage(isVoice, localRes, roomId, relatedId, isNotice, isOriginal, it) }
            .subscribe(SendMediaObserver(callback, _loadingDialogLiveData))
    }

    fun setCurrentMember(currentMember: MembersInfoEntity.MemberInfo) {
        this.currentMember = currentMember
    }

    private class SendMediaObserver(
        private val callback: ((IRoomDataType) -> Unit)?,
        t: MutableLiveData<Boolean?>?
    ) : LiveDataSingleObserver<NewChatRecord>(t) {
        /**
         * Only types 2 and 5 produce an item; a reply of any other type is ignored without
         * invoking the callback.
         */
        override fun onNext(t: NewChatRecord) {
            super.onNext(t)
            t.isMy = 1
            when (t.type) {
                2 -> {
                    callback?.invoke(SendVoiceMsgData(t))
                }

                5 -> callback?.invoke(SendPicMsgData(t))
            }
        }
    }

    /**
     * Builds the chat post for an uploaded file: the URL goes into audioUrl for voice or picUrl
     * for pictures, the other is left empty, and isOriginal is sent as quited.
     */
    private fun sendVoiceOrPicMessage(
        isVoice: Boolean,
        localRes: File,
        roomId: String,
        relatedId: String,
        isNotice: Boolean,
        isOriginal: Boolean,
        uploadFile: UploadFile
    ): ApiObservable<NewChatRecord> {
        // The local voice file is deleted once its upload has succeeded, before the chat post is
        // attempted; picture files are kept.
        if (isVoice) FileUtils.deleteFileReturnSize(localRes)
        return TServerImpl.postChatRecord(
            pushType = if (isVoice) 2 else 5,
            roomId = roomId,
            recordId = relatedId,
            audioUrl = if (isVoice) uploadFile.url else "",
            picUrl = if (isVoice) "" else uploadFile.url,
            isHistoryGuide = isNotice,
            quited = isOriginal
        )
    }

    /**
     * Builds the meditation line. Every branch starts after a two-character prefix, so each span
     * offset after it adds 2 to lengths measured from the message text.
     */
    fun processedMeditationData(
        chatRecord: NewChatRecord,
        unKnownMeditation: Boolean
    ): MeditationProcessedData {
        val mssageBuilder = SpannableStringBuilder()
        val processedData = MeditationProcessedData(meditationDesc = mssageBuilder)
        val record = chatRecord.record
        val context = MindfulnessApplication.appContext
        // The "R" at index 0 is covered by the assistant logo image, using the second drawable
        // variant when isAssistantFlag is false; the space at index 1 separates the image from the
        // text.
        mssageBuilder.append("R ").setSpan(
            ImageSpan(
                context,
                if (record.isAssistantFlag) R.drawable.bg_assistent_2_logo else R.drawable.bg_assistent_logo
            ), 0, 1, 1
        )
        // Start branch: the time comes from startTime, and an empty guide title falls back to the
        // quick-meditation title.
        if (unKnownMeditation) {
            val time = DateUtils.formatTimestamp("HH:mm", record.startTime.toLong())
            val guideTitle =
                record.guideTitle.ifEmpty { context.getString(R.string.quick_meditation_title) }
            val messageText =
                context.getString(R.string.unknown_meditation_result_tip, time, record.username, guideTitle)
            mssageBuilder.append(messageText)
            // With endTime 0 a clickable practice link is appended. Example: messageText length 30
            // and practice length 3 make the builder 35 long, giving the range 33 to 35 after the
            // prefix and comma.
            if (record.endTime == 0) {
                val practice = "，${context.getString(R.string.practice)}"
                mssageBuilder.append(practice)
                    .setColorSpans(
                        ForegroundColorSpan(context.getColorCompat(R.color.c_9EBFB3)),
                        PracticeClickSpan(processedData),
                        messageText.length + 3,
                        messageText.length + practice.length + 2
                    )
            }
        } else {
            // Non-start branch: folded records produce a count with an expand link; otherwise a
            // full result line with like information.
            val foldList = chatRecord.foldList
            if (!foldList.isNullOrEmpty()) {
                val userName = context.getString(R.string.known_meditation_tip, record.username)
                val countTip = context.getString(
                    R.string.known_meditation_fold_tip,
                    foldList.size.toString()
                )
                // The offsets add 2 for the prefix and assume the count sits at the start of
                // countTip. Example: userName length 8 and 5 folded records colour offsets 10 to
                // 11.
                mssageBuilder.append(userName).append(countTip)
                    .setColorSpans(
                        ForegroundColorSpan(context.getColorCompat(R.color.c_9EBFB3)),
                        null,
                        userName.length + 2,
                        userName.length + 2 + foldList.size.toString().length
                    )

                val allTip = "，${context.getString(R.string.all_records)}"
                // The expand link covers allTip without its comma and ends at the end of the
                // builder.
                mssageBuilder.append(allTip)
                    .setColorSpans(
                        ForegroundColorSpan(context.getColorCompat(R.color.c_9EBFB3)),
                        MeditationExpandAllSpan(processedData, record),
                        userName.length + 2 + countTip.length + 1,
                        userName.length + 2 + countTip.length + allTip.length
                    )
            } else if (foldList == null || foldList.isEmpty()) {
                // Here the time comes from endTime, and lengthOfTime is formatted into the result
                // text.
                val time = DateUtils.formatTimestamp("HH:mm", record.endTime.toLong())
                val guideTitle =
                    record.guideTitle.ifEmpty { context.getString(R.string.quick_meditation_title) }
                val messageText =
                    context.getString(
                        R.string.known_meditation_result_tip,
                        time,
                        record.username,
                        guideTitle,
                        record.lengthOfTime.toString()
                    )
                mssageBuilder.append(messageText)
                // The sender sees the like count, shown only when it is nonzero and tappable to
                // open the like list; others see either a plain already-liked note or a tappable
                // like prompt.
                if (chatRecord.isSentBySelf) {
                    if (record.like != 0) {
                        // Example: messageText length 20 and like length 6 make the builder 28
                        // long; the coloured, clickable range is 23 to 28, and the image replaces
                        // the final character at 27 to 28.
                        val like =
                            "，${
                                context.getString(
                                    R.string.like_number_tip,
                                    formatLargeCount(context, record.like)
                                )
                            }"
                        mssageBuilder.append(like).apply {
                            setColorSpans(
                                ForegroundColorSpan(context.getColorCompat(R.color.c_9EBFB3)),
                                JumpLikeListSpan(processedData),
                                messageText.length + 3,
                                messageText.length + like.length + 2
                            )
                            // The image span overlaps the last character of the clickable range,
                            // so tapping the icon also triggers the span.
                            setSpan(
                                BottomAlignedImageSpan(
                                    context,
                                    R.drawable.icon_like_dark,
                                ),
                                messageText.length + like.length + 1,
                                messageText.length + like.length + 2,
                                1
                            )
                        }
                    }
                } else {
                    // Already liked: no click span is attached, only the heart icon over the last
                    // character.
                    if (record.isLike) {
                        val like =
                            "，${context.getString(R.string.alreay_liked)}"
                        mssageBuilder.append(like)
                            .setSpan(
                                BottomAlignedImageSpan(
                                    context,
                                    R.drawable.ic_already_heart,
                                    dipToPx(2.0f)
                                ),
                                messageText.length + like.length + 1,
                                messageText.length + like.length + 2,
                                1
                            )
                    } else {
                        val like =
                            "，${context.getString(R.string.give_your_like)}"
                        // Tapping the prompt or its icon calls onLikeMeditationMsg through
                        // LikeMeditationSpan.
                        mssageBuilder.append(like).apply {
                            setColorSpans(
                                ForegroundColorSpan(context.getColorCompat(R.color.c_9EBFB3)),
                                LikeMeditationSpan(processedData),
                                messageText.length + 3,
                                messageText.length + like.length + 2
                            )
                            setSpan(
                                BottomAlignedImageSpan(
                                    context,
                                    R.drawable.icon_like_dark,
                                ),
                                messageText.length + like.length + 1,
                                messageText.length + like.length + 2,
                                1
                            )
                        }
                    }
                }
            }
        }
        return processedData
    }

    /**
     * Each span class here only forwards a tap to a nullable callback on the processed data, read
     * at tap time, and drops the default link styling.
     */
    private class LikeMeditationSpan(
        private val data: MeditationProcessedData
    ) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) = Unit
        override fun onClick(widget: View) {
            data.onLikeMeditationMsg?.invoke()
        }

    }

    private class JumpLikeListSpan(
        private val data: MeditationProcessedData
    ) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) = Unit
        override fun onClick(widget: View) {
            data.onJumpLikeList?.invoke()
        }

    }

    /**
     * Sends the same record-id pair as the join-room expand span, with a null lastRecordId sent as
     * an empty string.
     */
    private class MeditationExpandAllSpan(
        private val data: MeditationProcessedData,
        private val record: Record
    ) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) = Unit
        override fun onClick(widget: View) {
            data.onExpandAllRecordCallback?.invoke(
                record.recordId,
                record.lastRecordId ?: ""
            )
        }

    }

    /**
     * Attached only to the start-meditation line when endTime is 0.
     */
    private class PracticeClickSpan(
        private val data: MeditationProcessedData
    ) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) = Unit
        override fun onClick(widget: View) {
            data.onPracticeCallback?.invoke()
        }

    }

    /**
     * 昵称点击回调
     */
    private class NicknameClickSpan(
        private val data: JoinRoomProcessedData,
        private val record: Record
    ) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) = Unit
        override fun onClick(widget: View) {
            // Reports the record's appUid, not its username.
            data.onClickNicknameCallback?.invoke(record.appUid)
        }

    }

    fun removeMember(memberId: String) {
        // Success and failure both post a StatusResult to removeMember; a success result carries
        // the removed memberId.
        TServerImpl.removeMember(memberId)
            .subscribe(object : LiveDataSingleObserver<JsonElement>(_loadingDialogLiveData) {
                override fun onNext(t: JsonElement) {
                    super.onNext(t)
                    _removeMemberLiveData.postValue(StatusResult.success(memberId))
                }

                override fun onError(
                    code: Int,
                    msg: String?
                ) {
                    _removeMemberLiveData.postValue(StatusResult.errorWithCode(code, msg))
                }
            })
    }

}

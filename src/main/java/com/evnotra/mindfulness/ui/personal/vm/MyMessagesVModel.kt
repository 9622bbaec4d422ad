/*
 * Loads the user's message list in pages of 10, either as a refresh or as a load-more, and marks
 * where new messages end and already-seen ones begin with a fake "HISTORY" entry. Three fields
 * carry state between requests. lastMessage is the paging cursor, lastGetTime is the last_get_time
 * from the latest refresh response, and historyInserted allows one marker per refresh cycle.
 * MessagesObserver posts each result to the LiveData of the path that asked for it and advances
 * the cursor, so a refresh has to run first for the divider to have a lastGetTime.
 */
package com.evnotra.mindfulness.ui.personal.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.personal.entity.MyMessageEntity
import com.evnotra.mindfulness.ui.personal.entity.MyMessageNoteEntity
import com.evnotra.mindfulness.ui.personal.entity.MyMessagesResultEntity
import com.evnotra.mindfulness.util.StatusResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyMessagesVModel(application: Application) :
    AndroidViewModel(application) {

    private var lastGetTime: Long = 0L
    private var historyInserted = false
    private var lastMessage: MyMessageEntity? = null

    private val refreshData = MutableLiveData<StatusResult>()
    val refreshLiveData: LiveData<StatusResult> = refreshData
    private val moreData = MutableLiveData<StatusResult>()
    val moreLiveData: LiveData<StatusResult> = moreData

    /**
     * The result goes only to the base observer, so nothing here updates the list or either
     * LiveData.
     */
    fun deleteMessage(messageId: Long) {
        TServerImpl.clearMyMessages(messageId)
            .subscribe(LiveDataSingleObserver<Any>())
    }

    fun loadMore() {
        loadData(moreData, false)
    }

    fun refresh() {
        // Clearing the cursor sends 0 as create_time, and clearing historyInserted lets the fresh
        // list get its own divider.
        lastMessage = null
        historyInserted = false
        loadData(refreshData, true)
    }

    private fun loadData(liveData: MutableLiveData<StatusResult>, isRefresh: Boolean) {
        TServerImpl.getMyMessages(
            lastMessage?.create_time ?: 0L,
            10
        )
            .observeOn(Schedulers.computation())
            .map {
                if (isRefresh) {
                    // Only a refresh updates lastGetTime, so load-more pages compare against the
                    // time from the last refresh.
                    lastGetTime = it.last_get_time
                }
                it.list.insertHistoryDivider(isRefresh)
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MessagesObserver(liveData, this))
    }

    /**
     * Finds where times drop from above lastGetTime to below it: with lastGetTime 100 and times
     * 150, 120, 90, the divider goes before 90. Prepending the previous page's last item catches a
     * drop at a page edge: previous last 110 and page 95, 80 gives mark 1 minus offset 1, which is
     * index 0. A time equal to lastGetTime never counts as a drop.
     */
    private fun MutableList<MyMessageEntity>.insertHistoryDivider(isRefresh: Boolean) {
        // 标记分隔线位置
        var mark: Int? = null
        if (!historyInserted) {
            // 包括上一次的最后一项以便结合前后判断
            val listCp = toMutableList()
            (lastMessage)?.let { listCp.add(0, it) }
            // 包括上一次的最后一项: 但分隔线位置不应在上一次的最后一项
            val listCpOffset = if (lastMessage != null) 1 else 0
            // 如果在顶判断
            if (isRefresh && listCp.isNotEmpty() && this.first().create_time < lastGetTime)
                // A refresh whose newest item is already older than lastGetTime gets the divider
                // on top.
                mark = 0
            // 遍历判断
            if (mark == null) {
                for ((index, curr) in listCp.withIndex())
                    curr.takeIf { it.create_time > lastGetTime }?.let {
                        if (listCp.getOrNull(index + 1)?.create_time?.let { it < lastGetTime } == true)
                            mark = index + 1 - listCpOffset
                    }
            }
            // 在匹配的位置插入一个假装的 history 数据
            mark?.let {
                historyInserted = true
                // mark is at most size minus 1 here, so the divider is never appended last and the
                // cursor taken by MessagesObserver stays a real message.
                val curr = getOrNull(it)
                add(
                    it, MyMessageEntity(
                        "HISTORY",
                        0,
                        "",
                        "",
                        null,
                        MyMessageNoteEntity(
                            null, null, null, null, null,
                            null, null, null, null, null, null
                        ),
                        // 以本次返回列表该位置的 create_time 赋值
                        curr?.create_time ?: 0L
                    )
                )
            }
        }
    }

    private class MessagesObserver(
        private val liveData: MutableLiveData<StatusResult>,
        private val model: MyMessagesVModel
    ) :
        LiveDataSingleObserver<MyMessagesResultEntity>() {

        override fun onNext(t: MyMessagesResultEntity) {
            liveData.postValue(StatusResult.success(t))
            // An empty page keeps the old cursor rather than resetting it to 0.
            model.lastMessage = t.list.lastOrNull() ?: model.lastMessage
            super.onNext(t)
        }

        override fun onError(e: Throwable) {
            liveData.postValue(StatusResult.errorWithException(e))
            super.onError(e)
        }
    }

    companion object
}

/*
 * Keeps two kinds of audio records, background (bgm) and guide, in step with the audio DAO and
 * reports outcomes as StatusResult values on a separate LiveData per operation, read through the
 * observe methods. Each public call builds rows from an AudioStateEntity or raw fields, runs the
 * DAO call through an RxSchedulers transformer, then posts either success or the error. The type
 * codes differ: insert, delete, rename and list load treat 1 as bgm and any other value as guide,
 * moveAudio takes the source kind (0 guide, 1 bgm), and updateSort acts only on 0 and 1.
 * getAllAudios fills unreadAudioSet, which the move helpers later read.
 */
package com.evnotra.mindfulness.ui.videomanagement.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.mindfulness.database.audio.AudioDatabase
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.StatusResult
import database.audio.room.BgmAudio
import database.audio.room.GuideAudio
import app.helper.DateUtils
import app.helper.FileUtils
import app.push.model.PushAudioInfoEntity
import io.reactivex.disposables.Disposable

class VideoDBVModel : ViewModel() {
    /**
     * Resolved on first use, so AudioDatabase.database is not touched until an operation runs.
     */
    private val videoDao by lazy {
        AudioDatabase.database.audioDao()
    }

    private val sortAudioLiveData by lazy {
        MutableLiveData<StatusResult>()
    }
    private val moveAudioLiveData by lazy {
        MutableLiveData<StatusResult>()
    }
    private val renameAudioLiveData by lazy {
        MutableLiveData<StatusResult>()
    }
    private val deleteAudioLiveData by lazy {
        MutableLiveData<StatusResult>()
    }
    private val insertAudioLiveData by lazy {
        MutableLiveData<StatusResult>()
    }
    /**
     * Nullable because a failed list load posts the error and then resets the value to null; the
     * guide list works the same way.
     */
    private val bgmListLiveData by lazy {
        MutableLiveData<StatusResult?>()
    }

    private val guideListLiveData by lazy {
        MutableLiveData<StatusResult?>()
    }

    /**
     * Nullable for the same reason: a failed single lookup posts the error, then null.
     */
    private val guideAudioLiveData by lazy {
        MutableLiveData<StatusResult?>()
    }

    private val bgmAudioLiveData by lazy {
        MutableLiveData<StatusResult?>()
    }

    /**
     * Ids flagged as new by getAllAudios; this class only adds to it, and the move helpers check
     * it to decide what to report.
     */
    val unreadAudioSet by lazy {
        HashSet<Int>()
    }

    /**
     * Kept so a repeated getAllAudios call can dispose the earlier list subscription, and so
     * onCleared can stop both.
     */
    private var bgmListDisposable: Disposable? = null
    private var guideListDisposable: Disposable? = null

    /**
     * Moves a bgm row into the guide table: the new row keeps name, path, duration and source, has
     * a null id and sort 0, and takes the current seconds as both create and update time.
     */
    private fun moveAudioToGuide(videoState: AudioStateEntity) {
        val sort = DateUtils.currentUnixSeconds().toInt()
        val dbAudioEntity = GuideAudio(
            id = null,
            name = videoState.name,
            path = videoState.path,
            duration = videoState.duration.toInt(),
            createTime = sort,
            updateTime = sort,
            sort = 0,
            source = videoState.source
        )
        // flatMap runs the insert only after the bgm delete succeeds; if the delete fails, nothing
        // is inserted and the error branch runs.
        videoDao.deleteBgmAudio(videoState.id).flatMap {
            videoDao.insertGuideAudio(dbAudioEntity)
        }.compose(RxSchedulers.singleSchedulers()).subscribe({
            // The first value is 0 for a move into guide and 1 for a move into bgm. The second is
            // the insert's emitted value as Int when the old id is in unreadAudioSet, else -1; for
            // example, an unread id 7 whose insert emits 42 gives (0, 42).
            moveAudioLiveData.value = StatusResult.success(
                Pair(
                    0,
                    if (unreadAudioSet.contains(videoState.id)) it.toInt() else -1
                )
            )
        }, {
            moveAudioLiveData.value = StatusResult.errorWithException(it)
        })
    }

    /**
     * Mirror of moveAudioToGuide: deletes the guide row first, then inserts a bgm row with the
     * same fields, and reports 1 as the first pair value.
     */
    private fun moveAudioToBgm(videoState: AudioStateEntity) {
        val sort = DateUtils.currentUnixSeconds().toInt()
        val dbAudioEntity = BgmAudio(
            id = null,
            name = videoState.name,
            path = videoState.path,
            duration = videoState.duration.toInt(),
            createTime = sort,
            updateTime = sort,
            sort = 0,
            source = videoState.source
        )
        videoDao.deleteGuideAudio(videoState.id).flatMap {
            videoDao.insertBgmAudio(dbAudioEntity)
        }.compose(RxSchedulers.singleSchedulers()).subscribe({
            moveAudioLiveData.value = StatusResult.success(
                Pair(
                    1,
                    if (unreadAudioSet.contains(videoState.id)) it.toInt() else -1
                )
            )
        }, {
            moveAudioLiveData.value = StatusResult.errorWithException(it)
        })
    }

    /**
     * Receives success(true) after updateSort has written the new order, or the error.
     */
    fun observeSortAudio(): LiveData<StatusResult> {
        return sortAudioLiveData
    }

    fun insertAudio(
        isSelectAgain: Boolean,
        type: Int,
        audioName: String,
        audioPath: String,
        duration: Int,
        source: Int,
        originFileName: String
    ) {
        // Names longer than 30 characters are cut to their first 30; a 45-character name keeps
        // characters 0 to 29, and that cut name is both stored and reported.
        var newAudioName = audioName
        if (audioName.length > 30) {
            newAudioName = audioName.substring(0, 30)
        }
        // Current seconds as Int, used for createTime and updateTime; the sort field itself starts
        // at 0.
        val sort = DateUtils.currentUnixSeconds().toInt()
        if (type == 1) {
            val bgmAudio = BgmAudio(
                id = null,
                name = newAudioName,
                path = audioPath,
                duration = duration,
                createTime = sort,
                updateTime = sort,
                sort = 0,
                source = source
            )
            videoDao.insertBgmAudio(bgmAudio)
                .compose(RxSchedulers.singleSchedulers())
                .subscribe({
                    // Success passes isSelectAgain through unchanged, paired with the stored name
                    // and duration.
                    insertAudioLiveData.value = StatusResult.success(
                        Pair(
                            isSelectAgain,
                            PushAudioInfoEntity(
                                newAudioName,
                                duration
                            )
                        )
                    )
                }) {
                    insertAudioLiveData.value = StatusResult.errorWithException(it)
                }
        } else {
            // Any type other than 1 lands in the guide table, with the row built the same way.
            val guideAudio = GuideAudio(
                id = null,
                name = newAudioName,
                path = audioPath,
                duration = duration,
                createTime = sort,
                updateTime = sort,
                sort = 0,
                source = source
            )
            videoDao.insertGuideAudio(guideAudio)
                .compose(RxSchedulers.singleSchedulers())
                .subscribe({
                    insertAudioLiveData.value = StatusResult.success(
                        Pair(
                            isSelectAgain,
                            PushAudioInfoEntity(
                                newAudioName,
                                duration
                            )
                        )
                    )
                }) {
                    insertAudioLiveData.value = StatusResult.errorWithException(it)
                }
        }
    }

    fun deleteAudio(type: Int, videoState: AudioStateEntity) {
        if (type == 1) {
            // The file at videoState.path is removed only after the row delete succeeds; on
            // failure the row and file both stay and the error is posted.
            videoDao.deleteBgmAudio(videoState.id)
                .compose(RxSchedulers.singleSchedulers())
                .subscribe({
                    FileUtils.deleteFile(videoState.path)
                    deleteAudioLiveData.value = StatusResult.success(videoState)
                }) {
                    deleteAudioLiveData.value = StatusResult.errorWithException(it)
                }
        } else {
            videoDao.deleteGuideAudio(videoState.id)
                .compose(RxSchedulers.singleSchedulers())
                .subscribe({
                    FileUtils.deleteFile(videoState.path)
                    deleteAudioLiveData.value = StatusResult.success(videoState)
                }) {
                    deleteAudioLiveData.value = StatusResult.errorWithException(it)
                }
        }
    }

    /**
     * type names the item's current table: 0 moves guide to bgm, 1 moves bgm to guide, and any
     * other value does nothing and posts nothing.
     */
    fun moveAudio(type: Int, videoState: AudioStateEntity) {
        when (type) {
            0 -> {
                moveAudioToBgm(videoState)
            }
            1 -> {
                moveAudioToGuide(videoState)
            }
        }
    }

    /**
     * Rewrites the whole row, keeping id, path, duration, createTime, sort and source, so only
     * name and updateTime change.
     */
    fun renameAudio(type: Int, newName: String, videoState: AudioStateEntity, position: Int) {
        val sort = DateUtils.currentUnixSeconds().toInt()
        if (type == 1) {
            val bgmAudio = BgmAudio(
                id = videoState.id,
                name = newName,
                path = videoState.path,
                duration = videoState.duration.toInt(),
                createTime = videoState.createTime,
                updateTime = sort,
                sort = videoState.sort,
                source = videoState.source
            )
            videoDao.updateBgm(bgmAudio)
                .compose(RxSchedulers.completableSchedulers())
                .subscribe({
                    // The in-memory item is renamed only after the update completes, so a failed
                    // update leaves its old name; position is handed back untouched.
                    videoState.name = newName
                    renameAudioLiveData.value = StatusResult.success(
                        Pair(
                            position,
                            videoState
                        )
                    )
                }) {
                    renameAudioLiveData.value = StatusResult.errorWithException(it)
                }
        } else {
            val guideAudio = GuideAudio(
                id = videoState.id,
                name = newName,
                path = videoState.path,
                duration = videoState.duration.toInt(),
                createTime = videoState.createTime,
                updateTime = sort,
                sort = videoState.sort,
                source = videoState.source
            )
            videoDao.updateGuide(guideAudio)
                .compose(RxSchedulers.completableSchedulers())
                .subscribe({
                    videoState.name = newName
                    renameAudioLiveData.value = StatusResult.success(
                        Pair(
                            position,
                            videoState
                        )
                    )
                }) {
                    renameAudioLiveData.value = StatusResult.errorWithException(it)
                }
        }

    }

    /**
     * Subscribes to the full bgm (type 1) or guide list and maps each row to an AudioStateEntity
     * whose first flag is false and whose null id becomes 0. Any earlier subscription for that
     * list is disposed first, so only one feeds each LiveData.
     */
    fun getAllAudios(type: Int, newItemCount: Int = 0) {
        var newItemCountTemp = newItemCount
        if (type == 1) {
            bgmListDisposable?.dispose()
            bgmListDisposable = videoDao.getAllBgmAudioList().compose(RxSchedulers.observableSchedulers())
                .subscribe({ list ->
                    val audioList = list.mapIndexed { index, bgmAudio ->
                        val audioState = AudioStateEntity(
                            false,
                            bgmAudio.id ?: 0,
                            bgmAudio.name,
                            bgmAudio.path,
                            bgmAudio.duration.toLong(),
                            bgmAudio.createTime,
                            bgmAudio.updateTime,
                            bgmAudio.sort,
                            bgmAudio.source
                        )
                        // Only the first emission marks new items: the first newItemCount rows go
                        // into unreadAudioSet, then newItemCountTemp is zeroed so later emissions
                        // add none. With newItemCount 3 and five rows, the ids at indices 0, 1 and
                        // 2 are added.
                        if (newItemCountTemp > 0 && index < newItemCount) {
                            unreadAudioSet.add(audioState.id)
                        }
                        audioState
                    }
                    newItemCountTemp = 0
                    bgmListLiveData.value = StatusResult.success(audioList)
                }, {
                    // Active observers get the error and then null; an observer that starts later
                    // sees only null.
                    bgmListLiveData.value = StatusResult.errorWithException(it)
                    bgmListLiveData.value = null
                })
        } else {
            guideListDisposable?.dispose()
            guideListDisposable = videoDao.getAllGuideAudioList().compose(RxSchedulers.observableSchedulers()).subscribe(
                { list ->
                    val audioList = list.mapIndexed { index, guideAudio ->
                        val audioState = AudioStateEntity(
                            false,
                            guideAudio.id ?: 0,
                            guideAudio.name,
                            guideAudio.path,
                            guideAudio.duration.toLong(),
                            guideAudio.createTime,
                            guideAudio.updateTime,
                            guideAudio.sort,
                            guideAudio.source
                        )
                        if (newItemCountTemp > 0 && index < newItemCount) {
                            unreadAudioSet.add(audioState.id)
                        }
                        audioState
                    }
                    newItemCountTemp = 0
                    guideListLiveData.value = StatusResult.success(audioList)
                }, {
                    // Same error-then-null sequence as the bgm list.
                    guideListLiveData.value = StatusResult.errorWithException(it)
                    guideListLiveData.value = null
                })
        }
    }

    /**
     * Stores the list order in the sort field: each item gets its index, so [A, B, C] becomes sort
     * 0, 1, 2, and all share one updateTime. An empty list returns before any write and posts
     * nothing.
     */
    fun updateSort(type: Int, videoStates: List<AudioStateEntity>) {
        if (videoStates.isEmpty()) {
            return
        }
        val sort = DateUtils.currentUnixSeconds().toInt()
        // Type 0 writes guide rows and 1 writes bgm rows; any other value writes nothing and posts
        // nothing.
        when (type) {
            0 -> {
                val guideAudios = videoStates.mapIndexed { index, videoState ->
                    GuideAudio(
                        id = videoState.id,
                        name = videoState.name,
                        path = videoState.path,
                        duration = videoState.duration.toInt(),
                        createTime = videoState.createTime,
                        updateTime = sort,
                        sort = index,
                        source = videoState.source
                    )
                }
                videoDao.updateGuides(guideAudios).compose(RxSchedulers.completableSchedulers())
                    .subscribe({
                        sortAudioLiveData.value = StatusResult.success(true)
                    }) {
                        sortAudioLiveData.value = StatusResult.errorWithException(it)
                    }
            }
            1 -> {
                val bgmAudios = videoStates.mapIndexed { index, videoState ->

                    BgmAudio(
                        id = videoState.id,
                        name = videoState.name,
                        path = videoState.path,
                        duration = videoState.duration.toInt(),
                        createTime = videoState.createTime,
                        updateTime = sort,
                        sort = index,
                        source = videoState.source
                    )
                }
                videoDao.updateBgms(bgmAudios).compose(RxSchedulers.completableSchedulers())
                    .subscribe({
                        sortAudioLiveData.value = StatusResult.success(true)
                    }) {
                        sortAudioLiveData.value = StatusResult.errorWithException(it)
                    }
            }
            else -> {
            }
        }
    }

    fun observeRenameAudio(): LiveData<StatusResult> {
        return renameAudioLiveData
    }

    fun observeMoveAudio(): LiveData<StatusResult> {
        return moveAudioLiveData
    }

    fun observeBgmList(): LiveData<StatusResult?> {
        return bgmListLiveData
    }

    fun observeGuideList(): LiveData<StatusResult?> {
        return guideListLiveData
    }

    fun observeInsertAudio(): LiveData<StatusResult> {
        return insertAudioLiveData
    }

    fun observeDeleteAudio(): LiveData<StatusResult> {
        return deleteAudioLiveData
    }

    /**
     * Maybe result: a found row posts success with it, no row posts complete, and an error posts
     * the error then null.
     */
    fun getGuideAudio(id: Int) {

        videoDao.getGuideAudio(id).compose(RxSchedulers.maybeSchedulers())
            .subscribe({
                guideAudioLiveData.value = StatusResult.success(it)
            }, {
                guideAudioLiveData.value = StatusResult.errorWithException(it)
                guideAudioLiveData.value = null
            }, {
                guideAudioLiveData.value = StatusResult.complete()
            })
    }

    fun observeGuideAudio(): LiveData<StatusResult?> {
        return guideAudioLiveData
    }

    /**
     * Looks up one background audio. It emits success, complete or error in the same way as
     * getGuideAudio.
     */
    fun getBgmAudio(id: Int) {
        videoDao.getBgmAudio(id).compose(RxSchedulers.maybeSchedulers())
            .subscribe({
                bgmAudioLiveData.value = StatusResult.success(it)
            }, {
                bgmAudioLiveData.value = StatusResult.errorWithException(it)
                bgmAudioLiveData.value = null
            }, {
                bgmAudioLiveData.value = StatusResult.complete()
            })
    }

    fun observeBgmAudio(): LiveData<StatusResult?> {
        return bgmAudioLiveData
    }

    /**
     * Disposes the two list subscriptions so they stop posting to this ViewModel's LiveData once
     * it is cleared.
     */
    override fun onCleared() {
        bgmListDisposable?.dispose()
        guideListDisposable?.dispose()
        super.onCleared()
    }

    companion object {
    }
}

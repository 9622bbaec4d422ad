/*
 * Wraps the list of music-enjoyment tracks and answers lookups on it by track id: the matching
 * track, the id at a position, or the position of an id. The list is searched in stored order and
 * the first match wins, so duplicate ids resolve to the earliest entry. The wrapper compares by
 * its JSON text, and each track compares and hashes over all eight of its fields.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import app.helper.JsonUtils
import com.evnotra.mindfulness.entity.JsonTag

data class MusicEnjoymentEntity(private var music_enjoy: List<MusicEnjoy>) : JsonTag {

    fun getMusicEnjoy() = music_enjoy

    /**
     * Returns the first track whose id equals defaultId, or null when none matches or the list is
     * empty.
     */
    fun findMusicEnjoy(defaultId: Int): MusicEnjoy? =
        music_enjoy.find { it.getId() == defaultId }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list, as plain List indexing does.
     */
    fun getIdAt(index: Int) = music_enjoy[index].getId()

    fun indexOfId(defaultId: Int): Int {
        // An id of -1 selects position 0 without searching, even when the list is empty; with ids
        // [5, 9, 12], an id of 9 gives 1 and an id of 7 gives -1.
        if (defaultId == -1) {
            return 0
        }
        for (index in music_enjoy.indices) {
            if (defaultId == music_enjoy[index].getId()) {
                return index
            }
        }
        return -1
    }

    /**
     * 按 JSON 序列化结果比较是否相等
     */
    override fun equals(other: Any?) =
        if (other is MusicEnjoymentEntity) {
            JsonUtils.toJsonString(this) == JsonUtils.toJsonString(other)
        } else {
            false
        }

    data class MusicEnjoy(
        private val big_cover: String?,
        private val duration: Int,
        private val id: Int,
        private val music_name: String,
        private val small_cover: String,
        private val audio_url: String,
        private val square_cover: String?,
        private val islock:Int
    ): JsonTag {

        fun getAudioUrl() = audio_url

        fun getBigCover() = big_cover

        fun getId() = id

        fun getMusicName() = music_name

        fun getSmallCover() = small_cover

        fun getSquareCover() = square_cover

        fun isLocked() = islock == 1

        /**
         * This text leaves out square_cover and islock, even though equals and hashCode use them.
         */
        override fun toString(): String {
            return "MusicEnjoy(big_cover='$big_cover', duration=$duration, id=$id, music_name='$music_name', small_cover='$small_cover', audio_url='$audio_url')"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MusicEnjoy) return false
            if (big_cover != other.big_cover) return false
            if (duration != other.duration) return false
            if (id != other.id) return false
            if (music_name != other.music_name) return false
            if (small_cover != other.small_cover) return false
            if (audio_url != other.audio_url) return false
            if (square_cover != other.square_cover) return false
            if (islock != other.islock) return false
            return true
        }

        override fun hashCode(): Int {
            var result = big_cover?.hashCode()?:0
            result = 31 * result + duration
            result = 31 * result + id
            result = 31 * result + music_name.hashCode()
            result = 31 * result + small_cover.hashCode()
            result = 31 * result + audio_url.hashCode()
            result = 31 * result + (square_cover?.hashCode()?:0)
            result = 31 * result + islock
            return result
        }
    }
}

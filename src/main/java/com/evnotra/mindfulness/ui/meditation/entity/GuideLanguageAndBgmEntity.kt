/*
 * Groups the background music tracks, guide voice entries and warning tones for a meditation
 * session into one record, with a nested type for the items in each list. Lists and item fields
 * are kept under snake_case names, which Gson uses as the JSON keys, and the rest of the code
 * reads them through camelCase getters. The outer record compares by its JSON text, while the
 * music and guide items compare field by field and have matching hashes.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import app.helper.JsonUtils
import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

data class GuideLanguageAndBgmEntity(
    private var background_music: List<BackgroundMusic>,
    private var guide_language: List<GuideLanguage>,
    private var warning_tone: List<PromptTone>
) : JsonTag {

    /**
     * The snake_case fields stay private so their names keep matching the JSON keys, and these
     * getters give the rest of the code camelCase access to them.
     */
    val backgroundMusic get() = background_music

    val guideLanguage get() = guide_language

    val warningTone get() = warning_tone

    /**
     * 按 JSON 序列化结果比较是否相等
     */
    override fun equals(other: Any?) =
        if (other is GuideLanguageAndBgmEntity) {
            // Two records are equal only when JsonUtils renders both to the same string, so any
            // difference in the rendered lists, including their order, makes them unequal.
            JsonUtils.toJsonString(this) == JsonUtils.toJsonString(other)
        } else {
            false
        }

    data class BackgroundMusic(
        private val audio_url: String = "",
        private val big_cover: String? = "",
        private val duration: Int = 0,
        val id: Int,
        private val music_name: String,
        private val small_cover: String = "",
        private var local_bgm_id: Int = -1,
        private val square_cover: String? = "",
        private var islock: Int = 0,
    ) : JsonTag {
        val audioUrl get() = audio_url

        val bigCover get() = big_cover

        val musicName get() = music_name

        val squareCover get() = square_cover

        /**
         * Only a stored value of 1 counts as locked; the default 0 and every other number count as
         * unlocked.
         */
        fun isLocked() = islock == 1

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BackgroundMusic) return false
            // All nine constructor fields must match, including local_bgm_id and islock, so the
            // same track with a different lock state is not equal.
            if (audio_url != other.audio_url) return false
            if (big_cover != other.big_cover) return false
            if (duration != other.duration) return false
            if (id != other.id) return false
            if (music_name != other.music_name) return false
            if (small_cover != other.small_cover) return false
            if (local_bgm_id != other.local_bgm_id) return false
            if (square_cover != other.square_cover) return false
            if (islock != other.islock) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds in the same nine fields that equals checks, multiplying by 31 at each step,
            // and null covers add 0, so equal items always hash alike.
            var result = audio_url.hashCode()
            result = 31 * result + (big_cover?.hashCode() ?: 0)
            result = 31 * result + duration
            result = 31 * result + id
            result = 31 * result + music_name.hashCode()
            result = 31 * result + small_cover.hashCode()
            result = 31 * result + local_bgm_id
            result = 31 * result + (square_cover?.hashCode() ?: 0)
            result = 31 * result + islock
            return result
        }
    }

    data class GuideLanguage(
        private val audio_url: String = "",
        val cover: Any? = "",
        val describe: String = "",
        val duration: Long = 0,
        private val guide_name: String,
        val id: Int,
        private val is_vip: Int = 0
    ) : JsonTag {

        val audioUrl get() = audio_url

        val guideName get() = guide_name

        /**
         * Only is_vip equal to 1 marks a VIP entry; the default 0 does not.
         */
        fun isVip() = is_vip == 1

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GuideLanguage) return false
            if (audio_url != other.audio_url) return false
            // cover is typed Any?, so this check relies on the equals of whatever value is stored
            // there.
            if (cover != other.cover) return false
            if (describe != other.describe) return false
            if (duration != other.duration) return false
            if (guide_name != other.guide_name) return false
            if (id != other.id) return false
            if (is_vip != other.is_vip) return false
            return true
        }

        override fun hashCode(): Int {
            var result = audio_url.hashCode()
            result = 31 * result + (cover?.hashCode() ?: 0)
            result = 31 * result + describe.hashCode()
            result = 31 * result + duration.hashCode()
            result = 31 * result + guide_name.hashCode()
            result = 31 * result + id
            result = 31 * result + is_vip
            return result
        }
    }

    data class PromptTone(
        @SerializedName("warning_tone_id")
        val id: Int,
        val name: String,
        val audio: String = "",
        val pic: String = "",
        val localPic: Int = 0
    ) : JsonTag
}

/*
 * Groups a Long duration, an Int camera value and optional voice and background-music records,
 * which are the two nested classes below. Only voice can change after construction, through
 * setVoice. A null voice or bgm is allowed throughout: getters return it as is, and hashCode
 * counts it as 0. Both nested classes keep private fields with no setters and expose a subset
 * through getters, so their lateinit strings must be assigned by other means before equality,
 * hashing or printing touches them.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag

class WebMeditationEntity(
    private val duration: Long,
    private val camera: Int,
    private var voice: WebVoice?,
    private val bgm: WebBgm?
) : JsonTag {
    fun getBgm(): WebBgm? {
        return bgm
    }

    fun getCamera(): Int {
        return camera
    }

    fun getDuration(): Long {
        return duration
    }

    fun getVoice(): WebVoice? {
        return voice
    }

    /**
     * Replacing the voice changes equals and hashCode, so do not call this while the entity is
     * held as a key in a hash-based collection.
     */
    fun setVoice(voice: WebVoice?) {
        this.voice = voice
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WebMeditationEntity) return false

        if (duration != other.duration) return false
        if (camera != other.camera) return false
        if (voice != other.voice) return false
        if (bgm != other.bgm) return false

        return true
    }

    /**
     * Example: with duration 10, camera 1 and both choices null, the result is (31 * 10 + 1) * 31
     * * 31 = 298871.
     */
    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + camera
        result = 31 * result + (voice?.hashCode() ?: 0)
        result = 31 * result + (bgm?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebMeditationEntity(duration=$duration, camera=$camera, voice=$voice, bgm=$bgm)"
    }

    class WebBgm : JsonTag {
        @Suppress("UNUSED")
        private var id: Int = 0
        fun getId(): Int {
            return id
        }

        /**
         * title has no getter and only feeds equals, hashCode and toString.
         */
        @Suppress("UNUSED")
        private lateinit var title: String

        @Suppress("UNUSED")
        private lateinit var url: String
        /**
         * Throws if url was never assigned, like every lateinit getter in these nested classes.
         */
        fun getUrl(): String {
            return url
        }

        @Suppress("UNUSED")
        private lateinit var cover: String
        fun getCover(): String {
            return cover
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is WebBgm) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (url != other.url) return false
            if (cover != other.cover) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + title.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + cover.hashCode()
            return result
        }

        override fun toString(): String {
            return "WebBgm(id=$id, title=$title, url=$url, cover=$cover)"
        }

    }

    class WebVoice : JsonTag {
        @Suppress("UNUSED")
        private var id: Int = 0
        fun getId(): Int {
            return id
        }

        @Suppress("UNUSED")
        private lateinit var title: String
        fun getTitle(): String {
            return title
        }

        @Suppress("UNUSED")
        private lateinit var url: String
        fun getUrl(): String {
            return url
        }

        @Suppress("UNUSED")
        private var is_vip: Int = 0
        /**
         * Only an is_vip of exactly 1 counts as VIP; the default 0 and any other number, such as
         * 2, give false.
         */
        fun isVip(): Boolean {
            return is_vip == 1
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is WebVoice) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (url != other.url) return false
            if (is_vip != other.is_vip) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + title.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + is_vip
            return result
        }

        override fun toString(): String {
            return "WebVoice(id=$id, title=$title, url=$url, is_vip=$is_vip)"
        }


    }


}

/*
 * Holds one track record as forty private snake_case fields, mostly strings, ints, longs and
 * booleans, plus a nested Announcer and SubordinatedAlbum. Only six are readable from outside,
 * through the get methods for the large cover URL, intro, title, download URL, duration and id.
 * Nothing here assigns the fields after construction, so primitives keep their 0 or false defaults
 * unless set by other means. The fifteen lateinit fields throw on first read until assigned.
 * equals, hashCode and toString each read every field, so all three share that precondition.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag

class Track : JsonTag {
    /**
     * Compared and hashed through Announcer's own equals and hashCode, so Track equality depends
     * on that type as well.
     */
    @Suppress("UNUSED")
    private lateinit var announcer: Announcer

    /**
     * Booleans start false and ints start at 0, so an unfilled flag reads the same as an explicit
     * false or zero.
     */
    @Suppress("UNUSED")
    private var can_download: Boolean = false

    @Suppress("UNUSED")
    private var category_id: Int = 0

    @Suppress("UNUSED")
    private var comment_count: Int = 0

    @Suppress("UNUSED_VARIABLE")
    private var contain_video: Boolean = false

    /**
     * Exposed through getCoverUrlLarge, which throws UninitializedPropertyAccessException if the
     * field was never set.
     */
    private lateinit var cover_url_large: String
    fun getCoverUrlLarge(): String {
        return cover_url_large
    }

    @Suppress("UNUSED")
    private lateinit var cover_url_middle: String

    @Suppress("UNUSED")
    private lateinit var cover_url_small: String

    /**
     * Held as a Long, so hashCode folds it in with Long.hashCode instead of adding it directly
     * like the Int fields.
     */
    @Suppress("UNUSED")
    private var created_at: Long = 0

    @Suppress("UNUSED")
    private var download_count: Int = 0

    @Suppress("UNUSED")
    private var download_size: Int = 0

    @Suppress("UNUSED")
    private lateinit var download_url: String

    /**
     * Returned unchanged by getDuration; no unit conversion happens in this class.
     */
    @Suppress("UNUSED")
    private var duration: Int = 0

    @Suppress("UNUSED")
    private var favorite_count: Int = 0

    @Suppress("UNUSED")
    private var has_sample: Boolean = false

    /**
     * Defaults to 0, which getId returns as is when no id was assigned.
     */
    @Suppress("UNUSED")
    private var id: Int = 0

    /**
     * is_free and is_paid are separate flags; nothing in this class keeps them consistent with
     * each other.
     */
    @Suppress("UNUSED")
    private var is_free: Boolean = false

    @Suppress("UNUSED")
    private var is_paid: Boolean = false

    @Suppress("UNUSED")
    private var is_trailer: Boolean = false

    @Suppress("UNUSED")
    private lateinit var kind: String

    @Suppress("UNUSED")
    private var order_num: Int = 0

    @Suppress("UNUSED")
    private var play_count: Int = 0

    /**
     * The five play_size fields share their suffixes with the five play_url fields below; all ten
     * are compared and hashed one by one.
     */
    @Suppress("UNUSED")
    private var play_size_24_m4a: Int = 0

    @Suppress("UNUSED")
    private var play_size_32: Int = 0

    @Suppress("UNUSED")
    private var play_size_64: Int = 0

    @Suppress("UNUSED")
    private var play_size_64_m4a: Int = 0

    @Suppress("UNUSED")
    private var play_size_amr: Int = 0

    @Suppress("UNUSED")
    private lateinit var play_url_24_m4a: String

    @Suppress("UNUSED")
    private lateinit var play_url_32: String

    @Suppress("UNUSED")
    private lateinit var play_url_64: String

    @Suppress("UNUSED")
    private lateinit var play_url_64_m4a: String

    @Suppress("UNUSED")
    private lateinit var play_url_amr: String

    @Suppress("UNUSED")
    private var sample_duration: Int = 0

    @Suppress("UNUSED")
    private var source: Int = 0

    /**
     * A nested album record; equals and hashCode recurse into it, so any of its own unset lateinit
     * strings makes the Track comparison throw as well.
     */
    @Suppress("UNUSED")
    private lateinit var subordinated_album: SubordinatedAlbum

    /**
     * Read through getTrackIntro, which throws if the field is unset.
     */
    @Suppress("UNUSED")
    private lateinit var track_intro: String
    fun getTrackIntro(): String {
        return track_intro
    }

    @Suppress("UNUSED")
    private lateinit var track_tags: String

    /**
     * Read through getTrackTitle; like the other lateinit strings, it has no default and throws
     * until set.
     */
    @Suppress("UNUSED")
    private lateinit var track_title: String
    fun getTrackTitle(): String {
        return track_title
    }

    /**
     * Hashed via Long.hashCode like created_at; both default to 0.
     */
    @Suppress("UNUSED")
    private var updated_at: Long = 0

    @Suppress("UNUSED")
    private var vip_first_status: Int = 0

    /**
     * Returns download_url as stored and throws if it was never set.
     */
    fun getDownloadUrl(): String {
        return download_url
    }

    fun getDuration(): Int {
        return duration
    }

    fun getId(): Int {
        return id
    }

    /**
     * The identity check returns true before any field is touched, so x.equals(x) works even with
     * unset fields. Otherwise fields are checked in declaration order, and the first difference
     * returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Track) return false

        if (announcer != other.announcer) return false
        if (can_download != other.can_download) return false
        if (category_id != other.category_id) return false
        if (comment_count != other.comment_count) return false
        if (contain_video != other.contain_video) return false
        if (cover_url_large != other.cover_url_large) return false
        if (cover_url_middle != other.cover_url_middle) return false
        if (cover_url_small != other.cover_url_small) return false
        if (created_at != other.created_at) return false
        if (download_count != other.download_count) return false
        if (download_size != other.download_size) return false
        if (download_url != other.download_url) return false
        if (duration != other.duration) return false
        if (favorite_count != other.favorite_count) return false
        if (has_sample != other.has_sample) return false
        if (id != other.id) return false
        if (is_free != other.is_free) return false
        if (is_paid != other.is_paid) return false
        if (is_trailer != other.is_trailer) return false
        if (kind != other.kind) return false
        if (order_num != other.order_num) return false
        if (play_count != other.play_count) return false
        if (play_size_24_m4a != other.play_size_24_m4a) return false
        if (play_size_32 != other.play_size_32) return false
        if (play_size_64 != other.play_size_64) return false
        if (play_size_64_m4a != other.play_size_64_m4a) return false
        if (play_size_amr != other.play_size_amr) return false
        if (play_url_24_m4a != other.play_url_24_m4a) return false
        if (play_url_32 != other.play_url_32) return false
        if (play_url_64 != other.play_url_64) return false
        if (play_url_64_m4a != other.play_url_64_m4a) return false
        if (play_url_amr != other.play_url_amr) return false
        if (sample_duration != other.sample_duration) return false
        if (source != other.source) return false
        if (subordinated_album != other.subordinated_album) return false
        if (track_intro != other.track_intro) return false
        if (track_tags != other.track_tags) return false
        if (track_title != other.track_title) return false
        if (updated_at != other.updated_at) return false
        if (vip_first_status != other.vip_first_status) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field: booleans as 1 or 0,
     * Ints directly, and objects and Longs by hashCode. For example, if announcer hashes to 2 and
     * can_download is true, the first two steps give 31 * 2 + 1 = 63. Overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = announcer.hashCode()
        result = 31 * result + (if (can_download) 1 else 0)
        result = 31 * result + category_id
        result = 31 * result + comment_count
        result = 31 * result + (if (contain_video) 1 else 0)
        result = 31 * result + cover_url_large.hashCode()
        result = 31 * result + cover_url_middle.hashCode()
        result = 31 * result + cover_url_small.hashCode()
        result = 31 * result + created_at.hashCode()
        result = 31 * result + download_count
        result = 31 * result + download_size
        result = 31 * result + download_url.hashCode()
        result = 31 * result + duration
        result = 31 * result + favorite_count
        result = 31 * result + (if (has_sample) 1 else 0)
        result = 31 * result + id
        result = 31 * result + (if (is_free) 1 else 0)
        result = 31 * result + (if (is_paid) 1 else 0)
        result = 31 * result + (if (is_trailer) 1 else 0)
        result = 31 * result + kind.hashCode()
        result = 31 * result + order_num
        result = 31 * result + play_count
        result = 31 * result + play_size_24_m4a
        result = 31 * result + play_size_32
        result = 31 * result + play_size_64
        result = 31 * result + play_size_64_m4a
        result = 31 * result + play_size_amr
        result = 31 * result + play_url_24_m4a.hashCode()
        result = 31 * result + play_url_32.hashCode()
        result = 31 * result + play_url_64.hashCode()
        result = 31 * result + play_url_64_m4a.hashCode()
        result = 31 * result + play_url_amr.hashCode()
        result = 31 * result + sample_duration
        result = 31 * result + source
        result = 31 * result + subordinated_album.hashCode()
        result = 31 * result + track_intro.hashCode()
        result = 31 * result + track_tags.hashCode()
        result = 31 * result + track_title.hashCode()
        result = 31 * result + updated_at.hashCode()
        result = 31 * result + vip_first_status
        return result
    }

    /**
     * The string template reads every field, so printing a Track with any unset lateinit field
     * throws instead of showing a placeholder.
     */
    override fun toString(): String {
        return "Track(announcer=$announcer, can_download=$can_download, category_id=$category_id, comment_count=$comment_count, contain_video=$contain_video, cover_url_large=$cover_url_large, cover_url_middle=$cover_url_middle, cover_url_small=$cover_url_small, created_at=$created_at, download_count=$download_count, download_size=$download_size, download_url=$download_url, duration=$duration, favorite_count=$favorite_count, has_sample=$has_sample, id=$id, is_free=$is_free, is_paid=$is_paid, is_trailer=$is_trailer, kind=$kind, order_num=$order_num, play_count=$play_count, play_size_24_m4a=$play_size_24_m4a, play_size_32=$play_size_32, play_size_64=$play_size_64, play_size_64_m4a=$play_size_64_m4a, play_size_amr=$play_size_amr, play_url_24_m4a=$play_url_24_m4a, play_url_32=$play_url_32, play_url_64=$play_url_64, play_url_64_m4a=$play_url_64_m4a, play_url_amr=$play_url_amr, sample_duration=$sample_duration, source=$source, subordinated_album=$subordinated_album, track_intro=$track_intro, track_tags=$track_tags, track_title=$track_title, updated_at=$updated_at, vip_first_status=$vip_first_status)"
    }


}

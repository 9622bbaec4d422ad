/*
 * Holds an album title, three cover URLs and an integer id as private fields with no accessors,
 * used only for comparison, hashing and printing. The four strings are lateinit, so equals,
 * hashCode and toString throw until each has been assigned; id defaults to 0.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag

class SubordinatedAlbum : JsonTag {
    @Suppress("UNUSED")
    private lateinit var album_title: String

    @Suppress("UNUSED")
    private lateinit var cover_url_large: String

    @Suppress("UNUSED")
    private lateinit var cover_url_middle: String

    @Suppress("UNUSED")
    private lateinit var cover_url_small: String

    @Suppress("UNUSED")
    private var id: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SubordinatedAlbum) return false

        if (album_title != other.album_title) return false
        if (cover_url_large != other.cover_url_large) return false
        if (cover_url_middle != other.cover_url_middle) return false
        if (cover_url_small != other.cover_url_small) return false
        return id == other.id
    }

    /**
     * Fields are mixed in the same order equals checks them; each step is 31 times the running
     * value plus the field's hash, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = album_title.hashCode()
        result = 31 * result + cover_url_large.hashCode()
        result = 31 * result + cover_url_middle.hashCode()
        result = 31 * result + cover_url_small.hashCode()
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "SubordinatedAlbum(album_title=$album_title, cover_url_large=$cover_url_large, cover_url_middle=$cover_url_middle, cover_url_small=$cover_url_small, id=$id)"
    }


}

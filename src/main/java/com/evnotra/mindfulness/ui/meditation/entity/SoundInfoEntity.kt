/*
 * Wraps a private list of Track values that has no setter or constructor argument; equality, hash
 * and text form all come from that list, so each one throws if tracks was never assigned.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag

class SoundInfoEntity : JsonTag {
    @Suppress("UNUSED")
    private lateinit var tracks: List<Track>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SoundInfoEntity) return false

        if (tracks != other.tracks) return false

        return true
    }

    override fun hashCode(): Int {
        return tracks.hashCode()
    }

    override fun toString(): String {
        return "SoundInfoEntity(tracks=$tracks)"
    }


}

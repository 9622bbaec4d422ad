/*
 * Stores the chosen start and end prompt tone ids, plus a ring count per tone id for each side, so
 * a count set for one tone is kept when switching to another tone and back. Every reader fills in
 * a missing entry on first read: 0 for id 0 and 1 for any other id. Id 0 is always forced back to
 * 0. setRing writes under whichever id is current, so set startId or endId before its count.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag

class PromptToneConfig(
    var startId: Int = -1,
    // 提示音 id -> 响铃次数
    private val startRingsMap: HashMap<Int, Int> = hashMapOf<Int, Int>(),
    var endId: Int = -1,
    // 提示音 id -> 响铃次数
    private val endRingsMap: HashMap<Int, Int> = hashMapOf<Int, Int>(),
) : JsonTag {
    /**
     * Reading changes endRingsMap: if endId 3 is unseen, it stores 3 to 1 and returns 1; if endId
     * is 0, it overwrites any stored count with 0.
     */
    val endRing: Int
        get() {
            //获取当前endId的ring次数
            if (!endRingsMap.containsKey(endId)) {
                endRingsMap[endId] = if (endId == 0) 0 else 1
            }
            if (endId == 0) {
                endRingsMap[endId] = 0
            }
            return endRingsMap[endId] ?: 1
        }

    fun getEndRing(id: Int): Int {
        //获取指定id的ring次数
        if (!endRingsMap.containsKey(id)) {
            endRingsMap[id] = if (id == 0) 0 else 1
        }
        if (id == 0) {
            endRingsMap[id] = 0
        }
        return endRingsMap[id] ?: 1
    }

    val startRing: Int
        get() {
            //获取当前startId的ring次数
            if (!startRingsMap.containsKey(startId)) {
                startRingsMap[startId] = if (startId == 0) 0 else 1
            }
            if (startId == 0) {
                startRingsMap[startId] = 0
            }
            return startRingsMap[startId] ?: 1
        }

    fun getStartRing(id: Int): Int {
        //获取指定id的ring次数
        if (!startRingsMap.containsKey(id)) {
            startRingsMap[id] = if (id == 0) 0 else 1
        }
        if (id == 0) {
            startRingsMap[id] = 0
        }
        return startRingsMap[id] ?: 1
    }

    /**
     * Both -1 and 0 count as no tone, so this is true only when neither side has a tone chosen.
     */
    fun isDefault(): Boolean {
        return (startId == -1 || startId == 0) && (endId == -1 || endId == 0)
    }

    fun setRing(ringNumber: Int, isStart: Boolean = true) {
        if (isStart) {
            startRingsMap[startId] = ringNumber
        } else {
            endRingsMap[endId] = ringNumber
        }
    }


    /**
     * The ids go to -1 first, so the two setRing calls store 1 under key -1; counts already stored
     * for other ids stay.
     */
    fun reset() {
        startId = -1
        endId = -1
        setRing(1, true)
        setRing(1, false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PromptToneConfig) return false

        if (startId != other.startId) return false
        if (startRingsMap != other.startRingsMap) return false
        if (endId != other.endId) return false
        if (endRingsMap != other.endRingsMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startId
        result = 31 * result + startRingsMap.hashCode()
        result = 31 * result + endId
        result = 31 * result + endRingsMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromptToneConfig(startId=$startId, startRingsMap=$startRingsMap, endId=$endId, endRingsMap=$endRingsMap)"
    }


}

/*
 * Holds one region entry for an indexable list. The display name doubles as the index field that
 * the list reads and writes; the region id, code and goto flag are fixed at construction.
 */
package com.evnotra.mindfulness.ui.personal.adapter

import com.evnotra.mindfulness.entity.JsonTag
import me.yokeyword.indexablerv.IndexableEntity

class RegionState(
    private var region: String,
    private val regionId: Int,
    private val regionCode: Int,
    private val isShowGoto: Boolean
) :
    IndexableEntity,
    JsonTag {

    override fun getFieldIndexBy(): String {
        return region
    }

    /**
     * A null index field is stored as an empty string, so region never becomes null.
     */
    override fun setFieldIndexBy(indexField: String?) {
        this.region = indexField ?: ""
    }

    /**
     * Pinyin supplied by the list is discarded.
     */
    override fun setFieldPinyinIndexBy(pinyin: String?) {

    }

    fun getRegion(): String {
        return region
    }

    fun getRegionId(): Int {
        return regionId
    }

    fun getRegionCode(): Int {
        return regionCode
    }

    fun isShowGoto(): Boolean {
        return isShowGoto
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionState) return false

        if (region != other.region) return false
        if (regionId != other.regionId) return false
        if (regionCode != other.regionCode) return false
        if (isShowGoto != other.isShowGoto) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares. Because setFieldIndexBy can replace
     * region, an instance's hash changes whenever its index field is reset.
     */
    override fun hashCode(): Int {
        var result = region.hashCode()
        result = 31 * result + regionId
        result = 31 * result + regionCode
        result = 31 * result + if (isShowGoto) 1 else 0
        return result
    }

    override fun toString(): String {
        return "RegionState(region=$region, regionId=$regionId, regionCode=$regionCode, isShowGoto=$isShowGoto)"
    }
}

/*
 * Pairs an optional screenshot path with an optional output path; both are fixed at construction
 * and read through two getters, and unlike the other entities this class does not implement
 * JsonTag.
 */
package com.evnotra.mindfulness.ui.meditation.entity

class VideoPathsEntity(
    private val screenshotPath: String?,
    private val outputPath: String?
) {
    fun getOutputPath(): String? {
        return outputPath
    }

    fun getScreenshotPath(): String? {
        return screenshotPath
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VideoPathsEntity) return false

        if (screenshotPath != other.screenshotPath) return false
        if (outputPath != other.outputPath) return false

        return true
    }

    /**
     * A null path contributes 0, so with both paths null the hash is 31 * 0 + 0 = 0, and equals
     * treats two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = screenshotPath?.hashCode() ?: 0
        result = 31 * result + (outputPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MindfulnessVideoCreateEntity(screenshotPath=$screenshotPath, outputPath=$outputPath)"
    }


}

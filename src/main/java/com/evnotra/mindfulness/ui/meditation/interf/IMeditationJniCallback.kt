package com.evnotra.mindfulness.ui.meditation.interf

interface IMeditationJniCallback {
    fun openEyes()
    fun closeEyes()
    /**
     * isBegin is true when the check starts and false when it ends. onCheckBodyWaggle uses it the
     * same way.
     */
    fun onCheckFrown(isBegin: Boolean)
    fun onCheckBodyWaggle(isBegin: Boolean)

    /**
     * 皱眉时间
     * @param duration 皱眉时长
     */
    fun onFinishFrown(duration: Long)

    /**
     * 晃动时间
     * @param duration 晃动时长
     */
    fun onFinishWaggle(duration: Long)

    /**
     * 皱眉中
     * @param ratio 评分
     */
    fun onFrown(ratio: Double)

    /**
     * 晃动中
     * @param ratio 评分
     */
    fun onBodyWaggle(ratio: Double)


    fun onCheckFace(hasFace: Boolean)
    fun onCheckFaceFar(isFar: Boolean)
}

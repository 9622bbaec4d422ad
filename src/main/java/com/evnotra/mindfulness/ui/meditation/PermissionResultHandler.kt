/*
 * Turns an a_2 permission-check result into activity side effects. When b is false, a is added to
 * faceHistory; when c is also false, a refusal toast is shown.
 */
package com.evnotra.mindfulness.ui.meditation

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.showToastText
import i7.a_2

/**
 * 处理权限检查结果的自定义类
 *
 * @param activity NewBeginMeditationActivity实例
 */
internal class PermissionResultHandler(private val activity: NewBeginMeditationActivity) : (a_2) -> Unit {

    /**
     * 处理权限检查结果
     *
     * @param result 权限检查结果数据对象
     */
    override fun invoke(result: a_2) {
        handlePermissionResult(result)
    }

    /**
     * 处理权限检查结果
     */
    private fun handlePermissionResult(result: a_2) {
        val sessionId = result.a
        if (!result.b) {
            // 将sessionId添加到activity.faceHistory集合中
            activity.faceHistory.add(sessionId)
            if (!result.c) {
                // 显示拒绝权限提示
                val failText = activity.getString(R.string.refuse_permission_tip)
                // The toast text formats refuse_permission_tip with sessionMap's value for the
                // same id that was added to faceHistory.
                showToastText(activity, String.format(failText, activity.sessionMap[sessionId]))
            }
        }
    }
}

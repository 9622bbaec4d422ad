/*
 * Throws unless the shared sticker video output path and the activity's sticker screenshot path
 * are both non-null; assign stickerVideoOutputPath and activity before invoking.
 */
package com.evnotra.mindfulness.ui.meditation

import kotlin.jvm.internal.Ref

/**
 * 校验贴纸视频输出路径与贴纸截图路径
 */
internal class CreateVideoObservableAction : () -> Unit {
    lateinit var stickerVideoOutputPath: Ref.ObjectRef<String>
    lateinit var fragment: MeditationFragmentBase
    lateinit var activity: NewEndMeditateActivity
    override fun invoke() {
        stickerVideoOutputPath.element!!
        NewEndMeditateActivity.getStickerScreenshotPath(activity)!!
    }

}

package com.evnotra.mindfulness.util.camera2

import android.media.ImageReader
import android.util.Size

/**
 * Camera helper callbacks. Each frame comes with the preview size so the receiver can read the
 * image reader's buffers.
 */
interface ICameraListener {

    /**
     *摄像头发生错误
     */
    fun onCameraError(e:Exception)

    /**
     *摄像头打开显示预览
     */
    fun onCameraOpen()

    /**
     *获取当前摄像头视频每一帧的数据
     *@param imageReader 图片输出数据的承载对象
     *@param previewSize 预览视频的尺寸
     */
    fun onImageAvailableListener(imageReader:ImageReader,previewSize: Size)

    /**
     *本地视频扫描结束
     */
    fun onVideoScanFinish()

    /**
     *摄像头停止关闭
     */
    fun onCameraClosed()
}

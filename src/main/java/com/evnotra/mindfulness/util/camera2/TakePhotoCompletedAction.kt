/*
 * Blocks until an image is queued, detaches the screenshot reader's listener, closes any other
 * queued images, then stores a rotated, mirrored bitmap of the first image in cameraHelper.bitmap,
 * closing that image even if conversion fails.
 */
package com.evnotra.mindfulness.util.camera2

import android.graphics.Bitmap
import android.media.Image

import com.google.mlkit.vision.common.InputImage

import h5.BitmapConverter

import java.util.concurrent.ArrayBlockingQueue

/**
* 处理拍照完成后的操作
 *
 * @property imageQueue 图片队列
 * @property cameraHelper 相机助手
 */
internal class TakePhotoCompletedAction(
    private val imageQueue: ArrayBlockingQueue<Image>,
    private val cameraHelper: CameraHelper
) : () -> Unit {
    override fun invoke() {
        val image = imageQueue.take()
        val imageReader = cameraHelper.imageReaderScreenshot
        imageReader.setOnImageAvailableListener(null, null)
        while (imageQueue.size > 0) {
            imageQueue.take().close()
        }
        try {
            val bitmap = BitmapConverter.getInstance()
                .convertToBitmap(InputImage.fromMediaImage(image, cameraHelper.imageRotation))
            // Shares the helper's matrix with its processing listener. setScale resets it to the
            // same horizontal mirror before each use.
            cameraHelper.screenShotMatrix.setScale(-1f, 1f)
            cameraHelper.bitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height,
                cameraHelper.screenShotMatrix, true
            )
            bitmap.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            image.close()
        }
    }
}

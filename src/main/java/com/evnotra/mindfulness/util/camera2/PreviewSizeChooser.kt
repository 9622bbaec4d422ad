/*
 * Chooses a camera output size for a given output class or image format: among the supported sizes
 * from 640x480 up to 2400x2400 it keeps the one whose height-to-width ratio is nearest the
 * screen's short-to-long side ratio.
 */
package com.evnotra.mindfulness.util.camera2

import android.graphics.Point
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Size
import android.view.Display
import kotlin.math.abs

object PreviewSizeChooser {

    /** 视频的最小宽高 */
    private val MIN_SIZE = Size(640,480)

    /** 视频的最大宽高 */
    private val MAX_SIZE = Size(2400,2400)

    private val DEFAULT_SIZE = SmartSize(1920, 1080)

    /**
     * 依据手机大小获取最合适的预览视频宽高，宽高相互颠倒
     *
     * @param display 获取手机尺寸
     * @param characteristics 当前要打开的摄像头的参数
     * @param targetClass 具体的类型
     */
    fun chooseOptimalSize(
        display: Display,
        characteristics: CameraCharacteristics,
        targetClass: Class<*>,
        imageFormat:Int? = null,
        ):Size{
        // The !! throws if the camera reports no stream configuration map.
        val scalerMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!! //是否支持指定的类型 在camera2Api中ImageFormat 或SurfaceTexture.class 或ImageReader.class
        val support = if(imageFormat == null) StreamConfigurationMap.isOutputSupportedFor(targetClass) else scalerMap.isOutputSupportedFor(imageFormat)
        val sizes:Array<Size> = if(imageFormat == null) scalerMap.getOutputSizes(targetClass) else scalerMap.getOutputSizes(imageFormat)
        val point = Point()
        display.getRealSize(point)
        // Folded to at most 1 so screen orientation doesn't matter: 1080x2340 and 2340x1080 both
        // give 0.4615, which is matched against each size's height/width.
        var deviceRatio = point.x*1.0f/point.y
        if(deviceRatio>1.0f){  //相机视频宽高是颠倒的
            deviceRatio = 1/deviceRatio
        }

        // Seeded with the first size even if it is out of range, so that size is returned when
        // none qualifies; an empty array throws here.
        var oldSize = sizes[0]
        for (sizeItem in sizes) {

            if(sizeItem.width>=MIN_SIZE.width && sizeItem.height>=MIN_SIZE.height && sizeItem.width<=MAX_SIZE.width && sizeItem.height<=MAX_SIZE.height){ //在范围内时比较宽高比，最接近屏幕比例的最优
                val oldSizeRatioY:Double = oldSize.height*1.0/oldSize.width
                val newSizeRatioY:Double = sizeItem.height*1.0/sizeItem.width
                val ratio = deviceRatio.toDouble()
                // The strict comparison keeps the earlier size on ties; against 0.4615, 1440x720
                // (0.5) beats 1920x1080 (0.5625).
                if(abs(newSizeRatioY-ratio) < abs(oldSizeRatioY-ratio)){
                    oldSize = sizeItem
                }
            }

        }
        return  oldSize
    }
}

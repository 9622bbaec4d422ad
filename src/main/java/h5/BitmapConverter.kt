package h5

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import com.google.mlkit.vision.common.InputImage
import java.io.ByteArrayOutputStream

/**
 * Turns camera frames (YUV_420_888 media images) or bitmaps wrapped in an InputImage into bitmaps
 * for face processing and screenshots.
 */
class BitmapConverter private constructor() {

    companion object {
        private val converter by lazy { BitmapConverter() }

        @JvmStatic
        fun getInstance(): BitmapConverter = converter
    }

    /**
     * The frame as the sensor delivered it, without rotation.
     */
    fun convertToBitmap(inputImage: InputImage): Bitmap {
        inputImage.bitmapInternal?.let { return it }
        val image = inputImage.mediaImage ?: throw IllegalArgumentException("InputImage holds no frame")
        val nv21 = yuv420ToNv21(image)
        val out = ByteArrayOutputStream()
        YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
            .compressToJpeg(Rect(0, 0, image.width, image.height), 90, out)
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * The frame turned by its rotation, so faces stand upright.
     */
    fun convertToUpRightBitmap(inputImage: InputImage): Bitmap {
        val bitmap = convertToBitmap(inputImage)
        val rotation = inputImage.rotationDegrees
        if (rotation == 0) return bitmap
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Copies the Y plane, then the V and U samples interleaved, honouring row and pixel strides.
     */
    private fun yuv420ToNv21(image: Image): ByteArray {
        val width = image.width
        val height = image.height
        val nv21 = ByteArray(width * height * 3 / 2)
        val planes = image.planes
        var pos = 0
        val yPlane = planes[0]
        for (row in 0 until height) {
            for (col in 0 until width) {
                nv21[pos++] = yPlane.buffer.get(row * yPlane.rowStride + col * yPlane.pixelStride)
            }
        }
        val uPlane = planes[1]
        val vPlane = planes[2]
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                nv21[pos++] = vPlane.buffer.get(row * vPlane.rowStride + col * vPlane.pixelStride)
                nv21[pos++] = uPlane.buffer.get(row * uPlane.rowStride + col * uPlane.pixelStride)
            }
        }
        return nv21
    }
}

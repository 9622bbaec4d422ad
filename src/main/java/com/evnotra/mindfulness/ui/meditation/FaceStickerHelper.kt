/*
 * Draws a cartoon face sticker over a detected face on a canvas. The sticker is built from layered
 * bitmaps: a head plus eyes, brows and mouth. setGender picks one of two sticker sets by index,
 * and drawStickers draws nothing until a set is chosen. Each draw resets the shared rects and
 * matrices, then maps the face rect from input size to preview size. It fits, enlarges, rotates
 * and shifts the head, and draws every layer with that one matrix. Bitmaps are decoded on demand
 * and cached by resource id.
 */
package com.evnotra.mindfulness.ui.meditation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Size
import androidx.annotation.IntRange

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.util.PrefsUtil

/**
 * 面部：绘制贴纸、位置对齐、大小适配等
 */
class FaceStickerHelper(private val context: Context) {

    private val boyStickers by lazy {
        hashMapOf(
            ID_HEAD to R.mipmap.sticker_boy_head,
            ID_EYE_OPEN_LEFT to R.mipmap.sticker_boy_eye_open_left,
            ID_EYE_CLOSE_LEFT to R.mipmap.sticker_boy_eye_close_left,
            ID_BROW_LEFT to R.mipmap.sticker_boy_brow_left,
            ID_FROWN_LEFT to R.mipmap.sticker_boy_frown_left,
            ID_MOUTH to R.mipmap.sticker_boy_mouth,
            ID_SMILE to R.mipmap.sticker_boy_smile,
            ID_EYE_OPEN_RIGHT to R.mipmap.sticker_boy_eye_open_right,
            ID_EYE_CLOSE_RIGHT to R.mipmap.sticker_boy_eye_close_right,
            ID_BROW_RIGHT to R.mipmap.sticker_boy_brow_right,
            ID_FROWN_RIGHT to R.mipmap.sticker_boy_frown_right
        )
    }
    private val girlStickers by lazy {
        hashMapOf(
            ID_HEAD to R.mipmap.sticker_girl_head,
            ID_EYE_OPEN_LEFT to R.mipmap.sticker_girl_eye_open_left,
            ID_EYE_CLOSE_LEFT to R.mipmap.sticker_girl_eye_close_left,
            ID_BROW_LEFT to R.mipmap.sticker_girl_brow_left,
            ID_FROWN_LEFT to R.mipmap.sticker_girl_frown_left,
            ID_MOUTH to R.mipmap.sticker_girl_mouth,
            ID_SMILE to R.mipmap.sticker_girl_smile,
            ID_EYE_OPEN_RIGHT to R.mipmap.sticker_girl_eye_open_right,
            ID_EYE_CLOSE_RIGHT to R.mipmap.sticker_girl_eye_close_right,
            ID_BROW_RIGHT to R.mipmap.sticker_girl_brow_right,
            ID_FROWN_RIGHT to R.mipmap.sticker_girl_frown_right
        )
    }
    /**
     * List position is the stickerIndex that setGender assigns: 0 is the boy set (gender 1) and 1
     * is the girl set (gender 2).
     */
    private val stickers by lazy {
        //注意顺序，下标对应stickerIndex
        arrayListOf(boyStickers, girlStickers)
    }

    /**
     * Each part is looked up with the current stickerIndex on every access; decoded bitmaps are
     * kept per resource, so a later setGender shows the newly selected set.
     */
    private val bitmapCache = hashMapOf<Int, Bitmap>()
    /**
     * Each getter resolves through getBitmap against the current stickerIndex, so it only works
     * once setGender has chosen 1 or 2; drawStickers checks this before any getter runs.
     */
    private val headBitmap get() = getBitmap(ID_HEAD)//头像
    private val eyeCloseLeftBitmap get() = getBitmap(ID_EYE_CLOSE_LEFT)//右-闭眼
    private val eyeCloseRightBitmap get() = getBitmap(ID_EYE_CLOSE_RIGHT)//左-闭眼
    private val eyeOpenLeftBitmap get() = getBitmap(ID_EYE_OPEN_LEFT)//右-睁眼
    private val eyeOpenRightBitmap get() = getBitmap(ID_EYE_OPEN_RIGHT)//左-睁眼
    private val browLeftBitmap get() = getBitmap(ID_BROW_LEFT)//右-眉毛
    private val browRightBitmap get() = getBitmap(ID_BROW_RIGHT)//左-眉毛
    private val frownLeftBitmap get() = getBitmap(ID_FROWN_LEFT)//右-皱眉
    private val frownRightBitmap get() = getBitmap(ID_FROWN_RIGHT)//左-皱眉
    private val mouthBitmap get() = getBitmap(ID_MOUTH)//半口
    private val smileBitmap get() = getBitmap(ID_SMILE)//全口

    /**
     * Both rects start at the head bitmap's own size. drawStickers overwrites them in place
     * through mapRect, which is why resetMatrices restores them on every frame.
     */
    private val faceStickerRect by lazy { RectF(0f, 0f, headBitmap.width.toFloat(), headBitmap.height.toFloat()) }//根据头，宽高为基准
    private val finalStickerRect by lazy { RectF(0f, 0f, headBitmap.width.toFloat(), headBitmap.height.toFloat()) }//根据头，宽高为基准

    private val faceMatrix by lazy { Matrix() }
    private val stickerMatrix by lazy { Matrix() }

    private var gender = 0
    /**
     * -1 means no sticker set is chosen; drawStickers returns without drawing.
     */
    private var stickerIndex = -1

    companion object {
        private const val ID_HEAD = 100
        private const val ID_EYE_OPEN_LEFT = 101
        private const val ID_EYE_CLOSE_LEFT = 102
        private const val ID_BROW_LEFT = 103
        private const val ID_FROWN_LEFT = 104
        private const val ID_MOUTH = 105
        private const val ID_SMILE = 106
        private const val ID_EYE_OPEN_RIGHT = 107
        private const val ID_EYE_CLOSE_RIGHT = 108
        private const val ID_BROW_RIGHT = 109
        private const val ID_FROWN_RIGHT = 110

        /**
         * A saved sticker choice above -1 wins. Otherwise the profile gender is used when it is 1
         * or 2, and -1 is returned in every other case. Example: saved -1, profile 2 gives 2;
         * saved 0 gives 0, which setGender treats as no set.
         */
        fun getStickerGender(): Int {
            val sticker = PrefsUtil.userSelectedSticker
            val gender = PrefsUtil.getUserInfo()?.gender
            return if (sticker > -1) {
                sticker
            } else if (gender != null && gender in 1..2) {
                gender
            } else -1
        }
    }

    /**
     * An id missing from the current set falls back to sticker_none. The cache is keyed by
     * resource id, not part id, so each set's bitmaps are decoded once and stay separate after a
     * switch.
     */
    private fun getBitmap(@IntRange(from = 100L, to = 110L) id: Int): Bitmap {
        val resId = stickers[stickerIndex][id] ?: R.mipmap.sticker_none
        return bitmapCache.getOrPut(resId) { BitmapFactory.decodeResource(context.resources, resId) }
    }

    //将人脸矩形从输入尺寸映射到预览尺寸
    private fun scaleRectToPreview(inputSize: Size, previewSize: Size, inputRect: RectF): RectF {
        // The short sides of the two sizes are paired, and so are the long sides, whatever their
        // orientation. X is scaled by the short-side factor and Y by the long-side factor.
        // Example: input 640x480 and preview 1080x1920 give 2.25 and 3, so rect (100,100,200,200)
        // becomes (225,300,450,600). The caller's rect is changed in place and returned.
        val previewSmallDimension: Float
        val previewBigDimension: Float
        if (previewSize.width > previewSize.height) {
            previewSmallDimension = previewSize.height.toFloat()
            previewBigDimension = previewSize.width.toFloat()
        } else {
            previewSmallDimension = previewSize.width.toFloat()
            previewBigDimension = previewSize.height.toFloat()
        }
        val minDimension: Int
        val maxDimension: Int
        if (inputSize.width > inputSize.height) {
            minDimension = inputSize.height
            maxDimension = inputSize.width
        } else {
            minDimension = inputSize.width
            maxDimension = inputSize.height
        }
        val smallScaleFactor: Float = previewSmallDimension / minDimension.toFloat()//将输入图片按预览图片比例变化，由输入到预览视为变大
        val bigScaleFactor: Float = previewBigDimension / maxDimension.toFloat()
        //map to previewSize
        faceMatrix.setScale(smallScaleFactor, bigScaleFactor)
        faceMatrix.mapRect(inputRect)
        return inputRect
    }

    //以头像宽高重置矩形，并重置矩阵（左上角为 0,0）
    private fun resetMatrices() {
        // Resetting is required because the previous draw mutated both rects, and the post* calls
        // stack onto stickerMatrix.
        faceStickerRect.set(0f, 0f, headBitmap.width.toFloat(), headBitmap.height.toFloat())
        finalStickerRect.set(0f, 0f, headBitmap.width.toFloat(), headBitmap.height.toFloat())
        stickerMatrix.reset()
        faceMatrix.reset()
    }

    /**
     * Gender 1 selects index 0 and gender 2 selects index 1; any other value disables drawing.
     */
    fun setGender(gender: Int) {
        this.gender = gender
        when (gender) {
            1 -> {
                stickerIndex = 0
            }
            2 -> {
                stickerIndex = 1
            }
            else -> {
                stickerIndex = -1
            }
        }
    }

    fun drawStickers(
        canvas: Canvas,//目标canvas
        inputSize: Size,//输入图片size
        previewSize: Size,//预览大小size
        rect: RectF?,//人脸坐标系矩形
        eyeOpen: Boolean,//睁眼
        frown: Boolean,//皱眉
        smile: Boolean,//微笑
        angle: Float//旋转角度
    ) {
        // Both guards run before any bitmap access, so a -1 index never reaches
        // stickers[stickerIndex].
        if (stickerIndex < 0) return
        if (rect == null) return
        resetMatrices()
        val faceRectInPreview = scaleRectToPreview(inputSize, previewSize, rect)
        // CENTER keeps the head's aspect ratio and centres it in the face rect.
        stickerMatrix.setRectToRect(faceStickerRect, faceRectInPreview, Matrix.ScaleToFit.CENTER)
        // faceStickerRect now holds the fitted head in preview coordinates, and its height feeds
        // the scale below.
        stickerMatrix.mapRect(faceStickerRect)
        // Together with the CENTER fit, this makes the head 1.3 times the face rect's height.
        // Example: face height 300 and fitted head height 250 give a factor of 1.56, so 250 × 1.56
        // = 390 = 300 × 1.3.
        val scaleFactor = faceRectInPreview.height() * 1.3f / faceStickerRect.height()
        // Scaling about the bottom centre keeps the sticker's base at the face's bottom edge, so
        // the growth goes up and outward.
        stickerMatrix.postScale(
            scaleFactor, scaleFactor,
            faceRectInPreview.centerX(), faceRectInPreview.bottom//以（x,y）为原点放大
        )
        // Rotating by -angle about the face centre turns the sticker to follow the head's tilt.
        stickerMatrix.postRotate(-angle, faceRectInPreview.centerX(), faceRectInPreview.centerY())
        // finalStickerRect becomes the axis-aligned bounds of the rotated, scaled head, so the 8%
        // shift is taken from that box's height.
        stickerMatrix.mapRect(finalStickerRect)
        // The translation is applied after the rotation, so the sticker moves straight down the
        // screen even when it is tilted.
        stickerMatrix.postTranslate(0f, finalStickerRect.height() * .08f)//整体下移贴纸高度的8%
        // The head is drawn first so the feature layers land on top of it. Every layer uses the
        // same matrix, so each part sits in the head bitmap's coordinate space.
        canvas.drawBitmap(headBitmap, stickerMatrix, null)
        canvas.drawBitmap(if (eyeOpen) eyeOpenLeftBitmap else eyeCloseLeftBitmap, stickerMatrix, null)
        canvas.drawBitmap(if (eyeOpen) eyeOpenRightBitmap else eyeCloseRightBitmap, stickerMatrix, null)
        canvas.drawBitmap(if (frown) frownLeftBitmap else browLeftBitmap, stickerMatrix, null)
        canvas.drawBitmap(if (frown) frownRightBitmap else browRightBitmap, stickerMatrix, null)
        canvas.drawBitmap(if (smile) smileBitmap else mouthBitmap, stickerMatrix, null)
    }

}

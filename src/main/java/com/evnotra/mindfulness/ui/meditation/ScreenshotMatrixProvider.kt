package com.evnotra.mindfulness.ui.meditation

import android.graphics.Matrix

/**
 * 创建屏幕截图矩阵的工厂类
 */
internal object ScreenshotMatrixProvider : Function0<Matrix> {
    /**
     * 创建并返回一个水平镜像的矩阵
     */
    override fun invoke(): Matrix {
        // 创建一个新的Matrix对象
        val matrix = Matrix()
        // 设置矩阵的缩放比例，进行水平翻转
        // 参数一表示X轴上的缩放因子，-1表示水平镜像
        // 参数二表示Y轴上的缩放因子，1表示保持原始比例
        matrix.setScale(-1F, 1F)
        // 返回创建的矩阵
        return matrix
    }
}

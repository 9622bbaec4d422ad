package com.evnotra.mindfulness.util.camera2

import android.hardware.camera2.CameraManager

abstract class CameraHelper2 {

    companion object{
        private val TAG = CameraHelper2::class.java.simpleName

        /**
         * Both accessors take the helper explicitly, and CharacteristicsProvider reads the camera
         * through them.
         */
        fun getCameraId(helper: CameraHelper2) : String{
            throw NullPointerException()
        }

        fun getCameraManager(helper: CameraHelper2) : CameraManager{
            throw NullPointerException()
        }
    }

}

/*
 * Abstract base whose companion declares lookups of a helper's camera id and CameraManager;
 * CharacteristicsProvider combines the two to fetch that camera's characteristics.
 */
package com.evnotra.mindfulness.util.camera2

import android.hardware.camera2.CameraManager

abstract class CameraHelperAccessors {

    companion object{
        private val TAG = CameraHelperAccessors::class.java.simpleName

        fun getCameraId(helper: CameraHelperAccessors) : String{
            throw NullPointerException()
        }

        fun getCameraManager(helper: CameraHelperAccessors) : CameraManager{
            throw NullPointerException()
        }
    }

}

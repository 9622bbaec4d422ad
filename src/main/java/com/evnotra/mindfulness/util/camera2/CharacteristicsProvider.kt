package com.evnotra.mindfulness.util.camera2

import android.hardware.camera2.CameraCharacteristics

/**
 * Supplies the [CameraCharacteristics] of the helper's camera on demand.
 */
private class CharacteristicsProvider(private val helper:CameraHelperAccessors) :  () -> CameraCharacteristics {
    /**
     * Looks up the manager and camera id again on every call instead of caching the
     * characteristics.
     */
    override operator fun invoke(): CameraCharacteristics {
        return CameraHelperAccessors.getCameraManager(helper).getCameraCharacteristics(CameraHelperAccessors.getCameraId(helper))
    }
}

package com.evnotra.mindfulness.util.camera2

import android.hardware.camera2.CameraCharacteristics

/**
 * Supplies the [CameraCharacteristics] of the helper's camera on demand.
 */
private class CharacteristicsProvider(private val helper:CameraHelper2) :  () -> CameraCharacteristics {
    /**
     * Looks up the manager and camera id again on every call instead of caching the
     * characteristics.
     */
    override operator fun invoke(): CameraCharacteristics {
        return CameraHelper2.getCameraManager(helper).getCameraCharacteristics(CameraHelper2.getCameraId(helper))
    }
}

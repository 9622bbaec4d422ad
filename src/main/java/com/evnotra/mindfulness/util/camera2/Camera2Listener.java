/*
 * Callback contract for camera events: opening with preview size, orientation and mirroring,
 * closing, errors, each preview frame, and the end of a video scan.
 */
package com.evnotra.mindfulness.util.camera2;

import android.hardware.camera2.CameraDevice;
import android.util.Size;

public interface Camera2Listener {
    void onCameraOpened(CameraDevice camera, String cameraId, android.util.Size previewSize, final int displayOrientation, boolean isMirror);

    void onCameraClosed();

    void onCameraError(Exception e);

    void onPreview(byte[] y, android.util.Size size);

    void onVideoScanFinish();
}

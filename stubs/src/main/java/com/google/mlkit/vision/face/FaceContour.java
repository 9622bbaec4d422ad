package com.google.mlkit.vision.face;

import android.graphics.PointF;

import java.util.List;

/** Stand-in for ML Kit's FaceContour (not served here): one contour type and its points. */
public class FaceContour {
    /**
     * Only five contour types are defined here; ML Kit also has FACE, lip and cheek contours.
     */
    public static final int LEFT_EYEBROW_BOTTOM = 3;
    public static final int RIGHT_EYEBROW_BOTTOM = 5;
    public static final int LEFT_EYE = 6;
    public static final int RIGHT_EYE = 7;
    public static final int NOSE_BRIDGE = 12;

    private final int faceContourType;
    private final List<PointF> points;

    public FaceContour(int faceContourType, List<PointF> points) {
        this.faceContourType = faceContourType;
        this.points = points;
    }

    public int getFaceContourType() {
        return faceContourType;
    }

    public List<PointF> getPoints() {
        return points;
    }
}

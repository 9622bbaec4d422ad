/*
 * Holds one face's box, head angles, probabilities and contours by type; ML Kit's Face also offers
 * landmarks, all contours and a tracking id.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Stand-in for ML Kit's Face (not served here): one detected face. The detector stand-in finds
 * none, so only callers that build one themselves get an instance.
 */
public class Face {
    private final Rect boundingBox;
    private final float headEulerAngleX;
    private final float headEulerAngleY;
    private final float headEulerAngleZ;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;
    private final Float smilingProbability;
    private final SparseArray<FaceContour> contours = new SparseArray<>();

    public Face(Rect boundingBox, float headEulerAngleX, float headEulerAngleY, float headEulerAngleZ,
                Float leftEyeOpenProbability, Float rightEyeOpenProbability, Float smilingProbability,
                Iterable<FaceContour> contours) {
        this.boundingBox = boundingBox;
        this.headEulerAngleX = headEulerAngleX;
        this.headEulerAngleY = headEulerAngleY;
        this.headEulerAngleZ = headEulerAngleZ;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.smilingProbability = smilingProbability;
        if (contours != null) {
            for (FaceContour contour : contours) {
                this.contours.put(contour.getFaceContourType(), contour);
            }
        }
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public float getHeadEulerAngleX() {
        return headEulerAngleX;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }

    public Float getSmilingProbability() {
        return smilingProbability;
    }

    /** The contour of the given FaceContour type, or null when the face has none. */
    public FaceContour getContour(int contourType) {
        return contours.get(contourType);
    }
}

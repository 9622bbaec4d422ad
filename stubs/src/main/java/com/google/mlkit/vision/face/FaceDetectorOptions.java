package com.google.mlkit.vision.face;

/** Stand-in for ML Kit's FaceDetectorOptions (not served here): the modes the detector is asked for. */
public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int CONTOUR_MODE_NONE = 1;
    public static final int CONTOUR_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;

    private final int performanceMode;
    private final int contourMode;
    private final int classificationMode;

    private FaceDetectorOptions(Builder builder) {
        this.performanceMode = builder.performanceMode;
        this.contourMode = builder.contourMode;
        this.classificationMode = builder.classificationMode;
    }

    /**
     * Unlike ML Kit's builder, this one has no landmark mode, minimum face size or tracking flag,
     * and the modes it keeps change nothing, since the stub FaceDetector never reads its options.
     */
    public static class Builder {
        private int performanceMode = PERFORMANCE_MODE_FAST;
        private int contourMode = CONTOUR_MODE_NONE;
        private int classificationMode = CLASSIFICATION_MODE_NONE;

        public Builder setPerformanceMode(int mode) {
            this.performanceMode = mode;
            return this;
        }

        public Builder setContourMode(int mode) {
            this.contourMode = mode;
            return this;
        }

        public Builder setClassificationMode(int mode) {
            this.classificationMode = mode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}

package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib), which no registry here serves:
 * one picked picture, with the path it was picked from and the paths of its cropped and compressed
 * copies.
 */
public class LocalMedia {
    private String path;
    private String realPath;
    private String cutPath;
    private String compressPath;
    private boolean isOriginal;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The best file to use: the compressed copy, else the cropped one, else the real path, else path. */
    public String getAvailablePath() {
        if (compressPath != null && !compressPath.isEmpty()) {
            return compressPath;
        }
        if (cutPath != null && !cutPath.isEmpty()) {
            return cutPath;
        }
        if (realPath != null && !realPath.isEmpty()) {
            return realPath;
        }
        return path;
    }

    /** Whether the user ticked "original picture" for this item. */
    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }
}

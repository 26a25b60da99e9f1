/* Stand-in for PictureSelector 2.x: the selector's options; forResult opens no gallery or camera and starts nothing, it only records the request (see PictureSelector). */
package com.luck.picture.lib;

import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    final boolean mCamera;
    final int mMimeType;
    ImageEngine mImageEngine;
    int mSelectionMode;
    boolean mEnableCrop;
    int mRequestCode;

    PictureSelectionModel(boolean camera, int mimeType) {
        mCamera = camera;
        mMimeType = mimeType;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        mImageEngine = engine;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        mSelectionMode = mode;
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        mEnableCrop = enableCrop;
        return this;
    }

    public void forResult(int requestCode) {
        mRequestCode = requestCode;
        PictureSelector.sLastRequest = this;
    }

    /** Stand-in only. */
    public boolean isStandInCamera() {
        return mCamera;
    }

    /** Stand-in only. */
    public int getStandInRequestCode() {
        return mRequestCode;
    }

    /** Stand-in only. */
    public int getStandInSelectionMode() {
        return mSelectionMode;
    }

    /** Stand-in only. */
    public boolean isStandInEnableCrop() {
        return mEnableCrop;
    }
}

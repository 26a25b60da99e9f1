/*
 * Stand-in for PictureSelector 2.x. No gallery or camera screen exists: forResult starts nothing
 * and only records the request (getStandInLastRequest). A test delivers a choice by handing the
 * caller's onActivityResult an Intent made with createStandInResult; obtainMultipleResult reads the
 * LocalMedia list back from that Intent's extras.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static volatile PictureSelectionModel sLastRequest;

    private PictureSelector() {
    }

    /**
     * The activity or fragment is ignored here; the library keeps it so that forResult can launch
     * the picker from it.
     */
    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector();
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(false, mimeType);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(true, mimeType);
    }

    /** The chosen media in a result Intent; an empty list when there is none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data == null) {
            return new ArrayList<LocalMedia>();
        }
        List<LocalMedia> result = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    /** Stand-in only: a result Intent carrying these media, as a picker would return it. */
    public static Intent createStandInResult(List<LocalMedia> media) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<LocalMedia>(media));
        return data;
    }

    /** Stand-in only: the last request whose forResult was called, or null. */
    public static PictureSelectionModel getStandInLastRequest() {
        return sLastRequest;
    }

    /** Stand-in only. */
    public static void clearStandInLastRequest() {
        sLastRequest = null;
    }
}

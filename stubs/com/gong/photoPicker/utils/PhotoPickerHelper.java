// Stand-in for the photoPicker library's capture helper (library not served): keeps the path of the photo being taken across a state save.
package com.gong.photoPicker.utils;

import android.content.Context;
import android.os.Bundle;

public class PhotoPickerHelper {

    private static final String CAPTURED_PHOTO_PATH_KEY = "mCurrentPhotoPath";

    private String mCurrentPhotoPath;

    public PhotoPickerHelper(Context context) {
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && mCurrentPhotoPath != null) {
            savedInstanceState.putString(CAPTURED_PHOTO_PATH_KEY, mCurrentPhotoPath);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(CAPTURED_PHOTO_PATH_KEY)) {
            mCurrentPhotoPath = savedInstanceState.getString(CAPTURED_PHOTO_PATH_KEY);
        }
    }
}

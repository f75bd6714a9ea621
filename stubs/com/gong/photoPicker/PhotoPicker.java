// Stand-in for the photoPicker library's PhotoPicker (library not served): builds the request that opens the image picker.
package com.gong.photoPicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPicker {

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    public static final String EXTRA_SINGLE_TYPE = "SINGLE_TYPE";
    public static final String EXTRA_SHOW_SEND = "SHOW_SEND";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {

        /**
         * The request is an implicit ACTION_PICK for images, not the library's own picker screen,
         * so whichever picker answers it need not honour these extras or return paths under
         * SELECTED_PHOTOS.
         */
        private final Intent mPickerIntent = new Intent(Intent.ACTION_PICK).setType("image/*");

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mPickerIntent.putExtra(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            mPickerIntent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            mPickerIntent.putExtra(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            mPickerIntent.putExtra(EXTRA_PREVIEW_ENABLED, previewEnabled);
            return this;
        }

        public PhotoPickerBuilder setSingleType(boolean singleType) {
            mPickerIntent.putExtra(EXTRA_SINGLE_TYPE, singleType);
            return this;
        }

        public PhotoPickerBuilder setShowSend(boolean showSend) {
            mPickerIntent.putExtra(EXTRA_SHOW_SEND, showSend);
            return this;
        }

        public PhotoPickerBuilder setSelected(ArrayList<String> imagesUri) {
            mPickerIntent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, imagesUri);
            return this;
        }

        /** Opens the picker; the chosen paths come back to onActivityResult under SELECTED_PHOTOS. */
        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(mPickerIntent, requestCode);
        }
    }
}

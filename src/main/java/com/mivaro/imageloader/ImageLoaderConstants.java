/*
 * Holds one shared string constant, TAG, for the image loader package.
 */
package com.mivaro.imageloader;

public class ImageLoaderConstants {
    public static final String TAG = "ImageLoader";
}

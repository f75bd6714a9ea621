// Stand-in for com.youth.banner.loader ImageLoaderInterface (library not served): the banner's image loader type; the code calls none of its members.
package com.youth.banner.loader;

import java.io.Serializable;

/**
 * Declares nothing; the library's declares displayImage and createImageView.
 */
public interface ImageLoaderInterface extends Serializable {
}

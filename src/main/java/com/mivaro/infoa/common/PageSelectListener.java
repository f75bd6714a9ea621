/*
 * Callback interface with one method that receives the selected position as an int.
 */
package com.mivaro.infoa.common;

public interface PageSelectListener {
    void onPageSelected(int position);
}

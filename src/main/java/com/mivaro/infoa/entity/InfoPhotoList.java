/*
 * Response wrapper whose data getter creates an empty ContentListDetail when none is set.
 */
package com.mivaro.infoa.entity;

import com.android.volley.request.BaseResult;

public class InfoPhotoList extends BaseResult {

    public ContentListDetail data;

    /**
     * Stores the new object, so later calls and field reads see the same instance.
     */
    public ContentListDetail getData() {
        if (data == null) {
            data = new ContentListDetail();
        }
        return data;
    }

    public void setData(ContentListDetail data) {
        this.data = data;
    }

}

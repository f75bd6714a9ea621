package com.mivaro.infoa.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The comment bar of the picture collection pages, laid over the pictures; the page sets its style.
 */
public class HomeInfoGeneralCommentBarForPictureCollection extends HomeInfoGeneralCommentBar {

    /**
     * Adds no behaviour; everything comes from HomeInfoGeneralCommentBar.
     */
    public HomeInfoGeneralCommentBarForPictureCollection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

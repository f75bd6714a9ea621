/*
 * Abstract base for the feed's row delegates; it only passes the context up to InfoItemBaseView.
 */
package com.mivaro.infoa.info_home.info_item_view;

import android.content.Context;

public abstract class InfoItemBaseDelegate extends InfoItemBaseView {
    public InfoItemBaseDelegate(Context context) {
        super(context);
    }
}

// Stand-in for the MZBanner page holder (library not served): creates a banner page view and binds an item to it.
package com.gong.mzbanner;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}

// Stand-in for the Umeng share SDK: shares nothing; a share request reports to its listener that nothing was shared.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No share screen was opened, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Reports start, then cancel: no platform is reachable here. */
    public void doShare(Activity activity, SHARE_MEDIA media, UMShareListener listener) {
        if (listener != null) {
            listener.onStart(media);
            listener.onCancel(media);
        }
    }
}

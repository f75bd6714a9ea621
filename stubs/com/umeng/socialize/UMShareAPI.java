// Stand-in for the Umeng share SDK: shares nothing; a share request is kept in shares and reports to its listener that nothing was shared.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    /** Each share asked for with what it carries, in order: its platform and its content (kept so a test can read them). */
    public final List<Object[]> shares = new ArrayList<>();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No share screen was opened, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** A share that names no content. */
    public void doShare(Activity activity, SHARE_MEDIA media, UMShareListener listener) {
        doShare(activity, media, null, listener);
    }

    /** Keeps the share in shares, then reports start and cancel: no platform is reachable here. */
    public void doShare(Activity activity, SHARE_MEDIA media, Object content, UMShareListener listener) {
        shares.add(new Object[]{media, content});
        if (listener != null) {
            listener.onStart(media);
            listener.onCancel(media);
        }
    }
}

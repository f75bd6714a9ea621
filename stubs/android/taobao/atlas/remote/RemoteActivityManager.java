// Stand-in for the Atlas remote framework's activity manager; only its embedded-activity type is used here.
package android.taobao.atlas.remote;

import android.app.Activity;

public class RemoteActivityManager {
    /** An activity hosted inside another one; getParent() is the host. */
    public static class EmbeddedActivity extends Activity {
    }
}

// Stand-in for the Atlas remote framework's factory: no remote bundle is here, so every request reports failure.
package android.taobao.atlas.remote;

import android.content.Context;
import android.content.Intent;

public class RemoteFactory {

    public static <T extends IRemoteContext> void requestRemote(Class<T> type, Context context, Intent intent,
                                                                OnRemoteStateListener<T> listener) {
        listener.onFailed("no bundle serves " + (intent == null ? null : intent.getAction()));
    }

    public interface OnRemoteStateListener<T extends IRemoteContext> {
        void onRemotePrepared(T remote);

        void onFailed(String errorInfo);
    }
}

// Stand-in for the Atlas remote framework's factory: hands back a local fragment or view registered for the intent's action, or reports failure.
package android.taobao.atlas.remote;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.taobao.atlas.remote.fragment.RemoteFragment;
import android.taobao.atlas.remote.view.RemoteView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class RemoteFactory {

    private static final Map<String, Class<?>> LOCAL_TARGETS = new HashMap<>();

    /** Makes a local Fragment or View class the target for an intent action. */
    public static void registerLocal(String action, Class<?> targetClass) {
        LOCAL_TARGETS.put(action, targetClass);
    }

    public static <T extends IRemoteContext> void requestRemote(Class<T> type, Context context, Intent intent,
                                                                OnRemoteStateListener<T> listener) {
        String action = intent == null ? null : intent.getAction();
        Class<?> targetClass = LOCAL_TARGETS.get(action);
        if (targetClass == null) {
            listener.onFailed("no bundle serves " + action);
            return;
        }
        try {
            Object remote;
            if (type == RemoteFragment.class) {
                remote = new RemoteFragment((Fragment) targetClass.newInstance());
            } else {
                View target = (View) targetClass.getConstructor(Context.class).newInstance(context);
                RemoteView view = new RemoteView(context);
                view.setTarget(target);
                remote = view;
            }
            listener.onRemotePrepared(type.cast(remote));
        } catch (Exception e) {
            listener.onFailed(e.toString());
        }
    }

    public interface OnRemoteStateListener<T extends IRemoteContext> {
        void onRemotePrepared(T remote);

        void onFailed(String errorInfo);
    }
}

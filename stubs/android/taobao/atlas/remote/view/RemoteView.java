// Stand-in for the Atlas remote view type: the RemoteFactory stand-in makes none, so it has no target and answers calls with an empty Bundle.
package android.taobao.atlas.remote.view;

import android.content.Context;
import android.os.Bundle;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteContext;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.view.View;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout implements IRemoteContext, IRemoteTransactor {
    private View target;
    private IRemote hostTransactor;

    public RemoteView(Context context) {
        super(context);
    }

    @Override
    public IRemote getRemoteTarget() {
        return target instanceof IRemote ? (IRemote) target : null;
    }

    @Override
    public void registerHostTransactor(IRemote transactor) {
        hostTransactor = transactor;
    }

    /** The target's answer; an empty Bundle where the target gives none. */
    @Override
    public Bundle call(String commandName, Bundle args, IResponse callback) {
        IRemote remote = getRemoteTarget();
        Bundle result = remote == null ? null : remote.call(commandName, args, callback);
        return result == null ? new Bundle() : result;
    }
}

// Stand-in for the Atlas remote framework: the host-side transactor of a remote target.
package android.taobao.atlas.remote;

import android.os.Bundle;

public class HostTransactor implements IRemoteTransactor {
    private final IRemote target;

    private HostTransactor(IRemote target) {
        this.target = target;
    }

    public static HostTransactor get(IRemote target) {
        return new HostTransactor(target);
    }

    @Override
    public Bundle call(String commandName, Bundle args, IResponse callback) {
        return target == null ? null : target.call(commandName, args, callback);
    }
}

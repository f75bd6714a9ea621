// Stand-in for the Atlas remote framework: a fragment, view or host that remote calls reach.
package android.taobao.atlas.remote;

import android.os.Bundle;

public interface IRemote extends IRemoteTransactor {
    <T> T getRemoteInterface(Class<T> interfaceClass, Bundle args);
}

// Stand-in for the Atlas remote framework: something that takes named calls with a Bundle.
package android.taobao.atlas.remote;

import android.os.Bundle;

public interface IRemoteTransactor {
    Bundle call(String commandName, Bundle args, IResponse callback);

    interface IResponse {
        void OnResponse(Bundle bundle);
    }
}

// Stand-in for the Atlas remote fragment type: the RemoteFactory stand-in makes none, so it has no target fragment to show or call.
package android.taobao.atlas.remote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteContext;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RemoteFragment extends Fragment implements IRemoteContext, IRemoteTransactor {
    private Fragment targetFragment;
    private IRemote hostTransactor;

    public RemoteFragment() {
    }

    @Override
    public IRemote getRemoteTarget() {
        return targetFragment instanceof IRemote ? (IRemote) targetFragment : null;
    }

    @Override
    public void registerHostTransactor(IRemote transactor) {
        hostTransactor = transactor;
    }

    @Override
    public Bundle call(String commandName, Bundle args, IResponse callback) {
        IRemote target = getRemoteTarget();
        return target == null ? null : target.call(commandName, args, callback);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(View.generateViewId());
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (targetFragment != null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), targetFragment).commitAllowingStateLoss();
        }
    }
}

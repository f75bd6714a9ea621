// Stand-in for the Atlas remote framework: the holder of a remote target (RemoteFragment, RemoteView).
package android.taobao.atlas.remote;

public interface IRemoteContext {
    IRemote getRemoteTarget();

    void registerHostTransactor(IRemote transactor);
}

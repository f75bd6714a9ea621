/*
 * Host-side wrapper around a RemoteView requested with the intent action
 * atlas.view.intent.action.INTELLECT_PLAYER: player commands go out as named call()s carrying
 * small Bundles, and player events come back through this class's own call(). The remote view
 * arrives asynchronously, either into an instance built with the Activity constructor or into a
 * fresh instance that prepare hands to a RemotePreparedListener. Until it arrives, and after
 * onDettachView, isRemoteViewCreated is false, so each forwarding method does nothing and the
 * boolean queries return false. Incoming events go to the RemoteVideoListener set by
 * setRemoteVideoListener, and a getShareEntity request is answered with that listener's
 * ShareEntity as JSON.
 */
package com.mivaro.infoa.remote;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.taobao.atlas.remote.HostTransactor;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteContext;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.taobao.atlas.remote.RemoteActivityManager;
import android.taobao.atlas.remote.RemoteFactory;
import android.taobao.atlas.remote.Util;
import android.taobao.atlas.remote.view.RemoteView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.zalnera.androidphone.sport.ui.videoplayer.PlayerVideoModel;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.listener.ParcelableClickListener;

import java.lang.reflect.Field;

public class RemoteIntellectVideoPlayer implements IRemote {


    /**
     * Set true only once a remote view is stored in mRemoteView and cleared by onDettachView;
     * every forwarding method checks it first so none calls into a null view.
     */
    private boolean isRemoteViewCreated = false;

    private RemoteActivityManager mRemoteActivityManager;
    private RemoteView mRemoteView;
    private RemoteVideoListener mListener;

    public RemoteIntellectVideoPlayer() {

    }

    /**
     * Returns before the view exists; the callback fills mRemoteView later, so getView returns
     * null and commands are skipped until then. A failure is only logged and leaves the flag
     * false.
     */
    public RemoteIntellectVideoPlayer(Activity activity) {
        Intent intent = new Intent("atlas.view.intent.action.INTELLECT_PLAYER");
        RemoteFactory.requestRemote(RemoteView.class, activity, intent, new RemoteFactory.OnRemoteStateListener<RemoteView>() {
            @Override
            public void onRemotePrepared(RemoteView remoteView) {
                onViewReady(remoteView);
            }

            public void onViewReady(RemoteView remoteView) {
                mRemoteView = remoteView;
                isRemoteViewCreated = true;
                // Registers this instance as the host transactor, which is how the remote side's
                // events reach the call method below.
                remoteView.registerHostTransactor(RemoteIntellectVideoPlayer.this);
                HostTransactor.get(mRemoteView.getRemoteTarget());
            }

            @Override
            public void onFailed(String s) {
                Log.e("", s);
            }
        });
    }

    /**
     * Unlike the constructor, builds the player only once the view is ready, so the instance
     * passed to onPrepared already has isRemoteViewCreated true; on failure onFailed2 receives the
     * error text and no player is created.
     */
    public static void prepare(Activity activity, final RemotePreparedListener listener) {
        Intent intent = new Intent("atlas.view.intent.action.INTELLECT_PLAYER");
        RemoteFactory.requestRemote(RemoteView.class, activity, intent, new RemoteFactory.OnRemoteStateListener<RemoteView>() {
            @Override
            public void onRemotePrepared(RemoteView remoteView) {
                onViewReady(remoteView);
            }

            public void onViewReady(RemoteView remoteView) {
                RemoteIntellectVideoPlayer player = new RemoteIntellectVideoPlayer();
                player.mRemoteView = remoteView;
                player.isRemoteViewCreated = true;
                remoteView.registerHostTransactor(player);
                HostTransactor.get(remoteView.getRemoteTarget());
                listener.onPrepared(player);
            }

            @Override
            public void onFailed(String s) {
                listener.onFailed2(s);
            }
        });
    }

    public interface RemotePreparedListener {
        void onPrepared(RemoteIntellectVideoPlayer player);

        void onFailed2(String error);
    }

    public boolean isRemoteViewCreated() {
        return isRemoteViewCreated;
    }

    public void setRemoteVideoListener(RemoteVideoListener listener) {
        mListener = listener;
    }

    public boolean isPlaying() {
        // The reply is read under the same key as the command name; without a view this returns
        // false without asking.
        return isRemoteViewCreated ? mRemoteView.call("isPlaying", null, null).getBoolean("isPlaying") : false;
    }

    public boolean isPlayingOrPause() {
        // Same pattern as isPlaying: reply key equals the command name.
        return isRemoteViewCreated ? mRemoteView.call("isPlayingOrPause", null, null).getBoolean("isPlayingOrPause") : false;
    }

    public void setIsForeground(boolean isForeground) {
        if (isRemoteViewCreated) {
            // Single-flag commands like this one send the value under the shared key boolean built
            // by buildBooleanBundle; the remote side is told which flag it is only by the method
            // name.
            mRemoteView.call("setIsForeground", buildBooleanBundle(isForeground), null);
        }
    }

    public void onResume() {
        if (isRemoteViewCreated) {
            mRemoteView.call("onResume", null, null);
        }
    }

    public void onStop(boolean flag){
        if (isRemoteViewCreated) {
            mRemoteView.call("onStop",buildBooleanBundle(flag), null);
        }
    }

    public void sensorEnable(boolean autoPause) {
        if (isRemoteViewCreated) {
            mRemoteView.call("sensorEnable", buildBooleanBundle(autoPause), null);
        }
    }

    public void showQuality(boolean show) {
        if (isRemoteViewCreated) {
            mRemoteView.call("showQuality", buildBooleanBundle(show), null);
        }
    }

    public void showProgress(boolean loading) {
        if (isRemoteViewCreated) {
            mRemoteView.call("showProgress", buildBooleanBundle(loading), null);
        }
    }

    public void showShare(boolean showShare) {
        if (isRemoteViewCreated) {
            mRemoteView.call("showShare", buildBooleanBundle(showShare), null);
        }
    }

    public void mutePlay(boolean mute) {
        if (isRemoteViewCreated) {
            mRemoteView.call("mutePlay", buildBooleanBundle(mute), null);
        }
    }

    public void canShowHistory(boolean canShow) {
        if (isRemoteViewCreated) {
            mRemoteView.call("canShowHistory", buildBooleanBundle(canShow), null);
        }
    }

    public void isPlayRecord(boolean playRecord) {
        if (isRemoteViewCreated) {
            mRemoteView.call("isPlayRecord", buildBooleanBundle(playRecord), null);
        }
    }

    public void hideBitrate(boolean hideBitRate) {
        if (isRemoteViewCreated) {
            mRemoteView.call("hideBitrate", buildBooleanBundle(hideBitRate), null);
        }
    }

    public void hidePause(boolean hide) {
        if (isRemoteViewCreated) {
            mRemoteView.call("hidePause", buildBooleanBundle(hide), null);
        }
    }

    public void hideAndDisableController(boolean da) {
        if (isRemoteViewCreated) {
            mRemoteView.call("hideAndDisableController", buildBooleanBundle(da), null);
        }
    }

    public void setKeepLastFrame(boolean keepLastFrame) {
        if (isRemoteViewCreated) {
            mRemoteView.call("setKeepLastFrame", buildBooleanBundle(keepLastFrame), null);
        }
    }

    public void stop(boolean flag) {
        if (isRemoteViewCreated) {
            mRemoteView.call("stop", buildBooleanBundle(flag), null);
        }
    }

    /**
     * Returns null before the view is ready and after onDettachView; this is the only accessor not
     * guarded by isRemoteViewCreated.
     */
    public View getView() {
        return mRemoteView;
    }

    public void rePlay() {
        if (isRemoteViewCreated) {
            mRemoteView.call("rePlay", null, null);
        }
    }

    public void onPause() {
        if (isRemoteViewCreated) {
            mRemoteView.call("onPause", null, null);
        }
    }

    public void sensorDisable() {
        if (isRemoteViewCreated) {
            mRemoteView.call("sensorDisable", null, null);
        }
    }

    public void allowDestroy() {
        if (isRemoteViewCreated) {
            mRemoteView.call("allowDestroy", null, null);
        }
    }

    public void unInitVideoView() {
        if (isRemoteViewCreated) {
            mRemoteView.call("unInitVideoView", null, null);
        }
    }

    public boolean onBackPress() {
        // Unlike isPlaying, the reply is read under the key boolean, the same key
        // buildBooleanBundle uses for outgoing flags.
        return isRemoteViewCreated ? mRemoteView.call("onBackPress", null, null).getBoolean("boolean") : false;
    }

    public void intellectPlay(PlayerVideoModel 加载直播视频所需数据) {
        if (isRemoteViewCreated) {
            Bundle bundle = new Bundle();
            // The model is sent as a Gson JSON string under key json, the same format call uses
            // when it returns a ShareEntity.
            bundle.putString("json", new Gson().toJson(加载直播视频所需数据));
            mRemoteView.call("intellectPlay", bundle, null);
        }
    }

    public void setNewVideoWidthHeightRation(float ratio) {
        if (isRemoteViewCreated) {
            mRemoteView.call("setNewVideoWidthHeightRation", buildFloatBundle(ratio), null);
        }
    }

    public void forceFullScreen(boolean fullScreen) {
        if (isRemoteViewCreated) {
            Bundle bundle = new Bundle();
            // The flag goes under the method name as key, not the shared boolean key, and the
            // remote method name is setVideoFullScreen rather than this method's name.
            bundle.putBoolean("setVideoFullScreen", fullScreen);
            mRemoteView.call("setVideoFullScreen", bundle, null);
        }
    }

    public void setSource(String source) {
        if (isRemoteViewCreated) {
            // The remote method name here is source, not setSource.
            mRemoteView.call("source", buildStringBundle(source), null);
        }
    }

    public void setDetailClick(ParcelableClickListener clickListener) {
        if (isRemoteViewCreated) {
            mRemoteView.call("setDetailClick", buildListenerBundle(clickListener), null);
        }
    }

    public void SetShareClick(ParcelableClickListener clickListener) {
        if (isRemoteViewCreated) {
            mRemoteView.call("SetShareClick", buildListenerBundle(clickListener), null);
        }
    }

    public void setVolume(int volume) {
        if (isRemoteViewCreated) {
            mRemoteView.call("setVolume", buildIntBundle(volume), null);
        }
    }

    public void statusCallback(int status) {
        if (isRemoteViewCreated) {
            mRemoteView.call("statusCallback", buildIntBundle(status), null);
        }
    }

    public void setCoverUrl(String cover_url, int default_cover_id) {
        if (isRemoteViewCreated) {
            // Both values travel in one bundle under keys cover_url and default_cover_id.
            mRemoteView.call("setCoverUrl", buildCoverBundle(cover_url, default_cover_id), null);
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        if (isRemoteViewCreated) {
            Bundle bundle = new Bundle();
            // Configuration is Parcelable, so it is passed directly under the method name as key.
            bundle.putParcelable("onConfigurationChanged", configuration);
            mRemoteView.call("onConfigurationChanged", bundle, null);
        }
    }

    /**
     * Clears the Atlas-injected remoteContext and realHost fields by reflection, then unregisters
     * and empties the view. Reflection errors are only logged; the finally block always detaches
     * the view. isRemoteViewCreated is cleared afterwards.
     */
    public void onDettachView(Activity activity) {
        if (mRemoteView != null) {
            try {
                // Both fields are found by name on this object; if the first lookup or set throws,
                // the second field is not cleared, but the finally block still runs.
                Field field = Util.findFieldFromInterface(this, "remoteContext");
                field.set(this, null);
                field = Util.findFieldFromInterface(this, "realHost");
                field.set(this, null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Undoes the registration made when the view became ready, then empties and drops
                // the view so later commands are skipped.
                mRemoteView.registerHostTransactor(null);
                mRemoteView.removeAllViews();
                mRemoteView = null;
                isRemoteViewCreated = false;
            }
        }
    }

    /**
     * Every single-flag command shares this key; for example mutePlay(true) sends a bundle holding
     * boolean=true with method name mutePlay.
     */
    private Bundle buildBooleanBundle(boolean data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("boolean", data);
        return bundle;
    }

    /**
     * Used only by setNewVideoWidthHeightRation; the value goes under key float.
     */
    private Bundle buildFloatBundle(float data) {
        Bundle bundle = new Bundle();
        bundle.putFloat("float", data);
        return bundle;
    }

    /**
     * Used by setSource; the value goes under key string.
     */
    private Bundle buildStringBundle(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("string", data);
        return bundle;
    }

    /**
     * Shared by setVolume and statusCallback; the value goes under key int.
     */
    private Bundle buildIntBundle(int data) {
        Bundle bundle = new Bundle();
        bundle.putInt("int", data);
        return bundle;
    }

    private Bundle buildCoverBundle(String cover_url, int default_cover_id) {
        Bundle bundle = new Bundle();
        bundle.putString("cover_url", cover_url);
        bundle.putInt("default_cover_id", default_cover_id);
        return bundle;
    }

    private Bundle buildListenerBundle(ParcelableClickListener listener) {
        Bundle bundle = new Bundle();
        // putSerializable accepts only Serializable values, so ParcelableClickListener has to be
        // Serializable for this to compile.
        bundle.putSerializable("clickListener", listener);
        return bundle;
    }

    @Override
    public <T> T getRemoteInterface(Class<T> aClass, Bundle bundle) {
        // Always returns null, so no typed interface is offered to the remote side.
        return null;
    }

    @Override
    public Bundle call(String s, Bundle bundle, IRemoteTransactor.IResponse iResponse) {
        // Events with a null or empty name, or arriving before setRemoteVideoListener, are ignored
        // and return null.
        if (!TextUtils.isEmpty(s) && mListener != null) {
            if (s.equals("onStarted")) {
                mListener.onStarted();
            } else if (s.equals("onCompleted")) {
                mListener.onCompleted();
            } else if (s.equals("onControllerShow")) {
                mListener.onControllerShow();
            } else if (s.equals("go2Share")) {
                mListener.onGo2Share();
            } else if(s.equals("updateProgress")){
                // A progress event without a float entry is dropped.
                if(bundle !=null&&bundle.containsKey("float")){
                    mListener.onUpdateProgress(bundle.getFloat("float"));
                }
            }else if(s.equals("getShareEntity")){
                // The only event that returns data: the listener's ShareEntity serialized by Gson
                // under key json; every other event returns null.
                ShareEntity shareEntity = mListener.getShareEntity();
                Bundle bundle1 =new Bundle();
                bundle1.putString("json",new Gson().toJson(shareEntity));
                return bundle1;
            }
        }
        return null;
    }

    public interface RemoteVideoListener {
        /**
         * 开始播放
         */
        void onStarted();

        /**
         * 更新进度
         */
        void onUpdateProgress(float position);

        /**
         * 播放结束
         */
        void onCompleted();

        /**
         * 控制条显示
         */
        void onControllerShow();

        /**
         * 分享
         */
        void onGo2Share();

        /**
         * Answers the remote player's getShareEntity request; call serializes the result with Gson
         * before handing it back.
         */
        ShareEntity getShareEntity();
    }

}

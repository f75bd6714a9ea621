/*
 * Binds each AllAuthorEntity into a row with a head picture, a name, an introduction and a follow
 * button, and turns taps into follow toggles or a jump to the author's personal center. A follow
 * tap checks that the button is enabled and the network is up, and runs the login flow first if
 * needed. It then disables the button, shows loading and asks AuthorRequester for the opposite of
 * the button's current followed state. AttentionUpdateCallback gets the reply for that holder and
 * entity. On success it flips the button, copies the new state into the entity and posts it on
 * RxBus; on error it puts the button back unchanged.
 */
package com.mivaro.infoa.logic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.NetworkUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.utils.RequestHelper;
import com.zalnera.module.login.utils.StatHelper;
import com.mivaro.adapter.BaseCommonAdapter;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.BooleanCallback;
import com.mivaro.infoa.entity.AllAuthorEntity;
import com.mivaro.infoa.entity.AouthorAttentionEntity;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionQueryJson;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionUpdateJson;
import com.mivaro.infoa.entity.param.FollowedAuthersParam;
import com.mivaro.infoa.entity.result.FollowedAuthersResult;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.logic.fragment.ExtremeChannelFragment;
import com.mivaro.infoa.request2.AuthorRequester;
import com.mivaro.sports.modulepublic.base.LoginHook;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AllAuthorAdapter extends BaseCommonAdapter<AllAuthorEntity> {
    private Context context;
    private List<AllAuthorEntity> authorList;
    /**
     * Told true when a follow request is sent from the login-success path; the already-logged-in
     * path does not call it.
     */
    private BooleanCallback attentionListener;

    @Override
    protected void convert(ViewHolder holder, AllAuthorEntity item, int position) {
        // bindAuthor is protected, so a subclass can replace the row binding while convert stays
        // the entry point.
        bindAuthor(holder, item, position);
    }

    public AllAuthorAdapter(Context context, int layoutId, List<AllAuthorEntity> datas) {
        super(context, layoutId, datas);
        // Kept for image loading, launching the personal center and click tracking; the same
        // context is also passed to the base class.
        this.context = context;
    }

    private void requestFollowStatus() {
        //进行批量查询请求
        FollowedAuthersParam param = new FollowedAuthersParam();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < authorList.size(); i++) {
            if (!TextUtils.isEmpty(authorList.get(i).authorId)) {
                list.add(authorList.get(i).authorId);
            }
        }
        param.authorIdList = list;
        DataLoader loader = new DataLoader(new ICallBackData() {
            @Override
            public Context getContext() {
                return null;
            }

            @Override
            public void onRequestError(VolleyError error) {
                error.getTag();
            }

            @Override
            public void resolveResultData(IResult data) {
                if(data instanceof FollowedAuthersResult) {
                    FollowedAuthersResult authersResult = (FollowedAuthersResult)data;
                    if(authersResult.data == null || authersResult.data.authorIdList == null) return;
                    List<FollowedAuthersResult.FollowedAuthersEntity> entityList = authersResult.data.authorIdList;
                    if(entityList == null || entityList.isEmpty()) return;
                    for (int i = 0; i < authorList.size(); i++) {
                        AllAuthorEntity authorEntity = authorList.get(i);
                        for (int j = 0; j < entityList.size(); j++) {
                            if(authorList.get(i).authorId.equals(entityList.get(j).authorId)) {
                                if (entityList.get(j).bFlag) {
                                    authorList.get(i).isAttention = true;
                                }
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        }, false);
        loader.execute(param);
    }

    public void setAttentionListener(BooleanCallback listener) {
        this.attentionListener = listener;
    }

    protected void bindAuthor(final ViewHolder holder, final AllAuthorEntity entity, final int position) {
        // A null entity binds nothing at all for that row.
        if (entity != null) {
            final InfoFollowView followView = holder.getView(R.id.img_attention);

            // canLoadImage only decides whether a load is started; the name, introduction and
            // button below are bound either way.
            if (PhotoPickerUtils.canLoadImage(context)) {
                ImageLoader.with(context).load(entity.headPic)
                        .asBitmap()
                        .transform(2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) holder.getView(R.id.head_img));
            }

            // Empty or null texts are set to an empty string on purpose, so a recycled row does
            // not keep the previous author's name or introduction.
            if (!TextUtils.isEmpty(entity.authorName)) {
                holder.setText(R.id.author_nickname, entity.authorName);
            } else {
                holder.setText(R.id.author_nickname, "");
            }
            if (!TextUtils.isEmpty(entity.introductionRemark)) {
                holder.setText(R.id.author_info, entity.introductionRemark);
            } else {
                holder.setText(R.id.author_info, "");
            }

            // The initial state comes from entity.isAttention, which AttentionUpdateCallback
            // updates after a successful toggle, so a rebind shows the latest known state.
            followView.setFollowStatus(entity.isAttention);

            followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the button is disabled a request for this row is in flight, so further
                    // taps are ignored until updateFollowView enables it again.
                    if (followView.isEnabled()) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            if (!PPUserAccessManager.isLogin()) {
                                // When logged out, the request is sent only from the login flow's
                                // onSuccess; onFail just defers to the base callback and leaves
                                // the button as it was.
                                LoginHook.login(new LoginHook.LoginCallback() {
                                    @Override
                                    public void onSuccess() {
                                        followView.setEnabled(false);
                                        followView.showLoading(true);
                                        // followed is read at the moment of sending, so a followed
                                        // author is sent false (unfollow) and an unfollowed one
                                        // true (follow).
                                        AuthorRequester.requestAuthorWithFlag(new AttentionUpdateCallback(holder, entity),
                                                entity.authorId,
                                                !followView.followed);
                                        attentionListener.onResult(true);
                                    }

                                    @Override
                                    public void onFail() {
                                        super.onFail();
                                    }
                                });
                            } else { //已经登录的时候，进行操作
                                followView.setEnabled(false);
                                followView.showLoading(true);
                                // Same toggle as the post-login path, but attentionListener is not
                                // notified here.
                                AuthorRequester.requestAuthorWithFlag(new AttentionUpdateCallback(holder, entity),
                                        entity.authorId,
                                        followView.followed ? false : true);
                            }
                        } else {
                            // Without a network no request is made and the button state stays as
                            // it is; only a toast is shown.
                            ToastUtils.showToast("网络异常，请检查网络设置");
                        }
                    }
                }
            });

            // Tapping the row opens the personal center with authorId as the "username" extra. It
            // starts only when the context is an Activity, because startActivityForResult needs
            // one; request code 2003 comes back to that Activity's onActivityResult.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String authorId = entity.authorId;
                    if (!TextUtils.isEmpty(authorId)) {
                        Intent intent = ActivityLauncher.getPersonalCenterIntent(context);
                        intent.putExtra("username", authorId);
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(intent, 2003);
                        }
                    }
                // The click is tracked even when nothing was launched; the label ends with "_"
                // plus the author id, e.g. "_null" when authorId is null.
                StatHelper.trackClick("10000364", "资讯模块-全部极品号", ExtremeChannelFragment.TITLE_NAME + "_" + authorId, context);
                }
            });

            if (NetworkUtils.isNetworkAvailable()) {
                if (PPUserAccessManager.isLogin()) {
                }
            } else {
                followView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shared end state for both callbacks: it sets the follow status and makes the button visible
     * and enabled again, so the next tap is accepted.
     */
    private void updateFollowView(ViewHolder holder, boolean hasFollow) {
        InfoFollowView view = holder.getView(R.id.img_attention);
        view.setFollowStatus(hasFollow);

        view.setVisibility(View.VISIBLE);
        view.setEnabled(true);
    }

    private class AttentionQueryCallback implements RequestHelper.HttpCallback {
        private ViewHolder holder;

        public AttentionQueryCallback(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onSuccess(String result) {
            InfoAuthorAttentionQueryJson json = null;
            try {
                json = new Gson().fromJson(result, InfoAuthorAttentionQueryJson.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (json != null && json.isSuccess() && json.getData() != null) {
                updateFollowView(holder, json.getData().isbFlag());
            }
        }

        @Override
        public void onError(RequestHelper.HttpError httpError) {
            updateFollowView(holder, false);
        }
    }

    /**
     * Carries the holder and entity from the tap, so the reply updates that row's button and that
     * author's entity.
     */
    private class AttentionUpdateCallback implements RequestHelper.HttpCallback {
        private ViewHolder holder;
        private AllAuthorEntity entity;

        public AttentionUpdateCallback(ViewHolder holder, AllAuthorEntity entity) {
            this.holder = holder;
            this.entity = entity;
        }

        @Override
        public void onSuccess(String result) {
            InfoAuthorAttentionUpdateJson json = new Gson().fromJson(result, InfoAuthorAttentionUpdateJson.class);
            if (json != null && json.isSuccess()) {
                InfoFollowView view = holder.getView(R.id.img_attention);
                // Flips the button to the inverse of the followed value it held while the request
                // was pending, matching the toggle that was requested.
                updateFollowView(holder, !view.followed);

                // The event and the entity both take view.followed as it reads after the flip, so
                // listeners on the bus and later rebinds agree with the button.
                AouthorAttentionEntity authorAttention = new AouthorAttentionEntity();
                authorAttention.authorId = entity.authorId;
                authorAttention.isAttention = view.followed;
                entity.isAttention = view.followed;
                // Broadcasts the new state on the "aouthor_attention_info" bus tag so other
                // screens can sync. The entity's isAttention is updated above.
                RxBus.get().post("aouthor_attention_info", authorAttention);
                // Only a follow is tracked, not an unfollow, with the author id appended to the
                // label.
                if(authorAttention.isAttention) {
                    StatHelper.trackClick("10000365", "资讯模块-全部极品号", ExtremeChannelFragment.TITLE_NAME + "_" + authorAttention.authorId, context);
                }
            }
        }

        @Override
        public void onError(RequestHelper.HttpError httpError) {
            // On failure the loading is hidden and the button is re-enabled with its current state.
            InfoFollowView view = holder.getView(R.id.img_attention);
            updateFollowView(holder, view.followed);
            ToastUtils.showToast("关注失败！请检查您的网络");
        }
    }
}

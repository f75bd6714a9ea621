/*
 * Turns a content id into a ShareEntity ready for sharing. The share path comes from
 * RxRequestHelper.fetchResult, the reply's InfoShareData is taken out, and a ShareEntity is built
 * from it together with the caller's cover and title. For the WEIXIN target with a non-empty
 * wechatPath, Glide also loads a cover image, ShareImageUtils redraws it, and it is encoded as PNG
 * bytes into a nested shareItem before the entity is emitted. Every other case emits the entity at
 * once.
 */
package com.mivaro.infoa.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.volley.pojos.result.IResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mivaro.infoa.entity.param.ShareContentPathParam;
import com.mivaro.infoa.entity.result.ShareContentPathResult;
import com.mivaro.infoa.info_detail.entity.InfoShareData;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.sports.modulepublic.bean.ShareEntity;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.popwindow.ShareImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayOutputStream;

public class ShareEntityRequest {
    public static Observable<ShareEntity> fetchShareEntity(final int contentType, final String contentId, final String cover, final String title, final SHARE_MEDIA shareMedia, final String matchId, final Context context) {
        return Observable.create(new ObservableOnSubscribe<ShareContentPathParam>() {
            @Override
            public void subscribe(ObservableEmitter<ShareContentPathParam> e) throws Exception {
                ShareContentPathParam param = new ShareContentPathParam();
                param.contentType = contentType;
                param.contentId = contentId;
                if (!TextUtils.isEmpty(matchId)) {
                    param.matchId = matchId;
                }
                e.onNext(param);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMap(new Function<ShareContentPathParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(ShareContentPathParam param) throws Exception {
                        return RxRequestHelper.fetchResult(param, false);
                    }
                })
                .map(new Function<IResult, InfoShareData>() {
                    @Override
                    public InfoShareData apply(IResult iResult) throws Exception {
                        if (iResult instanceof ShareContentPathResult) {
                            // Only the data of a ShareContentPathResult is unwrapped; any other
                            // result type maps to null.
                            return ((ShareContentPathResult) iResult).data != null ? ((ShareContentPathResult) iResult).data : null;
                        }
                        return null;
                    }
                })
                .flatMap(new Function<InfoShareData, ObservableSource<ShareEntity>>() {
                    @Override
                    public ObservableSource<ShareEntity> apply(final InfoShareData data) throws Exception {
                        // The outer entity always carries the content path, the cover passed
                        // through ListUtils.formatUrl, and the caller's title, whichever branch
                        // follows.
                        final ShareEntity shareEntity = new ShareEntity();
                        shareEntity.url = data.contentPath;
                        shareEntity.icon = ListUtils.formatUrl(cover);
                        shareEntity.title = title;
                        // Both conditions must hold. Any other share target, or an empty
                        // wechatPath, takes the plain branch and gets no shareItem.
                        if (shareMedia == SHARE_MEDIA.WEIXIN && !TextUtils.isEmpty(data.wechatPath)) {
                            final ShareEntity shareItem = new ShareEntity();
                            shareItem.url = data.contentPath;
                            shareItem.path = data.wechatPath;
                            // The server's title and cover come first; the caller's title and
                            // cover are used only when the server's are empty. The fallback cover
                            // is written into data.cover itself because the Glide load below reads
                            // it from there.
                            shareItem.title = data.title;
                            if (TextUtils.isEmpty(data.cover)) {
                                data.cover = cover;
                            }
                            if (TextUtils.isEmpty(data.title)) {
                                shareItem.title = title;
                            }

                            return Observable.create(new ObservableOnSubscribe<ShareEntity>() {
                                @Override
                                public void subscribe(final ObservableEmitter<ShareEntity> e) throws Exception {
                                    // Glide loads data.cover asynchronously and the emitter fires
                                    // from its callback, so the entity is emitted from whichever
                                    // of the two callbacks runs.
                                    Glide.with(context)
                                            .load(data.cover)
                                            .asBitmap()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                                                    // The bitmap is redrawn with ratio 5f/4, which is
                                                    // 1.25, and 0 as the last argument. It is then
                                                    // encoded to PNG bytes for shareItem.imgsBytes
                                                    // before the entity is emitted.
                                                    Bitmap resouce = ShareImageUtils.createShareBitmap(context, bitmap, 5f / 4, 0);
                                                    shareItem.imgsBytes = encodePng(resouce);
                                                    shareEntity.shareItem = shareItem;
                                                    e.onNext(shareEntity);
                                                }

                                                @Override
                                                public void onLoadFailed(Exception e1, Drawable errorDrawable) {
                                                    // On failure the shareItem is still attached, so
                                                    // subscribers get the entity with the wechat path
                                                    // and title but with imgsBytes left unset.
                                                    super.onLoadFailed(e1, errorDrawable);
                                                    shareEntity.shareItem = shareItem;
                                                    e.onNext(shareEntity);
                                                }

                                            });
                                }
                            });
                        } else {
                            // Other targets get the entity without a shareItem, emitted at once
                            // when the inner Observable is subscribed.
                            return Observable.create(new ObservableOnSubscribe<ShareEntity>() {
                                @Override
                                public void subscribe(ObservableEmitter<ShareEntity> e) throws Exception {
                                    e.onNext(shareEntity);
                                }

                            });
                        }
                    }
                });
    }

    /**
     * Compresses the bitmap to PNG in memory and returns the bytes. PNG is lossless, so the
     * quality value 100 has no effect.
     */
    private static byte[] encodePng(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] imgsBytes = output.toByteArray();
        return imgsBytes;
    }


}

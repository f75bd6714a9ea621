/*
 * Pages through a news post's photos, one zoomable PhotoView per page with a spinning loader and
 * an optional product price badge that opens a web page. A page whose URL entry is "wx" shows an
 * AboutPhotoView of related items instead. Taps and long presses on a photo go to the registered
 * listeners with the page position. imageUrls and picCollections are read at the same position, so
 * they must line up. notifyDataSetChanged arms pendingResets, which makes getItemPosition answer
 * POSITION_NONE for that many following calls so the pager rebuilds its pages.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.LogUtils;
import com.mivaro.imageloader.ImageLoadListener;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.imageloader.ImageLoaderConstants;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.PicCollection;
import com.mivaro.infoa.info_detail.entity.InfoRelativeEntity;
import com.mivaro.infoa.view.AboutPhotoView;
import com.mivaro.infoa.view.PhotoProductView;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 资讯帖图片展示adapter
 * 
 */
public class InfoPhotoAdapter extends PagerAdapter {

    private List<String> imageUrls = null;
    private Context context = null;
    private List<PicCollection> picCollections = null;
    /**
     * Number of upcoming getItemPosition calls that still answer POSITION_NONE; it is set in
     * notifyDataSetChanged and counted down in getItemPosition.
     */
    private int pendingResets = 0;
    /**
     * Holds only the most recently built related-items page.
     */
    private AboutPhotoView aboutView;

    private ArrayList<InfoRelativeEntity> relativeList;

    private ItemLongClickListener longClickListener;
    private ItemTapListener tapListener;

    /**
     * 资讯id
     */
    private String infoId;

    /**
     * 资讯 type
     */
    private String infoType;

    /**
     * 资讯 infoSource
     */
    private String infoSource;

    private String summary;

    public InfoPhotoAdapter(Context context, List<String> imageUrls, List<PicCollection> picCollections, ArrayList<InfoRelativeEntity> relativeList,
                            String infoId, String infoType, String infoSource) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.relativeList = relativeList;
        this.picCollections = picCollections;
        this.infoId = infoId;
        this.infoType = infoType;
        this.infoSource = infoSource;
    }

    @Override
    public int getCount() {
        // The count is the URL count when related items exist and one less when they do not; e.g.
        // 5 URLs give 5 pages with related items and 4 without. relativeList must be non-null
        // whenever imageUrls is.
        int i = 0;
        if (imageUrls != null) {
            int index = imageUrls.size();
            if (relativeList.size() > 0) {
                i = 1;
            }
            index += i - 1;
            return index;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before super so the getItemPosition calls the pager makes while handling the change
        // already see it.
        pendingResets = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * 实例化
     *
     * @return Object
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view;
        // The "wx" entry marks the related-items page, which is added to the container directly
        // and gets no tap, long-press or product handling.
        if ("wx".equals(imageUrls.get(position))) {
            aboutView = new AboutPhotoView(context, infoId, infoType, infoSource);
            aboutView.setNewsRankModel(relativeList);
            container.addView(aboutView);
            view = aboutView;
        } else {
            // Inflated without a parent; the match-parent layout params are supplied when it is
            // added to the container at the end.
            view = LayoutInflater.from(context).inflate(R.layout.item_viewpager_photo, null);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.photo_view);
            //加载动画
            final ImageView logoView = (ImageView) view.findViewById(R.id.iv_load_logo);
            final ImageView juhuaView = (ImageView) view.findViewById(R.id.iv_load_juhua);

            String imgUrl = imageUrls.get(position);
            //加载750宽的图
            String picUrl = imgUrl + "?format=750w_1l";
            // When loading is not allowed, the spinner never starts and no image request is made,
            // so the loading views stay as inflated.
            if (PhotoPickerUtils.canLoadImage(container.getContext()) && !TextUtils.isEmpty(picUrl)) {
                //加载动画
                RotateAnimation rotateAnimation =
                        new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // One full turn every 800 ms around the view's center, repeating at constant speed
                // until a load callback clears it.
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setDuration(800);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                juhuaView.startAnimation(rotateAnimation);


                // 判断是否是GIF动画，是就播放顺序图
                if (picUrl.contains("_gif") || picUrl.contains(".gif")) {
                    ImageLoader.with(context).load(ListUtils.formatUrl(picUrl))
                            .listener(new ImageLoadListener() {
                                @Override
                                public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target,
                                                 boolean isFromCache, boolean isFirstResource) {
                                    // For animated images the loading views are hidden in
                                    // onResourceReady, and onLoaded is left empty.
                                    logoView.setVisibility(View.GONE);
                                    juhuaView.setVisibility(View.GONE);
                                    juhuaView.clearAnimation();
                                    return false;
                                }

                                @Override
                                public void onProgress(int progress) {
                                    super.onProgress(progress);
                                    LogUtils.log(ImageLoaderConstants.TAG, "progress: " + progress);
                                }

                                @Override
                                public void onLoaded(Object resource, com.bumptech.glide.request.animation.GlideAnimation target) {

                                }

                            }).into(imageView);

                } else { // 加载静态图
                    // Static images skip the fade-in, use load type 1 and cache everything on
                    // disk, and their loading views are hidden in onLoaded instead.
                    ImageLoader.with(context).load(ListUtils.formatUrl(picUrl)).dontAnimate().loadType(1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).listener(new ImageLoadListener() {
                        @Override
                        public void onLoaded(Object resource, com.bumptech.glide.request.animation.GlideAnimation target) {
                            logoView.setVisibility(View.GONE);
                            juhuaView.setVisibility(View.GONE);
                            juhuaView.clearAnimation();
                        }

                    }).into(imageView);
                }
            }

            // 加载照片单击监听
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (tapListener != null) {
                        // The position is the final parameter captured when the page was built.
                        tapListener.onItemTap(position);
                    }
                }

                public void onOutsidePhotoTap() {

                }
            });

            //长按监听
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(position);
                    }
                    // Returns true so the long press counts as handled even when no listener is
                    // set.
                    return true;
                }
            });


            /**
             * 商品展示视图
             */
            PhotoProductView productView = (PhotoProductView) view.findViewById(R.id.product);
            // picCollections is indexed by the page position, so it needs an entry for every photo
            // page.
            String skuCode = picCollections.get(position).getCmmdtyCode();
            // The badge is shown only when business code, commodity code, price and picture URL
            // are all non-empty, and the price becomes its text.
            if (TextUtils.isEmpty(picCollections.get(position).getBizCode()) || TextUtils.isEmpty(skuCode)
                    || TextUtils.isEmpty(picCollections.get(position).getProPrice())
                    || TextUtils.isEmpty(picCollections.get(position).getPicUrl())) {
                productView.setVisibility(View.GONE);
            } else {
                productView.setText(picCollections.get(position).getProPrice());
                productView.setVisibility(View.VISIBLE);
            }
            // The click listener is attached even when the badge is hidden; it opens the web
            // activity by class name with the product URL and sharing turned off.
            productView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClassName(context, "com.mivaro.view.webview.UniformWebViewActivity");
                    intent.putExtra("webview_url", picCollections.get(position).getProUrl());
                    intent.putExtra("webview_share", false);
                    context.startActivity(intent);
                }
            });
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Because instantiateItem returns the page view itself, the primary object can be cast to
        // View, and getCurrentView hands it out.
        currentView = (View) object;
    }

    private View currentView;

    public View getCurrentView() {
        return currentView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page and clears image work bound to it, then clears Glide's whole memory
        // cache on every page removal.
        container.removeView((View) object);
        Glide.clear((View) object);
        Glide.get(context.getApplicationContext()).clearMemory();
    }

    @Override
    public int getItemPosition(Object object) {
        // 刷新数据后的前几次查询返回POSITION_NONE，强制重建页面
        if (pendingResets > 0) {
            pendingResets--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    // 替换图片地址集合
    public void setImageUrls(List<String> urls) {
        // Only swaps the list; the caller must call notifyDataSetChanged for the pager to pick it
        // up.
        this.imageUrls = urls;
    }

    public void setTapListener(ItemTapListener listener) {
        this.tapListener = listener;
    }

    public void setLongClickListener(ItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void clearImageCache() {
        // Clears Glide's memory cache through the application context.
        Glide.get(context.getApplicationContext()).clearMemory();
    }

    // 照片点击接口
    public interface ItemTapListener {
        void onItemTap(int position);
    }

    // 照片长按接口
    public interface ItemLongClickListener {
        void onItemLongClick(int position);
    }

}

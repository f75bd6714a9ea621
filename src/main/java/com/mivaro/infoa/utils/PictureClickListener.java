/*
 * Handles a tap on an image by showing a progress indicator and loading the image's formatted URL,
 * with progress updates, into the tapped view's add_iv ImageView. In the same call it opens a
 * picture-detail popup over a one-image list. Both the progress callback and the ready callback
 * hide the indicator. The popup's save action stores the image through ListUtils.saveImage.
 */
package com.mivaro.infoa.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivaro.imageloader.ImageLoadListener;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.imageloader.view.LodingCircleView;
import com.mivaro.infoa.R;
import com.mivaro.sports.modulepublic.bean.ClickImageEntity;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.popwindow.PictDetailPopWindow;

import java.util.ArrayList;
import java.util.List;

public class PictureClickListener implements View.OnClickListener {

    /**
     * position is the index given to the constructor; it is passed to the popup's setCurrentItem
     * after the popup is shown.
     */
    int position = 0;
    /**
     * images holds only the clicked image, added in the constructor, and every popup this listener
     * creates receives the same list.
     */
    List<ClickImageEntity> images = new ArrayList<>();
    private Context context;
    private PictDetailPopWindow popWindow;
    private ClickImageEntity clickedImage;
    private LodingCircleView loadingView;

    public PictureClickListener(Context context, int index, LodingCircleView loadingView,
                                ClickImageEntity clickedImage) {
        this.context = context;
        this.loadingView = loadingView;
        this.clickedImage = clickedImage;
        images.add(clickedImage);
        position = index;
    }

    @Override
    public void onClick(View view) {

        String url = clickedImage.url;

        // The indicator is made visible and reset to 0 before each load, so a second tap starts
        // its progress from zero.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setProgress(0, true);
        // The load runs the url through ListUtils.formatUrl, the same transform the save action
        // applies, and caches the source image on disk. The clicked view must be, or contain, an
        // ImageView with id add_iv for the cast to succeed.
        ImageLoader.with(context).load(ListUtils.formatUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .loadType(1).listener(new ImageLoadListener() {
            @Override
            public void onProgress(int percent) {
                super.onProgress(percent);
                if (loadingView != null) {
                    loadingView.setProgress(percent, true);
                    // At 100 percent the indicator is hidden. onResourceReady hides it as well,
                    // which covers loads that finish without reporting 100.
                    if (percent == 100) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public boolean onResourceReady(Object model, Object data, com.bumptech.glide.request.target.Target target,
                                           boolean isFirstResource, boolean isFromCache) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                return super.onResourceReady(model, data, target, isFirstResource, isFromCache);
            }
        }).into((ImageView) view.findViewById(R.id.add_iv));

        // A new popup is created on every tap, always with the same images list.
        popWindow = new PictDetailPopWindow(context, images);
        popWindow.setOnPictSaveClickListener(new PictDetailPopWindow.OnPictSaveClickListener() {
            @Override
            public void onPictSaveClick(String imgUrl) {
                ListUtils.saveImage(context,
                        ListUtils.formatUrl(imgUrl));
            }
        });
        popWindow.show();
        popWindow.setCurrentItem(position);
    }
}

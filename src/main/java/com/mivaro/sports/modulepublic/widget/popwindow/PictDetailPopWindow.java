/*
 * Full-screen black picture viewer: a ViewPager creates one zoomable PhotoView per picture as
 * pages are needed and loads its URL with ImageLoader, and a white save text sits at the bottom
 * right. A tap on a picture dismisses the window; a tap on save reports the URL of the page being
 * shown. show opens it over the activity's decor view, and setCurrentItem picks the page without
 * animation.
 */
package com.mivaro.sports.modulepublic.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.imageloader.ImageLoader;
import com.mivaro.sports.modulepublic.R;
import com.mivaro.sports.modulepublic.bean.ClickImageEntity;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen picture viewer: pages through the pictures, closes on a tap, and reports a tap on
 * "save" with the URL of the picture shown.
 */
public class PictDetailPopWindow extends PopupWindow {

    public interface OnPictSaveClickListener {
        void onPictSaveClick(String imgUrl);
    }

    /**
     * Kept only so show can reach the activity's window.
     */
    private final Context context;
    /**
     * The caller's list itself is held; the adapter and the save button read it when they run.
     */
    private final List<ClickImageEntity> images;
    private final ViewPager viewPager;
    private OnPictSaveClickListener saveClickListener;

    public PictDetailPopWindow(Context context, final List<ClickImageEntity> images) {
        super(context);
        this.context = context;
        this.images = images;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the PhotoView itself as the page key, so identity is the
                // test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view for each page created; destroyItem removes pages the pager lets go.
                PhotoView photoView = new PhotoView(container.getContext());
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        dismiss();
                    }
                });
                container.addView(photoView);
                ImageLoader.with(container.getContext()).load(images.get(position).url).into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(viewPager);
        TextView save = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        save.setPadding(pad, pad, pad, pad);
        save.setTextColor(Color.WHITE);
        save.setText(R.string.widgets_save_picture);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = viewPager.getCurrentItem();
                // Guards an empty list: with no pictures the current item is 0, and 0 < 0 fails,
                // so nothing is reported.
                if (saveClickListener != null && index < images.size()) {
                    saveClickListener.onPictSaveClick(images.get(index).url);
                }
            }
        });
        root.addView(save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setFocusable(true);
    }

    public void setOnPictSaveClickListener(OnPictSaveClickListener listener) {
        this.saveClickListener = listener;
    }

    public void show() {
        // With a context that is not an Activity the window is never shown.
        if (context instanceof Activity) {
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void setCurrentItem(int position) {
        // false skips the page animation; setCurrentItem(2) opens on the third picture.
        viewPager.setCurrentItem(position, false);
    }
}

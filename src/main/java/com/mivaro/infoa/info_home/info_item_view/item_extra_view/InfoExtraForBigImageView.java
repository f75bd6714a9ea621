/*
 * Overlay for a big-image item that uses one shared container to show either a video duration or
 * an image count, plus a separate ad "go to detail" label. The child views are looked up in
 * onFinishInflate, so this view must be inflated from XML that holds those ids before any setter
 * runs. Callers pick the mode with setDurationVisible or setImageCountVisible and then fill in the
 * text. setDuration also changes visibility, so calling it after setImageCountVisible can show
 * both texts.
 */
package com.mivaro.infoa.info_home.info_item_view.item_extra_view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;

public class InfoExtraForBigImageView extends RelativeLayout {
    private Context context;
    private FrameLayout durationImageContainer;
    private TextView durationView;
    private TextView imageCountView;
    private TextView goDetailView;

    public InfoExtraForBigImageView(Context context) {
        this(context, null);
    }

    public InfoExtraForBigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here or in the four-argument one, so the context is always stored.
     */
    public InfoExtraForBigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoExtraForBigImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children only exist once inflation has finished, which is why they are looked up
        // here and not in the constructors.
        durationImageContainer = (FrameLayout) findViewById(R.id.fl_info_duration_image_count);
        durationView = (TextView) findViewById(R.id.tv_info_duration);
        imageCountView = (TextView) findViewById(R.id.tv_info_image_count);
        goDetailView = (TextView) findViewById(R.id.tv_go_detail);
    }

    public void setDuration(String duration) {

        // A null or empty duration hides only the text and leaves the container's visibility
        // unchanged.
        if (TextUtils.isEmpty(duration)) {
            durationView.setVisibility(GONE);
        } else {
            durationView.setVisibility(VISIBLE);
            durationView.setText(duration);
        }
    }

    /**
     * The flag controls only the container. Inside it, the image count is always shown and the
     * duration hidden, and setDurationVisible does the opposite.
     */
    public void setImageCountVisible(boolean visible) {
        durationImageContainer.setVisibility(visible ? VISIBLE : GONE);
        imageCountView.setVisibility(VISIBLE);
        durationView.setVisibility(GONE);
    }

    public void setDurationVisible(boolean visible) {
        durationImageContainer.setVisibility(visible ? VISIBLE : GONE);
        imageCountView.setVisibility(GONE);
        durationView.setVisibility(VISIBLE);
    }

    public void setImageCount(String count) {
        imageCountView.setText(count);
    }

    /**
     * The given cover and the duration text are shown or hidden together, and the image count is
     * left unchanged.
     */
    public void setCoverVisibility(ImageView coverView, boolean visible) {
        coverView.setVisibility(visible ? VISIBLE : GONE);
        durationView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAdGoToDetailVisible(boolean visible) {
        goDetailView.setVisibility(visible ? VISIBLE : GONE);
    }
}

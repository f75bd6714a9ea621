/*
 * Shows one picture with a description under it, for an InfoItemModelSpecialRatioPicture. The
 * widget is meant to be inflated from XML: onFinishInflate finds the picture and text views, and
 * setItemModel stores a non-null model and binds it. The picture is loaded through ImageLoadHelper
 * with a grey placeholder, and the description is set as plain text.
 */
package com.mivaro.infoa.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialRatioPicture;
import com.mivaro.infoa.info_utils.ImageLoadHelper;

//special_ratio_picture
public class SpecialRatioPicturetemWidget extends LinearLayout {

    private Context context;
    private InfoItemModelSpecialRatioPicture model;
    private ImageView pictureView;
    private TextView describeView;

    /**
     * The constructors only keep the context. Child views are found in onFinishInflate, so an
     * instance built in code without that layout has no views to bind.
     */
    public SpecialRatioPicturetemWidget(Context context) {
        super(context);
        this.context = context;
    }

    public SpecialRatioPicturetemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SpecialRatioPicturetemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpecialRatioPicturetemWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Runs after the XML children exist; setItemModel depends on the two views found here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        pictureView = (ImageView) findViewById(R.id.special_topic_pic);
        describeView = (TextView) findViewById(R.id.describe);
    }

    /**
     * A null model is ignored, so the previous picture and text stay.
     */
    public void setItemModel(InfoItemModelSpecialRatioPicture model) {
        if (model != null) {
            this.model = model;
            bindData();
        }
    }

    /**
     * Each call reloads the picture and replaces the text, so rebinding the widget to another
     * model leaves nothing of the old one.
     */
    private void bindData() {
        ImageLoadHelper.loadImageWithListener(context, this.model.getPicture(),
                "750w_1l", 1, 2, R.drawable.placeholder_grey,
                R.drawable.placeholder_grey, DiskCacheStrategy.SOURCE, pictureView, "");
        describeView.setText(model.getDescription());
    }
}

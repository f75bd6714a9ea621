/*
 * A LinearLayout subclass whose four constructors each pass their arguments to LinearLayout, store
 * the context and call init(). init() has an empty body, so the widget inflates nothing itself and
 * shows only children added to it from outside. The shown code assigns none of the view or model
 * fields beyond their initial values.
 */
package com.mivaro.infoa.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSWrapper;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSWrapperItem;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemVideoCollectionItemModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemVideoCollectionModel;

import java.util.ArrayList;
import java.util.List;

public class MipVideoSetItemWidget extends LinearLayout {
    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView tagView;

    /**
     * Kept from the constructor; it is the same object LinearLayout received.
     */
    private Context context;

    private String titleText;
    private String subtitleText;

    private InfoItemModelMipVideoSWrapperItem selectedItem;
    private List<InfoItemModelMipVideoSWrapperItem> videoItems;
    private FrameLayout frameContainer;

    private View contentView;

    private InfoItemModelMipVideoSWrapper wrapperModel;
    private RecyclerView recyclerView;

    private View divider;
    private String collectionId;
    private int position;
    private InfoItemVideoCollectionModel collectionModel;
    private RelativeLayout moreLayout;
    private ImageView coverView;
    private List<InfoItemVideoCollectionItemModel> collectionItems;
    private final List<String> textList = new ArrayList<>();
    private boolean visible = true;
    private boolean loading = false;


    /**
     * Each constructor stores the context before calling init(), so init() can rely on it being
     * set.
     */
    public MipVideoSetItemWidget(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MipVideoSetItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MipVideoSetItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * The four-argument LinearLayout constructor exists from API 21 on, so this constructor can
     * only be used on those versions.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MipVideoSetItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }


    /**
     * Runs as the last step of every constructor, after LinearLayout has applied attributes and
     * styles. It inflates no layout and assigns no field, so every view field stays null.
     */
    private void init() {
    }
}

/*
 * Search bar widget made of a tappable hint that opens InfoSearchActivity and a row of entry icons
 * built from StartupConfig.searchBar. The hint text lives in defaultHint: setStrSearchHotKey sets
 * it and refreshHint displays it. The bar's look comes from applyDefaultStyle (bundled drawables),
 * applySkin (a supplied bitmap plus a startup skin entity) or applyGlobalSkin (the global
 * StartupConfig skin). applyDefaultStyle and applySkin also rebuild the icon row through
 * refreshSearchItems, whose items report clicks to the ItemClickListener and navigate through
 * SchemeRouter.
 */
package com.mivaro.infoa.info_home.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.sports.modulepublic.bean.StartupResult;
import com.mivaro.sports.modulepublic.config.GlobalConfig;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.pp.sports.utils.NetworkUtils;

import java.util.List;

public class InfoSearchView extends LinearLayout {


    private Context context;
    private ItemClickListener itemClickListener;

    private TextView hintView;
    private LinearLayout itemContainer;
    private ImageView scanIcon;
    private View topView;
    /**
     * Used as the search keyword when the hint view shows no text. setStrSearchHotKey resets it to
     * this text on empty input.
     */
    private String defaultHint = "搜索您感兴趣的内容";
    /**
     * Type codes of search bar entries from the startup config. TYPE_FILTERED is also the code
     * reported when the hint itself is tapped.
     */
    public static final int TYPE_FILTERED = 1;
    public static final int TYPE_CP = 2;
    public static final int TYPE_ENTRY_3 = 3;
    public static final int TYPE_ENTRY_4 = 4;

    public InfoSearchView(Context context) {
        this(context, null);
    }

    public InfoSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoSearchView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }


    public interface ItemClickListener {
        void onTypeClick(int type);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void initViews(Context context) {
        this.context = context;
        // attachToRoot true makes the inflated views children of this LinearLayout, so findViews
        // can look them up from the returned root.
        View view = LayoutInflater.from(this.context).inflate(R.layout.info_view_search, this, true);
        findViews(view);
        setupClick();
    }

    private void findViews(View view) {
        topView = view.findViewById(R.id.v_search_top);
        hintView = view.findViewById(R.id.tv_search_hint);
        scanIcon = view.findViewById(R.id.img_item_scan);
        itemContainer = view.findViewById(R.id.item_content_ll);
    }


    private void setupClick() {
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InfoSearchActivity.class);
                String searchStr = hintView.getText().toString();
                // The keyword falls back in order: the shown hint text, then defaultHint, then the
                // hot key stored under "info_search_hotkey".
                if (TextUtils.isEmpty(searchStr)) {
                    if (!TextUtils.isEmpty(defaultHint)) {
                        searchStr = defaultHint;
                    } else {
                        searchStr = SpUtils.getString("info_search_hotkey");
                    }

                }
                intent.putExtra("search_keywords", searchStr);
                context.startActivity(intent);
                if (itemClickListener != null) {
                    itemClickListener.onTypeClick(TYPE_FILTERED);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Empty input restores the built-in text instead of clearing it, so the hint always has
     * something to show.
     */
    public void setStrSearchHotKey(String strDefaultHotKeys) {
        if (InfoCommonUtil.isNotEmptyText(strDefaultHotKeys)) {
            defaultHint = strDefaultHotKeys;
        } else {
            defaultHint = "搜索您感兴趣的内容";
        }
    }

    /**
     * Only copies defaultHint into the view. Call this after setStrSearchHotKey for new text to
     * appear.
     */
    public void refreshHint() {
        if (InfoCommonUtil.isNotEmptyText(defaultHint)) {
            hintView.setText(defaultHint);
        }
    }

    public void applyDefaultStyle() {
        // Bundled look: setCompoundDrawables needs explicit bounds, so the search icon is given
        // its intrinsic size.
        setBackground(ContextCompat.getDrawable(context, R.drawable.top_bar_shape));
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.info_search_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        hintView.setCompoundDrawables(drawable, null, null, null);
        Drawable bgDrawable = ContextCompat.getDrawable(context, R.drawable.bg_search_info);
        hintView.setBackground(bgDrawable);
        hintView.setTextColor(Color.parseColor("#909090"));
        if (hintView.getBackground() != null)
            hintView.getBackground().setAlpha(25);
        refreshSearchItems();
    }

    public void applySkin(BitmapDrawable drawable, StartupResult.StartupEntity skin) {
        // Any missing part of the skin falls back to the default style.
        if (drawable == null
                || skin == null
                || skin.uiSkin == null
                || skin.uiSkin.searchBarColor == null) {
            applyDefaultStyle();
            return;
        }
        // The top line skin is applied on its own and stays in place even if a later check falls
        // back to the default style.
        if (skin.uiSkin.topLineColor != null) {
            if (!TextUtils.isEmpty(skin.uiSkin.topLineColor.opacityColor)) {
                // opacityColor is parsed as a float alpha for setAlpha, where 0 is transparent and
                // 1 is opaque.
                float alpha = NumberUtils.parseFloat(skin.uiSkin.topLineColor.opacityColor);
                topView.setAlpha(alpha);
            }
            if (!TextUtils.isEmpty(skin.uiSkin.topLineColor.color)) {
                topView.setBackgroundColor(Color.parseColor(skin.uiSkin.topLineColor.color));
            }
        }
        String strHintColor = skin.uiSkin.searchBarColor.defaultChar;
        String strIconColor = skin.uiSkin.searchBarColor.magnifier;
        // Both the hint colour and the magnifier colour are required. If either is missing, the
        // default style is used.
        if (TextUtils.isEmpty(strHintColor) || TextUtils.isEmpty(strIconColor)) {
            applyDefaultStyle();
            return;
        }
        // Color.parseColor throws on a malformed colour string, and any exception here falls back
        // to the default style.
        try {
            int iconColor = Color.parseColor(strIconColor);
            int mHintColor = Color.parseColor(strHintColor);
            Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.info_search_icon));
            DrawableCompat.setTint(icon, iconColor);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            hintView.setCompoundDrawables(icon, null, null, null);
            hintView.setTextColor(mHintColor);
            // The supplied bitmap becomes the background of the whole bar, replacing
            // top_bar_shape.
            setBackground(drawable);
            refreshSearchItems();
        } catch (Exception e) {
            applyDefaultStyle();
        }

    }

    /**
     * Takes colours from StartupConfig.uiSkin first, then from the startup entity's uiSkin. It
     * returns unchanged if neither yields a SearchBarColor. Unlike applySkin, it does not rebuild
     * the entry row, and a parse failure only logs and leaves earlier styling as it was.
     */
    public void applyGlobalSkin() {
        StartupResult.SearchBarColor skin;
        if (StartupConfig.uiSkin != null && StartupConfig.uiSkin.searchBarColor != null) {

            skin = StartupConfig.uiSkin.searchBarColor;
        } else {
            if (StartupConfig.getStartupEntity() != null && StartupConfig.getStartupEntity().uiSkin != null) {
                skin = StartupConfig.getStartupEntity().uiSkin.searchBarColor;
            } else {
                return;
            }

        }
        if (skin == null) {
            return;
        }
        try {
            // background and defaultChar are required. A null or malformed value makes parseColor
            // throw, and everything after it is skipped.
            int hintBgColor = Color.parseColor(skin.background);
            int hintColor = Color.parseColor(skin.defaultChar);
            // -1 marks a colour that was not given. The searchIcon colour takes priority over
            // magnifier for the icon tint.
            int iconColor = -1;
            if (skin.searchIcon != null) {
                iconColor = Color.parseColor(skin.searchIcon);
            }
            int scanIconColor = -1;
            if (skin.magnifier != null) {
                scanIconColor = Color.parseColor(skin.magnifier);
            }

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(hintBgColor);
            // An alpha of 51 out of 255 gives about 20% opacity, and the 20dp radius rounds the
            // hint into a pill.
            drawable.setAlpha(51);
            drawable.setCornerRadius(DensityUtils.dip2px(20));
            // setBackground exists only from API 16. Older versions use setBackgroundDrawable.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                hintView.setBackground(drawable);
            } else {
                hintView.setBackgroundDrawable(drawable);
            }
            hintView.setTextColor(hintColor);
            Drawable icon = DrawableCompat.wrap(context.getResources().getDrawable(R.drawable.img_search));
            if (-1 != iconColor) {
                DrawableCompat.setTint(icon, iconColor);
            } else {
                DrawableCompat.setTint(icon, scanIconColor);
            }

            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            hintView.setCompoundDrawables(icon, null, null, null);

            // The bar itself becomes transparent, so only the tinted pill stands out from the page
            // behind it.
            setBackgroundColor(getResources().getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Rebuilds the entry row from scratch on each call. If the config or its list is empty, it
     * returns and leaves the existing row in place.
     */
    public void refreshSearchItems() {
        StartupResult.SearchBar searchBarConf = StartupConfig.searchBar;
        if (searchBarConf == null) {
            return;
        }
        List<StartupResult.SearchBarEntity> entities = searchBarConf.searchList;
        if (InfoCommonUtil.isEmptyCollection(entities)) {
            return;
        }
        // 移除类型为1的项
        for (int i = 0; i < entities.size(); i++) {
            int type = entities.get(i).type;
            if (TYPE_FILTERED == type) {
                // This removes entries from the list held by StartupConfig.searchBar itself, not a
                // copy. i-- keeps the index on the element that shifted into the removed slot.
                entities.remove(i);
                i--;
            }
        }

        itemContainer.removeAllViews();
        for (int i = 0; i < entities.size(); i++) {
            StartupResult.SearchBarEntity entity = entities.get(i);
            // Entries without an icon URL are skipped.
            if (entity == null || TextUtils.isEmpty(entity.icon)) {
                continue;
            }
            View itemView = LayoutInflater.from(context).inflate(R.layout.info_item_search_config, itemContainer, false);
            RecyclerView.ViewHolder holder = new SearchItemHolder(itemView);
            // Only types 2, 3 and 4 produce a view. Any other type is dropped by nulling holder
            // and itemView.
            switch (entity.type) {
                case TYPE_CP:
                    // The CP entry is built only when isMobileConnected is false and CP is not
                    // globally hidden. Its label stays visible until the "hasclickcp" flag has
                    // been stored by a click.
                    if (!NetworkUtils.isMobileConnected(context) && !GlobalConfig.isCpHidden()) {
                        boolean clicked = SpUtils.getBoolean("hasclickcp");
                        SearchItemHolder cpItemHolder = (SearchItemHolder) holder;
                        cpItemHolder.label.setVisibility(clicked ? INVISIBLE : VISIBLE);
                    } else {
                        holder = null;
                        itemView = null;
                    }
                    break;
                case TYPE_ENTRY_3:
                    break;
                case TYPE_ENTRY_4:
                    break;
                default:
                    holder = null;
                    itemView = null;
                    break;
            }
            if (itemView != null && holder != null) {
                bindItem(entity, holder);
                itemContainer.addView(itemView);
            }
        }
    }


    private void bindItem(StartupResult.SearchBarEntity entity, final RecyclerView.ViewHolder holder) {
        if (holder instanceof SearchItemHolder) {
            // The entity is stored as the view's tag and read back in the click handler.
            holder.itemView.setTag(entity);
            ImageLoadHelper.loadImage(context, ((SearchItemHolder) holder).icon, entity.icon, R.drawable.img_holder_small, R.drawable.img_holder_small);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartupResult.SearchBarEntity entity = (StartupResult.SearchBarEntity) v.getTag();
                    int type = entity.type;
                    // The listener hears about the click before navigation. For the CP type, the
                    // click is persisted so later rebuilds keep the label hidden.
                    if (itemClickListener != null) {
                        itemClickListener.onTypeClick(type);
                    }
                    if (TYPE_CP == type) {
                        SpUtils.putBoolean("hasclickcp", true);
                        ((SearchItemHolder) holder).label.setVisibility(INVISIBLE);
                    }
                    jumpTo(entity);
                }
            });
        }
    }

    /**
     * Maps jumpType 1, 2 and 3 to the SchemeRouter types "native", "innerlink" and "outlink", and
     * any other value to "native". Entries without a jumpUrl do nothing.
     */
    private void jumpTo(StartupResult.SearchBarEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.jumpUrl)) {
            return;
        }
        int t = entity.jumpType;
        String jumpUrl = entity.jumpUrl;
        String jumpType = "native";
        switch (t) {
            case 1:
                jumpType = "native";
                break;
            case 2:
                jumpType = "innerlink";
                break;
            case 3:
                jumpType = "outlink";
                break;
        }
        SchemeRouter.route(jumpUrl, context, jumpType, false);
    }

    /**
     * RecyclerView.ViewHolder serves only to keep the icon and label views of one inflated item
     * together.
     */
    class SearchItemHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;

        public SearchItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_info_item_search_config);
            label = itemView.findViewById(R.id.tv_info_item_search_config);
        }
    }

}

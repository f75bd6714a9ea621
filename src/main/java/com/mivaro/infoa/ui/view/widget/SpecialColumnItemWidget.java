/*
 * Shows an author column: name, introduction, round avatar, a three-column grid of news covers,
 * and a follow button. The widget is meant to be inflated from XML. onFinishInflate finds the
 * child views, wires the taps that open the column link, and creates the adapter; setItemModel
 * then binds the model and, when the device is online and the user is logged in, queries the
 * follow state. A tap on the follow button disables it and sends a toggle request. Both callbacks
 * hold the widget weakly and finish in setAttentionStatus, which stores attentionFlag, updates the
 * button and re-enables it.
 */
package com.mivaro.infoa.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionQueryJson;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionUpdateJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialColumn;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialColumnItem;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.request2.AuthorRequester;
import com.mivaro.infoa.utils.LoginChecker;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.widget.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 呼点专栏
 *
 */
public class SpecialColumnItemWidget extends RelativeLayout {

    /**
     * Kept from the constructor; passed to routing, image loading, login checks and the adapter.
     */
    private Context context;
    private TextView nameView;
    private TextView describeView;
    private GridView gridView;
    private int itemCount;
    private NewsAdapter adapter;
    private List<InfoItemModelSpecialColumnItem> newsList;
    private InfoItemModelSpecialColumn columnModel;

    private CircleImageView avatarView;
    private InfoFollowView followView;

    //关注的状态
    private Boolean attentionFlag = false;

    /**
     * None of the constructors looks up child views. That happens in onFinishInflate, so the
     * widget works only when inflated from a layout that contains these ids.
     */
    public SpecialColumnItemWidget(Context context) {
        super(context);
        this.context = context;
    }

    public SpecialColumnItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SpecialColumnItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpecialColumnItemWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Runs once the XML children exist. It caches them, wires the clicks and creates the adapter,
     * so setItemModel must not be called before it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        nameView = (TextView) findViewById(R.id.name);
        describeView = (TextView) findViewById(R.id.describe);
        gridView = (GridView) findViewById(R.id.item_content_gv);
        avatarView = (CircleImageView) findViewById(R.id.user_photo_view);
        followView = (InfoFollowView) findViewById(R.id.attention);

        // A tap on any grid cell opens the column's own link, the same target as tapping the
        // widget itself; the clicked position is not used.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickUtils.isFastClick() && columnModel != null) {
                    SchemeRouter.route(columnModel.getAction().link, context, "native", false);
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick() && columnModel != null) {
                    SchemeRouter.route(columnModel.getAction().link, context, "native", false);
                }
            }
        });

        //第一步，点击关注，先登陆
        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A disabled follow view means a request is in flight. It stays disabled until a
                // callback reaches setAttentionStatus.
                if (!followView.isEnabled() || ClickUtils.isFastClick()) {
                    return;
                }
                if (NetworkUtils.isNetworkAvailable()) {
                    // The request is sent only when LoginChecker.ensureLogin returns true;
                    // otherwise the button stays enabled and unchanged.
                    if (LoginChecker.ensureLogin(context, 718, "请您登录后再关注", "取消", "登录")) {
                        followView.setEnabled(false);
                        followView.showLoading(attentionFlag);
                        // The request asks for the opposite of attentionFlag. The flag itself
                        // changes only when the callback reports success.
                        AuthorRequester.requestAuthorWithFlag(new AttentionUpdateCallback(SpecialColumnItemWidget.this),
                                String.valueOf(columnModel.getAuthorId()), !attentionFlag);
                    }
                } else {
                    ToastUtils.showToast("网络异常，请检查网络设置");
                }
            }
        });

        adapter = new NewsAdapter(context);
    }

    /**
     * A null model is ignored. The child views must already have been found by onFinishInflate.
     */
    public void setItemModel(InfoItemModelSpecialColumn columnModel) {
        if (columnModel != null) {
            this.columnModel = columnModel;
            nameView.setText(columnModel.getAuthorName());
            describeView.setText(columnModel.getIntroduction());
            ImageLoadHelper.loadImageWithFallback(context, columnModel.getHeadPic(), avatarView, R.drawable.ic_avatar_null);
            newsList = columnModel.getNewsList();
            bindGrid();
        }
    }

    /**
     * Fills the grid, sizes three fixed columns from the screen width, then asks the server
     * whether the user follows this author when that is possible.
     */
    private void bindGrid() {
        adapter.setItems(newsList);
        gridView.setAdapter(adapter);
        // This runs after setItems, which ignores a null list, so a null newsList counts as empty.
        itemCount = newsList == null ? 0 : newsList.size();

        float density = ScreenUtils.getDensity();
        int screenWidth = ScreenUtils.getScreenWidth();

        // Three columns share the width left after two side paddings and two gaps, each rounded to
        // pixels. At density 3 on a 1080px screen: 12 * 2 * 3 = 72 and 6 * 2 * 3 = 36, so (1080 -
        // 72 - 36) / 3 = 324 px per column.
        int imageWidth =
                (screenWidth - (int) (PADDING_LARGE * 2 * density + 0.5f) - (int) (H_SPACING * 2 * density + 0.5f))
                        / 3;
        gridView.setClickable(false);
        gridView.setColumnWidth(imageWidth);
        // NO_STRETCH keeps each column at exactly imageWidth instead of spreading leftover pixels
        // across the columns.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setHorizontalSpacing((int) (H_SPACING * density + 0.5f));
        // Each padding is its dp constant times density, rounded the same way: at density 3 that
        // is 36 left, 36 top, 15 right and 30 bottom.
        gridView.setPadding((int) (PADDING_LARGE * density + 0.5f), (int) (TOP_PADDING * density + 0.5f),
                (int) (RIGHT_PADDING * density + 0.5f), (int) (BOTTOM_PADDING * density + 0.5f));

        //最后通知刷新
        adapter.notifyDataSetChanged();

        // When online but logged out, neither branch touches followView, so its visibility stays
        // as the layout or an earlier bind left it. Offline, the view is shown with whatever
        // attentionFlag already holds.
        if (NetworkUtils.isNetworkAvailable()) {
            if (PPUserAccessManager.isLogin()) {
                // The answer arrives in AttentionQueryCallback, which applies the follow state and
                // shows the view.
                AuthorRequester.requestAuthor(new AttentionQueryCallback(SpecialColumnItemWidget.this),
                        String.valueOf(this.columnModel.getAuthorId()));
            }
        } else {
            followView.setVisibility(VISIBLE);
        }
    }

    private static final int BASE_SIZE = 113;
    /**
     * These sizes are in dp; bindGrid multiplies them by the screen density and rounds.
     */
    private static final int PADDING_LARGE = 12;
    private static final int TOP_PADDING = 12;
    private static final int BOTTOM_PADDING = 10;
    private static final int RIGHT_PADDING = 5;
    private static final int H_SPACING = 6;

    /**
     * Binds column news items to cells that show a title and a cover. It has no click handling of
     * its own; taps go to the grid's listener.
     */
    private class NewsAdapter extends BaseAdapter {
        private Context context;
        private List<InfoItemModelSpecialColumnItem> items;
        private int columnWidth;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public NewsAdapter(Context context) {
            this.context = context;
        }

        public NewsAdapter(Context context, List<InfoItemModelSpecialColumnItem> items) {
            this.context = context;
            if (items != null) {
                this.items = items;
            }
        }

        @Override
        public int getCount() {
            // With no list yet the grid shows zero cells.
            return items == null ? 0 : items.size();
        }

        public InfoItemModelSpecialColumnItem getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                // The cell is inflated with no parent, so the root's XML layout params are not
                // applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.info_item_widget_special_column_item, null);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.name);
                viewHolder.coverView = (ImageView) convertView.findViewById(R.id.pic);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every bind resets title and cover, so a recycled cell never keeps the previous
            // item's content.
            InfoItemModelSpecialColumnItem item = getItemAt(position);
            viewHolder.titleView.setText(item.getTitle());

            ImageLoadHelper.loadImageWithListener(context, item.getCover(), "265w_1l", 1, 2,
                    R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE,
                    viewHolder.coverView, item.getTitle());

            return convertView;
        }

        public List<InfoItemModelSpecialColumnItem> getItems() {
            return items;
        }

        /**
         * A null list is ignored and the current items stay.
         */
        public void setItems(List<InfoItemModelSpecialColumnItem> items) {
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();
            }

        }

        class ViewHolder {
            public TextView titleView;
            public ImageView coverView;
        }
    }

    //设置关注状态
    private void setAttentionStatus(boolean newStatus) {
        // The single place where follow state is applied. It stores the flag, updates the button,
        // makes it visible and re-enables it, which ends the in-flight state the click handler
        // set.
        if (newStatus) {
            //已关注
            attentionFlag = true;
            followView.setFollowStatus(attentionFlag);
        } else {
            //未关注
            attentionFlag = false;
            followView.setFollowStatus(attentionFlag);
        }
        followView.setVisibility(VISIBLE);
        followView.setEnabled(true);

    }

    //用于关注更新数据
    private static class AttentionUpdateCallback implements RequestHelper.HttpCallback {
        /**
         * A weak reference, so a pending request does not keep the widget alive. If the widget is
         * gone by the time the reply comes, the result is dropped.
         */
        private WeakReference<SpecialColumnItemWidget> widgetRef;

        public AttentionUpdateCallback(SpecialColumnItemWidget widget) {
            this.widgetRef = new WeakReference<SpecialColumnItemWidget>(widget);
        }

        @Override
        public void onSuccess(String json) {
            InfoAuthorAttentionUpdateJson detailJson = (InfoAuthorAttentionUpdateJson) new Gson().fromJson(json,
                    InfoAuthorAttentionUpdateJson.class);
            // A missing or unsuccessful reply reapplies the unchanged flag. That restores the
            // button and re-enables it without toggling.
            if (detailJson == null || !detailJson.isSuccess()) {
                SpecialColumnItemWidget failedWidget = widgetRef.get();
                if (failedWidget != null) {
                    failedWidget.setAttentionStatus(failedWidget.attentionFlag);
                }
                return;
            }
            //关注成功，改变状态
            SpecialColumnItemWidget widget = widgetRef.get();
            if (widget != null) {
                // Success flips the stored flag: a request sent while attentionFlag was false ends
                // in setAttentionStatus(true).
                widget.setAttentionStatus(!widget.attentionFlag);
            }
        }

        @Override
        public void onError(RequestHelper.HttpError error) {
            // A network error restores the previous state. The toast below is shown even when the
            // widget no longer exists.
            SpecialColumnItemWidget widget = widgetRef.get();
            if (widget != null) {
                widget.setAttentionStatus(widget.attentionFlag);
            }
            ToastUtils.showToast("关注失败！请检查您的网络");
        }

    }

    private static class AttentionQueryCallback implements RequestHelper.HttpCallback {
        private WeakReference<SpecialColumnItemWidget> widgetRef;

        public AttentionQueryCallback(SpecialColumnItemWidget widget) {
            this.widgetRef = new WeakReference<SpecialColumnItemWidget>(widget);
        }

        @Override
        public void onSuccess(String json) {
            try {
                InfoAuthorAttentionQueryJson detailJson = (InfoAuthorAttentionQueryJson) new Gson().fromJson(json,
                        InfoAuthorAttentionQueryJson.class);
                // A reply without success or data returns early, so this query neither updates the
                // follow view nor makes it visible.
                if (detailJson == null || !detailJson.isSuccess() || detailJson.getData() == null) {
                    return;
                }
                SpecialColumnItemWidget widget = widgetRef.get();
                if (widget != null) {
                    widget.setAttentionStatus(detailJson.getData().isbFlag());
                }
            } catch (Exception e) {
                // Any exception while parsing or applying the result falls back to showing the
                // not-followed state.
                SpecialColumnItemWidget widget = widgetRef.get();
                if (widget != null) {
                    widget.setAttentionStatus(false);
                }
            }
        }

        @Override
        public void onError(RequestHelper.HttpError error) {
            // A failed query also shows the not-followed state, so the button still appears and
            // can be tapped.
            SpecialColumnItemWidget widget = widgetRef.get();
            if (widget != null) {
                widget.setAttentionStatus(false);
            }
        }

    }

}

/*
 * Lays out video thumbnails two per row, where each row is a Pair whose second element may be null
 * when there is no video to put beside the first. Each side shows a title, a formatted duration
 * and a cover image sized to a shared 16:9 box. A tap routes the item's action link through
 * SchemeRouter, passing the adapter's channel unless type is 11.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.adapter.BaseCommonAdapter;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.PairItem;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VideoPairAdapter extends BaseCommonAdapter<Pair<PairItem, PairItem>> {

    /**
     * Only the value 11 is tested; it makes both taps route with an empty channel.
     */
    private int type;
    /**
     * Stays null when the first constructor is used, and is then passed as-is to getAction for
     * every type other than 11.
     */
    private String channel;
    private Context context;
    private int itemWidth;
    private int itemHeight;

    public VideoPairAdapter(Context ctx, int type, int layoutId, List<Pair<PairItem, PairItem>> datas) {
        super(ctx, layoutId, datas);
        context = ctx;
        this.type = type;
        // Half of the screen width after subtracting 30dp.
        itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(30.0F)) / 2;
        // The division happens before the multiplication, so the height rounds down to a multiple
        // of 9; for example, a width of 525 gives 525 / 16 = 32 and 32 * 9 = 288.
        itemHeight = itemWidth / 16 * 9;
    }

    public VideoPairAdapter(Context ctx, int type, String channel, int layoutId, List<Pair<PairItem, PairItem>> datas) {
        super(ctx, layoutId, datas);
        context = ctx;
        this.channel = channel;
        this.type = type;
        itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(30.0F)) / 2;
        itemHeight = itemWidth / 16 * 9;
    }

    @Override
    protected void convert(ViewHolder holder, Pair<PairItem, PairItem> item, final int position) {
        bindItem(holder, item, position);
    }

    /**
     * A null or non-numeric time makes Long.valueOf throw NumberFormatException, which is turned
     * into an empty string.
     */
    private static String formatTime(String time) {
        try {
            return DurationUtils.formatDuration(Long.valueOf(time));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    protected void bindItem(ViewHolder holder, final Pair<PairItem, PairItem> pair, int position) {
        // A null pair binds nothing and leaves the recycled views as they were.
        if (pair == null) {
            return;
        }
        // 设置第一项
        holder.setText(R.id.video_title_item_tv, pair.first.getTitle());
        // A time string that is not a plain integer shows an empty duration.
        holder.setText(R.id.duration_tv, formatTime(pair.first.getTime()));
        holder.getView(R.id.video_img);
        // The existing layout params are changed in place, so both images in a row share the same
        // itemWidth by itemHeight box.
        holder.getView(R.id.video_img).getLayoutParams().width = itemWidth;
        holder.getView(R.id.video_img).getLayoutParams().height = itemHeight;

        ImageLoadHelper.loadGifOrImage(context, (ImageView) holder.getView(R.id.video_img),
                InfoItemFactory.stripCp120(pair.first.getUrl()), 0);

        holder.getView(R.id.click_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 11 routes with an empty channel, and every other type routes with the
                // adapter's channel.
                if (type == 11) {
                    SchemeRouter.route(pair.first.getAction(pair.first.getVid(), "").link, context,
                            "native", false);
                } else {
                    SchemeRouter.route(pair.first.getAction(pair.first.getVid(), channel).link, context,
                            "native", false);
                }
            }
        });

        // 设置第二项，如果第二项数据为空则不显示
        if (pair.second == null) {
            // Visibility is set in both branches, so a recycled row never shows a stale second
            // cell.
            holder.setVisible(R.id.click_content2, false);
        } else {
            holder.setVisible(R.id.click_content2, true);
            holder.setText(R.id.video_title_item_tv2, pair.second.getTitle());
            holder.setText(R.id.duration_tv2, formatTime(pair.second.getTime()));
            holder.getView(R.id.video_img2);
            holder.getView(R.id.video_img2).getLayoutParams().width = itemWidth;
            holder.getView(R.id.video_img2).getLayoutParams().height = itemHeight;
            ImageLoadHelper.loadGifOrImage(context, (ImageView) holder.getView(R.id.video_img2),
                    InfoItemFactory.stripCp120(pair.second.getUrl()), 0);
            // The second cell's listener is set only when there is a second item to route to.
            holder.getView(R.id.click_content2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 11) {
                        SchemeRouter.route(pair.second.getAction(pair.second.getVid(), "").link, context,
                                "native", false);
                    } else {
                        SchemeRouter.route(pair.second.getAction(pair.second.getVid(), channel).link, context,
                                "native", false);
                    }
                }
            });
        }
    }
}

/*
 * Fills a list of related items, each cell a cover image and a title, with the cover sized from
 * the screen width. Covers and titles are copied into parallel lists in the constructor. A click
 * on a cover goes to the registered listener with its position.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.InfoRelativeEntity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于照片adapter
 * 
 */
public class PhotoAboutAdapter extends BaseAdapter {

    private ArrayList<InfoRelativeEntity> relatedItems;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-private; it is set through setItemClickListener and read when a cover is clicked.
     */
    ItemClickListener clickListener;

    private float itemWidth;
    private float itemHeight;
    private List<String> titles;
    private List<String> covers;

    public PhotoAboutAdapter(Context context, ArrayList<InfoRelativeEntity> relatedItems) {
        this.context = context;
        this.relatedItems = relatedItems;
        this.inflater = LayoutInflater.from(context);
        // With no items the lists stay null, which holds because getCount then returns 0 and
        // getView is not called.
        if (relatedItems.size() > 0) {
            covers = new ArrayList<>();
            titles = new ArrayList<>();
            for (int i = 0; i < relatedItems.size(); i++) {
                covers.add(relatedItems.get(i).cover);
                titles.add(relatedItems.get(i).title);
            }
        }
        // Width is half the screen width after 55dp is taken off, and height keeps a 160:105
        // ratio; e.g. 1080 px at density 3 gives (1080 − 165) / 2 = 457.5 px wide and 457.5 / 160
        // × 105 ≈ 300.2 px high.
        itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(55.0F)) / 2.0F;
        itemHeight = itemWidth / 160 * 105;
    }

    @Override
    public int getCount() {
        return relatedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return relatedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.info_item_photo_about, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageview_photo_about);
            holder.titleView = (TextView) convertView.findViewById(R.id.textview_title_photo_about);
            // Sizes are set only on fresh views, since every cell gets the same size; the cast
            // truncates, so 457.5 becomes 457.
            holder.imageView.getLayoutParams().width =(int) itemWidth;
            holder.imageView.getLayoutParams().height =(int) itemHeight;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(PhotoPickerUtils.canLoadImage(context)) {
            // Requests the 345w_1l format of the cover.
            ImageLoadHelper.loadGifOrImage(context, holder.imageView, ImageUrlUtils.appendFormat(covers.get(position), "345w_1l"), R.drawable.placeholder_grey);
        }
        holder.titleView.setText(titles.get(position));
        // Reattached on every bind so a recycled view reports its current position, not the one it
        // was created for.
        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * 设置相关照片的点击事件
     */
    public void setItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    // 点击事件的接口
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private class ViewHolder {
        TextView titleView = null;
        ImageView imageView = null;
    }
}

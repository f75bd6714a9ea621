/*
 * Binds NewsList rows into a RecyclerView. Each bind loads the cover image, shows the URL-decoded
 * title, sets the corner label from newsType and attaches a row click that hands a type string and
 * the row position to the OnNewsClickListener passed to the constructor. Rows whose newsType is
 * not 10000 then send an exposure event through Analytics. The nested RoundCornerTransform is a
 * Glide BitmapTransformation that redraws a bitmap with rounded corners. Because it is an inner
 * class, creating one needs an enclosing NewsAdapter instance.
 */
package com.mivaro.infoa.info_detail.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.NewsList;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatKeys;

import java.net.URLDecoder;
import java.util.List;

public class NewsAdapter extends com.mivaro.adapter.BaseCommonAdapter<NewsList> {

    private Context context;
    private OnNewsClickListener listener;
    private String sourceTag;
    /**
     * These constants are the first argument of onNewsClick, so the listener can tell text,
     * gallery and ad rows apart without reading newsType itself.
     */
    public static final String TYPE_TEXT = "TUWEN";
    public static final String TYPE_GALLERY = "TUJI";
    public static final String TYPE_AD = "AD";

    public NewsAdapter(Context context, int layoutId, List datas, OnNewsClickListener listener, String sourceTag) {
        super(context, layoutId, datas);
        this.context = context;
        this.listener = listener;
        this.sourceTag = sourceTag;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final NewsList newsList, final int position) {
        // Loads the cover into the row image, with a colour resource and a default drawable for
        // the loading and fallback states.
        ImageLoadHelper.loadImageConditional(context, newsList.cover, R.color.color_eeeeee, R.drawable.c_default_header, 1, (ImageView) holder.getView(R.id.iv_this_game_recommend_item), false);
        TextView title = holder.getView(R.id.tv_recommend_item_title);
        if (!TextUtils.isEmpty(newsList.newsTitle)) {
            // The title is URL-decoded as UTF-8, so "a+b%21" shows as "a b!". A malformed escape
            // throws, and the catch then shows the raw, undecoded title.
            try {
                title.setText(URLDecoder.decode(newsList.newsTitle, "utf-8"));
            } catch (Exception e) {
                title.setText(newsList.newsTitle);
                e.printStackTrace();
            }
        }
        // newsType selects the label and the click type: 1 hides the label, 2 shows it, and 10000
        // shows it with fixed text and grey. Any other value sets no click listener in this bind
        // and leaves the label untouched.
        if (newsList.newsType == 1) {
            ((TextView) holder.getView(R.id.tv_show_picture)).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so the click reports the index
                    // the row had at that time.
                    listener.onNewsClick(TYPE_TEXT, position);
                }
            });
        } else if (newsList.newsType == 2) {
            ((TextView) holder.getView(R.id.tv_show_picture)).setVisibility(View.VISIBLE);
            // The label colour is applied only when non-null. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse, such as an empty one.
            if (newsList.showLableColor != null) {
                ((TextView) holder.getView(R.id.tv_show_picture)).setTextColor(Color.parseColor(newsList.showLableColor));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewsClick(TYPE_GALLERY, position);
                }
            });
        } else if (newsList.newsType == 10000) {
            ((TextView) holder.getView(R.id.tv_show_picture)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_show_picture)).setText("广告");
            ((TextView) holder.getView(R.id.tv_show_picture)).setTextColor(Color.parseColor("#909090"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewsClick(TYPE_AD, position);
                }
            });
        }

        //埋点
        if(newsList.newsType != 10000){
            // The exposure index is shifted down by one past position 3. Position 4 reports 3 and
            // position 10 reports 9, while positions 0 to 3 report themselves, so positions 3 and
            // 4 both report 3.
            if(position > 3){
                Analytics.sendExposureWithElement("10000175",StatKeys.matchVideoPagePrefix,"" + newsList.newsId,"",position-1,context);
            }else{
                Analytics.sendExposureWithElement("10000175",StatKeys.matchVideoPagePrefix,"" + newsList.newsId,"",position,context);
            }
        }
    }

    /**
     * Only delegates to the base adapter, which calls convert for this position.
     */
    @Override
    public void onBindViewHolder(com.zhy.adapter.recyclerview.base.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Receives one of the TYPE_ constants and the adapter position of the clicked row.
     */
    public interface OnNewsClickListener {
        void onNewsClick(String type, int position);
    }


    public class RoundCornerTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
        /**
         * Corner radius in pixels, used for both the x and the y radius of the rounded rectangle.
         */
        private float radius = 0f;

        public RoundCornerTransform(Context context) {
            // Defaults the radius to 4 pixels.
            this(context, 4);
        }

        public RoundCornerTransform(Context context, int radius) {
            super(context);
            this.radius = (float) radius;
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored, so the result always has the source bitmap's
            // size.
            return transformBitmap(pool, toTransform);
        }

        private Bitmap transformBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // A bitmap is reused from Glide's pool when one of matching size and ARGB_8888 config
            // is available. Otherwise a new bitmap is allocated.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the source's own pixels inside the rounded rectangle. CLAMP only
            // matters past the edges, which the rectangle never reaches because it spans exactly
            // the source bounds.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The cache key combines the class name with the rounded radius, e.g. radius 4 gives
            // the class name followed by "4". Transforms with different radii are therefore cached
            // apart.
            return getClass().getName() + Math.round(radius);
        }
    }
}

/*
 * Displays one feed item as a title above three side-by-side images, and greys the title once the
 * item counts as read. bindData stores the item and resets the count badges and the third-image
 * container. It may report an exposure, then loads up to three images through loadImage, depending
 * on the type code. updateBrowsedState checks the read state again each time the view attaches to
 * a window, and on each show event from the RxBus tag while attached. Both paths need bindData to
 * have stored content first; otherwise the check returns early.
 */
package com.mivaro.infoa.view.Widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelPics;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.event.UiShowEvent;

import java.util.List;

/***
 * 三图（横图）信息流条目控件。
 */
public class InfoItemThreeImagesMiddleView extends RelativeLayout {
    private TextView titleText;          //标题控件
    private ImageView pic0Image;     //图片1控件(左)
    private ImageView pic1Image;     //图片2控件（中）
    private ImageView pic2Image;     //图片3控件（右）
    private TextView picCountText;      //图片个数控件
    /**
     * Set by bindData and read by updateBrowsedState; stays null until the first bind with a
     * non-null item.
     */
    private InfoItemModelBaseContent content;  //数据
    private Context mContext;      //上下文
    private RelativeLayout thirdPicLayout;//放第三张图片的父View
    private TextView picsCountText;//3图个数图标
    private boolean browsed;

    public InfoItemThreeImagesMiddleView(Context context) {
        this(context, null);
    }

    public InfoItemThreeImagesMiddleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemThreeImagesMiddleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InfoItemThreeImagesMiddleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initContext(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups need the inflated children, so bindData and updateBrowsedState must not
        // run before inflation finishes, or these fields are still null.
        titleText = (TextView) findViewById(R.id.item_title_tv);
        pic1Image = (ImageView) findViewById(R.id.item_pic1_iv);
        pic2Image = (ImageView) findViewById(R.id.item_pic2_iv);
        pic0Image = (ImageView) findViewById(R.id.item_pic0_iv);
        picCountText = (TextView) findViewById(R.id.item_pic_count_tv);
        thirdPicLayout = (RelativeLayout) findViewById(R.id.rl_third_pic);
        picsCountText = (TextView) findViewById(R.id.tv_pics_count);

    }

    private void initContext(Context context) {
        mContext = context;
    }

    /**
     * Arrives on the main thread, and only while registered, between onAttachedToWindow and
     * onDetachedFromWindow; an event with show false changes nothing.
     */
    @Subscribe(tags = {@Tag("event_ui_show_for_itemview")}, thread = EventThread.MAIN_THREAD)
    public void uiChanged(UiShowEvent event) {
        if (event.show) {
            updateBrowsedState();
        }

    }

    /**
     * Builds a key of the form type-id and looks it up: an InfoItemModelPics with content id 123
     * gives 2-123, and an item with an empty pp type and content type 5 gives 5- followed by its
     * id. The in-memory cache is checked first and the database only on a miss; the answer is
     * written back to content and to the title colour.
     */
    private void updateBrowsedState() {
        // Items shown inside the search screen keep the colour that bindData set.
        if (mContext instanceof InfoSearchActivity) {
            return;

        }
        if (content == null) {
            return;
        }
        browsed = content.isBrowsed();
        String ppType;
        // Picture types get fixed codes; any other item uses its pp type, falling back to the
        // content type when the pp type is empty.
        if (content instanceof InfoItemModelDailyPics) {
            ppType = "8";
        } else if (content instanceof InfoItemModelPics) {
            ppType = "2";
        } else {
            ppType = TextUtils.isEmpty(content.getPpType()) ? content.getContentType() : content.getPpType();
        }
        String key = ppType + "-" + content.getContentId();
        String aty = null;
        // Only one in-memory source is consulted: the application-wide browseCache when it exists,
        // otherwise InfoAppState.cacheMap.
        if (InfoaApplication.browseCache != null) {
            aty = InfoaApplication.browseCache.get(key);
        } else {
            aty = (String) InfoAppState.cacheMap.get(key);
        }
        if (!TextUtils.isEmpty(aty)) {
            //已读
            content.setBrowsed(true);
            titleText.setTextColor(getResources().getColor(R.color.gray));
        } else {//数据库中获取已读
            // On a cache miss the database decides, and a false answer also turns the title black,
            // so the colour can change back from grey.
            boolean isBrw = InfoBrowseDao.isBrowsed(key);
            content.setBrowsed(isBrw);
            if (isBrw) {
                titleText.setTextColor(getResources().getColor(R.color.gray));
            } else {
                titleText.setTextColor(getResources().getColor(R.color.black));
            }
        }

    }

    /***
     * 给view绑定数据的方法
     * @param data 数据
     * @param type 类型
     * @param browsed 是否已读
     */

    public void bindData(InfoItemModelBaseContent data, int type, boolean browsed) {
        // A null item leaves every child view and the stored content unchanged.
        if (data != null) {
            this.content = data;
            this.browsed = browsed;
            // The badges and the third-image container are hidden on every bind, so only type 34
            // shows them and nothing carries over from an earlier item.
            picCountText.setVisibility(View.GONE);
            picsCountText.setVisibility(View.GONE);
            thirdPicLayout.setVisibility(View.GONE);
            // The browsed argument only sets the initial colour; updateBrowsedState may overwrite
            // it later from the caches or the database.
            if (this.browsed) {
                titleText.setTextColor(getResources().getColor(R.color.gray));
            } else {
                titleText.setTextColor(Color.parseColor("#000000"));
            }
            // An empty title leaves whatever text the view already shows.
            if (!TextUtils.isEmpty(data.getContentTitle())) {
                titleText.setText(data.getContentTitle());
            }
            // Exposure is reported only for type 20 items whose channel type is not 99; type 20
            // matches no case below, so it loads no images.
            if (type == 20
                    && data.getChannelModel() != null
                    && !"99".equals(data.getChannelModel().channel_type)) {
                StatisticsReporter.reportExposure("10000068", "资讯模块-频道页-"
                                + data.getChannelModel().channel_id, data.getContentTitle(),
                        data.getIsRm(), data.getAmv(), data.modid, data.getPosition(), mContext);
            }
            switch (type) {
                // 三张封面图
                case 33:
                case 35:
                case 36:
                case 37:
                    // Images load only when the cover list has exactly three entries; an empty URL
                    // leaves that ImageView untouched.
                    List<String> list = data.getThreeCoverList();
                    if (list != null && !list.isEmpty() && list.size() == 3) {
                        if (!TextUtils.isEmpty(list.get(0))) {
                            loadImage(list.get(0), pic0Image);
                        }
                        if (!TextUtils.isEmpty(list.get(1))) {
                            loadImage(list.get(1), pic1Image);
                        }
                        if (!TextUtils.isEmpty(list.get(2))) {
                            loadImage(list.get(2), pic2Image);
                        }
                    }
                    break;
                // 图集
                case 34:
                    picCountText.setVisibility(View.GONE);
                    picsCountText.setVisibility(View.VISIBLE);
                    thirdPicLayout.setVisibility(View.VISIBLE);
                    // Type 34 requires data to be an InfoItemModelPics, or the cast throws; the
                    // same picture count goes into both text views, although picCountText stays
                    // hidden.
                    picCountText.setText(Integer.toString(((InfoItemModelPics) data).getPicCount()));
                    picsCountText.setText(Integer.toString(((InfoItemModelPics) data).getPicCount()));
                    List<InfoItemModelPics.PicsItem> picslist = ((InfoItemModelPics) data).getPicCollection();
                    // Needs at least three entries; any beyond the third are ignored, and a null
                    // entry or empty URL skips only its own slot.
                    if (picslist != null && picslist.size() >= 3) {
                        if (picslist.get(0) != null && !TextUtils.isEmpty(picslist.get(0).getPicUrl())) {
                            loadImage(picslist.get(0).getPicUrl(), pic0Image);
                        }
                        if (picslist.get(1) != null && !TextUtils.isEmpty(picslist.get(1).getPicUrl())) {
                            loadImage(picslist.get(1).getPicUrl(), pic1Image);
                        }
                        if (picslist.get(2) != null && !TextUtils.isEmpty(picslist.get(2).getPicUrl())) {
                            loadImage(picslist.get(2).getPicUrl(), pic2Image);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Repeats the callers' empty-URL check and hands the view to ImageLoadHelper. It passes
     * img_holder_small in both drawable slots and uses Glide's DiskCacheStrategy.SOURCE, which
     * caches the original downloaded data.
     */
    private void loadImage(String url,ImageView view){
        if (!TextUtils.isEmpty(url)){
            ImageLoadHelper.loadImageWithListener(mContext, url, "226w_1l", 1, 2, R.drawable.img_holder_small, R.drawable.img_holder_small,
                    DiskCacheStrategy.SOURCE, view, "");
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here pairs with the unregister in onDetachedFromWindow, so a detached view
        // gets no events; the immediate update picks up a read state that changed while the view
        // was detached.
        RxBus.get().register(this);
        updateBrowsedState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }
}

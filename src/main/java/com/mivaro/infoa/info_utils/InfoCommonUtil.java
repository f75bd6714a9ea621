/*
 * Static helpers shared by the information feed: empty checks, picking a value by a video-type
 * code, compacting counts into 万 units, relative time labels, circular bitmap cropping, reading a
 * bitmap from an ImageView, and switching AppBarLayout dragging on or off through its
 * CoordinatorLayout behavior. The class holds no instance state; the only shared state is the two
 * static SimpleDateFormat objects that formatTimeLabel uses. Two list methods walk the first 100
 * feed items and call setForbidAsycData(false) on the video item types they recognise.
 * setAppBarScrollForbidden waits until the layout has been laid out if needed, then hands the
 * change to setBehaviorDragCallback.
 */
package com.mivaro.infoa.info_utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.pp.sports.utils.LogUtils;
import com.zalnera.androidphone.sport.api.model.epg.EpgVideoModel;
import com.zalnera.androidphone.sport.ui.videoplayer.PlayerVideoModel;
import com.mivaro.infoa.entity.modebase.InfoItemMatchVideo;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoS;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemVideoCollectionModel;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class InfoCommonUtil {

    /**
     * Millisecond lengths that formatTimeLabel divides a time difference by to get whole minutes
     * and hours.
     */
    private static final long MINUTE_MILLIS = 60 * 1000;
    private static final long HOUR_MILLIS = 60 * 60 * 1000;
    private static final DateFormat TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm");
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public static boolean isEmptyText(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmptyText(CharSequence str) {
        return !isEmptyText(str);
    }

    /**
     * A null collection counts as empty, so callers can pass lists they have not checked.
     */
    public static boolean isEmptyCollection(Collection<? extends Object> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmptyCollection(Collection<? extends Object> collection) {
        return !isEmptyCollection(collection);
    }

    /**
     * Null or empty input becomes "". URLs containing the image host marker get the format
     * parameter appended with & when a query string already exists and ? otherwise, e.g.
     * "a.jpg?x=1" becomes "a.jpg?x=1&format=200w_1l". Any other URL is returned unchanged.
     */
    public static String addImageFormat(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "";
        } else if (imgUrl.contains("oss.images.example") && imgUrl.contains("?")) {
            imgUrl += "&format=200w_1l";
        } else if (imgUrl.contains("oss.images.example")) {
            imgUrl += "?format=200w_1l";
        }
        return imgUrl;
    }

    /**
     * Type codes 1, 2, 3, 8 and 10 pick hth. Every other code, including null or empty, keeps
     * high.
     */
    public static String selectByType(String videotype, String hth, String high) {
        String result = high;
        if (!TextUtils.isEmpty(videotype)) {
            switch (videotype) {
                case "1":
                case "8":
                case "2":
                case "3":
                case "10":
                    result = hth;
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * A null or empty type is turned into "" so the switch on a String cannot throw. Codes 3 and
     * 10 pick high, 16 picks hth, and anything else gives defaultValue. This is the reverse of
     * selectByType for 3 and 10.
     */
    public static String selectByTypeWithDefault(String videotype, String hth, String high,
                                                 String defaultValue) {
        String result;
        if (TextUtils.isEmpty(videotype)) {
            videotype = "";
        }
        switch (videotype) {
            case "3":
            case "10":
                result = high;
                break;
            case "16":
                result = hth;
                break;
            default:
                result = defaultValue;
                break;
        }
        return result;
    }

    /**
     * videotype goes straight into the switch, so a null type throws NullPointerException here,
     * unlike selectByTypeWithDefault. Codes 1, 3, 8 and 10 give high, 16 gives hth, 5 gives type5,
     * and anything else gives defaultValue.
     */
    public static String selectByTypeFull(String videotype, String hth, String high,
                                          String defaultValue, String type5, String rooturl) {
        String result;
        switch (videotype) {
            case "1":
            case "8":
            case "3":
            case "10":
                result = high;
                break;
            case "16":
                result = hth;
                break;
            case "5":
                result = type5;
                break;
            default:
                result = defaultValue;
                break;
        }
        return result;
    }

    /**
     * Estimates the vertical scroll offset by assuming every row is as tall as row 0: (first
     * visible position + 1) × row height − decorated bottom of row 0. For example, first visible
     * 0, height 200 and bottom 150 give 50. Once row 0 is no longer laid out, findViewByPosition
     * returns null and the caller's scrollDistance is returned instead. The layout manager must be
     * a LinearLayoutManager or the cast throws.
     */
    public static int getScrolledDistance(RecyclerView recyclerView, int scrollDistance) {
        View topChild = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(0);
        if (topChild != null) {
            return (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1) * (topChild.getHeight()) - recyclerView.getLayoutManager().getDecoratedBottom(topChild);
        }
        return scrollDistance;
    }

    /**
     * Below 10000, zero returns the fallback text and other values are truncated to an int. Values
     * from 10000 up to 99999 become one decimal of 万, e.g. 12345 → "1.2万". Values of 100000 and
     * above become "10万+".
     */
    public static String formatLikeCount(double like, String text) {
        if (like < 10000) {
            if (like == 0) {
                return text;
            }
            return Integer.toString((int) like);
        } else if (like >= 100000) {
            return "10万+";
        } else {
            return String.format("%.1f万", like / 10000d);
        }
    }

    /**
     * Uses 赞 as the text shown when the count is zero.
     */
    public static String formatLikeCountDefault(double like) {
        return formatLikeCount(like, "赞");
    }

    /**
     * Zero maps to null rather than "0", so callers can treat it as absent.
     */
    public static String intToStringOrNull(int i) {
        return i == 0 ? null : Integer.toString(i);
    }

    /**
     * Values below 10000 print as they are. Larger values print whole 万 plus the truncated
     * thousands digit, e.g. 12345 → 1 and (12 % 10) = 2 → "1.2万", and 20000 → "2.0万". There is no
     * "10万+" cap, and the digit is truncated, not rounded.
     */
    public static String formatCountWithWan(long collectCount) {
        String ret;
        if (collectCount < 10000) {
            ret = collectCount + "";
        } else {
            long w = collectCount / 10000;
            long left = (collectCount / 1000) % 10;
            ret = w + (left > 0 ? "." + left : ".0") + "万";
        }
        return ret;
    }

    /* 图片转为圆形
     *@param    bitmap          原图
     *@param    edgeLength      圆形图片的最小边的长度
     *@return   bitmap          圆形图片
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap, int edgeLength) {
        // A null bitmap or an edge length of zero or less gives null instead of a bitmap.
        if (null == bitmap || edgeLength <= 0) {
            return null;
        }
        Bitmap source = bitmap;
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        // The shorter source side is scaled to edgeLength and the longer side in proportion, e.g.
        // 400×200 with edgeLength 100 becomes 200×100. Integer division truncates the long side.
        int squareLength = edgeLength;
        //缩放后的图片的宽、高
        int scaledWidth = (srcWidth > srcHeight) ? squareLength * Math.max(srcWidth, srcHeight) / Math.min(srcWidth, srcHeight) : squareLength;
        int scaledHeight = (srcWidth > srcHeight) ? squareLength : squareLength * Math.max(srcWidth, srcHeight) / Math.min(srcWidth, srcHeight);
        //缩放
        try {
            // Any exception from scaling ends the method with null.
            source = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
        } catch (Exception e) {
            return null;
        }
        //裁剪，失败时退回原图
        int x = (scaledWidth - squareLength) / 2;
        // The offsets centre an edgeLength square inside the scaled image; in the 200×100 example
        // x is 50 and y is 0.
        int y = (scaledHeight - squareLength) / 2;
        // If cropping throws, the original unscaled bitmap is drawn from 0,0, so the circle then
        // shows its top-left corner at the original size.
        Bitmap croppedBitmap = bitmap;
        try {
            croppedBitmap = Bitmap.createBitmap(source, x, y, squareLength, squareLength);
            //裁剪结果可能就是同一个Bitmap，此时不能回收
            if (croppedBitmap != source) {
                source.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        source = croppedBitmap;
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Bitmap desBitmap = Bitmap.createBitmap(squareLength, squareLength, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(desBitmap);

        // The circle uses squareLength for centre and radius, filling the square output.
        canvas.drawCircle(squareLength / 2, squareLength / 2, squareLength / 2, paint);

        // SRC_IN keeps the bitmap's pixels only where the circle was already drawn, so everything
        // outside the circle stays transparent in the ARGB_8888 output.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(source, 0, 0, paint);

        return desBitmap;
    }

    /**
     * Returns the Bitmap held by a BitmapDrawable or GlideBitmapDrawable. A null view, a null
     * drawable, a nine-patch or any other drawable type gives null.
     */
    public static Bitmap getBitmapFromView(ImageView view) {
        Bitmap bitmap = null;
        if (view != null) {
            Drawable drawable = view.getDrawable();
            if (drawable != null) {
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = ((BitmapDrawable) view.getDrawable());
                    bitmap = bitmapDrawable.getBitmap();
                } else if (drawable instanceof GlideBitmapDrawable) {
                    GlideBitmapDrawable bitmapDrawable = ((GlideBitmapDrawable) view.getDrawable());
                    bitmap = bitmapDrawable.getBitmap();
                } else if (drawable instanceof NinePatchDrawable) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Forbidding installs a DragCallback whose canDrag returns false, so the user cannot drag the
     * AppBarLayout itself; allowing clears the callback. Before the first layout, the change waits
     * for the next global layout pass, and the listener removes itself first so it runs only once.
     * Throwables raised during this call are printed and swallowed; the deferred path runs later,
     * outside this try.
     */
    public static void setAppBarScrollForbidden(final boolean forbidScroll, final AppBarLayout layout) {
        LogUtils.log("InfoCommonUtil", "forbidAppBarScroll ===> " + forbidScroll);
        try {
            if (forbidScroll) {
                if (ViewCompat.isLaidOut(layout)) {
                    setBehaviorDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            LogUtils.log("InfoCommonUtil", "1canDrag ===> " + !forbidScroll);
                            return false;
                        }

                    }, layout);
                } else {
                    layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            setBehaviorDragCallback(new AppBarLayout.Behavior.DragCallback() {
                                @Override
                                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                    LogUtils.log("InfoCommonUtil", "2canDrag ===> " + !forbidScroll);
                                    return false;
                                }

                            }, layout);
                        }
                    });
                }
            } else {
                if (ViewCompat.isLaidOut(layout)) {
                    setBehaviorDragCallback(null, layout);
                } else {
                    layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            setBehaviorDragCallback(null, layout);
                        }
                    });
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout's params must be CoordinatorLayout.LayoutParams holding an AppBarLayout.Behavior,
     * or the casts throw. A null layout or a missing behavior does nothing. Passing null removes
     * any custom drag callback.
     */
    private static void setBehaviorDragCallback(AppBarLayout.Behavior.DragCallback callback, AppBarLayout layout) {
        if (layout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
            //得到Behavior，设置Drag回调
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            if (behavior != null) {
                behavior.setDragCallback(callback);
            }
        }
    }

    public static boolean isZoomed(float scale) {
        return scale > 1f;
    }

    /**
     * For text containing '|', only the part before the first '|' is kept, e.g. "a|b" → "a"; that
     * part or the whole text then goes to ImageUrlUtils.defaultIfEmpty with separator as the
     * fallback. Null or empty text is returned as it is, without the fallback.
     */
    public static String formatTextWithSeparator(String text, String separator) {
        if (!TextUtils.isEmpty(text)) {
            if (text.contains("|")) {
                String[] video = text.split("\\|");
                text = ImageUrlUtils.defaultIfEmpty(video[0], separator);
            } else {
                text = ImageUrlUtils.defaultIfEmpty(text, separator);
            }
        }
        return text;
    }

    /**
     * 对前100条数据中的视频类条目调用 setForbidAsycData(false)
     */
    public static void disableAsyncDataForBase(List<InfoItemModelBase> list) {
        if (list != null && !list.isEmpty()) {
            int totalCount = list.size();
            InfoItemModelBase infoItem;
            // Only indexes 0 to 99 are visited; later items keep their current flag, and items of
            // other types are skipped.
            for (int i = 0; i < totalCount && i < 100; i++) {
                infoItem = list.get(i);
                if (infoItem instanceof InfoItemMatchVideo) {
                    ((InfoItemMatchVideo) infoItem).setForbidAsycData(false);
                } else if (infoItem instanceof InfoItemModelMipVideoS) {
                    ((InfoItemModelMipVideoS) infoItem).setForbidAsycData(false);
                }
            }
        }
    }

    /**
     * 对前100条数据中的视频类条目调用 setForbidAsycData(false)
     */
    public static void disableAsyncDataForAll(List<InfoItemAllBaseModel> list) {
        if (list != null && !list.isEmpty()) {
            int totalCount = list.size();
            InfoItemAllBaseModel infoItem;
            for (int i = 0; i < totalCount && i < 100; i++) {
                infoItem = list.get(i);
                // This InfoItemMatchVideo is the dataflow-model class, not the entity class
                // imported above, which is why it is fully qualified.
                if (infoItem instanceof com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemMatchVideo) {
                    ((com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemMatchVideo) infoItem).setForbidAsycData(false);
                } else if (infoItem instanceof InfoItemVideoCollectionModel) {
                    ((InfoItemVideoCollectionModel) infoItem).setForbidAsycData(false);
                }
            }
        }
    }

    /**
     * If milliSecond1 falls in a different calendar year than now, it is shown as yyyy-MM-dd.
     * Otherwise a zero on either side gives "". The gap is taken as an absolute value, so order
     * does not matter: under one minute gives 刚刚, under one hour gives whole minutes, e.g. 150000
     * ms → "2分钟前", and one hour or more gives "".
     */
    public static String formatTimeLabel(long milliSecond1, long milliSecond2) {
        Date date = new Date(milliSecond1);
        String result = "";
        if (date.getYear() + 1900 != Calendar.getInstance().get(Calendar.YEAR)) {
            result = DATE_FORMAT.format(date);
        } else if (milliSecond2 == 0 || milliSecond1 == 0) {
            result = "";
        } else {
            long diff = Math.abs(milliSecond2 - milliSecond1);
            long hCnt = diff / HOUR_MILLIS;
            if (hCnt < 1) {
                long mCnt = diff / MINUTE_MILLIS;
                if (mCnt <= 0) {
                    result = "刚刚";
                } else {
                    result = mCnt + "分钟前";
                }
            } else if (hCnt >= 1) {
                result = "";
            } else {
                result = TIME_FORMAT.format(date);
            }
        }
        return result;
    }


    /**
     * Creates the EPG model if it is missing and copies the video's imageUrl into its sloturl. The
     * other fields of an existing epgModel are kept, and a null video is ignored.
     */
    public static void fillEpgSlotUrl(PlayerVideoModel video){
        if (video != null){
            if (video.epgModel == null){
                video.epgModel = new EpgVideoModel();
            }
            video.epgModel.sloturl = video.imageUrl;
        }
    }

    /**
     * Values below 10000, negatives included, print as they are. Values from 10000 to 99999 round
     * to one decimal of 万 using float math, e.g. 12345 → 12.345 → 12 → "1.2万", and 99999 rounds up
     * to "10.0万". Values of 100000 and above give "10万+".
     */
    public static String formatCountShort(int count) {
        String str = "0";
        if (count < 10000) {
            str = String.valueOf(count);
        } else if (count >= 10000 && count < 100000) {
            str = String.valueOf((Math.round(count / 10000.0f * 10.0f) / 10.0f)) + "万";
        } else if (count >= 100000) {
            str = "10万+";
        }
        return str;
    }
}

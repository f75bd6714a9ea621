/*
 * Static helpers for the info detail screens: null-tolerant emptiness checks, picking one of
 * several strings by a type code, count and publish-time text, image URL formatting, circular
 * bitmap cropping, switching touch dragging of an AppBarLayout on or off, and small model fix-ups.
 * The methods are independent apart from formatCountDefault wrapping formatCount and the private
 * drag-callback setter. The only shared mutable objects are the two static date formats read by
 * formatPublishTime.
 */
package com.mivaro.infoa.info_detail.support;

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
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class InfoCommonUtil {
    //一分钟
    private static final long ONE_MINUTE = 60 * 1000;
    //一小时
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final DateFormat timeFormat = new SimpleDateFormat("");
    /**
     * SimpleDateFormat is not thread-safe and this instance is shared by every caller of
     * formatPublishTime, so that method should run on one thread at a time.
     */
    private static final DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static boolean isTextEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isTextNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isCollectionEmpty(Collection<?> objects) {
        return objects == null || objects.isEmpty();
    }

    public static boolean isCollectionNotEmpty(Collection<?> objects) {
        return objects != null && !objects.isEmpty();
    }

    public static String addImageFormat(String content) {
        content = TextUtils.isEmpty(content) ? "" : ((content.contains("") &&
                content.contains("?")) ? (content + "&format=200w_1l") : (content.contains("") ?
                content + "?format=200w_1l" : content));
        return content;
    }

    /**
     * Types 1, 2, 3, 8 and 10 pick the first value and any other code the last, e.g. "5" returns
     * three; a null type throws NullPointerException, as any switch on a String does.
     */
    public static String chooseByType(String type, String one, String three) {
        switch (type) {
            case "1":
            case "8":
            case "2":
            case "3":
            case "10":
                return one;
            default:
                return three;
        }
    }

    /**
     * Only 16 picks one and 3 or 10 pick two; every other code, 1 and 8 included, falls to three;
     * null throws as in chooseByType.
     */
    public static String chooseByTypeFour(String type, String one, String two, String three) {
        switch (type) {
            case "3":
            case "10":
                return two;
            case "16":
                return one;
            default:
                return three;
        }
    }

    /**
     * 16 picks one; 1, 3, 8 and 10 pick two; 5 picks four; anything else picks three; null throws
     * as in chooseByType.
     */
    public static String chooseByTypeSix(String type, String one, String two, String three,
                                         String four, String five) {
        switch (type) {
            case "1":
            case "8":
            case "3":
            case "10":
                return two;
            case "16":
                return one;
            case "5":
                return four;
            default:
                return three;
        }
    }

    /**
     * 获得列表头部item 的偏移像素数
     */
    public static int getFirstItemOffset(RecyclerView recycleView, int defOffset) {
        // Needs a LinearLayoutManager or the cast throws, and falls back to defOffset when
        // position 0 has no laid-out view. With position 0 first visible, 300 px tall and its
        // decorated bottom at 120 px, the result is 1 * 300 - 120 = 180 px scrolled off the top.
        int recommendViewHeight = defOffset;
        View firstItemView = ((LinearLayoutManager) recycleView.getLayoutManager()).findViewByPosition(0);
        if (firstItemView != null) {
            int firstcount = ((LinearLayoutManager) recycleView.getLayoutManager()).findFirstVisibleItemPosition() + 1;
            recommendViewHeight = firstcount * firstItemView.getHeight() - recycleView
                    .getLayoutManager().getDecoratedBottom(firstItemView);
        }
        return recommendViewHeight;
    }

    public static String formatCount(double count, String defValue) {
        if (count < 10000) {
            // Below ten thousand the count is truncated, not rounded, so 9999.7 gives "9999"; only
            // an exact zero yields defValue, and negative counts land here too.
            return count == 0 ? defValue : Integer.toString((int) count);
        } else if (count >= 100000) {
            return "";
        } else {
            return String.format("", count / 10000.0);
        }
    }

    public static String formatCountDefault(double count){
        return formatCount(count,"");
    }

    public static String intToString(int value) {
        // Zero maps to null instead of "0"; any other value, negatives included, becomes its
        // decimal text.
        return value == 0 ? null : Integer.toString(value);
    }

    public static String formatWanCount(long count) {
        String countStr = "";
        if (count < 10000) {
            countStr = "" + count;
        } else {
            // Counts from ten thousand up are shown in units of ten thousand with one truncated
            // decimal: 123456 gives 12 and (123456 / 1000) % 10 = 3, so "12.3"; 120000 gives
            // "12.0".
            long wanStr = count / 10000;
            long qianStr = (count / 1000) % 10;
            countStr = wanStr + (qianStr > 0 ? "." + qianStr : ".0") + "";
        }
        return countStr;
    }

    /**
     * 将原图缩放裁剪后返回一个圆形图
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap, int viewWitdh) {
        Bitmap output = null;
        // Returns null for a null source or a non-positive target width.
        if (null == bitmap || viewWitdh <= 0) {
            return output;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap scalBitmap = null;
        //裁剪失败时使用原图
        Bitmap cropBitmap = bitmap;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = null;

        // Scales so the shorter side equals viewWitdh with the aspect ratio kept, then centres a
        // square crop: a 400x200 source at viewWitdh 100 gives 400 * 100 / 200 = 200, so it is
        // scaled to 200x100 with dx = 50 and dy = 0.
        int scalProportion = Math.max(width, height) * viewWitdh / Math.min(width, height);
        int reWidth = (width > height) ? scalProportion : viewWitdh;
        int reHeight = (width > height) ? viewWitdh : scalProportion;
        int dx = (reWidth - viewWitdh) / 2;
        int dy = (reHeight - viewWitdh) / 2;

        try {
            scalBitmap = Bitmap.createScaledBitmap(bitmap, reWidth, reHeight, true);
        } catch (Exception e) {
            // An exception while scaling returns null rather than a partial result.
            return output;
        }

        try {
            cropBitmap = Bitmap.createBitmap(scalBitmap, dx, dy, viewWitdh, viewWitdh);
            // createBitmap may return its source itself, so the scaled bitmap is recycled only
            // when the crop is a different object, keeping the bitmap drawn below valid.
            if (cropBitmap != scalBitmap) {
                scalBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ARGB_8888 carries alpha, so pixels outside the circle stay transparent; SRC_IN then
        // keeps the cropped image only where the circle was painted.
        output = Bitmap.createBitmap(viewWitdh, viewWitdh, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(output);
        canvas.drawCircle(viewWitdh / 2, viewWitdh / 2, viewWitdh / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropBitmap, 0, 0, paint);
        return output;
    }

    /**
     * 获取ImageView上的图片bitmap
     */
    public static Bitmap getImageViewBitmap(ImageView imageView) {
        // Only bitmap-backed drawables yield a result; a null view, no drawable, a nine-patch or
        // any other drawable type returns null.
        Bitmap bitmap = null;
        if (null != imageView) {
            Drawable drawable = imageView.getDrawable();
            if (null != drawable) {
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                } else if (drawable instanceof GlideBitmapDrawable) {
                    bitmap = ((GlideBitmapDrawable) imageView.getDrawable()).getBitmap();
                } else if (drawable instanceof NinePatchDrawable) {
                    //点9图片不处理
                }
            }
        }
        return bitmap;
    }

    public static void setAppBarScrollForbidden(final boolean forbidden, final AppBarLayout
            appBarLayout) {
        LogUtils.log("InfoCommonUtil", "forbidAppBarScroll ===> " + forbidden);
        try {
            // Forbidding installs a drag callback whose canDrag returns false, so touches cannot
            // drag the app bar; allowing clears the callback with null. Either change is applied
            // at once if the bar is laid out, otherwise on the next global layout.
            if (forbidden) {
                if (ViewCompat.isLaidOut(appBarLayout)) {
                    setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            LogUtils.log("InfoCommonUtil", "" + !forbidden);
                            return false;
                        }
                    }, appBarLayout);
                } else {
                    appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                            .OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself first so the callback is set on one
                            // layout pass only, not on every later layout.
                            appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                                @Override
                                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                    LogUtils.log("InfoCommonUtil", "" + !forbidden);
                                    return false;
                                }
                            }, appBarLayout);
                        }
                    });
                }
            } else {
                if (ViewCompat.isLaidOut(appBarLayout)) {
                    setAppBarDragCallback(null, appBarLayout);
                } else {
                    appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                            .OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            appBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            setAppBarDragCallback(null, appBarLayout);
                        }
                    });
                }
            }
        } catch (Throwable throwable) {
            // Swallows anything thrown on the immediate path, such as a failed cast in
            // setAppBarDragCallback; code run later inside onGlobalLayout is outside this try.
            throwable.printStackTrace();
        }
    }

    /**
     * 给AppBarLayout的behavior设置拖动回调
     */
    private static void setAppBarDragCallback(AppBarLayout.Behavior.DragCallback dragCallback, AppBarLayout appBarLayout) {
        if (appBarLayout != null) {
            // Requires CoordinatorLayout.LayoutParams and, when a behavior is set, an
            // AppBarLayout.Behavior, otherwise the casts throw ClassCastException; with no
            // behavior assigned the call does nothing.
            CoordinatorLayout.Behavior temp = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (temp != null) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) temp;
                appBarLayoutBehavior.setDragCallback(dragCallback);
            }
        }
    }

    public static boolean isRatioOverOne(float ratio) {
        return ratio > 1;
    }

    public static String formatImageUrl(String url, String imageSize) {
        if (!TextUtils.isEmpty(url)) {
            // For a value holding several URLs joined by '|', only the part before the first '|'
            // gets the size format; the bar is escaped because split takes a regex. Null or empty
            // URLs come back unchanged.
            if (url.contains("|")) {
                String[] imgTemp = url.split("\\|");
                url = ImageUrlUtils.appendFormat(imgTemp[0], imageSize);
            } else {
                url = ImageUrlUtils.appendFormat(url, imageSize);
            }
        }
        return url;
    }

    /**
     * 去除列表中数据的标志位forbidAsycData = false
     */
    public static void resetForbidAsycData(List<InfoItemModelBase> dataList) {
        // Visits at most the first 100 items and clears the flag only on the two video item types;
        // other types are untouched, and a null or empty list is a no-op.
        int max_size = 100;
        if (dataList != null && !dataList.isEmpty()) {
            int size = dataList.size();
            for (int i = 0; i < size && i < max_size; i++) {
                InfoItemModelBase infoItemModelBase = dataList.get(i);
                if (infoItemModelBase instanceof InfoItemMatchVideo) {
                    ((InfoItemMatchVideo) infoItemModelBase).setForbidAsycData(false);
                } else if (infoItemModelBase instanceof InfoItemModelMipVideoS) {
                    ((InfoItemModelMipVideoS) infoItemModelBase).setForbidAsycData(false);
                }
            }
        }
    }

    /**
     * 计算发布时间
     */
    public static String formatPublishTime(long publishTime, long sysTime) {
        String content = "";
        Date publishDate = new Date(publishTime);
        // Date.getYear counts from 1900, hence the offset; a publish time outside the device's
        // current calendar year is shown as yyyy-MM-dd even when sysTime is zero.
        if ((publishDate.getYear() + 1900) != Calendar.getInstance().get(Calendar.YEAR)) {
            content = dayFormat.format(publishDate);
        } else {
            // A zero in either time leaves the initial content; the gap is taken as an absolute
            // value, so a later publish time counts like an earlier one. A 150000 ms gap gives
            // hour 0 and 150000 / 60000 = 2, so "2".
            if (sysTime != 0 && publishTime != 0) {
                long ms = Math.abs(sysTime - publishTime);
                long hour = ms / ONE_HOUR;
                if (hour < 1) {
                    if (ms / ONE_MINUTE <= 0) {
                        content = "刚刚";
                    } else {
                        content = (ms / ONE_MINUTE) + "";
                    }
                } else if (hour >= 1) {
                    content = "";
                } else {
                    content = timeFormat.format(publishDate);
                }
            }
        }
        return content;
    }

    /**
     * 把视频的图片地址填入epgModel的sloturl
     */
    public static void fillEpgSlotUrl(PlayerVideoModel video) {
        // Creates an EpgVideoModel when the video has none, then overwrites sloturl with the
        // video's imageUrl; a null video is ignored.
        if (video != null) {
            if (video.epgModel == null) {
                video.epgModel = new EpgVideoModel();
            }
            video.epgModel.sloturl = video.imageUrl;
        }
    }
}

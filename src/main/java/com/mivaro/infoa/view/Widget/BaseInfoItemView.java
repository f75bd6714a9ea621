/*
 * Binds the parts of a news list row that do not depend on the item type, and installs one click
 * handler for the whole row. bindContent records the position, has the subclass fill the title and
 * media, then replaces the row's click handler. On a click, the handler drops fast repeat taps and
 * requires an action with both link and target. It then lets the subclass run bindHeader and
 * routes the link. Non-video items may get an extra query parameter and a version-aware route.
 * Each accepted click ends with a stat report built from the row position and extraMap.
 */
package com.mivaro.infoa.view.Widget;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.utils.analytics.ContentStatReporter;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.util.Map;

/**
 * 资讯列表item view，实现了资讯类型无关的通用绑定
 *
 */
public abstract class BaseInfoItemView {
    protected Context context;
    protected View itemView;
    protected int position = 0;
    /**
     * Passed to the click stat report made by this row's listener.
     */
    private Map<String, String> extraMap = new ArrayMap<String, String>(); //埋点数据

    public BaseInfoItemView(Context context) {
        setContext(context);

    }


    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * 根据内容绑定item views
     *
     * @param content
     */
    protected void bindContent(final InfoItemModelBaseContent content, final int position) {
        // A null content leaves the row and its previous listener untouched. Otherwise title and
        // media are bound before the listener is replaced, so each bind installs a handler closed
        // over the new content and position.
        if (content != null) {
            this.position = position;
            bindTitle(content, position);
            bindMedia(content, position);

            setClickListener(content, position);


        }
    }

    /**
     * 资讯专属，每条资讯内部及数据通信定义相关
     *
     * @param content
     */
    protected abstract void bindHeader(InfoItemModelBaseContent content);

    /**
     * 资讯专属，标题绑定定义相关
     *
     * @param content
     */
    protected abstract void bindTitle(final InfoItemModelBaseContent content, int position);

    /**
     * 资讯专属，多媒体绑定定义相关
     *
     * @param content
     */
    protected abstract void bindMedia(InfoItemModelBaseContent content, int position);

    /**
     * item对应若干不同组件的通用点击监听逻辑实现
     *
     * @param content
     * @param position
     */
    protected void setClickListener(final InfoItemModelBaseContent content, final int position) {
        // Subclasses must assign itemView before bindContent runs; while it is null, no click
        // handling is installed.
        if (itemView != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps rejected by the fast-click check do nothing at all, not even the stat
                    // report.
                    if (!ClickUtils.isFastClick()) {

                        // Video items route the action link unchanged, without the version-aware
                        // route or the extra parameter used below.
                        if (isVideoChannel(content)) {//点击视频资讯
                            // Items without a usable action return here, which skips bindHeader,
                            // routing and the stat report.
                            if (content.getAction() == null || TextUtils.isEmpty(content.getAction().link) || TextUtils.isEmpty(content.getAction().target)) {
                                return;
                            }
                            bindHeader(content);
                            SchemeRouter.route(content.getAction().link, context, content.getAction().target, false);

                        }
                        else {//点击普通资讯
                            if (content.getAction() == null || TextUtils.isEmpty(content.getAction().link) || TextUtils.isEmpty(content.getAction().target)) {
                                return;
                            }
                            bindHeader(content);
                            NewsActionModel action = content.getAction();
                            String link = action.link;
                            // 普通资讯点开区分app是否已启动
                            if (InfoAppState.isLoaded) {
                                int srcType = content.getSourceContentType();

                                // Only when the app is already loaded and the source type is 1 to
                                // 4 is the content stored globally and the link extended. For
                                // example, "x?id=5" becomes
                                // "x?id=5&isFrom=Msg_From_Main_Activity".
                                if (srcType == 1 || srcType == 2 || srcType == 3 || srcType == 4) {
                                    InfoAppState.currentContent = content;
                                    link = new StringBuilder(link).append("&").append("isFrom").append("=").append("Msg_From_Main_Activity").toString();
                                }
                            }
                            // A non-empty content version selects the versioned route, which also
                            // receives the link if it was extended above.
                            if (!TextUtils.isEmpty(content.getVersion())) {
                                SchemeRouter.routeWithVersion(link, context, action.target, false,content.getVersion());
                            }else{
                                SchemeRouter.route(link, context, action.target, false);
                            }
                        }

                        //资讯通用点击统计
                        ContentStatReporter.reportEvent(position, content, context, extraMap);
                    }
                }
            });
        }

    }

    private boolean isVideoChannel(InfoItemModelBaseContent content) {
        // Comparing with the literal first makes a null channel_type give false instead of
        // throwing; a null content or channel model also gives false.
        return content != null && content.getChannelModel() != null && "99".equals(content.getChannelModel().channel_type);
    }

    private IntellectVideoModule buildVideoModule(InfoItemModelBaseContent content, int position) {
        return null;
    }


}

/*
 * Draws one paid membership package row in package search results. It highlights the keywords in
 * the goods name and shows the last property's value as the validity period. It writes the current
 * price without a trailing .0 and strikes out the original price. A tap asks for login, or logs
 * two analytics clicks and opens the package detail page in a web view. The four TextView fields
 * are overwritten on each bind, so they point at the most recently bound row; the click handler
 * uses only the captured data, position and context.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.SearchPackageInfoResult;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 会员的布局
 */
public class MemberDelegate implements ItemViewDelegate<SearchPackageInfoResult.DataBean.GoodsListBean> {

    private Context context;
    private TextView programmeNameView;
    private TextView validityView;
    private TextView currentPriceView;
    private TextView originalPriceView;

    /**
     * The context is kept to launch login, send analytics and start the web view activity from the
     * click handler.
     */
    public MemberDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, SearchPackageInfoResult.DataBean.GoodsListBean data, int position) {
        bindMemberView(holder, data, position);
    }

    @Override
    public boolean isForViewType(SearchPackageInfoResult.DataBean.GoodsListBean data, int position) {
        return isMemberItem(data, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.search_item_member;
    }

    /**
     * The parameter is already a GoodsListBean, so this is true for every non-null item and false
     * only for null.
     */
    public boolean isMemberItem(SearchPackageInfoResult.DataBean.GoodsListBean item, int position) {
        return item instanceof SearchPackageInfoResult.DataBean.GoodsListBean;
    }

    public void bindMemberView(ViewHolder holder, SearchPackageInfoResult.DataBean.GoodsListBean data, int position) {

        programmeNameView = holder.getView(R.id.programme_name);
        validityView = holder.getView(R.id.validity);
        currentPriceView = holder.getView(R.id.current_price);
        originalPriceView = holder.getView(R.id.original_price);
        // Matches from getKws are colored #fd4440 within the goods name.
        programmeNameView.setText(KeywordHighlighter.highlight(data.getGoodsName(), data.getKws(), Color.parseColor("#fd4440")));
        // Validity comes from the last entry of the property list. A null or empty list, or a null
        // last entry, clears the text so a reused row does not keep the previous package's value.
        if (!ListUtils.isEmpty(data.getPropertyList()) && data.getPropertyList().get(data.getPropertyList().size() - 1) != null) {
            validityView.setText("会员有效期：" + data.getPropertyList().get(data.getPropertyList().size() - 1).getPropertyValue());
        } else {
            validityView.setText("");
        }
        float price = data.getPrice();
        // Whole prices drop the decimal part: 30.0 gives (int) 30, the difference is 0, and the
        // text is "30元". 29.9 leaves about 0.9, so the float text "29.9元" is used.
        if (Math.abs(price - (int) price) < 0.000001) {
            currentPriceView.setText((int) price + "元");
        } else {
            currentPriceView.setText(price + "元");
        }
        // setFlags replaces the paint's flag set with strike-through alone, which draws the
        // original price crossed out.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceView.setText(data.getOriginPrice() + "元");

        holder.setOnClickListener(R.id.member_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is built when the row is tapped, from the package group code, type and
                // relate id of the bound item, appended to PACKAGE_DETAIL_URL.
                String url = AppConfig.PACKAGE_DETAIL_URL + "packageid=" + data.getGoodsGroupCode() + "&type=" + data.getType() + "&relate=" + data.getRelateId();
                if (!PPUserAccessManager.isLogin()) {
                    // A logged-out user is only sent to login with request code 718. No analytics
                    // are sent and no page opens on this tap.
                    ActivityLauncher.launchLoginForResult(context, 718);
                } else {
                    // The label carries a 1-based rank: position 0 with group code X gives "1_X".
                    Analytics.sendClickByVdid("10000135", "资讯模块-搜索结果列表页-更多会员观赛页", (position + 1) + "_" + data.getGoodsGroupCode(), context);
                    Analytics.sendClickByVdid("10000167", "资讯模块-搜索结果列表页-更多会员观赛页", "会员观赛模块_" + data.getGoodsGroupCode(), context);
                    Intent intent = new Intent();
                    // The web view activity is named by a class string, resolved against the
                    // package of the given context.
                    intent.setClassName(context, "com.mivaro.view.webview.UniformWebViewActivity");
                    intent.putExtra("webview_url", url);
                    intent.putExtra("webview_share", false);
                    context.startActivity(intent);
                }

            }
        });

    }


}

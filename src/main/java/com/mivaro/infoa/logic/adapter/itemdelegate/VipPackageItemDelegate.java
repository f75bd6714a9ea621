/*
 * Renders the member-viewing block of a search result list. isForViewType accepts only
 * SearchResult.RetMapBean.VIPPackageResult models, and convert then fills the row through
 * bindVipPackage. Binding reports an exposure event and wires the more row to
 * SearchMoreMemberActivity with the keyword extras. It also shows or hides the guanSai entry and
 * hands the model's list to a nested VipPackageAdapter. The keywords field is written during
 * binding and read by that adapter when it highlights titles, so nested rows use the value stored
 * by the latest bind. Both click paths that open web pages first require login; without it they
 * launch login with request code 718.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.pp.sports.utils.ClickUtils;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.BaseSearchResultModel;
import com.mivaro.infoa.entity.VIPPackageBean;
import com.mivaro.infoa.entity.result.SearchMemberResult;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.logic.activity.SearchMoreMemberActivity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.util.List;

/**
 * 搜索结果大项 会员观赛项
 */
public class VipPackageItemDelegate implements com.zhy.adapter.recyclerview.base.ItemViewDelegate<BaseSearchResultModel> {

    private Context context;
    /**
     * Copied from the model's kws in bindVipPackage, and only when result is non-null; the inner
     * adapter reads this field when its own rows bind, not when it is created.
     */
    private String[] keywords;
    public VipPackageItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.itemview_vippackage;
    }

    @Override
    public boolean isForViewType(BaseSearchResultModel item, int position) {
        return isVipPackage(item,position);
    }

    @Override
    public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, BaseSearchResultModel baseSearchResultModel, int position) {
        bindVipPackage(holder, baseSearchResultModel, position);
    }

    //判断是否是会员观赛项
    public boolean isVipPackage(BaseSearchResultModel model, int position) {
        // This instanceof check is the only test for this view type, so the casts to
        // VIPPackageResult in bindVipPackage cannot fail for models that convert routes here.
        return model instanceof SearchResult.RetMapBean.VIPPackageResult;
    }


    /**
     * Runs on every bind of a recycled row, so each view state below is set in both branches
     * instead of relying on the inflated defaults.
     */
    public void bindVipPackage(com.zhy.adapter.recyclerview.base.ViewHolder holder, final BaseSearchResultModel model, int position) {
        //曝光
        Analytics.sendExposureByExp("10000089",
                "\u8d44\u8baf\u6a21\u5757-\u641c\u7d22-\u641c\u7d22\u7ed3\u679c\u5217\u8868\u9875", context);
        LinearLayout moreView = holder.getView(R.id.ll_more);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks act only when ClickUtils.isFastClick() returns false; the listener is
                // replaced on each bind, so it opens the search for the keyword of the model
                // currently bound.
                if (!ClickUtils.isFastClick()){
                    Analytics.sendClickByUpi("10000119",
                            "\u8d44\u8baf\u6a21\u5757-\u641c\u7d22\u7ed3\u679c\u5217\u8868\u9875-\u66f4\u591a\u6309\u94ae",
                            context);
                    Intent intent = new Intent(context, SearchMoreMemberActivity.class);
                    intent.putExtra("kw", model.MyKeyWord);
                    intent.putExtra("kws", model.kws);
                    context.startActivity(intent);
                }
            }
        });


            holder.setText(R.id.tv_search_result_item_title, "查看更多会员观赛");
            // The top divider is hidden only at adapter position 0, so the block has no line above
            // it when it leads the list.
            if (position == 0) {
                holder.getView(R.id.v_top_line).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);
            }

        RelativeLayout rlGuansaiquan = holder.getView(R.id.rl_guansaiquan);
        // The cast relies on isVipPackage having accepted this model; hasGuanSai alone decides
        // whether the entry is visible.
        if(((SearchResult.RetMapBean.VIPPackageResult)model).hasGuanSai){
            rlGuansaiquan.setVisibility(View.VISIBLE);
        }else {
            rlGuansaiquan.setVisibility(View.GONE);
        }
        rlGuansaiquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()){
                    // When not logged in, the login screen starts with request code 718 and the
                    // click ends there, so no analytics event is sent and no web page opens.
                    if(!PPUserAccessManager.isLogin()) {
                        //登录
                        ActivityLauncher.launchLoginForResult(context, 718);
                        return;
                    }

                    Analytics.sendClickByUpi("10000128",
                            "\u8d44\u8baf\u6a21\u5757-\u641c\u7d22\u7ed3\u679c\u5217\u8868\u9875-\u4f1a\u5458\u89c2\u8d5b\u6a21\u5757",
                            context);
                    Intent intent = new Intent();
                    // The web page activity is addressed by a class name string in the context's
                    // package and receives AppConfig.GUANSAIQUAN_URL with the same "Clear Cache"
                    // and "webview_share" extras the package rows use.
                    intent.setClassName(context, "com.mivaro.view.webview.UniformWebViewActivity");
                    intent.putExtra("webview_url", AppConfig.GUANSAIQUAN_URL);
                    intent.putExtra("Clear Cache", true);
                    intent.putExtra("webview_share", false);
                    context.startActivity(intent);
                }
            }
        });

        RecyclerView vipPackageRv = holder.getView(R.id.rv_vip_package);
        // A new LinearLayoutManager and adapter are attached on every bind, so the nested list
        // shows this model's list field rather than a previous row's.
        vipPackageRv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        vipPackageRv.setAdapter(new VipPackageAdapter(context,((SearchResult.RetMapBean.VIPPackageResult) model).list));

        // Visibility of the more row depends on result, not on list. With result entries [x, y] it
        // is shown; with [x] or a null result it is hidden.
        if (((SearchResult.RetMapBean.VIPPackageResult) model).result != null) {
            List<VIPPackageBean> sizeList = ((SearchResult.RetMapBean.VIPPackageResult) model).result;
            keywords = model.kws;
            if (sizeList.size() > 1) {
                moreView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
            }
        } else {
            moreView.setVisibility(View.GONE);
        }

    }

    /**
     * Lists the model's package entries inside the block; as an inner class it can read the
     * enclosing delegate's keywords when binding.
     */
    public class VipPackageAdapter extends RecyclerView.Adapter<VipPackageAdapter.PackageViewHolder> {

        private Context context;
        private List<SearchMemberResult.RootBean.ListBean> items;
        private LayoutInflater inflater;
        public VipPackageAdapter(Context mContext,List<SearchMemberResult.RootBean.ListBean> items) {
            this.context = mContext;
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_search_result_vip_package,parent,false);
            PackageViewHolder holder = new PackageViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(PackageViewHolder holder, int position) {
            // A null entry returns before any view of the holder is set.
            final SearchMemberResult.RootBean.ListBean item = items.get(position);
            if(item==null){
                return;
            }
            // Type "1" entries get a fixed suffix appended to the title before highlighting, so
            // keywords matching inside the suffix are highlighted too; other types highlight the
            // bare title, both in color #fd4440.
            if("1".equals(item.getType())){
                String itemTitle = item.getTitle() + "球队死忠会员";
                holder.titleView.setText(KeywordHighlighter.highlight(itemTitle,keywords, Color.parseColor("#fd4440")));
            }else {
                holder.titleView.setText(KeywordHighlighter.highlight(item.getTitle(),keywords, Color.parseColor("#fd4440")));
            }
            holder.contentView.setText(item.getDescription());
            // The logo is requested only when PhotoPickerUtils.canLoadImage(context) allows it;
            // the URL passes through ListUtils.formatUrl, and one drawable serves as both
            // placeholder and error image.
            if(PhotoPickerUtils.canLoadImage(context)){
                ImageLoader.with(context).load(ListUtils.formatUrl(item.getLogo()))
                        .loadType(1)
                        .placeholder(R.drawable.team_match_null)
                        .error(R.drawable.team_match_null)
                        .into(holder.logoView);
            }

            // Built once per bind from the item's id, type and relate flag. For example, id "12",
            // type "1" and relate "0" append "packageid=12&type=1&relate=0". Nothing is inserted
            // before "packageid=", so any query separator must already end
            // AppConfig.VIP_PACKAGE_URL.
            final String url = AppConfig.VIP_PACKAGE_URL + "packageid=" + item.getId() + "&type=" + item.getType() +
                    "&relate=" + item.getIsRelateTeam();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.isFastClick()){
                        return;
                    }
                    if(!PPUserAccessManager.isLogin()) {
                        //登录
                        ActivityLauncher.launchLoginForResult(context, 718);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClassName(context, "com.mivaro.view.webview.UniformWebViewActivity");
                    intent.putExtra("webview_url", url);
                    intent.putExtra("Clear Cache", true);
                    intent.putExtra("webview_share", false);
                    context.startActivity(intent);
                    // The click event is sent after the web page starts and only for a non-empty
                    // id, which becomes part of the event label.
                    if (!TextUtils.isEmpty(item.getId())){
                        Analytics.sendClickByVdid("10000157",
                                "\u8d44\u8baf\u6a21\u5757-\u641c\u7d22\u7ed3\u679c\u5217\u8868\u9875-\u4f1a\u5458\u89c2\u8d5b\u6a21\u5757",
                                "\u4f1a\u5458\u89c2\u8d5b\u6a21\u5757_" + item.getId(), context);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            // At most one row is shown. A null list gives 0, an empty list 0, one entry 1, and
            // three entries still 1.
            return items.size()>1?1:items.size();
        }

        /**
         * Looks up the three child views once per inflated row, so onBindViewHolder only sets
         * their content.
         */
        public class PackageViewHolder extends RecyclerView.ViewHolder{
            private TextView titleView;
            private ImageView logoView;
            private TextView contentView;
            public PackageViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_package_title);
                logoView = (ImageView) itemView.findViewById(R.id.iv_package_logo);
                contentView = (TextView) itemView.findViewById(R.id.tv_package_content);
            }
        }
    }

}

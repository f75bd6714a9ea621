/*
 * Shows a topic ("subject") feed for one category id, built on InfoBaseHomeFragment with caching
 * turned off. After the base setup, each hook puts in topic-specific values: the list title,
 * refresh and load-more request params from categoryId, pageIndex and versionTimestamp, and a
 * column title posted over RxBus from the refresh result.
 */
package com.mivaro.infoa.info_home.fragment;

import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.mivaro.infoa.info_home.fragment.base.InfoBaseHomeFragment;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoSubjectLoadMoreParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoSubjectRefreshParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;
import com.mivaro.infoa.info_player.InfoAutoPlayerManager;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.sports.modulepublic.bean.ColumnTitleBean;

/**
 * 专题
 */
public class InfoNewSubjectFragment extends InfoBaseHomeFragment {

    /**
     * Only the category id and page type are stored; other arguments keep the base class defaults.
     */
    public static InfoNewSubjectFragment newInstance(String categoryId, int pageType) {
        InfoNewSubjectFragment fragment = new InfoNewSubjectFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        args.putInt("page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        // These values are read after super.parseArguments, so they replace whatever the base set;
        // a missing page type becomes -1.
        categoryId = getArguments().getString("category_id", null);
        pageType = getArguments().getInt("page_type", -1);

        listTitle = "主题";
    }

    @Override
    protected void initData2() {
        super.initData2();

        // Set after the base setup so the base value is replaced and this feed always loads from
        // the network.
        useCache = false;
    }

    @Override
    protected void buildRefreshParam() {
        super.buildRefreshParam();
        // The base param is replaced, so each refresh request carries only categoryId and
        // versionTimestamp.
        refreshParam = new InfoSubjectRefreshParam(categoryId, versionTimestamp);
    }

    @Override
    protected void buildLoadMoreParam() {
        super.buildLoadMoreParam();
        // pageIndex selects the page to load next, so it must be current before this runs.
        loadMoreParam = new InfoSubjectLoadMoreParam(categoryId, pageIndex, versionTimestamp);
    }

    @Override
    protected void handleRefreshResult(InfoDataFlowResult result) {
        super.handleRefreshResult(result);
        // The subject name is posted as a ColumnTitleBean only when the data is present and the
        // name is non-empty, so an empty name leaves the current title in place.
        if (result.getData() != null) {
            String title = result.getData().getSubjectName();
            if (!InfoCommonUtil.isEmptyText(title)) {
                RxBus.get().post(new ColumnTitleBean(title));
            }
        }
    }

    @Override
    public void bindAutoPlay(String tag) {
        // Auto-play is bound only when autoPlayEnabled is set; the tag argument is ignored.
        if (autoPlayEnabled) {
            InfoAutoPlayerManager.getInstance().bind(mRecyclerView, categoryId, channelName);
        }
    }
}

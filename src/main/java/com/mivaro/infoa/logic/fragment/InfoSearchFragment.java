/*
 * Drives the search page's two word lists. initView finds the history and associated-word lists,
 * and initData builds their adapters from the stored history and an empty word list. One shared
 * listener turns a tap on either list into a search on the host activity or a history delete. The
 * host calls showAssociateWords as the user types, which switches the lists and asks the service;
 * the reply comes back through resolveResultData. saveSearchHistory writes to the history store
 * and the adapter together so both stay in the same order.
 */
package com.mivaro.infoa.logic.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common.PageSelectListener;
import com.mivaro.infoa.common.PlaybackListener;
import com.mivaro.infoa.dao.SearchHistoryDao;
import com.mivaro.infoa.entity.TipsListBean;
import com.mivaro.infoa.entity.param.AssociateWordsParam;
import com.mivaro.infoa.entity.result.AssociateWordsResult;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.logic.adapter.AssociateWordsAdapter;
import com.mivaro.infoa.logic.adapter.SearchHistoryAdapter;
import com.mivaro.sports.modulepublic.bean.SearchBean;

import java.util.ArrayList;

/**
 * The search input page: the search history (a tap searches the word again, the cross deletes
 * it) and, while a word is typed, the words the service associates with it.
 */
public class InfoSearchFragment extends BaseFragment {

    /**
     * Action codes the lists report with a word: 1 an associated word tapped, 2 a history entry
     * deleted, 3 a history entry tapped.
     */
    private static final int ACTION_ASSOCIATE = 1;
    /**
     * Only this code takes the delete branch; any other code goes to the search branch.
     */
    private static final int ACTION_DELETE = 2;

    private View historyLayout;
    private RecyclerView historyList;
    private RecyclerView associateList;
    private SearchHistoryAdapter historyAdapter;
    private AssociateWordsAdapter associateAdapter;

    public static InfoSearchFragment newInstance() {
        return new InfoSearchFragment();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_info_search;
    }

    @Override
    protected void initView(View rootView) {
        historyLayout = rootView.findViewById(R.id.search_history_layout);
        historyList = (RecyclerView) rootView.findViewById(R.id.search_history_list);
        associateList = (RecyclerView) rootView.findViewById(R.id.search_associate_list);
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        associateList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Empties the store first, then the adapter, so the shown list matches what is stored.
        rootView.findViewById(R.id.search_history_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryDao.clearSearchHistory();
                historyAdapter.clear();
            }
        });
    }

    @Override
    protected void initData() {
        // Shared by both adapters; the search reaches only an InfoSearchActivity host, and any
        // other host drops the tap.
        PlaybackListener wordListener = new PlaybackListener() {
            @Override
            public void onUpdate(String word, int position, int action) {
                if (action == ACTION_DELETE) {
                    SearchHistoryDao.deleteSearch(word);
                    historyAdapter.removeAt(position);
                } else if (getActivity() instanceof InfoSearchActivity) {
                    // reported as the search source: "4" an associated word, "3" the history
                    ((InfoSearchActivity) getActivity()).performSearch(word, action == ACTION_ASSOCIATE ? "4" : "3");
                }
            }
        };
        // The stored history is copied into a new list, so the adapter's removes and adds change
        // its own list.
        historyAdapter = new SearchHistoryAdapter(getContext(), new ArrayList<>(SearchHistoryDao.queryAllHistory()));
        historyAdapter.setItemClickListener(wordListener);
        // The adapter reports the visibility the history block should take, and the whole block
        // follows it.
        historyAdapter.setEmptyStateListener(new PageSelectListener() {
            @Override
            public void onPageSelected(int visibility) {
                historyLayout.setVisibility(visibility);
            }
        });
        historyList.setAdapter(historyAdapter);
        associateAdapter = new AssociateWordsAdapter(getContext(), new ArrayList<TipsListBean>());
        associateAdapter.setClickListener(wordListener);
        associateList.setAdapter(associateAdapter);
    }

    @Override
    protected void initExtra() {
    }

    /**
     * Shows the words associated with the keyword (and asks the service for them), or hides
     * them to show the history again.
     */
    public void showAssociateWords(int visibility, String keyword) {
        // Returns quietly when called before initView has found the lists.
        if (associateList == null) {
            return;
        }
        associateList.setVisibility(visibility);
        // VISIBLE shows the words and hides the history; GONE or INVISIBLE for the words shows the
        // history again.
        historyList.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        // An empty keyword still switches the lists but sends no request, so the words of the last
        // keyword stay in the adapter.
        if (visibility == View.VISIBLE && !TextUtils.isEmpty(keyword)) {
            associateAdapter.setKeyword(keyword);
            AssociateWordsParam param = new AssociateWordsParam();
            param.setKw(keyword);
            taskDataParam(param);
        }
    }

    @Override
    public void resolveResultData(IResult result) {
        super.resolveResultData(result);
        // Other results are handled only by the base fragment; the adapter check covers a reply
        // that lands before initData.
        if (result instanceof AssociateWordsResult && associateAdapter != null) {
            associateAdapter.setWords(((AssociateWordsResult) result).data);
        }
    }

    /**
     * Keeps the searched word first in the history, which holds ten words at most.
     */
    public void saveSearchHistory(String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        SearchBean bean = new SearchBean(keywords, System.currentTimeMillis());
        // Deleting before inserting keeps one entry per word, carrying the new time.
        SearchHistoryDao.deleteSearch(keywords);
        SearchHistoryDao.insertSearch(bean);
        if (historyAdapter != null) {
            historyAdapter.addSearchBean(bean);
        }
    }
}

/*
 * Thin static wrapper that hands each search-history operation (query, insert, delete by content,
 * clear) straight to SearchHistoryDao.
 */
package com.mivaro.infoa.data.local.manager;

import com.mivaro.infoa.dao.SearchHistoryDao;
import com.mivaro.sports.modulepublic.bean.SearchBean;

import java.util.List;

/**
 *  搜索历史
 */
public class SearchHistoryManager {

    private static final int MAX_HISTORY = 10;

    public static List<SearchBean> getSearchHistory() {
        return SearchHistoryDao.queryAllHistory();
    }

    public static void addSearch(SearchBean keyword) {
        SearchHistoryDao.insertSearch(keyword);
    }


    public static void removeSearch(SearchBean keyword) {
        // Only the bean's content text is passed to the DAO, so the argument must be non-null.
        SearchHistoryDao.deleteSearch(keyword.content);
    }

    public static void clearSearchHistory() {
        SearchHistoryDao.clearSearchHistory();
    }

}

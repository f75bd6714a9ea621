/*
 * Holds one search history entry, which matches a search_history row keyed by content, with the
 * search time stored as a long.
 */
package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/**
 * 搜索历史：搜索词与搜索时间。
 */
public class SearchBean implements Serializable {

    public String content;

    public long searchTime;

    /**
     * Leaves content null and searchTime 0, to be filled in through the setters.
     */
    public SearchBean() {
    }

    public SearchBean(String content, long searchTime) {
        this.content = content;
        this.searchTime = searchTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}

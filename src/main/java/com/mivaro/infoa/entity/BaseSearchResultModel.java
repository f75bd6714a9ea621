/*
 * Search result base holding the typed keyword and keyword lists.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;
import java.util.List;

public class BaseSearchResultModel implements Serializable {
    public String MyKeyWord;//我输入的关键字
    public int resultCount;//发现结果跳转资讯频道的时候用
    public List<String> keywords;
    public String[] kws;
}

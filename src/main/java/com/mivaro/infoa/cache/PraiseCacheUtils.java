package com.mivaro.infoa.cache;

import com.mivaro.info.data.po.PraiseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The praise (like) state of the contents the user praised while signed out, kept for the time
 * the app runs: one table per key, a PraiseBean per content id.
 */
public class PraiseCacheUtils {

    /**
     * This lives in memory only, so everything is lost when the process ends. It is guarded by the
     * class lock that both methods take.
     */
    private static final Map<String, Map<String, PraiseBean>> tables = new HashMap<>();

    /**
     * The key's table is created on first use. A later save of the same content id under the same
     * key replaces the earlier bean.
     */
    public static synchronized void save(String contentId, String status, String type, String key) {
        Map<String, PraiseBean> table = tables.get(key);
        if (table == null) {
            table = new HashMap<>();
            tables.put(key, table);
        }
        PraiseBean bean = new PraiseBean();
        bean.setContentId(contentId);
        bean.setStatus(status);
        bean.setType(type);
        table.put(contentId, bean);
    }

    /**
     * The saved PraiseBean of the content, or null when none was saved under this key.
     */
    public static synchronized Object get(String key, String contentId) {
        Map<String, PraiseBean> table = tables.get(key);
        return table == null ? null : table.get(contentId);
    }
}

package com.mivaro.sports.modulepublic.net;

/**
 * The one setting that points every host at a server on this machine: started with
 * -Dinfoa.host=http://127.0.0.1:PORT, each request keeps its path and query and goes to that
 * address instead of the host that the environment chose. Unset, URLs are left as they are.
 */
public class HostOverride {

    public static final String PROPERTY = "infoa.host";

    public static String apply(String url) {
        String host = System.getProperty(PROPERTY);
        if (host == null || host.length() == 0 || url == null) {
            return url;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return host + (url.startsWith("/") ? url : "/" + url);
        }
        int path = url.indexOf('/', scheme + 3);
        int query = url.indexOf('?', scheme + 3);
        // Keep from whichever of the path or the query comes first; with neither, only the host
        // remains.
        int end = path < 0 ? query : (query < 0 ? path : Math.min(path, query));
        return host + (end < 0 ? "" : url.substring(end));
    }
}

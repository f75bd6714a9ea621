/*
 * Immutable description of one polling request, built through the nested Builder and run by
 * PollScheduler. execute issues a GET to the stored URL and reports to the stored callback. The
 * scheduler uses the key to replace earlier tasks and the interval, in seconds, to space runs.
 * Fields left unset on the builder keep Java defaults: null references and a zero interval, which
 * the scheduler treats as one minute.
 */
package com.mivaro.infoa.event;

import com.zalnera.module.login.utils.RequestHelper;

import java.util.Map;

public class PollTask {
    private String key;
    private String url;
    private long interval;
    private Map<String, String> params;

    private RequestHelper.HttpCallback callback;

    /**
     * Copies the builder's fields once, so later setter calls on the builder do not change a built
     * task; the params map reference is shared, not copied.
     */
    private PollTask(Builder builder) {
        key = builder.key;
        url = builder.url;
        interval = builder.interval;
        params = builder.params;
        callback = builder.callback;
    }

    /**
     * Each call starts a new request through RequestHelper.getInstance(); results arrive only
     * through the callback.
     */
    public void execute() {
        RequestHelper.getInstance().get(url, callback);
    }

    public long getInterval() {
        return interval;
    }

    public String getKey() {
        return key;
    }

    /**
     * Each setter returns this so calls can chain, and build can be called more than once to make
     * separate tasks with the same values.
     */
    public static class Builder {

        private String key;
        private String url;
        private long interval;
        private Map<String, String> params;

        private RequestHelper.HttpCallback callback;

        public Builder() {
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setCallback(RequestHelper.HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        public PollTask build() {
            return new PollTask(this);
        }
    }
}

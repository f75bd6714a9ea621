/*
 * Response model for a video list on top of BaseResult. Data holds event categories, video
 * content, ad flow settings and a page version. The nested classes are inner rather than static,
 * so EventList and FlowData instances need an enclosing Data, and Data needs an enclosing
 * VideoListModule. Null is handled differently from getter to getter, as the notes below show.
 */
package com.mivaro.infoa.entity;

import com.android.volley.request.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class VideoListModule extends BaseResult {

    private Data data;

    public Data getData() {
        // A null data gives a fresh Data on each call that is never stored, so changes made to it,
        // such as setPageVersion, are lost.
        return data == null ? new Data() : data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        private List<EventList> eventList;
        private List<IntellectVideoModule> content;
        private FlowData flowData;
        private String pageVersion;

        /**
         * Returns null when no flowData was set; there is no fallback here.
         */
        public FlowData getFlowData() {
            return flowData;
        }

        /**
         * May return null, unlike getContent.
         */
        public List<EventList> getEventList() {
            return eventList;
        }

        /**
         * Creates an empty list on first access and keeps it, so later calls return the same list
         * and additions persist.
         */
        public List<IntellectVideoModule> getContent() {
            if (content == null) {
                content = new ArrayList<>();
            }
            return content;
        }

        public String getPageVersion() {
            return pageVersion;
        }

        public void setPageVersion(String pageVersion) {
            this.pageVersion = pageVersion;
        }


        public class EventList {

            private String isDisplay;
            private int sort;
            private String classifyName;
            private String classifyId;

            public String getClassifyId() {
                return classifyId;
            }

            public void setClassifyId(String classifyId) {
                this.classifyId = classifyId;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public String getIsDisplay() {
                return isDisplay;
            }

            public void setIsDisplay(String isDisplay) {
                this.isDisplay = isDisplay;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

        }

        public class FlowData {

            /**
             * Both values default to 0 when never set.
             */
            private int advInterval;
            private int startIndex;

            public int getAdvInterval() {
                return advInterval;
            }

            public void setAdvInterval(int advInterval) {
                this.advInterval = advInterval;
            }

            public int getStartIndex() {
                return startIndex;
            }

            public void setStartIndex(int startIndex) {
                this.startIndex = startIndex;
            }
        }
    }


}

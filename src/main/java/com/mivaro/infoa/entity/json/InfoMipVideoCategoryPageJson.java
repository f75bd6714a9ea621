/*
 * Maps the video channel page. data holds two lists: the match categories, each with an int
 * indexs, a logo, a name and two match ids, and the video sets, each with display type and number,
 * set id, title and its list of video details. Every field is private with a getter only, so the
 * lists are filled from the response and are null when the response leaves them out. The field
 * names are the JSON keys and must keep their spelling for the mapping to work.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.io.Serializable;
import java.util.List;

/** The video channel page: the match categories and the video sets. */
public class InfoMipVideoCategoryPageJson extends InfoResponseJson implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<CategoryMatchListBean> categoryMatchList;
        private List<VedioListBean> vedioList;

        public List<CategoryMatchListBean> getCategoryMatchList() {
            return categoryMatchList;
        }

        public List<VedioListBean> getVedioList() {
            return vedioList;
        }

        public static class CategoryMatchListBean implements Serializable {
            /**
             * An int, so an absent value reads as 0.
             */
            private int indexs;
            private String matchLogo;
            private String matchName;
            private String matchId;
            /**
             * A second match id kept beside matchId; both are Strings and are read separately.
             */
            private String mipMatchId;

            public int getIndexs() {
                return indexs;
            }

            public String getMatchLogo() {
                return matchLogo;
            }

            public String getMatchName() {
                return matchName;
            }

            public String getMatchId() {
                return matchId;
            }

            public String getMipMatchId() {
                return mipMatchId;
            }
        }

        public static class VedioListBean implements Serializable {
            /**
             * These three are ints, so any that the response leaves out read as 0 rather than
             * null.
             */
            private int vedioDisType;
            private int vedioDisNum;
            private int vedioSetId;
            private String vedioTitle;
            private List<VedioDetailListBean> vedioDetailList;

            public int getVedioDisType() {
                return vedioDisType;
            }

            public int getVedioDisNum() {
                return vedioDisNum;
            }

            public int getVedioSetId() {
                return vedioSetId;
            }

            public String getVedioTitle() {
                return vedioTitle;
            }

            public List<VedioDetailListBean> getVedioDetailList() {
                return vedioDetailList;
            }

            public static class VedioDetailListBean implements Serializable {
                /**
                 * A long holding the duration in seconds, which reads as 0 when absent.
                 */
                private long durationSecond;
                /**
                 * The pay field is a String whose values are not defined in this file.
                 */
                private String pay;
                private String sloturl;
                private String vedioId;
                private String title;

                public long getDurationSecond() {
                    return durationSecond;
                }

                public String getPay() {
                    return pay;
                }

                public String getSloturl() {
                    return sloturl;
                }

                public String getVedioId() {
                    return vedioId;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}

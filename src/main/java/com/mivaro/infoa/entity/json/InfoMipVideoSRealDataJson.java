/*
 * Holds one parsed response as a tree of plain mutable objects. The outer type adds a single
 * VBean, under v, to whatever InfoResponseJson already carries. VBean keeps the item's scalar
 * values as strings, plus three nested objects and a list. The nested types repeat one shape: an
 * _attributes object of string fields and, in SourceBean and ItemListBean, a string _value beside
 * it. No method here does more than read or write its own field, so nothing is computed, checked
 * or kept in step; parsing, defaults and consistency belong to the code that fills and reads the
 * tree.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Code that creates
 * instances reflectively relies on it. Adding a constructor with parameters would remove that
 * default unless a no-argument constructor is written as well.
 */
public class InfoMipVideoSRealDataJson extends InfoResponseJson {

    /**
     * Every field in this tree starts as null because none has an initializer, and no link below
     * the root is ever created automatically. A walk such as getV().getVideo_list().getPlaylink2()
     * needs a null check at each step, or it can throw NullPointerException.
     */
    private VBean v;

    public VBean getV() {
        return v;
    }

    /**
     * The given object itself is kept, not a copy, so later changes made through the caller's
     * reference show up here. Passing null clears the branch.
     */
    public void setV(VBean v) {
        this.v = v;
    }

    /**
     * Being static, VBean and every type nested inside it can be instantiated without an enclosing
     * instance, which reflective creation depends on. Making any of these classes non-static would
     * tie each object to an outer one.
     */
    public static class VBean {

        /**
         * Every scalar field here is a String, including those named for counts, pages, prices,
         * times and durations. Nothing in this class parses or validates them, and nothing relates
         * video_list_page_count, video_list_count, countInPage and page to each other. Any paging
         * arithmetic happens in callers after they convert the text, for example
         * Integer.parseInt("3") gives 3.
         */
        private String video_list_page_count;
        private String vt;
        private String vsValue;
        private String pv;
        private String traceName;
        private String page;
        /**
         * This is independent of the virtual field in RequestBean.AttributesBean. Setting one
         * never changes the other, and the item-level and request-level values can differ without
         * anything reconciling them.
         */
        private String virtual;
        /**
         * cataId and cataIds are separate fields with separate accessors. Nothing splits cataIds
         * into cataId or builds one from the other, so a caller that changes one must update the
         * other itself if both are used.
         */
        private String cataId;
        private String cataIds;
        private String content;
        private String total_state;
        private String title;
        private String video_list_count;
        /**
         * status, request and video_list each wrap a further _attributes object that is also null
         * until set. Reading getStatus().get_attributes().getEpg() therefore needs two null
         * checks, not one.
         */
        private StatusBean status;
        private String resolution;
        private String year;
        private RequestBean request;
        private String typeName;
        /**
         * itemList has no initializer, so getItemList returns null rather than an empty list until
         * a list is set. setItemList keeps the caller's list object, so adding to or clearing that
         * list later changes what this bean returns.
         */
        private List<ItemListBean> itemList;
        private String actors;
        private String contype;
        /**
         * ftAll here and ftall in Playlink2Bean's attributes differ only in letter case, so they
         * are separate properties with separate accessors. Code copying between them must call
         * getFtAll on one and getFtall on the other.
         */
        private String ftAll;
        private String catalog;
        private String traceId;
        private String infoId;
        private String programNO;
        private String sectionId;
        private String type;
        private String countInPage;
        /**
         * videoListResult is a plain string, kept apart from the video_list object. Setting either
         * leaves the other untouched, so the two can disagree.
         */
        private String videoListResult;
        private String vid;
        private String hot;
        /**
         * duration and durationSecond are stored independently; neither is derived from the other
         * here. A caller needing seconds parses durationSecond itself: Integer.parseInt("90")
         * gives 90, while null or non-numeric text throws NumberFormatException.
         */
        private String duration;
        private String buyTime;
        private String flag;
        /**
         * vipPrice, listPrice and promotePrice are unrelated strings as far as this class goes. No
         * ordering between them is enforced, so a promotePrice higher than listPrice is stored
         * exactly as given.
         */
        private String vipPrice;
        private String fixupdate;
        private String subtitle;
        private String freeEpNum;
        private String vsEpId;
        private String area;
        private String moreTitle;
        /**
         * The time-named fields onlinetime, episodeFirstTime, episodeLastTime and buyTime hold
         * text in whatever form was set. Comparing them with String.compareTo orders them
         * correctly only when the text itself sorts in time order.
         */
        private String onlinetime;
        private String imgurl;
        private String sloturl;
        private String listPrice;
        private String vip;
        /**
         * director and directors, like actors and act, are separate fields. Nothing here joins a
         * single value into the plural one or splits the plural one apart.
         */
        private String director;
        private String douBanScore;
        private String episodeFirstTime;
        private String pay;
        private String note;
        private String promotePrice;
        private String freeSubIds;
        private String denyDownload;
        private String bitrate;
        private String mark;
        private String state;
        private String episodeLastTime;
        private String durationSecond;
        private String imghurl;
        private String vsTitle;
        /**
         * The accessor names getVideo_list and setVideo_list keep the underscore. Bean
         * introspection therefore reports the property as video_list, matching the field, and
         * renaming either the field or its accessors changes that property name.
         */
        private VideoListBean video_list;
        private String directors;
        private String freeDuration;
        private String act;


        /**
         * The accessors that follow are in a different order from the fields. Each pair touches
         * only its own field, so the order has no effect on behaviour.
         */
        public String getCataId() {
            return cataId;
        }

        public void setCataId(String cataId) {
            this.cataId = cataId;
        }

        public String getCataIds() {
            return cataIds;
        }

        public void setCataIds(String cataIds) {
            this.cataIds = cataIds;
        }

        public String getFreeDuration() {
            return freeDuration;
        }

        public void setFreeDuration(String freeDuration) {
            this.freeDuration = freeDuration;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImghurl() {
            return imghurl;
        }

        public void setImghurl(String imghurl) {
            this.imghurl = imghurl;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getListPrice() {
            return listPrice;
        }

        public void setListPrice(String listPrice) {
            this.listPrice = listPrice;
        }

        public String getTraceName() {
            return traceName;
        }

        public void setTraceName(String traceName) {
            this.traceName = traceName;
        }

        public RequestBean getRequest() {
            return request;
        }

        public void setRequest(RequestBean request) {
            this.request = request;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getFreeSubIds() {
            return freeSubIds;
        }

        public void setFreeSubIds(String freeSubIds) {
            this.freeSubIds = freeSubIds;
        }

        public String getBitrate() {
            return bitrate;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getFixupdate() {
            return fixupdate;
        }

        public void setFixupdate(String fixupdate) {
            this.fixupdate = fixupdate;
        }

        public StatusBean getStatus() {
            return status;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        public String getCatalog() {
            return catalog;
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        public String getVsTitle() {
            return vsTitle;
        }

        public void setVsTitle(String vsTitle) {
            this.vsTitle = vsTitle;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public String getSloturl() {
            return sloturl;
        }

        public void setSloturl(String sloturl) {
            this.sloturl = sloturl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getProgramNO() {
            return programNO;
        }

        public void setProgramNO(String programNO) {
            this.programNO = programNO;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getOnlinetime() {
            return onlinetime;
        }

        public void setOnlinetime(String onlinetime) {
            this.onlinetime = onlinetime;
        }

        public String getVirtual() {
            return virtual;
        }

        public void setVirtual(String virtual) {
            this.virtual = virtual;
        }

        public String getDenyDownload() {
            return denyDownload;
        }

        public void setDenyDownload(String denyDownload) {
            this.denyDownload = denyDownload;
        }

        public String getFreeEpNum() {
            return freeEpNum;
        }

        public void setFreeEpNum(String freeEpNum) {
            this.freeEpNum = freeEpNum;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getVt() {
            return vt;
        }

        public void setVt(String vt) {
            this.vt = vt;
        }

        public String getVideo_list_count() {
            return video_list_count;
        }

        public void setVideo_list_count(String video_list_count) {
            this.video_list_count = video_list_count;
        }

        public String getDouBanScore() {
            return douBanScore;
        }

        public void setDouBanScore(String douBanScore) {
            this.douBanScore = douBanScore;
        }

        public String getVsEpId() {
            return vsEpId;
        }

        public void setVsEpId(String vsEpId) {
            this.vsEpId = vsEpId;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public String getVideo_list_page_count() {
            return video_list_page_count;
        }

        public void setVideo_list_page_count(String video_list_page_count) {
            this.video_list_page_count = video_list_page_count;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEpisodeFirstTime() {
            return episodeFirstTime;
        }

        public void setEpisodeFirstTime(String episodeFirstTime) {
            this.episodeFirstTime = episodeFirstTime;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTraceId() {
            return traceId;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getActors() {
            return actors;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }

        public String getContype() {
            return contype;
        }

        public void setContype(String contype) {
            this.contype = contype;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getPromotePrice() {
            return promotePrice;
        }

        public void setPromotePrice(String promotePrice) {
            this.promotePrice = promotePrice;
        }

        public String getFtAll() {
            return ftAll;
        }

        public void setFtAll(String ftAll) {
            this.ftAll = ftAll;
        }

        public String getVideoListResult() {
            return videoListResult;
        }

        public void setVideoListResult(String videoListResult) {
            this.videoListResult = videoListResult;
        }

        public String getInfoId() {
            return infoId;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public String getCountInPage() {
            return countInPage;
        }

        public void setCountInPage(String countInPage) {
            this.countInPage = countInPage;
        }

        public String getMoreTitle() {
            return moreTitle;
        }

        public void setMoreTitle(String moreTitle) {
            this.moreTitle = moreTitle;
        }

        public String getVsValue() {
            return vsValue;
        }

        public void setVsValue(String vsValue) {
            this.vsValue = vsValue;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getEpisodeLastTime() {
            return episodeLastTime;
        }

        public void setEpisodeLastTime(String episodeLastTime) {
            this.episodeLastTime = episodeLastTime;
        }

        public String getDurationSecond() {
            return durationSecond;
        }

        public void setDurationSecond(String durationSecond) {
            this.durationSecond = durationSecond;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTotal_state() {
            return total_state;
        }

        public void setTotal_state(String total_state) {
            this.total_state = total_state;
        }

        public VideoListBean getVideo_list() {
            return video_list;
        }

        public void setVideo_list(VideoListBean video_list) {
            this.video_list = video_list;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public String getDirectors() {
            return directors;
        }

        public void setDirectors(String directors) {
            this.directors = directors;
        }

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * Wraps a single AttributesBeanX, so its two values sit one object further down, under
         * _attributes, instead of directly on StatusBean.
         */
        public static class StatusBean {

            private AttributesBeanX _attributes;

            /**
             * The leading underscore in get_attributes and set_attributes makes introspection
             * report the property as _attributes. This holds the same way in RequestBean,
             * VideoListBean, Playlink2Bean, SourceBean and ItemListBean.
             */
            public AttributesBeanX get_attributes() {
                return _attributes;
            }

            public void set_attributes(AttributesBeanX _attributes) {
                this._attributes = _attributes;
            }

            /**
             * AttributesBeanX is a distinct class from AttributesBean and the other X-suffixed
             * attribute classes despite the similar names. Each has its own fields, and an
             * instance of one cannot be stored in another's slot.
             */
            public static class AttributesBeanX {

                private String bpp;
                private String epg;

                public String getBpp() {
                    return bpp;
                }

                public void setBpp(String bpp) {
                    this.bpp = bpp;
                }

                public String getEpg() {
                    return epg;
                }

                public void setEpg(String epg) {
                    this.epg = epg;
                }
            }
        }

        /**
         * Has the same one-field shape as StatusBean but holds a different attributes type,
         * AttributesBean, which has ten fields instead of two.
         */
        public static class RequestBean {

            private AttributesBean _attributes;

            public AttributesBean get_attributes() {
                return _attributes;
            }

            public void set_attributes(AttributesBean _attributes) {
                this._attributes = _attributes;
            }

            /**
             * All ten values are stored as the text they arrive with. userLevel is a String too,
             * so ranking levels needs the caller to parse it first, since string comparison puts
             * "10" before "9".
             */
            public static class AttributesBean {

                private String ac;
                private String platform;
                private String ts;
                private String sip;
                private String pre;
                private String uh;
                private String userLevel;
                private String ver;
                private String mobile;
                private String virtual;

                public String getVirtual() {
                    return virtual;
                }

                public void setVirtual(String virtual) {
                    this.virtual = virtual;
                }

                public String getPlatform() {
                    return platform;
                }

                public void setPlatform(String platform) {
                    this.platform = platform;
                }

                public String getTs() {
                    return ts;
                }

                public void setTs(String ts) {
                    this.ts = ts;
                }

                public String getSip() {
                    return sip;
                }

                public void setSip(String sip) {
                    this.sip = sip;
                }

                public String getPre() {
                    return pre;
                }

                public void setPre(String pre) {
                    this.pre = pre;
                }

                public String getUh() {
                    return uh;
                }

                public void setUh(String uh) {
                    this.uh = uh;
                }

                public String getUserLevel() {
                    return userLevel;
                }

                public void setUserLevel(String userLevel) {
                    this.userLevel = userLevel;
                }

                public String getAc() {
                    return ac;
                }

                public void setAc(String ac) {
                    this.ac = ac;
                }

                public String getVer() {
                    return ver;
                }

                public void setVer(String ver) {
                    this.ver = ver;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }
            }
        }

        /**
         * Pairs an attributes object with the playlink2 list. Both are null until set, and the
         * list is kept by reference, like itemList.
         */
        public static class VideoListBean {

            private AttributesBeanXX _attributes;
            /**
             * Entries stay in the order of the list that was set. Nothing sorts them, drops nulls,
             * or removes entries that share an id, so callers that pick one entry must apply their
             * own rule.
             */
            private List<Playlink2Bean> playlink2;

            public AttributesBeanXX get_attributes() {
                return _attributes;
            }

            public void set_attributes(AttributesBeanXX _attributes) {
                this._attributes = _attributes;
            }

            public List<Playlink2Bean> getPlaylink2() {
                return playlink2;
            }

            public void setPlaylink2(List<Playlink2Bean> playlink2) {
                this.playlink2 = playlink2;
            }

            /**
             * maxBytes, maxChars and isNumber are only stored. No code here applies them to any
             * other field; a maxChars of "10" does not shorten any title.
             */
            public static class AttributesBeanXX {

                private String maxBytes;
                private String maxChars;
                private String isNumber;

                public String getMaxChars() {
                    return maxChars;
                }

                public void setMaxChars(String maxChars) {
                    this.maxChars = maxChars;
                }

                public String getMaxBytes() {
                    return maxBytes;
                }

                public void setMaxBytes(String maxBytes) {
                    this.maxBytes = maxBytes;
                }

                /**
                 * Returns text, not a boolean. Boolean.parseBoolean gives true only for "true" in
                 * any letter case, and false for everything else, null included.
                 */
                public String getIsNumber() {
                    return isNumber;
                }

                public void setIsNumber(String isNumber) {
                    this.isNumber = isNumber;
                }
            }

            /**
             * One entry of the playlink2 list. Its attributes hold per-entry values, and source
             * holds a SourceBean with its own attributes and text value. Both start as null.
             */
            public static class Playlink2Bean {

                private AttributesBeanXXX _attributes;
                private SourceBean source;

                public AttributesBeanXXX get_attributes() {
                    return _attributes;
                }

                public void set_attributes(AttributesBeanXXX _attributes) {
                    this._attributes = _attributes;
                }

                public SourceBean getSource() {
                    return source;
                }

                public void setSource(SourceBean source) {
                    this.source = source;
                }

                /**
                 * Many of these nineteen fields share names with VBean fields, such as title,
                 * duration, vip, pay, imgurl and sloturl. They belong to one entry, can differ
                 * from the item-level values, and nothing copies values between the two levels.
                 */
                public static class AttributesBeanXXX {

                    private String createTime;
                    private String date;
                    private String sloturl;
                    private String id;
                    private String vip;
                    private String duration;
                    private String title;
                    private String durationSecond;
                    private String olt;
                    private String subtitle;
                    private String pay;
                    private String pv;
                    private String ftall;
                    private String denyDownload;
                    private String vt;
                    private String contentType;
                    private String imgurl;
                    /**
                     * start_point and end_point are unchecked strings, and nothing ensures the
                     * start comes before the end. If both hold integers, a span is computed by
                     * parsing both: "30" and "90" give 60.
                     */
                    private String end_point;
                    private String start_point;

                    /**
                     * createTime and date are separate strings, and neither is derived from or
                     * checked against the other.
                     */
                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public String getEnd_point() {
                        return end_point;
                    }

                    public void setEnd_point(String end_point) {
                        this.end_point = end_point;
                    }

                    public String getStart_point() {
                        return start_point;
                    }

                    public void setStart_point(String start_point) {
                        this.start_point = start_point;
                    }

                    public String getDenyDownload() {
                        return denyDownload;
                    }

                    public void setDenyDownload(String denyDownload) {
                        this.denyDownload = denyDownload;
                    }

                    public String getVt() {
                        return vt;
                    }

                    public void setVt(String vt) {
                        this.vt = vt;
                    }

                    public String getContentType() {
                        return contentType;
                    }

                    public void setContentType(String contentType) {
                        this.contentType = contentType;
                    }

                    public String getDate() {
                        return date;
                    }

                    public void setDate(String date) {
                        this.date = date;
                    }

                    public String getSloturl() {
                        return sloturl;
                    }

                    public void setSloturl(String sloturl) {
                        this.sloturl = sloturl;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getVip() {
                        return vip;
                    }

                    public void setVip(String vip) {
                        this.vip = vip;
                    }

                    public String getDuration() {
                        return duration;
                    }

                    public void setDuration(String duration) {
                        this.duration = duration;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getDurationSecond() {
                        return durationSecond;
                    }

                    public void setDurationSecond(String durationSecond) {
                        this.durationSecond = durationSecond;
                    }

                    public String getOlt() {
                        return olt;
                    }

                    public void setOlt(String olt) {
                        this.olt = olt;
                    }

                    public String getSubtitle() {
                        return subtitle;
                    }

                    public void setSubtitle(String subtitle) {
                        this.subtitle = subtitle;
                    }

                    public String getPay() {
                        return pay;
                    }

                    public void setPay(String pay) {
                        this.pay = pay;
                    }

                    public String getPv() {
                        return pv;
                    }

                    public void setPv(String pv) {
                        this.pv = pv;
                    }

                    public String getFtall() {
                        return ftall;
                    }

                    public void setFtall(String ftall) {
                        this.ftall = ftall;
                    }

                    public String getImgurl() {
                        return imgurl;
                    }

                    public void setImgurl(String imgurl) {
                        this.imgurl = imgurl;
                    }
                }

                /**
                 * Pairs a text _value with an attributes object. Either may be null independently,
                 * so a source with attributes but no value, or the reverse, is stored as given.
                 */
                public static class SourceBean {

                    private AttributesBeanXXXX _attributes;
                    private String _value;

                    public String get_value() {
                        return _value;
                    }

                    public void set_value(String _value) {
                        this._value = _value;
                    }

                    public AttributesBeanXXXX get_attributes() {
                        return _attributes;
                    }

                    public void set_attributes(AttributesBeanXXXX _attributes) {
                        this._attributes = _attributes;
                    }

                    /**
                     * mark, resolution and bitrate here describe one source and are independent of
                     * the same-named VBean fields. filelength is text: Integer.parseInt throws for
                     * values above 2147483647, so Long.parseLong is needed when the length can
                     * exceed that.
                     */
                    public static class AttributesBeanXXXX {

                        private String filelength;
                        private String mark;
                        private String resolution;
                        private String bitrate;

                        public String getFilelength() {
                            return filelength;
                        }

                        public void setFilelength(String filelength) {
                            this.filelength = filelength;
                        }

                        public String getBitrate() {
                            return bitrate;
                        }

                        public void setBitrate(String bitrate) {
                            this.bitrate = bitrate;
                        }

                        public String getMark() {
                            return mark;
                        }

                        public void setMark(String mark) {
                            this.mark = mark;
                        }

                        public String getResolution() {
                            return resolution;
                        }

                        public void setResolution(String resolution) {
                            this.resolution = resolution;
                        }
                    }
                }
            }
        }

        /**
         * One element of VBean's itemList. It holds a text _value plus attributes carrying id and
         * intValue.
         */
        public static class ItemListBean {

            private String _value;
            private AttributesBeanXXXXX _attributes;

            public String get_value() {
                return _value;
            }

            public void set_value(String _value) {
                this._value = _value;
            }

            public AttributesBeanXXXXX get_attributes() {
                return _attributes;
            }

            public void set_attributes(AttributesBeanXXXXX _attributes) {
                this._attributes = _attributes;
            }

            public static class AttributesBeanXXXXX {

                /**
                 * Nothing checks that id is unique across itemList. Duplicate ids are kept side by
                 * side, and a lookup by id finds whichever one the caller's search reaches first.
                 */
                private String id;
                /**
                 * intValue is held as a String despite its name. Integer.parseInt("7") gives 7,
                 * while null or non-numeric text throws NumberFormatException, so callers must
                 * handle both.
                 */
                private String intValue;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getIntValue() {
                    return intValue;
                }

                public void setIntValue(String intValue) {
                    this.intValue = intValue;
                }
            }
        }
    }
}

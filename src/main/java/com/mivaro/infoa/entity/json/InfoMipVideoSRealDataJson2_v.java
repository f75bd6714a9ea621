/*
 * Holds one parsed response as a tree of mutable beans: the outer class keeps a single VBean in v,
 * and VBean mixes flat string fields with four nested parts, request, status, video_list and
 * itemList. The nested parts share one layout, an _attributes object of named strings, with a
 * _value string added in ItemListBean and SourceBean. VideoListBean leads through Playlink2Bean to
 * a SourceBean. No method computes or checks anything: each accessor returns or assigns one field,
 * so the only order that matters is setting a value before reading it, and unset members read as
 * null.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

/**
 * Extends InfoResponseJson and adds exactly one member, the v subtree. Anything inherited is
 * defined in the parent and is not touched here. No constructor is declared, so the implicit
 * public no-argument constructor is what builds an instance, leaving v null.
 */
public class InfoMipVideoSRealDataJson2_v extends InfoResponseJson {

    /**
     * Null until setV is called. Code reading the tree needs a null check here before going down
     * into VBean, or the first getter call on it throws NullPointerException.
     */
    private VBean v;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned VBean
     * are seen by every holder of this response.
     */
    public VBean getV() {
        return v;
    }

    /**
     * Replaces the whole subtree in one assignment; passing null clears it, and the previous VBean
     * is no longer reachable from this object.
     */
    public void setV(VBean v) {
        this.v = v;
    }


    /**
     * Static nested, so it can be created without an outer instance; making it non-static would
     * tie every VBean to an enclosing response object. All of its fields are String except
     * request, video_list, status and itemList, which point to the nested beans below. The class
     * declares no constructor, equals or hashCode, so two VBeans with the same content still
     * compare unequal under equals.
     */
    public static class VBean {

        /**
         * Fields start as null because none has an initializer, so a key that never arrived cannot
         * be told apart from one explicitly set to null. Some names come in similar pairs here,
         * such as act and actors, director and directors, cataId and cataIds; they are separate
         * fields with separate accessors, and nothing copies one into the other.
         */
        private String act;
        private String actors;
        private String area;
        private String bitrate;
        private String buyTime;
        private String cataId;
        private String cataIds;
        private String catalog;
        private String content;
        private String contype;
        private String countInPage;
        private String denyDownload;
        private String director;
        private String directors;
        private String douBanScore;
        /**
         * duration and durationSecond are two unrelated strings; nothing keeps them consistent. A
         * caller that needs a number must parse, for example Integer.parseInt("125") gives 125,
         * while parsing null or "" throws NumberFormatException, so guard the empty case first.
         */
        private String duration;
        private String durationSecond;
        private String episodeFirstTime;
        private String episodeLastTime;
        private String fixupdate;
        private String flag;
        private String freeDuration;
        private String freeEpNum;
        private String freeSubIds;
        /**
         * Spelled ftAll here but ftall in Playlink2Bean's attributes; the two are separate fields
         * in separate classes, and renaming either changes which accessor names exist.
         */
        private String ftAll;
        private String hot;
        private String imghurl;
        private String imgurl;
        private String infoId;
        /**
         * Prices are kept as strings, so comparing them directly is lexicographic:
         * "9".compareTo("10") is positive, putting 9 after 10. Convert with new
         * java.math.BigDecimal(...) or a parse call before comparing or doing arithmetic.
         */
        private String listPrice;
        private String mark;
        private String moreTitle;
        private String note;
        private String onlinetime;
        /**
         * page and countInPage are strings, so any paging arithmetic needs parsing first; nothing
         * here checks that they are numbers or non-negative.
         */
        private String page;
        private String pay;
        private String programNO;
        private String promotePrice;
        private String pv;
        /**
         * Holds the nested RequestBean; its attribute values live one level further down, under
         * its _attributes.
         */
        private RequestBean request;
        private String resolution;
        private String sectionId;
        private String sloturl;
        private String state;
        private String subtitle;
        private String title;
        private String topBppCataId;
        private String topBppCataTitle;
        private String total_state;
        private String traceId;
        private String traceName;
        private String type;
        private String typeName;
        private String vid;
        private String videoListResult;
        /**
         * A single VideoListBean, not a collection, even though the name suggests a list; it
         * reaches exactly one Playlink2Bean.
         */
        private VideoListBean video_list;
        /**
         * These two counts are plain strings and are not derived from video_list or checked
         * against it, so a count of "3" can sit beside a VideoListBean that holds one playlink.
         */
        private String video_list_count;
        private String video_list_page_count;
        private String vip;
        private String vipPrice;
        private String virtual;
        private String vsEpId;
        private String vsTitle;
        private String vsValue;
        private String vt;
        private String year;
        /**
         * Holds a StatusBean whose two values sit under its _attributes; reading them means going
         * through getStatus().get_attributes(), with a null check at each step.
         */
        private StatusBean status;
        /**
         * Null until setItemList is called, which is different from an empty list; code iterating
         * it must check for null. The list's order is whatever the setter's caller supplied.
         */
        private List<ItemListBean> itemList;

        /**
         * Accessors below follow a different order than the field declarations; each one returns
         * or assigns the field it names and does nothing else.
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

        /**
         * Returns the RequestBean reference itself, so edits to its attributes change this VBean
         * too.
         */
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

        /**
         * Returns the shared StatusBean reference, or null if none was set.
         */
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

        public String getTopBppCataId() {
            return topBppCataId;
        }

        public void setTopBppCataId(String topBppCataId) {
            this.topBppCataId = topBppCataId;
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

        public String getBitrate() {
            return bitrate;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        /**
         * Returns the VideoListBean reference itself; a caller changing its playlink2 changes what
         * every other reader of this VBean sees.
         */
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

        public String getTopBppCataTitle() {
            return topBppCataTitle;
        }

        public void setTopBppCataTitle(String topBppCataTitle) {
            this.topBppCataTitle = topBppCataTitle;
        }

        /**
         * Returns the same List object that was stored, with no defensive copy, so adding or
         * removing items through the returned list changes this bean's content directly.
         */
        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * Stores the caller's list reference as given; later changes the caller makes to that list
         * show up here, and passing null resets the field to its unset state.
         */
        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }


        /**
         * One entry of itemList: a text value in _value plus a small attribute object in
         * _attributes. Both start null and are set independently, so an entry can have a value
         * without attributes or the reverse.
         */
        public static class ItemListBean {

            /**
             * Kept as a raw string; nothing trims or validates it.
             */
            private String _value;
            /**
             * Attribute object for this entry, null until set_attributes is called.
             */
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

            /**
             * Attribute holder for an item. Despite its name, intValue is a String:
             * Integer.parseInt("42") yields 42, but a null or non-digit value throws
             * NumberFormatException, so the caller decides how to handle that case.
             */
            public static class AttributesBeanXXXXX {
                /**
                 * id :
                 * intValue :
                 */

                private String id;
                private String intValue;

                /**
                 * Returns the stored id as-is; null when the attribute was never set.
                 */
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

        /**
         * Wraps the two status attributes in its own _attributes object, so callers reach them in
         * two steps and must check for null between steps.
         */
        public static class StatusBean {
            /**
             * _attributes : {"bpp":"","epg":""}
             */

            private AttributesBeanX _attributes;

            /**
             * Returns the attribute holder itself, not a copy.
             */
            public AttributesBeanX get_attributes() {
                return _attributes;
            }

            public void set_attributes(AttributesBeanX _attributes) {
                this._attributes = _attributes;
            }

            /**
             * Two independent string fields with no defaults; unset values read as null.
             */
            public static class AttributesBeanX {
                /**
                 * bpp :
                 * epg :
                 */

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
         * Wraps ten request attributes inside one _attributes object, following the same two-level
         * layout as StatusBean.
         */
        public static class RequestBean {
            /**
             * _attributes : {"virtual":"","platform":"","ts":"","sip":"","pre":"","uh":"","userLevel":"","ac":"","ver":"","mobile":""}
             */

            private AttributesBean _attributes;

            public AttributesBean get_attributes() {
                return _attributes;
            }

            public void set_attributes(AttributesBean _attributes) {
                this._attributes = _attributes;
            }

            /**
             * Ten string fields, each with a plain getter and setter. The virtual field here is
             * separate from VBean's virtual field; setting one does not change the other.
             */
            public static class AttributesBean {
                /**
                 * virtual :
                 * platform :
                 * ts :
                 * sip :
                 * pre :
                 * uh :
                 * userLevel :
                 * ac :
                 * ver :
                 * mobile :
                 */

                private String virtual;
                /**
                 * No value here is parsed or range-checked; a value that looks numeric must be
                 * converted by the caller.
                 */
                private String platform;
                private String ts;
                private String sip;
                private String pre;
                private String uh;
                private String userLevel;
                private String ac;
                private String ver;
                private String mobile;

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

                /**
                 * Kept as a string; convert it before using it as a number, and handle null or ""
                 * first since parsing them throws.
                 */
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
         * Joins list-level attributes in _attributes with a single playlink in playlink2; both are
         * null until their setters run.
         */
        public static class VideoListBean {
            /**
             * _attributes : {"maxBytes":"","maxChars":"","isNumber":""}
             * playlink2 : {"_attributes":{"contentType":"","createTime":"","date":"","denyDownload":"","duration":"","durationSecond":"","end_point":"","ftall":"","id":"","imgurl":"","olt":"","pay":"","pv":"","sloturl":"","start_point":"","subtitle":"","title":"","vip":"","vt":""},"source":{"_attributes":{"bitrate":"","filelength":"","mark":"","resolution":""},"_value":""}}
             */
            private AttributesBeanXX _attributes;
            /**
             * Holds one Playlink2Bean, so a response with several playlinks cannot be stored in
             * this field; a later set replaces the earlier one.
             */
            private Playlink2Bean playlink2;

            public AttributesBeanXX get_attributes() {
                return _attributes;
            }

            public void set_attributes(AttributesBeanXX _attributes) {
                this._attributes = _attributes;
            }

            public Playlink2Bean getPlaylink2() {
                return playlink2;
            }

            public void setPlaylink2(Playlink2Bean playlink2) {
                this.playlink2 = playlink2;
            }


            /**
             * Three string fields whose names suggest limits and a flag but whose type is String.
             * Boolean.parseBoolean("1") returns false, since only "true" in any letter case parses
             * as true, so check the actual text before treating isNumber as a boolean.
             */
            public static class AttributesBeanXX {
                /**
                 * maxChars :
                 * maxBytes :
                 * isNumber :
                 */
                private String maxChars;
                private String maxBytes;
                private String isNumber;

                /**
                 * Accessors here return or assign the matching field with no conversion.
                 */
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

                public String getIsNumber() {
                    return isNumber;
                }

                public void setIsNumber(String isNumber) {
                    this.isNumber = isNumber;
                }
            }

            /**
             * Pairs the playlink's attribute object with its source element; neither is created
             * automatically, so both getters can return null.
             */
            public static class Playlink2Bean {
                /**
                 * _attributes : {"contentType":"","createTime":"","date":"","denyDownload":"","duration":"","durationSecond":"","end_point":"","ftall":"","id":"","imgurl":"","olt":"","pay":"","pv":"","sloturl":"","start_point":"","subtitle":"","title":"","vip":"","vt":""}
                 * source : {"_attributes":{"bitrate":"","filelength":"","mark":"","resolution":""},"_value":""}
                 */

                private AttributesBeanXXX _attributes;
                /**
                 * Leads to a SourceBean holding the source text and its own attributes.
                 */
                private SourceBean source;

                /**
                 * Returns the shared attribute object for this playlink, not a copy.
                 */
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
                 * Nineteen string fields. Several repeat names from VBean, such as duration,
                 * durationSecond, pay, pv, sloturl, subtitle, title, vip, vt, imgurl and
                 * denyDownload; they are independent copies, so updating VBean's title leaves this
                 * one unchanged.
                 */
                public static class AttributesBeanXXX {
                    /**
                     * contentType :
                     * createTime :
                     * date :
                     * denyDownload :
                     * duration :
                     * durationSecond :
                     * end_point :
                     * ftall :
                     * id :
                     * imgurl :
                     * olt :
                     * pay :
                     * pv :
                     * sloturl :
                     * start_point :
                     * subtitle :
                     * title :
                     * vip :
                     * vt :
                     */

                    private String contentType;
                    private String createTime;
                    private String date;
                    private String denyDownload;
                    private String duration;
                    private String durationSecond;
                    /**
                     * end_point and start_point are strings, and nothing checks that start comes
                     * before end. Comparing them as text misorders them: "90".compareTo("100") is
                     * positive, so parse both before comparing.
                     */
                    private String end_point;
                    private String ftall;
                    private String id;
                    private String imgurl;
                    private String olt;
                    private String pay;
                    private String pv;
                    private String sloturl;
                    private String start_point;
                    private String subtitle;
                    private String title;
                    private String vip;
                    private String vt;

                    /**
                     * Getter and setter pairs follow their own order, not the declaration order;
                     * each touches exactly one field.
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

                    /**
                     * Note the lower-case spelling ftall, which differs from VBean's ftAll; code
                     * copying between the two must name both explicitly.
                     */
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
                 * Holds the source text in _value and its describing attributes in _attributes;
                 * the two are set and read separately.
                 */
                public static class SourceBean {
                    /**
                     * _attributes : {"bitrate":"","filelength":"","mark":"","resolution":""}
                     * _value :
                     */

                    private AttributesBeanXXXX _attributes;
                    /**
                     * Raw source text, stored without trimming or checks.
                     */
                    private String _value;

                    public String get_value() {
                        return _value;
                    }

                    public void set_value(String _value) {
                        this._value = _value;
                    }

                    /**
                     * Returns the attribute holder itself; null until set_attributes runs.
                     */
                    public AttributesBeanXXXX get_attributes() {
                        return _attributes;
                    }

                    public void set_attributes(AttributesBeanXXXX _attributes) {
                        this._attributes = _attributes;
                    }

                    /**
                     * Four string fields; bitrate, mark and resolution also exist on VBean as
                     * separate fields, and nothing keeps the two sets in step.
                     */
                    public static class AttributesBeanXXXX {
                        /**
                         * bitrate :
                         * filelength :
                         * mark :
                         * resolution :
                         */

                        private String bitrate;
                        /**
                         * A string even if it holds digits. Integer.parseInt fails with
                         * NumberFormatException above 2147483647, while Long.parseLong accepts
                         * values up to 9223372036854775807, so pick the parse that fits the
                         * expected size.
                         */
                        private String filelength;
                        private String mark;
                        private String resolution;

                        /**
                         * Returns the stored string unchanged; null if it was never set.
                         */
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

                        /**
                         * Assigns the value as given, null included; the setter does no
                         * validation.
                         */
                        public void setResolution(String resolution) {
                            this.resolution = resolution;
                        }
                    }
                }
            }
        }
    }
}

/*
 * Holds a parsed response as a tree of mutable beans. The top object extends InfoResponseJson and
 * carries one VBean. VBean holds flat String fields plus three nested objects: VideoListBean,
 * StatusBean and RequestBean. Each nested level has the same shape: an "_attributes" object of
 * String fields, sitting beside child objects, a list of children or a "_value" String. Data goes
 * in only through setters and comes out only through getters, and no method computes, validates or
 * converts anything. Every field stays null until its setter runs, so callers walking from v to
 * video_list to each playlink2 entry to its source must null-check each step.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

/**
 * Adds a single field on top of whatever InfoResponseJson carries. Nothing here reads or overrides
 * inherited members, so the inherited part and v are set and read independently of each other.
 */
public class InfoMipVideoSRealDataJson2_1 extends InfoResponseJson {
    /**
     * Null until setV is called, and every path into the rest of the tree starts here. A caller
     * reading getV().getVideo_list() while v is unset gets a NullPointerException rather than an
     * empty result.
     */
    private VBean v;

    /**
     * Returns the stored VBean reference itself, so changes made through the returned object are
     * seen by every later caller of getV.
     */
    public VBean getV() {
        return v;
    }

    /**
     * Replaces the whole subtree at once. Passing null leaves the previous VBean and all its
     * nested beans unreachable through this object.
     */
    public void setV(VBean v) {
        this.v = v;
    }

    /**
     * Static nested, so it can be built without an outer instance, as in new
     * InfoMipVideoSRealDataJson2_1.VBean(). Only video_list, request and status hold objects;
     * every other field is a plain String, even where the name suggests a number, price, list or
     * time, so any arithmetic or ordering needs parsing by the caller. It defines no equals,
     * hashCode or toString, so two VBeans with identical content are unequal under equals.
     */
    public static class VBean {
        /**
         * Holds the structured list. It is independent of the String fields video_list_count,
         * video_list_page_count, countInPage and videoListResult below: nothing here derives one
         * from the other, so a count such as "5" can sit beside a playlink2 list of any size.
         */
        private VideoListBean video_list;
        private RequestBean request;

        /**
         * cataId and cataIds are separate Strings, and nothing here links them or splits cataIds
         * into parts.
         */
        private String cataId;
        /**
         * Like itemList and freeSubIds, this is one String rather than a List, so whatever it
         * contains reaches callers unsplit.
         */
        private String bookList;
        private String cataIds;
        private String freeDuration;
        private String type;
        private String imghurl;
        private String vip;
        /**
         * Held as text, so a caller computing the next page must parse it first:
         * Integer.parseInt("2") + 1 gives 3, while an empty or null value makes parseInt throw
         * NumberFormatException.
         */
        private String page;
        /**
         * listPrice, promotePrice and vipPrice are three unrelated Strings; no rounding, currency
         * handling or comparison between them happens in this class.
         */
        private String listPrice;
        private String traceName;
        private String year;
        private String vid;
        private String freeSubIds;
        private String imgurl;
        private String fixupdate;
        /**
         * The only object-typed field declared among the Strings. It stays null until setStatus is
         * called, even when every String field around it is filled.
         */
        private StatusBean status;
        private String catalog;
        private String vsTitle;
        private String mark;
        private String director;
        private String sloturl;
        private String content;
        private String flag;
        private String programNO;
        private String hot;
        private String onlinetime;
        /**
         * Shares its name with the virtual field in RequestBean.AttributesBean, but the two are
         * set independently and nothing copies one into the other.
         */
        private String virtual;
        private String denyDownload;
        private String topBppCataId;
        private String freeEpNum;
        private String vt;
        private String state;
        /**
         * The underscored fields video_list_count, video_list_page_count and total_state keep the
         * underscore in their accessor names too, as in getVideo_list_count, unlike the camelCase
         * fields around them.
         */
        private String video_list_count;
        private String douBanScore;
        private String vsEpId;
        /**
         * resolution, bitrate and mark also appear on each source's AttributesBeanXXXX. This
         * VBean-level copy is a separate String, so a value set here says nothing about any
         * individual source, and the reverse holds too.
         */
        private String resolution;
        private String video_list_page_count;
        private String title;
        private String episodeFirstTime;
        private String area;
        private String traceId;
        private String pay;
        private String contype;
        private String actors;
        private String note;
        /**
         * Spelled ftAll with a capital A, while AttributesBeanXXX spells its field ftall. They are
         * distinct property names, so code copying between the two levels has to map one to the
         * other explicitly.
         */
        private String ftAll;
        private String promotePrice;
        private String videoListResult;
        private String infoId;
        private String countInPage;
        private String moreTitle;
        private String vsValue;
        private String typeName;
        private String sectionId;
        /**
         * duration here and durationSecond below are unrelated Strings with no conversion between
         * them; setting durationSecond to "90" leaves duration exactly as it was.
         */
        private String duration;
        /**
         * episodeFirstTime and episodeLastTime are stored as given, with no check that one comes
         * before the other.
         */
        private String episodeLastTime;
        private String durationSecond;
        private String buyTime;
        private String itemList;
        private String vipPrice;
        private String total_state;
        private String subtitle;
        private String bitrate;
        private String pv;
        private String topBppCataTitle;
        private String directors;
        private String act;

        /**
         * Every accessor from here on stores and returns the field reference unchanged. Setters
         * accept null and empty strings alike, and a getter returns null for any field that was
         * never set.
         */
        public String getCataId() {
            return cataId;
        }

        public void setCataId(String cataId) {
            this.cataId = cataId;
        }

        public String getBookList() {
            return bookList;
        }

        public void setBookList(String bookList) {
            this.bookList = bookList;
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
         * Returns the stored RequestBean, which is null until setRequest runs, so
         * getRequest().get_attributes() needs a null check first.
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
         * Same pattern as getRequest: there is no default StatusBean, so reading its attributes
         * before setStatus throws NullPointerException.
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

        public String getDenyDownload() {
            return denyDownload;
        }

        public void setDenyDownload(String denyDownload) {
            this.denyDownload = denyDownload;
        }

        public String getTopBppCataId() {
            return topBppCataId;
        }

        public void setTopBppCataId(String topBppCataId) {
            this.topBppCataId = topBppCataId;
        }

        public String getFreeEpNum() {
            return freeEpNum;
        }

        public void setFreeEpNum(String freeEpNum) {
            this.freeEpNum = freeEpNum;
        }

        public String getVt() {
            return vt;
        }

        public void setVt(String vt) {
            this.vt = vt;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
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

        public String getContype() {
            return contype;
        }

        public void setContype(String contype) {
            this.contype = contype;
        }

        public String getActors() {
            return actors;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getFtAll() {
            return ftAll;
        }

        public void setFtAll(String ftAll) {
            this.ftAll = ftAll;
        }

        public String getPromotePrice() {
            return promotePrice;
        }

        public void setPromotePrice(String promotePrice) {
            this.promotePrice = promotePrice;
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

        public String getItemList() {
            return itemList;
        }

        public void setItemList(String itemList) {
            this.itemList = itemList;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getTotal_state() {
            return total_state;
        }

        public void setTotal_state(String total_state) {
            this.total_state = total_state;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getBitrate() {
            return bitrate;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        /**
         * Entry point to the per-entry data. A full read of one source bitrate is
         * getV().getVideo_list().getPlaylink2().get(0).getSource().get_attributes().getBitrate(),
         * and any null link along that chain throws NullPointerException.
         */
        public VideoListBean getVideo_list() {
            return video_list;
        }

        /**
         * Stores the given VideoListBean reference; the String count fields on VBean are not
         * updated by this call.
         */
        public void setVideo_list(VideoListBean video_list) {
            this.video_list = video_list;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public String getTopBppCataTitle() {
            return topBppCataTitle;
        }

        public void setTopBppCataTitle(String topBppCataTitle) {
            this.topBppCataTitle = topBppCataTitle;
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

        /**
         * Pairs one AttributesBeanXX describing the list as a whole with the playlink2 entries.
         * Being static nested under VBean, its full name is
         * InfoMipVideoSRealDataJson2_1.VBean.VideoListBean.
         */
        public static class VideoListBean {
            /**
             * The leading underscore carries into the accessor names get_attributes and
             * set_attributes, and the same naming repeats at every nested level below.
             */
            private AttributesBeanXX _attributes;

            /**
             * A null list and an empty list are different states that callers must handle
             * separately. With null, getPlaylink2().size() throws NullPointerException; with an
             * empty list, get(0) throws IndexOutOfBoundsException.
             */
            private List<Playlink2Bean> playlink2;

            public AttributesBeanXX get_attributes() {
                return _attributes;
            }

            public void set_attributes(AttributesBeanXX _attributes) {
                this._attributes = _attributes;
            }

            /**
             * Returns the stored list itself, not a copy, so adding or removing entries through
             * the result changes this bean's contents.
             */
            public List<Playlink2Bean> getPlaylink2() {
                return playlink2;
            }

            /**
             * Keeps the caller's list reference, so later changes the caller makes to that list
             * show up here as well.
             */
            public void setPlaylink2(List<Playlink2Bean> playlink2) {
                this.playlink2 = playlink2;
            }

            /**
             * One list entry, with its own AttributesBeanXXX and one SourceBean. Entries are
             * independent objects, and nothing checks for duplicates, so two entries with the same
             * id are both kept in list order.
             */
            public static class Playlink2Bean {
                private AttributesBeanXXX _attributes;
                /**
                 * Null until setSource is called. An entry can therefore exist in playlink2
                 * without a source, and readers of source attributes must check for that.
                 */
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
                 * The only level that holds a "_value" String beside its attributes. The text and
                 * the attributes are set separately, so either can be present without the other.
                 */
                public static class SourceBean {
                    private AttributesBeanXXXX _attributes;
                    /**
                     * Stored verbatim, with no trimming or format check; an empty string and null
                     * are both kept as given.
                     */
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
                     * Four Strings describing a single source. Three of the names repeat VBean
                     * fields, but nothing here copies or compares values between the two levels.
                     */
                    public static class AttributesBeanXXXX {
                        private String mark;
                        private String resolution;
                        /**
                         * Kept as text. If a caller parses it with Integer.parseInt, any value
                         * above 2147483647 throws NumberFormatException, whereas Long.parseLong
                         * accepts a far wider range.
                         */
                        private String filelength;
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

                /**
                 * Per-entry attributes. Most names repeat VBean fields (vip, pay, duration,
                 * durationSecond, imgurl, sloturl, denyDownload, title, subtitle), and each one is
                 * stored independently of its VBean counterpart.
                 */
                public static class AttributesBeanXXX {
                    private String vip;
                    private String createTime;
                    private String title;
                    private String duration;
                    private String subtitle;
                    /**
                     * end_point and start_point are held as text with no ordering check. Compared
                     * as Strings, "9".compareTo("10") is positive, so numeric comparison needs
                     * parsing first.
                     */
                    private String end_point;
                    private String pay;
                    private String imgurl;
                    private String durationSecond;
                    private String start_point;
                    /**
                     * Lowercase ftall, unlike VBean's ftAll; the two do not refer to the same
                     * property.
                     */
                    private String ftall;
                    private String sloturl;
                    private String denyDownload;
                    private String olt;
                    private String vt;
                    /**
                     * date and createTime are separate Strings, and neither is parsed or checked
                     * against the other here.
                     */
                    private String date;
                    private String contentType;
                    /**
                     * Nothing in this class enforces that id is unique within playlink2 or that it
                     * is non-null.
                     */
                    private String id;
                    private String pv;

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
            }

            /**
             * Attributes of the list as a whole rather than of any entry. All three values are
             * Strings, and none of them is applied to the list or its entries by this code.
             */
            public static class AttributesBeanXX {
                /**
                 * maxChars and maxBytes are only stored; no field here is truncated or checked
                 * against them.
                 */
                private String maxChars;
                private String maxBytes;
                /**
                 * A String rather than a boolean. If read with Boolean.parseBoolean, only "true"
                 * in any letter case yields true, and everything else, including null, yields
                 * false.
                 */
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

                public String getIsNumber() {
                    return isNumber;
                }

                public void setIsNumber(String isNumber) {
                    this.isNumber = isNumber;
                }

            }
        }

        /**
         * Holds only an attributes object, with no children and no "_value".
         */
        public static class StatusBean {
            private AttributesBeanX _attributes;

            public AttributesBeanX get_attributes() {
                return _attributes;
            }

            public void set_attributes(AttributesBeanX _attributes) {
                this._attributes = _attributes;
            }

            /**
             * Two String fields, set and read independently of each other.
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
         * Same single-attributes shape as StatusBean, wrapping the AttributesBean defined below.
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
             * Ten String fields. Several have two-letter names and are only stored and returned,
             * like every other field here.
             */
            public static class AttributesBean {
                private String ts;
                private String uh;
                private String sip;
                private String ac;
                /**
                 * Stored as text, so ordering levels as Strings has the same pitfall as the point
                 * fields: "9" sorts after "10" unless both are parsed first.
                 */
                private String userLevel;
                /**
                 * Stored exactly as given, with no trimming or format check.
                 */
                private String mobile;
                /**
                 * Independent of VBean's virtual field; setting one leaves the other unchanged.
                 */
                private String virtual;
                private String pre;
                private String platform;
                /**
                 * Compared as text, "1.10".compareTo("1.9") is negative, so any ordering of these
                 * values needs component-wise parsing by the caller.
                 */
                private String ver;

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
    }
}

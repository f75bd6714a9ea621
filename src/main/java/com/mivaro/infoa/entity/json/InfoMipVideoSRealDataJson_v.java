/*
 * Holds one nested response payload as plain mutable beans. The outer class adds a single VBean,
 * stored under v, to whatever InfoResponseJson carries. VBean keeps its scalar values as Strings
 * and has four nested structures: request, status, video_list and itemList. Each nested level is
 * its own static class, and several levels pair an _attributes object with a _value string, so a
 * value is reached by chaining getters, as in
 * getV().getVideo_list().getPlaylink2().getSource().get_value(). No method computes or checks
 * anything: every getter returns the stored reference and every setter replaces it, so any level
 * may be null and callers must test each step.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

/**
 * Adds only the v property; everything else the response holds comes from InfoResponseJson.
 */
public class InfoMipVideoSRealDataJson_v extends InfoResponseJson {
    /**
     * Null until setV is called, because nothing creates a VBean by default; getV() can therefore
     * return null, and every chained read must guard against that.
     */
    private VBean v;

    public VBean getV() {
        return v;
    }

    public void setV(VBean v) {
        this.v = v;
    }

    /**
     * Every scalar field is a String, including ones whose names suggest numbers, prices or times,
     * so callers must parse them themselves. The class declares no equals, hashCode or toString,
     * so two beans holding the same values are not equal under equals.
     */
    public static class VBean {

        /**
         * cataId and cataIds are separate properties. Setting one leaves the other untouched, and
         * nothing here splits cataIds into parts or keeps the two in step.
         */
        private String cataId;

        public String getCataId() {
            return cataId;
        }

        public void setCataId(String cataId) {
            this.cataId = cataId;
        }

        private String cataIds;

        public String getCataIds() {
            return cataIds;
        }

        public void setCataIds(String cataIds) {
            this.cataIds = cataIds;
        }

        /**
         * freeDuration is held as text. Integer.parseInt(getFreeDuration()) throws
         * NumberFormatException for null or for non-digit text such as "12.5", so parse it
         * defensively.
         */
        private String freeDuration;

        public String getFreeDuration() {
            return freeDuration;
        }

        public void setFreeDuration(String freeDuration) {
            this.freeDuration = freeDuration;
        }

        /**
         * request is a RequestBean whose only content is an attributes object, read through
         * getRequest().get_attributes(); it stays null when unset.
         */
        private RequestBean request;
        private String mark;
        private String director;
        /**
         * status wraps an AttributesBeanX holding bpp and epg; both the wrapper and its attributes
         * may be null.
         */
        private StatusBean status;
        private String imghurl;
        private String sloturl;
        /**
         * flag, hot, pay, vip and similar values are Strings, not booleans. Test them by comparing
         * text, and expect null when a setter was never called.
         */
        private String flag;
        private String hot;
        private String pv;
        private String onlinetime;
        /**
         * VBean's virtual is separate from the virtual inside RequestBean.AttributesBean; the two
         * are set independently, and nothing copies one into the other.
         */
        private String virtual;
        private String topBppCataId;
        private String topBppCataTitle;
        private String year;
        private String area;
        private String contype;
        private String note;
        private String act;
        private String denyDownload;
        /**
         * listPrice, vipPrice and promotePrice are three independent Strings. Compared as text,
         * "10" sorts before "9", so convert them first, for instance with new
         * BigDecimal(getVipPrice()), before comparing them or doing arithmetic.
         */
        private String listPrice;
        private String vipPrice;
        private String promotePrice;
        /**
         * duration and durationSecond are stored separately and never derived from each other.
         * Updating one leaves the other stale unless both setters are called.
         */
        private String duration;
        private String durationSecond;
        /**
         * These bitrate and resolution values belong to the item as a whole. The source under
         * video_list.playlink2.source carries its own bitrate, resolution and mark, which may
         * differ and are not kept in sync with these.
         */
        private String bitrate;
        private String resolution;
        private String traceName;
        private String traceId;
        private String douBanScore;
        private String vsEpId;
        private String vt;
        /**
         * videoListResult is a plain String and is not linked in code to the structured video_list
         * bean; changing one does not affect the other.
         */
        private String videoListResult;
        private String vsTitle;
        private String vsValue;
        private String catalog;
        private String title;
        private String state;
        private String subtitle;
        private String typeName;
        /**
         * total_state keeps its underscore, so its accessors are getTotal_state and
         * setTotal_state; video_list, video_list_count and video_list_page_count follow the same
         * pattern. Renaming any of these fields without renaming the accessors breaks the callers
         * that use them.
         */
        private String total_state;
        private String type;
        private String sectionId;
        private String vid;
        private String content;
        private String programNO;
        private String actors;
        private String freeSubIds;
        private String imgurl;
        private String pay;
        /**
         * page, countInPage and the video_list counts are Strings with no range check, so a value
         * such as "-1" or "abc" is stored exactly as given and fails only when a caller parses it.
         */
        private String page;
        private String vip;
        private String countInPage;
        /**
         * Despite its name, video_list is a single VideoListBean rather than a collection, and its
         * playlink2 holds one source, so this bean carries at most one source entry.
         */
        private VideoListBean video_list;
        private String video_list_count;
        private String video_list_page_count;
        /**
         * ftAll is spelled with a capital A, while Playlink2Bean.AttributesBeanXXX uses ftall.
         * Names are case-sensitive, so these are separate properties with separate accessors.
         */
        private String ftAll;
        private String directors;
        private String freeEpNum;
        private String fixupdate;
        private String moreTitle;
        private String infoId;
        /**
         * episodeFirstTime, episodeLastTime and buyTime are text with no format enforced; the
         * caller owns any date parsing and its failure handling.
         */
        private String episodeFirstTime;
        private String episodeLastTime;
        private String buyTime;
        /**
         * itemList is the only list-valued field. It stays null until setItemList is called, so
         * check for null before iterating.
         */
        private List<ItemListBean> itemList;

        public String getFreeEpNum() {
            return freeEpNum;
        }

        public void setFreeEpNum(String freeEpNum) {
            this.freeEpNum = freeEpNum;
        }

        public String getEpisodeLastTime() {
            return episodeLastTime;
        }

        public void setEpisodeLastTime(String episodeLastTime) {
            this.episodeLastTime = episodeLastTime;
        }

        public String getEpisodeFirstTime() {
            return episodeFirstTime;
        }

        public void setEpisodeFirstTime(String episodeFirstTime) {
            this.episodeFirstTime = episodeFirstTime;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public String getInfoId() {
            return infoId;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public String getMoreTitle() {
            return moreTitle;
        }

        public void setMoreTitle(String moreTitle) {
            this.moreTitle = moreTitle;
        }

        public String getFixupdate() {
            return fixupdate;
        }

        public void setFixupdate(String fixupdate) {
            this.fixupdate = fixupdate;
        }

        public String getFtAll() {
            return ftAll;
        }

        public void setFtAll(String ftAll) {
            this.ftAll = ftAll;
        }

        public String getFreeSubIds() {
            return freeSubIds;
        }

        public void setFreeSubIds(String freeSubIds) {
            this.freeSubIds = freeSubIds;
        }

        public String getOnlinetime() {
            return onlinetime;
        }

        public void setOnlinetime(String onlinetime) {
            this.onlinetime = onlinetime;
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

        public String getDurationSecond() {
            return durationSecond;
        }

        public void setDurationSecond(String durationSecond) {
            this.durationSecond = durationSecond;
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getBitrate() {
            return bitrate;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        public String getVideoListResult() {
            return videoListResult;
        }

        public void setVideoListResult(String videoListResult) {
            this.videoListResult = videoListResult;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public String getPromotePrice() {
            return promotePrice;
        }

        public void setPromotePrice(String promotePrice) {
            this.promotePrice = promotePrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getVsValue() {
            return vsValue;
        }

        public void setVsValue(String vsValue) {
            this.vsValue = vsValue;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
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

        /**
         * Returns the stored VideoListBean itself, so changes made through the returned object
         * show up in this VBean.
         */
        public VideoListBean getVideo_list() {
            return video_list;
        }

        public void setVideo_list(VideoListBean video_list) {
            this.video_list = video_list;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getTraceId() {
            return traceId;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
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

        public String getCountInPage() {
            return countInPage;
        }

        public void setCountInPage(String countInPage) {
            this.countInPage = countInPage;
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

        public StatusBean getStatus() {
            return status;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        public String getImghurl() {
            return imghurl;
        }

        public void setImghurl(String imghurl) {
            this.imghurl = imghurl;
        }

        public String getSloturl() {
            return sloturl;
        }

        public void setSloturl(String sloturl) {
            this.sloturl = sloturl;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getDirectors() {
            return directors;
        }

        public void setDirectors(String directors) {
            this.directors = directors;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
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

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        /**
         * Returns the list object itself, not a copy, so adding or removing items through it
         * changes this bean's itemList.
         */
        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list are
         * visible here; passing null clears the field.
         */
        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * Pairs a text _value with an attributes object holding id and intValue; either part may
         * be null independently.
         */
        public static class ItemListBean {

            private String _value;
            /**
             * AttributesBeanXXXXX is its own type and cannot be used in place of the other
             * attributes classes, even where field names match.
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

            public static class AttributesBeanXXXXX {

                private String id;
                /**
                 * intValue is a String despite its name. Arithmetic needs
                 * Integer.parseInt(getIntValue()), which throws NumberFormatException on null or
                 * non-numeric text.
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

        /**
         * Exists only to wrap one attributes object, so reading bpp takes
         * getStatus().get_attributes().getBpp(), with a null check at each step.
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
             * Holds two independent String values; the setters accept any text, including null.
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
         * Like StatusBean, holds one attributes object and nothing else.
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
             * Holds ten String values. None is parsed or checked here, so ts, ver and userLevel
             * keep whatever text was set.
             */
            public static class AttributesBean {

                private String ts;
                private String platform;
                private String pre;
                private String uh;
                private String ac;
                private String ver;
                private String sip;
                private String mobile;
                /**
                 * Shares its name with VBean.virtual but is a separate value at a different level
                 * of the structure.
                 */
                private String virtual;
                private String userLevel;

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
         * Combines an attributes object of limits with one playlink2 entry; the two are set and
         * read independently.
         */
        public static class VideoListBean {

            private AttributesBeanXX _attributes;
            /**
             * Null until setPlaylink2 is called, which leaves the source chain below it
             * unreachable.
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
             * Pairs entry-level attributes (AttributesBeanXXX) with a single SourceBean.
             */
            public static class Playlink2Bean {

                private AttributesBeanXXX _attributes;
                /**
                 * Holds only one source, so a second setSource call replaces the first rather than
                 * adding to it.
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
                 * Keeps the source text in _value and its file details in _attributes; reading
                 * either means null-checking every level from getV() down.
                 */
                public static class SourceBean {

                    private String _value;
                    private AttributesBeanXXXX _attributes;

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

                    public static class AttributesBeanXXXX {

                        /**
                         * filelength is text. Parse it with Long.parseLong, because
                         * Integer.parseInt throws NumberFormatException for values above
                         * 2147483647, such as "3000000000".
                         */
                        private String filelength;
                        private String bitrate;
                        private String mark;
                        private String resolution;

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
                 * Many of these names repeat VBean fields (vt, denyDownload, sloturl, vip,
                 * duration, title, durationSecond, subtitle, pay, pv, imgurl), but the values are
                 * stored separately and may differ.
                 */
                public static class AttributesBeanXXX {

                    private String createTime;
                    /**
                     * end_point and start_point are Strings, so parse them before comparing: as
                     * text, "100" sorts before "20".
                     */
                    private String end_point;
                    private String start_point;
                    private String denyDownload;
                    private String vt;
                    private String contentType;
                    /**
                     * date and createTime are free text with no enforced format, so any parsing
                     * needs a pattern chosen by the caller.
                     */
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
                    private String imgurl;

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
             * Stores maxChars, maxBytes and isNumber as Strings. Nothing here applies them as
             * limits, so any enforcement happens in callers.
             */
            public static class AttributesBeanXX {

                private String maxChars;
                private String maxBytes;
                /**
                 * isNumber is text, not a boolean. Boolean.parseBoolean(getIsNumber()) returns
                 * true only for "true" in any letter case, and false for null or any other text.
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
    }
}

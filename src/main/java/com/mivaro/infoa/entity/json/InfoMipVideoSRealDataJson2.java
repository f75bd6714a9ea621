/*
 * Holds one parsed video-detail response as a tree of mutable beans. The top object extends
 * InfoResponseJson and adds a single VBean under the property v. That VBean holds mostly flat
 * string fields plus four nested branches: request attributes, status attributes, a video list of
 * play links, and a list of items. Each nested branch splits a node into an _attributes object of
 * named strings and, for some nodes, a _value string, and readers reach them by chaining getters
 * downward. No method validates, converts or copies anything; each getter returns the exact
 * reference its setter last stored, and every field starts as null because none has an
 * initializer.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

/**
 * Adds only the v property to whatever InfoResponseJson declares. A response whose v was never set
 * returns null from getV, so readers must test it before descending into any nested bean.
 */
public class InfoMipVideoSRealDataJson2 extends InfoResponseJson {
    /**
     * The single payload holder. setV swaps the whole subtree at once, and one VBean set on two
     * responses is the same object, so a change made through one response is seen through the
     * other.
     */
    private VBean v;

    public VBean getV() {
        return v;
    }

    /**
     * Accepts null without complaint, which puts the response back in the same state as a freshly
     * constructed one.
     */
    public void setV(VBean v) {
        this.v = v;
    }

    /**
     * Static, so it can be built with new VBean() on its own and attached through setV. It
     * overrides neither equals nor hashCode, so two VBeans holding identical strings are still
     * unequal under equals and hash as distinct keys.
     */
    public static class VBean {

        /**
         * cataId and cataIds on the next line are two independent properties. Setting one leaves
         * the other untouched, and nothing here keeps them consistent.
         */
        private String cataId;
        private String cataIds;
        /**
         * Every scalar in VBean is a String whatever its name suggests, so a caller that needs a
         * number must parse it. For example, Integer.parseInt("30") gives 30, while a null or
         * empty value throws NumberFormatException.
         */
        private String freeDuration;
        private String type;
        private String imghurl;
        private String vip;
        private String page;
        private String listPrice;
        private String traceName;
        /**
         * Nested branch that stays null until setRequest is called. A caller reaching into it must
         * check both this reference and its _attributes.
         */
        private RequestBean request;
        private String year;
        private String vid;
        private String freeSubIds;
        private String imgurl;
        private String fixupdate;
        /**
         * Another nested branch, null until setStatus is called. Its attribute type differs from
         * the request branch's, so the two attribute objects cannot be swapped between them.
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
        private String virtual;
        private String denyDownload;
        private String freeEpNum;

        private String state;
        private String vt;
        /**
         * Underscored names such as video_list_count keep their underscores in the accessor names.
         * The JavaBeans property name is therefore video_list_count, and renaming the getter or
         * setter to camel case changes the property name that any name-based reader or writer
         * sees.
         */
        private String video_list_count;

        private String douBanScore;
        private String vsEpId;
        private String resolution;

        /**
         * Stored separately from video_list_count; neither value is computed from the other or
         * from the size of the playlink2 list.
         */
        private String video_list_page_count;
        private String title;
        private String episodeFirstTime;
        private String area;
        private String traceId;
        private String pay;
        private String actors;
        private String contype;
        private String note;
        private String promotePrice;
        private String ftAll;
        private String videoListResult;
        private String infoId;
        private String countInPage;
        private String moreTitle;
        private String vsValue;
        private String typeName;
        private String sectionId;
        /**
         * duration and durationSecond are independent strings. Setting one never updates the
         * other, so code that changes one must set both to keep them in agreement.
         */
        private String duration;
        private String episodeLastTime;
        private String durationSecond;
        private String buyTime;
        private String vipPrice;
        private String subtitle;
        private String total_state;
        /**
         * Shares its name with the bitrate inside each source's attributes, but the two are
         * separate fields. A value read here may differ from any per-source value.
         */
        private String bitrate;
        private String pv;
        private String directors;
        private String act;
        /**
         * A single object, not a list, whereas itemList below is a List. A missing video list
         * (null here) is distinguishable from a present one whose playlink2 is null or empty, and
         * readers must handle all three cases.
         */
        private VideoListBean video_list;
        /**
         * The list reference is stored exactly as passed. Adding to or removing from the list
         * returned by getItemList changes what this bean holds, and a null list stays null rather
         * than becoming empty.
         */
        private List<ItemListBean> itemList;

        public String getCataId() {
            return cataId;
        }

        /**
         * Like every setter in this file, it takes any string, including null and the empty
         * string, without checks or trimming.
         */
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
         * To read a request attribute, chain getRequest().get_attributes().getPlatform(). Either
         * of the first two calls may return null, and the chain throws NullPointerException at
         * whichever step is unset.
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
         * Returns the status branch as stored; a caller reading bpp or epg must check this result
         * and its get_attributes() for null first.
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

        /**
         * This virtual property is unrelated to the virtual field inside the request attributes.
         * Each is set and read on its own object.
         */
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

        /**
         * The property name here is ftAll with a capital A, while each play link's attributes
         * expose ftall in lower case. A lookup by exact property name treats them as different
         * keys.
         */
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
         * Path to a play link's source text:
         * getVideo_list().getPlaylink2().get(0).getSource().get_value(). With an empty playlink2
         * list, get(0) throws IndexOutOfBoundsException; with null at any earlier step, it throws
         * NullPointerException.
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

        /**
         * Returns the live list, not a copy, so iterating it while another holder of the same
         * reference modifies it can throw ConcurrentModificationException.
         */
        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }


        /**
         * Wraps only an attribute node. Unlike SourceBean and ItemListBean it has no _value field,
         * so any text content beside the attributes has nowhere to be stored.
         */
        public static class RequestBean {

            private AttributesBean _attributes;

            /**
             * The leading underscore carries into the JavaBeans property name, which is
             * _attributes. The same accessor name recurs in every wrapper class below, each
             * returning its own attribute type.
             */
            public AttributesBean get_attributes() {
                return _attributes;
            }

            public void set_attributes(AttributesBean _attributes) {
                this._attributes = _attributes;
            }

            /**
             * Ten independent string properties with no cross-checks. An unset one reads as null,
             * not as an empty string.
             */
            public static class AttributesBean {

                private String virtual;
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
                 * Returns ts as text. Any time arithmetic on it needs parsing first, which fails
                 * on null or empty input.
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
         * Same one-field wrapper shape as RequestBean but typed with AttributesBeanX. The compiler
         * therefore rejects passing a request attribute object to this set_attributes.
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
             * Two plain string properties. Both stay null until set, and neither setter affects
             * the other.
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
         * Combines one attribute node for the list as a whole with the ordered playlink2 entries.
         * The entries keep whatever order the list had when setPlaylink2 stored it.
         */
        public static class VideoListBean {

            private AttributesBeanXX _attributes;
            private List<Playlink2Bean> playlink2;

            public AttributesBeanXX get_attributes() {
                return _attributes;
            }

            public void set_attributes(AttributesBeanXX _attributes) {
                this._attributes = _attributes;
            }

            /**
             * Returns the stored list itself, so changes made through this reference appear in
             * every later call.
             */
            public List<Playlink2Bean> getPlaylink2() {
                return playlink2;
            }

            public void setPlaylink2(List<Playlink2Bean> playlink2) {
                this.playlink2 = playlink2;
            }

            /**
             * All three values are strings even where the names suggest a flag or a count. For
             * example, maxChars set to "100" must be parsed before any length check uses it.
             */
            public static class AttributesBeanXX {

                private String isNumber;
                private String maxBytes;
                private String maxChars;

                /**
                 * Accessors here are declared in the reverse order of the fields. Declaration
                 * order has no effect on behaviour or on the property names.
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
             * One element of the playlink2 list. It pairs its own metadata attributes with a
             * single SourceBean; either may be null independently.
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
                 * Many names here repeat VBean fields: title, vip, pay, pv, vt, sloturl, duration,
                 * durationSecond, subtitle, denyDownload and imgurl. These are per-link copies, so
                 * a play link's title may differ from VBean's title, and setting one never touches
                 * the other.
                 */
                public static class AttributesBeanXXX {

                    private String contentType;
                    private String pv;
                    private String title;
                    private String vt;
                    private String sloturl;
                    private String duration;
                    private String olt;
                    private String vip;
                    private String ftall;
                    private String durationSecond;
                    /**
                     * end_point and start_point below are free-form strings. No check here ensures
                     * one precedes the other or that either is numeric.
                     */
                    private String end_point;
                    private String createTime;
                    private String subtitle;
                    private String start_point;
                    private String denyDownload;
                    /**
                     * id is a String, so comparing two links requires equals rather than ==. Two
                     * equal texts held in different String objects are not == to each other.
                     */
                    private String id;
                    private String date;
                    private String pay;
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

                    /**
                     * Lower-case ftall, distinct from the ftAll property on VBean. A value set
                     * there is not visible here.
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
                 * Holds attributes plus a _value string. get_value and get_attributes return
                 * whatever was set, and either can be null while the other is present.
                 */
                public static class SourceBean {

                    private AttributesBeanXXXX _attributes;
                    private String _value;

                    /**
                     * Returns the text content stored for this source. An empty string and null
                     * are kept as they are, so callers must treat them as two separate cases.
                     */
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
                     * mark, bitrate and resolution repeat VBean field names but are stored once
                     * per source. Comparing the VBean value with the per-source values is only
                     * meaningful after reading both.
                     */
                    public static class AttributesBeanXXXX {
                        private String filelength;
                        private String bitrate;
                        private String mark;
                        private String resolution;

                        /**
                         * filelength comes back as text. Parsing it with Long.parseLong rather
                         * than Integer.parseInt avoids overflow for values above 2147483647.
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

                        public void setResolution(String resolution) {
                            this.resolution = resolution;
                        }
                    }
                }
            }
        }

        /**
         * Same attributes-plus-value shape as SourceBean but with its own attribute class. One
         * instance corresponds to one element of VBean's itemList, kept in list order.
         */
        public static class ItemListBean {

            private String _value;
            private AttributesBeanXXXXX _attributes;

            /**
             * Returns the item's text value unchanged; null means it was never set, which differs
             * from an empty string.
             */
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
             * Two string properties; neither setter validates or normalises its input.
             */
            public static class AttributesBeanXXXXX {

                private String id;
                private String intValue;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * intValue is a String despite its name. Integer.parseInt("7") gives 7, while a
                 * null value throws NumberFormatException, so callers must check before parsing.
                 */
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

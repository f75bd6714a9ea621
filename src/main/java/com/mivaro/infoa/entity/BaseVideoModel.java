/*
 * Holds the fields needed to start video playback and turns them into a key=value play string
 * joined with '&'. genPlayStr picks the path: with a playUrl it serialises the caller's extension
 * map as given; without one, genLiveOrVodPlayStr adds play type, live-start state, ids and login
 * details from PPUserAccessManager, and stringify then joins them. A non-null map passed in is
 * filled in place, so the caller's map still holds the added keys afterwards. clone and copyTo
 * carry over a fixed subset of the fields.
 */
package com.mivaro.infoa.entity;

import android.text.TextUtils;

import com.pp.sports.utils.DateFormatUtil;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.pp.sports.utils.LogUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class BaseVideoModel implements Serializable, Cloneable {

    //播放视频必要信息
    public String sectionId;
    public String channelId;
    public String videoId;
    public boolean isLive;
    public boolean isXinying;
    public String playUrl;
    public String title;
    /**
     * Starts as an empty string rather than null on every new instance, including the one clone
     * creates.
     */
    public String cp = "";
    public String outlink;
    public boolean isPay;
    public String startTime;
    public String endTime;
    public String serviceTime;


    public String matchId;

    public String undefinedId;

    /**
     * Not used by the play-string methods; clone and copyTo are the only shown code that read it.
     */
    public long startTimePosition;

    @Override
    public Object clone() {
        // Builds a new BaseVideoModel instead of calling super.clone, so the copy is always
        // exactly this class, even when called on a subclass.
        BaseVideoModel model = new BaseVideoModel();

        copyTo(model);

        return model;
    }

    //把对象的属性复制到另外一个对象中
    public void copyTo(BaseVideoModel model) {

        // Copies only title, isLive, undefinedId, sectionId, channelId, videoId and
        // startTimePosition; every other field of the target keeps its current value.
        model.title = this.title;
        model.isLive = this.isLive;
        model.undefinedId = this.undefinedId;
        model.sectionId = this.sectionId;
        model.channelId = this.channelId;
        model.videoId = this.videoId;
        model.startTimePosition = this.startTimePosition;

    }

    /**
     * 把扩展字段和基本字段组装到字符串中
     */
    public final String genPlayStr(HashMap<String, String> extensionMap) {

        // A null map is swapped for an empty one so both branches below can add to it or iterate
        // over it.
        if (extensionMap == null) {
            extensionMap = new HashMap<String, String>();
        }

        String playStr;
        // When playUrl is non-empty, the map is stringified with no playType, vid or user keys
        // added, and playUrl itself is not put in the string.
        if (!TextUtils.isEmpty(playUrl)){
            playStr = stringify(extensionMap);
        } else {
            playStr = genLiveOrVodPlayStr(extensionMap);
        }

        return playStr;
    }

    /**
     * True when the server time is before the start time. serviceTime must be a millisecond count
     * as a decimal string, for example "1000" against a start that parses to 2000 ms gives true.
     * Unlike genLiveOrVodPlayStr, a parse failure here is not caught and reaches the caller.
     */
    public boolean checkIsLiveBefore(){
        String start = startTime;
        Date starttime = DateFormatUtil.parseDate(start);
        long startMillis = starttime.getTime();

        String service = serviceTime;
        long serviceMillis = Long.parseLong(service);
        return serviceMillis < startMillis;
    }

    /**
     * 利用扩展字段和基本信息，组装到一个字符串中
     */
    private String genLiveOrVodPlayStr(HashMap<String, String> extensionMap) {
        if (extensionMap == null) {
            extensionMap = new HashMap<String, String>();
        }

        // Live content gets playType "2" and on-demand content gets "1".
        if (isLive) {
            extensionMap.put("playType", "2");

            try {
                String start = startTime;
                Date starttime = DateFormatUtil.parseDate(start);
                long startMillis = starttime.getTime();

                String service = serviceTime;
                long serviceMillis = Long.parseLong(service);
                // "true" only when the server time is strictly after the start. Equal times give
                // "false" here and also false from checkIsLiveBefore.
                extensionMap.put("islivestart", String.valueOf(serviceMillis > startMillis));
            } catch (Exception e) {
                e.printStackTrace();
                Thread.dumpStack();
                LogUtils.log("serviceTime", "parse error " + serviceTime);
            }
        } else {
            extensionMap.put("playType", "1");
        }

        // For live content, sid is added and vid prefers channelId over videoId. For on-demand
        // content, vid prefers videoId over channelId, and no sid is set.
        if (isLive) {
            if (!TextUtils.isEmpty(sectionId)) {
                extensionMap.put("sid", sectionId);
            }
            if (!TextUtils.isEmpty(channelId)) {
                extensionMap.put("vid", channelId);
            } else {
                if (!TextUtils.isEmpty(videoId)) {
                    extensionMap.put("vid", videoId);
                }
            }
        } else {
            if (!TextUtils.isEmpty(videoId)) {
                extensionMap.put("vid", videoId);
            } else {
                if (!TextUtils.isEmpty(channelId)) {
                    extensionMap.put("vid", channelId);
                }
            }
        }

        extensionMap.put("ppType", "phone.android.sports");

        // When logged out, userkind is "0" and the other three keys are present but empty. When
        // logged in, username and token are trimmed and added only if non-empty; a user with at
        // least one VIP entry gets userkind "2" and userType "1", and any other user gets "1" and
        // "0".
        if (!PPUserAccessManager.isLogin()) {
            extensionMap.put("userkind", "0");
            extensionMap.put("userType", "");
            extensionMap.put("username", "");
            extensionMap.put("token", "");
        } else {
            if (!TextUtils.isEmpty(PPUserAccessManager.getUser().getName())) {
                extensionMap.put("username", PPUserAccessManager.getUser().getName().trim());
            }
            if (!TextUtils.isEmpty(PPUserAccessManager.getAccess().getToken())) {
                extensionMap.put("token", PPUserAccessManager.getAccess().getToken().trim());
            }
            if (PPUserAccessManager.getUser().getVips().size() > 0) {
                extensionMap.put("userkind", "2");
                extensionMap.put("userType", "1");
            } else {
                extensionMap.put("userkind", "1");
                extensionMap.put("userType", "0");
            }
        }

        // Always sent as an empty value, so the key is present in every live or on-demand string.
        extensionMap.put("ProgramNature", "");


        return stringify(extensionMap);
    }


    /**
     * Joins entries as key=value pairs separated by '&' and drops the trailing '&'; an empty map
     * gives "". Pairs follow HashMap iteration order, not insertion order, for example {vid=42,
     * playType=1} may give "playType=1&vid=42". A null value appears as the text "null".
     */
    private String stringify(HashMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (String key : map.keySet()) {
            sb.append(key).append('=').append(map.get(key)).append('&');
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

}

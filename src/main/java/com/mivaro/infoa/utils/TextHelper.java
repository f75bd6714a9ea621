/*
 * Turns codes and request outcomes into text for display or logging. getContentTypeName and
 * getChannelName map a code to a fixed label, with a fallback for unknown codes. getErrorMessage
 * picks a message by VolleyError subtype, and toDebugString formats an IResult for logs.
 */
package com.mivaro.infoa.utils;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.android.volley.request.BaseResult;
import com.google.gson.Gson;

/**
 * 1. 获取内容显示的文字
 */
public class TextHelper {

    /**
     * 获取contentType接口参数的中文表示
     * @return 中文名称
     */
    public static String getContentTypeName(String type) {
        // This initial value is the fallback returned for any code without a case, such as "7".
        String name = "\u672a\u77e5\u7c7b\u578b";
        // A null type throws NullPointerException, because switching on a String calls hashCode on
        // it.
        switch (type) {
            case "1": name = "\u56fe\u6587\u8d44\u8baf"; break;
            case "2": name = "\u56fe\u96c6"; break;
            case "3": name = "\u89c6\u9891\u8d44\u8baf"; break;
            case "4": name = "MIP\u89c6\u9891"; break;
            case "5": name = "mip\u89c6\u9891\u5408\u96c6"; break;
            case "6": name = "\u65e5\u62a5\u8d44\u8baf"; break;
            case "8": name = "\u57cb\u70b9\u5b9a\u4e49\uff08\u65e5\u62a5\u7684\u7c7b\u578b\uff09"; break;
            case "9": name = "\u89c6\u9891\u5408\u96c6"; break;
            case "10": name = "\u77ed\u89c6\u9891PGC";break;
            case "16": name = "\u8282\u76ee\u8be6\u60c5"; break;
            case "19": name = "\u6bd4\u8d5b\u8be6\u60c5"; break;
        }
        return name;
    }

    /**
     * A null error gives an empty string. The subtype tests run in order and the first match wins;
     * any other VolleyError falls back to getMessage, which may itself be null.
     */
    public static String getErrorMessage(VolleyError error) {
        return error != null
                ? error instanceof TimeoutError ? "\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5\uff01"
                : error instanceof ServerError ? "\u670d\u52a1\u5668\u5f02\u5e38"
                : error instanceof NetworkError ? "\u8bf7\u68c0\u67e5\u7f51\u7edc"
                : error instanceof ParseError ? "\u6570\u636e\u683c\u5f0f\u9519\u8bef"
                : error.getMessage()
                : "";
    }

    /**
     * 对返回的响应结果格式化
     */
    public static String toDebugString(IResult result) {
        // A null result gives "". A BaseResult is shown as SimpleName=(retCode, retMsg, json),
        // with Gson serializing the object by its runtime class; any other result is shown as
        // SimpleName=toString().
        String message = "";
        if (result != null) {
            // 显示请求的类名
            StringBuilder builder = new StringBuilder();
            if (result instanceof BaseResult) {
                BaseResult ret = (BaseResult) result;
                builder.append(ret.getClass().getSimpleName()).append("=").append("(")
                        .append(ret.retCode).append(", ")
                        .append(ret.retMsg).append(", ")
                        .append(new Gson().toJson(result, result.getClass())).append(")");
                message = builder.toString();
            } else {
                builder.append(result.getClass().getSimpleName()).append("=").append(result.toString());
                message = builder.toString();
            }
        }
        return message;
    }

    public static String getChannelName(int channelType) {
        String info;
        // Codes 0 to 4 give their number, then '=', then a label; for example 4 gives "4=URL".
        // Every other int gets the default label.
        switch (channelType) {
            case 0: info = "0=\u767d\u540d\u5355\u63a8\u8350"; break;
            case 1: info = "1=\u9996\u9875"; break;
            case 2: info = "2=\u4e3b\u9898"; break;
            case 3: info = "3=\u77ed\u89c6\u9891"; break;
            case 4: info = "4=URL"; break;
            default: info = "\u672a\u77e5\u7684Channel\u7c7b\u578b"; break;
        }
        return info;
    }
}

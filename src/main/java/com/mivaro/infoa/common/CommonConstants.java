/*
 * Holds shared int codes, numbered type values and Chinese error-message strings. All are public
 * static final primitives or Strings, so their values are inlined into the classes that use them.
 */
package com.mivaro.infoa.common;

public class CommonConstants {

    public static final int STATE_4097 = 4097;
    public static final int STATE_1007 = 1007;
    public static final int STATE_1013 = 1013;
    public static final int STATE_1004 = 1004;

    /**
     * 错误消息常量
     */
    public static final String ERROR_NETWORK = "网络错误";
    public static final String ERROR_LOAD_FAILED = "加载内容失败";
    public static final String ERROR_INVALID_PARAM = "传入参数非法";
    public static final String ERROR_OFF_SHELF = "已下架";
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

}

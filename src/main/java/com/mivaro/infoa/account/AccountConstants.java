/*
 * Groups account-related string keys and integer request and result codes as compile-time
 * constants; the class has no behavior, so other code only reads these values.
 */
package com.mivaro.infoa.account;

public class AccountConstants {
    public static final String SUNING_HISTORY_KEY = "suning_account_histroy";
    public static final String PPTV_HISTORY_KEY = "pptv_account_histroy";
    public static final int RESULT_CODE_SUNING = 1300;
    public static final int RESULT_CODE_PPTV = 1301;

    public static final int REQUEST_CODE_SIGN = 10010;
    public static final String NEED_SIGN_STATUS_KEY = "need_sign_status";

    public static final int REQUEST_CODE_REGISTER = 11010;
    public static final String REGISTER_GIFT_KEY = "register_gift";
    public static final String FROM_REGISTER_KEY = "isFromRegister";

}

// Stand-in for the base module's business error statistics: each report is logged, never sent.
package com.mivaro.sports.modulepublic.utils;

import android.util.Log;

public class BusinessStatistic {

    public enum ProductLine { NEWS }

    public enum ModuleErrCode {
        MODULE_ERR_CODE_1001, MODULE_ERR_CODE_1002, MODULE_ERR_CODE_1003, MODULE_ERR_CODE_1004,
        MODULE_ERR_CODE_1005, MODULE_ERR_CODE_1006, MODULE_ERR_CODE_1007
    }

    public static void report(ProductLine line, ModuleErrCode module, ModuleErrCode code, String message) {
        Log.w("BusinessStatistic", line + " " + module + " " + code + " " + message);
    }

    public static void reportError(ProductLine line, ModuleErrCode module, ModuleErrCode code, String message) {
        report(line, module, code, message);
    }

    public static void reportModuleError(ProductLine line, ModuleErrCode module, ModuleErrCode code, String message) {
        report(line, module, code, message);
    }
}

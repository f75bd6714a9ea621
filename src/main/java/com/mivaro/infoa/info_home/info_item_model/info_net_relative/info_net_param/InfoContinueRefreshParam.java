/*
 * Builds a channel refresh request whose path carries the channel id, a strategy code, app
 * details, the device id and the logged-in account name. The constructor sets every value once,
 * including the login state, so the path reflects the user as of creation and not as of sending.
 * The fields are protected so that subclasses such as InfoABRefreshParam can format the same
 * values into a different path.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.AppUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;

public class InfoContinueRefreshParam extends JGetParams {
    /**
     * 频道id
     */
    protected String channelId;
    /*策略编码*/
    protected String strategyCode;
    /*app类型*/
    protected String apptype;
    /*app版本*/
    protected String appversion;
    protected String iversion;
    /*匿名ID*/
    protected String pptvVisitId;
    /*用户id*/
    protected String logonAccId;

    public InfoContinueRefreshParam(String channelId) {
        this.channelId = channelId;

        // Always A here; it fills the second path slot.
        strategyCode = "A";
        apptype = "android";
        appversion = AppUtils.getVersionName();
        iversion = "1.0";
        // The device id is used as the anonymous visit id.
        pptvVisitId = DeviceUtils.getDeviceImei(InfoaApplication.getContext());

        // getUser is called only after isLogin confirms a user. A logged-out user gets an empty
        // string, which leaves an empty last segment such as .../1.0/deviceid/.htm.
        if (PPUserAccessManager.isLogin()) {
            logonAccId = PPUserAccessManager.getUser().getName();
        }else{
            logonAccId = "";
        }
    }

    public String getAction() {
        // Order is channelId, strategyCode, apptype, appversion, iversion, pptvVisitId,
        // logonAccId. Any subclass path must keep seven placeholders in this order.
        return String.format("/snsis-web/client/ABrecomChannelInfoContinuRefresh/%s/%s/%s/%s/%s/%s/%s.htm",
                channelId,strategyCode,apptype,appversion,iversion,pptvVisitId,logonAccId);
    }

    public Class<? extends IResult> getResultClass() {
        return InfoDataFlowResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.snsisApiBaseUrl;
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }
}

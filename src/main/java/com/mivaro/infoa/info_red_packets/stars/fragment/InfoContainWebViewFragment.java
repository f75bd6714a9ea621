/*
 * Hosts a red-packet-rain web page in a full-screen fragment and turns the user's tap count into a
 * claim report. initExtra loads the bundled asset page or falls back to a remote page. It then
 * listens for two page events: a ready event, which reveals the close button, and a tap-count
 * event. A zero count, or a press of the close button, passes null to the ResultListener. Any
 * other count sends a report through RedPacketApi and passes that result on. Report subscriptions
 * are kept in a CompositeDisposable, which is cleared in onDestroy.
 */
package com.mivaro.infoa.info_red_packets.stars.fragment;

import android.view.View;
import android.widget.ImageView;

import com.pptv.thridapp.tools.DeviceUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.result.InfoRedPacketsReportResult;
import com.mivaro.infoa.info_red_packets.stars.api.RedPacketApi;
import com.mivaro.infoa.info_red_packets.stars.item_view.InfoRedPackWebView;
import com.mivaro.infoa.info_red_packets.stars.stats.StarsStats;
import com.mivaro.infoa.logic.fragment.BaseFragment;
import com.mivaro.mmds.Collector;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

public class InfoContainWebViewFragment extends BaseFragment {

    private InfoRedPackWebView webView;
    private ResultListener listener;
    /**
     * Holds every report subscription, so that onDestroy can dispose any that are still in flight.
     */
    protected io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private ImageView closeView;
    public void setResultListener(ResultListener resultListener) {
        this.listener = resultListener;
    }

    public static InfoContainWebViewFragment newInstance() {
        return new InfoContainWebViewFragment();
    }

    @Override
    protected int bindLayout() {
        return R.layout.info_contain_webview_fragment;
    }

    @Override
    protected void initView(View rootView) {
        webView = rootView.findViewById(R.id.info_redpack_webview);
        webView.setUserAgent(true);
        closeView = rootView.findViewById(R.id.iv_close);
        initCloseButton();
    }

    private void initCloseButton() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing counts as an empty result: the listener gets null, the same as a zero
                // count.
                notifyResult(null);
                StarsStats.reportEntry("", getActivity());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {
        try {
            // AssetManager.open throws IOException when the asset is missing. The catch is
            // therefore the usual path to the remote page, not just the false branch.
            boolean fileExist = getActivity().getApplicationContext().getAssets().open("rain/indexRain.html") != null;
            if(fileExist){
                webView.loadPage("file:///android_asset/rain/indexRain.html");
            } else {
                loadRainPage();
            }
        } catch (IOException e) {
            e.printStackTrace();
            loadRainPage();
        }
        //点击红包
        webView.setOnClickDoneListener(new InfoRedPackWebView.RedPackRainCallback() {
            @Override
            public void onRainCountClick(final int count) {
                // Posting to the web view runs handleDoneClick on the UI thread, whatever thread
                // the page callback arrives on, because it touches views and the listener.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        handleDoneClick(count);
                    }
                });
            }

            @Override
            public void onPageReady() {
                // The close button shows only once the page reports ready, so the user cannot
                // dismiss the page before it has loaded.
                closeView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadRainPage(){
        // The configured environment value picks which of the two remote pages to load.
        if ("".equalsIgnoreCase(AppConfig.getInstance().getEnv())) {
            webView.loadPage("https://h5.example/starEnvelope/indexRain.html");
        } else {
            webView.loadPage("http://h5-test.example/starEnvelope/indexRain.html");
        }
    }

    private void handleDoneClick(final int count) {
        // A count of zero skips the network report and ends the game with a null result.
        if (count == 0) {
            notifyResult(null);
        } else {
            DisposableObserver<InfoRedPacketsReportResult> subscriber
                    = new DisposableObserver<InfoRedPacketsReportResult>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(InfoRedPacketsReportResult reportResult) {
                    onReportResult(reportResult);
                }

                private void onReportResult(InfoRedPacketsReportResult reportResult) {
                    notifyResult(reportResult);
                }
            };
            // The observer is added before subscribing, so that clearing in onDestroy disposes it
            // even while the request is still pending.
            disposables.add(subscriber);
            // The device IMEI is passed as the activeId argument, and the source string from
            // ListUtils is passed as detect.
            RedPacketApi.reportRedPacket(
                    DeviceUtils.getDeviceImei(getContext()),
                    ListUtils.getSrcStr(InfoaApplication.getInstance(), Collector.SCENE.OTHER))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
            StarsStats.reportEntry("", getActivity());
        }
    }

    private void notifyResult(InfoRedPacketsReportResult result) {
        // With no listener set, the rain on the page is also left uncleared.
        if (listener != null) {
            listener.onResult(result);
            webView.clearRain();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.clear();
        }
    }

    public void loadUrl(String url){
        webView.setArguments(url);
    }

    public interface ResultListener {
        void onResult(InfoRedPacketsReportResult result);
    }
}

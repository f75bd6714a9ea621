/*
 * Loads the channel list for AttentionChannelFragment, using the network when it is available and
 * falling back to InfoChannelManager's stored channels when it is not or when the request fails.
 * Every loaded list passes through showChannels, which filters it, splits it into attention and
 * non-attention lists, moves a type-1 channel to the front, and hands both lists to the fragment.
 * syncChannels saves the edited channels and, for a logged-in user, sends the attention channel
 * ids; its outcome reaches the fragment through onSaveFailed. Requests run on the io scheduler and
 * deliver on the main thread, and showMessage, showChannels and showError skip the fragment once
 * it is no longer added.
 */
package com.mivaro.infoa.channel.presenter;

import android.text.TextUtils;
import android.util.Pair;

import com.pp.sports.utils.NetworkUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.data.local.manager.InfoChannelManager;
import com.mivaro.infoa.request2.InfoDataRequester;
import com.mivaro.infoa.logic.fragment.AttentionChannelFragment;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.bean.InfoResponseJson;
import com.mivaro.sports.modulepublic.utils.BusinessStatistic;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AttentionChannelPresenter {
    /**
     * Receives every result; the isAdded checks on it guard callbacks that arrive after the
     * fragment has been detached.
     */
    final AttentionChannelFragment fragment;

    public AttentionChannelPresenter(AttentionChannelFragment fragment) {
        this.fragment = fragment;
    }

    public void onStart() {

    }

    public void clearCache() {
        InfoDataRequester.clearChannels();
    }

    /**
     * Shows the channels stored locally, or a no-data message through showLoadError when the query
     * returns null or an empty list.
     */
    private void loadLocalChannels() {
        List<InfoCustomBean> channels = InfoChannelManager.queryChannels(null, false, false);
        if (channels != null && channels.size() > 0) {
            // showChannels reads only the list half of the pair, so the false flag does not change
            // what is shown.
            showChannels(new Pair<Boolean, List<InfoCustomBean>>(false, channels));
        } else {
            fragment.showLoadError("没有数据!");
        }
    }

    public void loadChannels() {
        // Offline, no request is made and the stored channels are shown at once.
        if (!NetworkUtils.isNetworkAvailable()) {
            loadLocalChannels();
            return;
        }
        // The identity map passes results through unchanged; delivery is switched to the main
        // thread because showChannels touches the fragment.
        InfoDataRequester.loadChannels(false)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Pair<Boolean, List<InfoCustomBean>>, Pair<Boolean, List<InfoCustomBean>>>() {
                    @Override
                    public Pair<Boolean, List<InfoCustomBean>> call(Pair<Boolean, List<InfoCustomBean>> arg) {
                        return arg;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<Boolean, List<InfoCustomBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still shows the locally stored channels, or the no-data
                        // message when there are none.
                        loadLocalChannels();
                    }

                    @Override
                    public void onNext(Pair<Boolean, List<InfoCustomBean>> response) {
                        showPair(response);
                    }

                    public void showPair(Pair<Boolean, List<InfoCustomBean>> response) {
                        showChannels(response);
                    }
                });
    }

    // Copies the advertisement fields of the cached channels onto the freshly loaded ones.
    private void mergeAdvertisements(final Pair<Boolean, List<InfoCustomBean>> cached) {
        // The user's name and access token identify whose channels are loaded; subscribeOn also
        // moves the merging map below onto the io thread.
        InfoDataRequester.loadUserChannels(PPUserAccessManager.getUser().getName(), PPUserAccessManager.getAccess().getToken())
                .map(new Func1<Pair<Boolean, List<InfoCustomBean>>, Pair<Boolean, List<InfoCustomBean>>>() {
                    public Pair<Boolean, List<InfoCustomBean>> mergeEntries(Pair<Boolean, List<InfoCustomBean>> arg) {
                        List<InfoCustomBean> infoCustomBeans = arg.second;
                        // The new list holds the same bean objects, so the advertisement fields
                        // are written onto the loaded beans themselves.
                        List<InfoCustomBean> re = new ArrayList<>();
                        for (InfoCustomBean item : infoCustomBeans) {
                            re.add(item);
                        }
                        List<InfoCustomBean> cachedItems = cached.second;
                        InfoCustomBean item1, item2;
                        // For each loaded channel, the first cached channel with the same id ends
                        // the search. For example, loaded id 5 with no picture and cached id 5
                        // with a picture takes that picture, jump type and jump URL, while a
                        // cached match with an empty picture leaves the loaded values untouched.
                        for (int i = 0; i < re.size(); i++) {
                            item1 = re.get(i);
                            for (int j = 0; j < cachedItems.size(); j++) {
                                item2 = cachedItems.get(j);
                                if (item1.channelId == item2.channelId) {
                                    if (!TextUtils.isEmpty(item2.advPic)) {
                                        item1.advPic = item2.advPic;
                                        item1.advJumpType = item2.advJumpType;
                                        item1.advJumpUrl = item2.advJumpUrl;
                                    }
                                    break;
                                }
                            }
                        }
                        // Keeps the loaded pair's flag and replaces only the list.
                        return new Pair<Boolean, List<InfoCustomBean>>(arg.first, re);
                    }

                    @Override
                    public Pair<Boolean, List<InfoCustomBean>> call(Pair<Boolean, List<InfoCustomBean>> arg) {
                        return mergeEntries(arg);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<Boolean, List<InfoCustomBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the fragment as the exception's text.
                        showMessage(e.toString());
                    }

                    @Override
                    public void onNext(Pair<Boolean, List<InfoCustomBean>> response) {
                        showPair(response);
                    }

                    public void showPair(Pair<Boolean, List<InfoCustomBean>> response) {
                        showChannels(response);
                    }
                });
    }

    private void showMessage(String s) {
        if (fragment.isAdded()) {
            fragment.showLoadError(s);
        }
    }

    private void showChannels(Pair<Boolean, List<InfoCustomBean>> pair) {
        if (fragment.isAdded()) {
            // An empty list shows a message instead of clearing the fragment's lists.
            if (pair.second.size() < 1) {
                showMessage("has no InfoCustomBean.");
                return;
            }
            List<InfoCustomBean> attentions = new ArrayList<>();
            List<InfoCustomBean> unattentions = new ArrayList<>();
            for (InfoCustomBean item : pair.second) {
                // In restricted mode, the channel with id 10088 is left out of both lists.
                if (AppConfig.isRestrictedMode() && item.channelId == 10088) {
                    continue;
                }
                // The beans' isAttention is rewritten here, so later saves see the adjusted value.
                // A new attention channel with topFlagEdit 0 and topFlag 0 is demoted, and a
                // non-attention channel with topFlagEdit 0 and topFlag 1 is promoted; with
                // topFlagEdit 1 the channel stays where isAttention puts it.
                if (item.isAttention) {
                    if (item.isNew && item.topFlagEdit == 0 && item.topFlag == 0) {
                        item.isAttention = false;
                        unattentions.add(item);
                    } else {
                        attentions.add(item);
                    }
                } else {
                    if (item.topFlagEdit == 0 && item.topFlag == 1) {
                        item.isAttention = true;
                        attentions.add(item);
                    } else {
                        unattentions.add(item);
                    }
                }
            }
            reorderChannels(attentions, unattentions);
            fragment.showChannels(attentions, unattentions);
        }
    }

    // Moves the first channel of type 1 to the front of the attention list,
    // taking it from the other list if the attention list has none.
    private void reorderChannels(List<InfoCustomBean> attention, List<InfoCustomBean> unAttention) {
        // After the loop, item is non-null only if a type-1 channel was found, because each
        // non-matching entry resets it. For example, attention [A(0), B(1), C(1)] becomes [B, A,
        // C], and if index 0 is already type 1 nothing changes.
        InfoCustomBean item = null;
        for (int i = 0; i < attention.size(); i++) {
            item = attention.get(i);
            if (item.channelType == 1) {
                if (i == 0) {
                    return;
                }
                break;
            } else {
                item = null;
            }
        }

        // With no type-1 channel in the attention list, the first one in the other list is moved
        // to the front of the attention list; if neither list has one, both stay unchanged.
        if (item == null) {
            for (int i = 0; i < unAttention.size(); i++) {
                item = unAttention.get(i);
                if (item.channelType == 1) {
                    break;
                } else {
                    item = null;
                }
            }

            if (item != null) {
                unAttention.remove(item);
                attention.add(0, item);
            }
        } else {
            attention.remove(item);
            attention.add(0, item);
        }
    }

    public void syncChannels(List<InfoCustomBean> attentionChannels) {
        // Saved locally before the login check, so the edit is kept even when the user is not
        // logged in.
        InfoDataRequester.saveChannels(attentionChannels);
        if (!PPUserAccessManager.isLogin()) {
            // Not logged in, the fragment gets onSaveFailed(null) and no request is sent.
            showError(null);
        } else {
            // Attention channel ids are joined with semicolons; ids 3 and 7 give "3;7" after the
            // trailing separator is removed.
            StringBuilder sb = new StringBuilder();
            for (InfoCustomBean item : attentionChannels) {
                if (item.isAttention) {
                    sb.append(item.channelId).append(";");
                }
            }
            // len is -1 when no channel has attention; the bounds check avoids charAt(-1) and
            // sends an empty string.
            int len = sb.length() - 1;
            if (len >= 0 && sb.charAt(len) == ';') {
                sb.deleteCharAt(len);
            }

            try {
                InfoDataRequester.loadSubscribedChannels(sb.toString(), PPUserAccessManager.getAccess().getToken(), 2, PPUserAccessManager.getUser().getName())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<InfoResponseJson>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network failure is only reported to statistics; the fragment
                                // is not told.
                                BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS,
                                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001,
                                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1004,
                                        "");
                            }

                            @Override
                            public void onNext(InfoResponseJson infoResponseJson) {
                                handleResponse(infoResponseJson);
                            }

                            public void handleResponse(InfoResponseJson response) {
                                // On success onSaveFailed receives an empty string, and on failure
                                // a sync-failed text followed by the response.
                                showError(response.isSuccess() ? "" : "同步失败." + response);
                            }
                        });
            } catch (JSONException | UnsupportedEncodingException e) {
                // These exceptions come from building the request synchronously, so the fragment
                // is told and the error is reported.
                showError("同步失败.. " + e);
                BusinessStatistic.reportError(BusinessStatistic.ProductLine.NEWS,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1001,
                        BusinessStatistic.ModuleErrCode.MODULE_ERR_CODE_1004,
                        "");
            }
        }
    }

    private void showError(String msg) {
        if (fragment.isAdded()) {
            fragment.onSaveFailed(msg);
        }
    }
}

/*
 * Provides a base fragment that inflates the subclass layout and runs the subclass init hooks in a
 * fixed order. It sends network requests through one shared DataLoader. It also turns lifecycle,
 * pager-visibility and hidden events into a single visible/invisible signal. onResume, onPause,
 * setUserVisibleHint and onHiddenChanged all funnel into updateVisibleState, which fires
 * onFragmentResume or onFragmentPause only when the combined state flips, tracked by
 * isLastVisible. Hint and hidden changes are pushed down to child fragments that also extend this
 * class. The loader is created in onCreate, and results and errors come back through the empty
 * ICallBackData methods that subclasses override.
 */
package com.mivaro.infoa.logic.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import me.yokeyword.fragmentation.SupportFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.android.volley.pojos.params.IParams;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.sports.modulepublic.R;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.request.DataLoader;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类封装
 */
public abstract class BaseFragment extends SupportFragment implements ICallBackData {
    /**
     * Created in onCreate with this fragment as its callback; every taskDataParam overload reuses
     * this one instance, so it is null before onCreate.
     */
    protected DataLoader mDataLoader;
    /**
     * True after onFragmentResume has fired without a matching onFragmentPause; updateVisibleState
     * uses it so that only transitions are reported.
     */
    private boolean isLastVisible = false;
    private boolean hidden = false;
    /**
     * Stays true until the first onFragmentResume, so subclasses can tell the first showing apart
     * from later ones.
     */
    private boolean isFirst = true;
    /**
     * Set true in onResume and false in onPause; isFragmentVisible and willFragmentVisible read it
     * through checkResuming.
     */
    private boolean isResuming = false;
    /**
     * Set in onDestroyView and passed to onFragmentResume; only onCreate resets it, so after the
     * view is rebuilt it still reads true.
     */
    private boolean isViewDestroyed = false;

    private String mActivityTitle;

    // fragment标签
    private String fragmentTag;
    // 点击id
    private String clickId = "";
    protected String handlerID;

    /**
     * Created lazily by addAction and stays null until the first action is added.
     */
    protected List<String> intentActions;

    /**
     * 设置fragment的tag
     *
     * @param fragmentTag
     */
    public BaseFragment setFragmentTag(String fragmentTag) {
        // Delegates with an empty click id, so any click id set earlier is replaced by an empty
        // string.
        return setFragmentTag(fragmentTag, "");
    }

    /**
     * 设置fragment的tag
     *
     * @param fragmentTag
     * @param clickId
     * @return
     */
    public BaseFragment setFragmentTag(String fragmentTag, String clickId) {
        this.fragmentTag = fragmentTag;
        this.clickId = clickId;
        return this;
    }

    /**
     * 取得fragment的tag
     *
     * @return fragmentTag
     */
    public String getFragmentTag() {
        return fragmentTag;
    }

    protected abstract int bindLayout();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    protected abstract void initExtra();

    /**
     * The overloads differ only in the cancel flag. taskDataParam(params) runs after the previous
     * request, and taskDataParams(params) cancels it. Both pass an empty tag.
     */
    protected DataLoader taskDataParam(IParams params) {
        return taskDataParam(params, "", false);
    }

    protected DataLoader taskDataParam(IParams params, boolean isCancel) {
        return taskDataParam(params, "", isCancel);
    }

    protected DataLoader taskDataParams(IParams params) {
        return taskDataParam(params, "", true);
    }

    /**
     * Behaves exactly like taskDataParam(params, isCancel); despite the name it does not force
     * cancelling.
     */
    protected DataLoader taskDataParams(IParams params, boolean isCancel) {
        return taskDataParam(params, "", isCancel);
    }

    /**
     * 访问网络数据
     *
     * @param params 请求参数
     * @param tags 请求标签
     * @param isCancel false-顺序执行,true-直接取消上一条任务
     */
    protected DataLoader taskDataParam(IParams params, String tags,
            boolean isCancel) {
        // When this check on getActivity() fails, the request is skipped without a toast and null
        // is returned.
        if (PhotoPickerUtils.canLoadImage(getActivity())){
            // When offline, it shows the network-error toast and returns null without touching the
            // loader, so callers must handle a null loader.
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.circle_network_error);
                return null;
            }
            // Cancel mode and config are set on the shared loader before execute so they apply to
            // this request; the tag is set only after execute has been called.
            mDataLoader.setCancelPrevious(isCancel);
            mDataLoader.setConfig(CommonConstants.LOADER_CONFIG);
            mDataLoader.execute(params);
            mDataLoader.setTag(tags);
            return mDataLoader;
        }
        return null;
    }

    /**
     * Same steps as the three-argument overload, except that isCache is forwarded to execute.
     */
    protected DataLoader taskDataParam(IParams params, String tags,
            boolean isCancel, boolean isCache) {
        if (PhotoPickerUtils.canLoadImage(getActivity())){
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(R.string.circle_network_error);
                return null;
            }
            mDataLoader.setCancelPrevious(isCancel);
            mDataLoader.setConfig(CommonConstants.LOADER_CONFIG);
            mDataLoader.execute(params, isCache);
            mDataLoader.setTag(tags);
            return mDataLoader;
        }
        return null;
    }

    /**
     * 设置数据加载器是否继续回调
     */
    public void setShouldCallBack(boolean shouldCallBack) {
        // Guards the window before onCreate, when no loader exists yet.
        if (null != mDataLoader)
            mDataLoader.setShouldCallBack(shouldCallBack);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the visibility bookkeeping so that the next showing of this instance is reported
        // as the first.
        isLastVisible = false;
        hidden = false;
        isFirst = true;
        isViewDestroyed = false;

        mDataLoader = new DataLoader(this, false);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, then runs initView, initData and initExtra
        // in that order, so later hooks can rely on views found in initView.
        View rootView  = inflater.inflate(bindLayout(), container, false);
        initView(rootView);
        initData();
        initExtra();
        return rootView;
    }
    //统计使用的标题
    public void setStatisticsTitle(String mTitle) {
        mActivityTitle = mTitle;
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Falls back to the class name as the statistics title when none was set.
            if (TextUtils.isEmpty(mActivityTitle)) {
                mActivityTitle = this.getClass().getName();
            }
            // isResuming must be set before updateVisibleState, because isFragmentVisible reads
            // it.
            isResuming = true;
            updateVisibleState(true);
        } catch (Exception e) {
            // Any exception from the title step or from the subclass visibility callbacks is
            // logged and swallowed.
            LogUtils.e("BaseActivity", "StatisticsProcessor error");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Cleared first so that isFragmentVisible returns false and onFragmentPause can fire.
            isResuming = false;
            updateVisibleState(false);
        } catch (Exception e) {
            LogUtils.e("BaseActivity", "StatisticsProcessor error");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewDestroyed = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Child BaseFragments receive the same hint, so nested fragments follow their parent's
        // visibility.
        dispatchUserVisible(isVisibleToUser);
    }

    private void dispatchUserVisible(boolean isVisibleToUser) {
        updateVisibleState(isVisibleToUser);

        // Children are only reached once this fragment is added; before that, only this fragment's
        // own state is updated.
        if (isAdded()) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).dispatchUserVisible(isVisibleToUser);
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onHiddenChangedClient(hidden);
    }

    public void onHiddenChangedClient(boolean hidden) {
        // Stored before updateVisibleState because isFragmentVisible reads this field.
        this.hidden = hidden;
        updateVisibleState(!hidden);

        if (isAdded()) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    // Each child is given the parent's hidden value, which overwrites the child's
                    // own hidden flag.
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).onHiddenChangedClient(hidden);
                    }
                }
            }
        }
    }

    /**
     * The event flag and the combined state must agree. For example, with the fragment resumed,
     * the hint true, not hidden, isLastVisible false and event true, it fires
     * onFragmentResume(isFirst, isViewDestroyed) and clears isFirst. A later onPause makes
     * isFragmentVisible false, so event false fires onFragmentPause. An event that disagrees with
     * the combined state changes nothing.
     */
    private void updateVisibleState(boolean isVisibleToUser) {
        if (isLastVisible) {
            if (!isVisibleToUser && !isFragmentVisible()) {
                onFragmentPause();
                isLastVisible = false;
            }
        } else if (isVisibleToUser && isFragmentVisible()) {
            onFragmentResume(isFirst, isViewDestroyed);
            isLastVisible = true;
            isFirst = false;
        }
    }

    /**
     * Fragment是否可见。既不处于Hidden状态，UserVisibleHint也为True
     */
    public boolean isFragmentVisible() {
        // All three conditions must hold, so a resumed page in a pager with a false hint counts as
        // invisible.
        return checkResuming() && getUserVisibleHint() && !hidden;
    }

    /**
     * Fragment在自己的Activity中是否显示，不考虑UserVisibleHint
     */
    public boolean willFragmentVisible() {
        // Same as isFragmentVisible but ignores the hint.
        return checkResuming() && !hidden;
    }

    private boolean checkResuming() {
        return isResuming;
    }

    /**
     * 当Fragment由隐藏转为可见时回调，由内部联动调用，请不要直接调用此方法
     *
     * @param isFirstVisible
     * @param isViewDestroyed
     */
    protected void onFragmentResume(boolean isFirstVisible,
            boolean isViewDestroyed) {
    }

    /**
     * 当Fragment由可见转为隐藏时回调，由内部联动调用，请不要直接调用此方法
     */
    protected void onFragmentPause() {
    }
    // fragment点击id，其子类可自由重写
    public String getClickId() {
        return clickId;
    }
    public void setClickId(String clickId) {
        this.clickId = clickId;
    }
    protected LoadingDialog getLoadingDialog() {
        // Each call creates and shows a new dialog; the caller keeps it and closes it through
        // dismiss.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();
        dialog.setMessage("");
        // 设置返回键可以取消加载框
        dialog.setCancelable(true);
        // The back key dismisses the dialog; returning false leaves the key unconsumed, so the
        // dialog's default handling still runs.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                    KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        return dialog;
    }

    protected void dismiss(LoadingDialog mLoadingDialog) {
        // Accepts null and skips dialogs that are no longer showing.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
    protected void addAction(String action) {
        if (intentActions == null) {
            intentActions = new ArrayList<String>();
        }
        // Duplicates are not filtered out.
        intentActions.add(action);
    }
    /**
     * Empty defaults; subclasses override them to receive loader results and errors.
     */
    @Override
    public void resolveResultData(IResult result) {

    }

    @Override
    public void onRequestError(VolleyError error) {

    }
    /**
     * Fragment被选中
     */
    public void onFragmentSelected(boolean isSuccess){};
}

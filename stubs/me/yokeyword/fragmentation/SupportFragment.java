// Stand-in for me.yokeyword:fragmentation SupportFragment (library not served): a support Fragment that keeps its host activity in _mActivity.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    private boolean lazyInitDone;

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If hidden now, this stub never calls it later, unlike the library.
        if (!lazyInitDone && !isHidden()) {
            lazyInitDone = true;
            onLazyInitView(savedInstanceState);
        }
    }

    /** Called once, when the fragment's view is first set up while it shows. */
    public void onLazyInitView(android.os.Bundle savedInstanceState) {
    }

    /** Back press handed to this fragment; true when it consumed it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Runs the action on the main thread after what is already queued there. */
    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

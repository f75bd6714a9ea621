// Stand-in for com.chanven.lib.cptr.indicator PtrIndicator (library not served): the header's current and last pull offset.
package com.chanven.lib.cptr.indicator;

public class PtrIndicator {

    private int mCurrentPos;
    private int mLastPos;

    public void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }
}

/*
 * Holds the trailing list item: top and bottom padding flags and a last-read tip text.
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemLast extends InfoItemModelBase {
    /**
     * Package-private fields, so classes in this package can read them without the accessors.
     */
    boolean isPaddingTop;
    boolean isPaddingBottom;
    String lastReadTip;

    public boolean isPaddingBottom() {
        return isPaddingBottom;
    }

    public void setPaddingBottom(boolean paddingBottom) {
        isPaddingBottom = paddingBottom;
    }

    public boolean isPaddingTop() {
        return isPaddingTop;
    }

    public void setPaddingTop(boolean paddingTop) {
        isPaddingTop = paddingTop;
    }

    public String getLastReadTip() {
        return lastReadTip;
    }

    public void setLastReadTip(String lastReadTip) {
        this.lastReadTip = lastReadTip;
    }
}

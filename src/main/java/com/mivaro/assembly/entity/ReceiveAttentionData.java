package com.mivaro.assembly.entity;

import android.view.View;

import java.util.List;

/**
 * Outcome of a follow (flag 1) or unfollow (flag 2) request: the labels, the tag of the page that
 * asked, the view that was tapped and the reply code.
 */
public class ReceiveAttentionData {
    private final List<AssemblyLabelBean> labelBeanList;
    /**
     * A caller-chosen string returned unchanged so the asking page can recognise its own outcome;
     * it is not Object.hashCode.
     */
    private final String hashCode;
    private final int flag;
    /**
     * Null for follows sent without a screen, as syncAttentionOld does.
     */
    private final View view;
    /**
     * "0" on success; otherwise the server's code, or null when the request failed or the reply
     * had no code.
     */
    private final String retCode;

    public ReceiveAttentionData(List<AssemblyLabelBean> labelBeanList, String hashCode, int flag, View view, String retCode) {
        this.labelBeanList = labelBeanList;
        this.hashCode = hashCode;
        this.flag = flag;
        this.view = view;
        this.retCode = retCode;
    }

    public List<AssemblyLabelBean> getLabelBeanList() {
        return labelBeanList;
    }

    public String getHashCode() {
        return hashCode;
    }

    public int getFlag() {
        return flag;
    }

    public View getView() {
        return view;
    }

    public String getRetCode() {
        return retCode;
    }
}

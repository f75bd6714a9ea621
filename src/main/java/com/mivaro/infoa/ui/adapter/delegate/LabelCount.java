/*
 * A plain mutable pair of a label text and its count.
 */
package com.mivaro.infoa.ui.adapter.delegate;

public class LabelCount {
    public String text;
    public int count;

    public LabelCount(String text, int count) {
        this.text = text;
        this.count = count;
    }
}

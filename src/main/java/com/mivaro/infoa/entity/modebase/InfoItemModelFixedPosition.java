/*
 * Content item that carries a slot index and a floor content id and sorts by that index; its null
 * content type sends the inherited getAction down its non-match branches.
 */
package com.mivaro.infoa.entity.modebase;

import android.support.annotation.NonNull;

public class InfoItemModelFixedPosition extends InfoItemModelBaseContent implements Comparable<InfoItemModelFixedPosition> {

    public int getIndexs() {
        return indexs;
    }

    public void setIndexs(int indexs) {
        this.indexs = indexs;
    }

    public int getFloorContentId() {
        return floorContentId;
    }

    public void setFloorContentId(int floorContentId) {
        this.floorContentId = floorContentId;
    }

    private int indexs;
    private int floorContentId;


    @Override
    public int compareTo(@NonNull InfoItemModelFixedPosition bean) {
        // Compares instead of subtracting, so large or negative indexs cannot overflow; for
        // example, 2 against 5 gives -1, which puts 2 first.
        if (indexs < bean.getIndexs())
            return -1;
        if (indexs > bean.getIndexs())
            return 1;
        return 0;//两是全等距离
    }

    @Override
    public String getContentType() {
        return null;
    }
}

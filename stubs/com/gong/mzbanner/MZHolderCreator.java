// Stand-in for the MZBanner holder creator (library not served): makes the holder that builds and binds each banner page.
package com.gong.mzbanner;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}

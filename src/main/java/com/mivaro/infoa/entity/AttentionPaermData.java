package com.mivaro.infoa.entity;

/**
 * flag covers two ranges: -1 to 1 are review states, and 2 or 3 are follow states.
 */
public class AttentionPaermData {
    /**
     * “flag”=-1，   //表示审核驳回
     "flag”=0，   //表示待审核
     "flag”=1，//表示审核通过
     "flag”=2  //表示是，关注
     "flag”=3  //表示否，未关注
     */
    public int flag;
}

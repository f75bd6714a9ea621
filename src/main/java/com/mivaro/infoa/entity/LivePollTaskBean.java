/*
 * Holds one mutable boolean, isCancle, that code sharing the same instance can set and check.
 */
package com.mivaro.infoa.entity;

public class LivePollTaskBean {
    public boolean isCancle;
}

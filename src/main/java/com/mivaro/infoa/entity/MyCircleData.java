/*
 * Holds a list of CircleEntity items together with an integer count.
 */
package com.mivaro.infoa.entity;

import java.util.List;

public class MyCircleData {
    public List<CircleEntity> list;
    public int count;
}

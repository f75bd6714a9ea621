/*
 * Holds a single time value received as live data, kept as text.
 */
package com.mivaro.infoa.entity;

public class LiveDataBean {
    public String dataTime;//currentTime
}

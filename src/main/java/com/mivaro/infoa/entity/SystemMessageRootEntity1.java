/*
 * Serializable wrapper whose only field, data, is a SystemMessageEntity1.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;

public class SystemMessageRootEntity1 implements Serializable {

    public SystemMessageEntity1 data;
}

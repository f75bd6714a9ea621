/*
 * An empty serializable base type with no fields of its own.
 */
package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}

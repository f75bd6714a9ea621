/*
 * A serializable type with no fields of its own, so it holds no data.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;

public class ContentBean implements Serializable {
}

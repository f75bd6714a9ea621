/*
 * Has no fields, so a serialized instance carries nothing.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;

public class InfoH5VersionData implements Serializable {
}

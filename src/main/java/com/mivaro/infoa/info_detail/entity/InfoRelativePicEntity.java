package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/** One picture of a content's picture collection. */
public class InfoRelativePicEntity implements Serializable {
}

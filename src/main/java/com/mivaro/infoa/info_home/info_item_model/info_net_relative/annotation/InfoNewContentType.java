package com.mivaro.infoa.info_home.info_item_model.info_net_relative.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker annotation with no members; compiled classes keep no trace.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface InfoNewContentType {
}

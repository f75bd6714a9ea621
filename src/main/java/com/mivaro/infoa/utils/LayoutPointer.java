/*
 * Annotation carrying a layout resource id for a method or type; with SOURCE retention it is
 * dropped after compilation and cannot be read by reflection at run time.
 */
package com.mivaro.infoa.utils;

import android.support.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface LayoutPointer {
    @LayoutRes int layoutId();
}

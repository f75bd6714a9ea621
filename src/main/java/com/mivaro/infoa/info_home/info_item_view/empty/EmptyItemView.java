/*
 * Empty class with no fields, constructors or methods.
 */
package com.mivaro.infoa.info_home.info_item_view.empty;

public class EmptyItemView {
}

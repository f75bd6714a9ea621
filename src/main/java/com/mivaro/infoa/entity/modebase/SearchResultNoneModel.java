/*
 * List item type with no fields or behaviour of its own.
 */
package com.mivaro.infoa.entity.modebase;

public class SearchResultNoneModel extends InfoItemModelBase {
}

/*
 * Declares an empty class with no fields, no methods and no superclass other than Object.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model;

public class InfoItemSubPolymerizeModel {
}

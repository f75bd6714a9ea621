package com.mivaro.infoa.entity.modebase;

/** A row of the detail page list that carries no data of its own. */
public class InfoItemModelComment extends InfoItemModelBase {
}

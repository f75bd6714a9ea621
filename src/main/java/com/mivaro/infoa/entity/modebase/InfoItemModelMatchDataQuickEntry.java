package com.mivaro.infoa.entity.modebase;

import java.io.Serializable;

public class InfoItemModelMatchDataQuickEntry implements Serializable {
}

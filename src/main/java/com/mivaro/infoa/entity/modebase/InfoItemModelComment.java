package com.mivaro.infoa.entity.modebase;

import java.io.Serializable;

public class InfoItemModelComment implements Serializable {
}

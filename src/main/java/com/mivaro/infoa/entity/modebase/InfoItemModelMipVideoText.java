package com.mivaro.infoa.entity.modebase;

import java.io.Serializable;

public class InfoItemModelMipVideoText implements Serializable {
}

package com.mivaro.infoa.entity.modebase;

import java.io.Serializable;

public class InfoItemModelMipVideoS implements Serializable {
}

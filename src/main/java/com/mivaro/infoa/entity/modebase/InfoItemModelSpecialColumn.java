package com.mivaro.infoa.entity.modebase;

import java.io.Serializable;

public class InfoItemModelSpecialColumn implements Serializable {
}

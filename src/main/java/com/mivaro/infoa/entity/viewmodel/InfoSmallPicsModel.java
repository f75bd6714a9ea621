package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

public class InfoSmallPicsModel implements Serializable {
}

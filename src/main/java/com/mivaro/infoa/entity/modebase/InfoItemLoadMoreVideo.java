package com.mivaro.infoa.entity.modebase;

import java.io.Serializable;

public class InfoItemLoadMoreVideo implements Serializable {
}

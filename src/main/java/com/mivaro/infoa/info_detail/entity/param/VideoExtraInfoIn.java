package com.mivaro.infoa.info_detail.entity.param;

import java.io.Serializable;

public class VideoExtraInfoIn implements Serializable {
}

package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

public class InfoCollectData implements Serializable {
}

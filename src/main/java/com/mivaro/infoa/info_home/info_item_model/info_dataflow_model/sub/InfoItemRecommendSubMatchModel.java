package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import java.io.Serializable;

public class InfoItemRecommendSubMatchModel implements Serializable {
}

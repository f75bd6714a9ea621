package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist;

import java.io.Serializable;

public class MatchInfoListItem implements Serializable {
}

package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

public class InfoRecommendMatchModel implements Serializable {
}

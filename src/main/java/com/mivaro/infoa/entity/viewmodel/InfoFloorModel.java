package com.mivaro.infoa.entity.viewmodel;

import java.io.Serializable;

public class InfoFloorModel implements Serializable {

    public static class FloorData implements Serializable {
    }
}

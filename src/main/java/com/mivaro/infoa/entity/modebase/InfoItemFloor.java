package com.mivaro.infoa.entity.modebase;

import java.io.Serializable;

public class InfoItemFloor implements Serializable {

    public static class FloorData implements Serializable {
    }
}

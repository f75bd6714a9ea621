package com.mivaro.infoa.entity.json;

import java.io.Serializable;

public class GroupMatch implements Serializable {
}

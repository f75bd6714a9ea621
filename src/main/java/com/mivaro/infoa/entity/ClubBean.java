package com.mivaro.infoa.entity;

import java.io.Serializable;

public class ClubBean implements Serializable {
}

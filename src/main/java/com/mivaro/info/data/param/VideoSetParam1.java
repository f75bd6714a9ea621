package com.mivaro.info.data.param;

import java.io.Serializable;

public class VideoSetParam1 implements Serializable {
}

package com.mivaro.info.data.po;

import java.io.Serializable;

public class PraiseBean implements Serializable {
}

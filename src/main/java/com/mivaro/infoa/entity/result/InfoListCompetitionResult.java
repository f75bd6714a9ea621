package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import java.io.Serializable;

public class InfoListCompetitionResult extends BaseResult implements Serializable {

    public static class CompetitionBean implements Serializable {
    }

    public static class CompetitionFloor implements Serializable {
    }

    public static class DataBean implements Serializable {
    }
}

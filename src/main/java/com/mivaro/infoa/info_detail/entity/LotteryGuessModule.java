/*
 * Models a guess-list response. Its data holds a list in which each entry pairs one match's teams,
 * logos, time, competition and stage with one question and that question's answer choices.
 */
package com.mivaro.infoa.info_detail.entity;

import com.android.volley.request.BaseResult;

import java.util.List;

public class LotteryGuessModule extends BaseResult {
    public Data data;
    public static class Data {
        public List<LotteryGuessInfo> list;
    }

    public class LotteryGuessInfo {
        public MatchInfo matchInfo;
        public Question question;
    }

    public class MatchInfo {
        public String matchId;
        public String homeTeamLogo;
        public String homeTeamName;
        public String awayTeamName;
        public String awayTeamLogo;
        public String matchTime;
        public String competitionName;
        public String stageGroupName;
    }

    public class Question {
        public String gid;
        public String title;
        public String guessType;
        public String scoreFlag;
        public String status;
        public String lotteryFlag;
        public String joinNum;
        public String line;
        /**
         * Each question carries its own list of choices. Every field in a choice, including cid,
         * joinRate and odds, is held as a String, and nothing here parses it.
         */
        public List<ChoiceList> choiceList;
    }

    public class ChoiceList {
        public String choiceStatus;
        public String choiceType;
        public String text;
        public String cid;
        public String joinRate;
        public String odds;
    }
}

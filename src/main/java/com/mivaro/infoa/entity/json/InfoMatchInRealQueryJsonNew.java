/*
 * Response for a real-time match query: the inherited response fields plus a data block holding a
 * utc_time string and a list of per-match live entries. Each entry carries a match id, both teams'
 * scores, the period, play time and status as strings. No getter here substitutes a default, so
 * absent values stay null and callers must check them, unlike the defaulting getters on
 * FinalMatch.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

public class InfoMatchInRealQueryJsonNew extends InfoResponseJson {

	/**
	 * Public as well as exposed through accessors, so it can be replaced without the setter.
	 */
	public MatchInRealData data;

	public MatchInRealData getData() {
		return data;
	}

	public void setData(MatchInRealData data) {
		this.data = data;
	}
	
	public static class MatchInRealData{
		public String utc_time;
		/**
		 * Package-private with no initializer, so it is null until set and code outside this
		 * package must use getList.
		 */
		List<MatchData> list;
		public String getUtc_time() {
			return utc_time;
		}

		public void setUtc_time(String utc_time) {
			this.utc_time = utc_time;
		}
		
		public List<MatchData> getList() {
			return list;
		}

		public void setList(List<MatchData> list) {
			this.list = list;
		}
	}

	public static class MatchData{
		/**
		 * Fields are package-private and have no null defaults; matchId is the key for matching an
		 * entry to a match elsewhere.
		 */
		String guestTeamScore;
		String homeTeamScore;
		String matchId;
		String period;
		String playTime;
		String status;
		
		public String getGuestTeamScore() {
			return guestTeamScore;
		}
		public void setGuestTeamScore(String guestTeamScore) {
			this.guestTeamScore = guestTeamScore;
		}
		public String getHomeTeamScore() {
			return homeTeamScore;
		}
		public void setHomeTeamScore(String homeTeamScore) {
			this.homeTeamScore = homeTeamScore;
		}
		public String getMatchId() {
			return matchId;
		}
		public void setMatchId(String matchId) {
			this.matchId = matchId;
		}
		public String getPeriod() {
			return period;
		}
		public void setPeriod(String period) {
			this.period = period;
		}
		public String getPlayTime() {
			return playTime;
		}
		public void setPlayTime(String playTime) {
			this.playTime = playTime;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
	}

}

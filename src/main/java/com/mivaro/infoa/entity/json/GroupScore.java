/*
 * Row of a group standings table for one team: played, won, drawn and lost counts, goals for and
 * against, points, rank, a rank colour and team identity, all held as strings. Objects are built
 * either empty or with every value passed positionally, then read through getters, two of which
 * (ranksColor, fansFlag) turn null into "" and store it. constructList returns a fixed set of rows
 * for use where real standings are not supplied.
 */
package com.mivaro.infoa.entity.json;

import java.util.ArrayList;
import java.util.List;

public class GroupScore{

	private String drawNum;

	private String goalsNum;
	
	private String loseGoalsNum;
	
	private String loseNum;
	
	private String matchNum;
	
	private String rank;
	
	private String ranksColor;
	
	private String score;
	
	private String teamId;
	
	private String teamLogo;
	
	private String teamName;
	
	private String winNum;
	
	
	/**
	 * Positional order is drawNum, goalsNum, loseGoalsNum, loseNum, matchNum, rank, ranksColor,
	 * score, teamId, teamLogo, teamName, winNum; since all are strings, swapping two arguments
	 * compiles silently, and fansFlag is not set here.
	 */
	public GroupScore(String drawNum, String goalsNum, String loseGoalsNum,
			String loseNum, String matchNum, String rank, String ranksColor,
			String score, String teamId, String teamLogo, String teamName,
			String winNum) {
		super();
		this.drawNum = drawNum;
		this.goalsNum = goalsNum;
		this.loseGoalsNum = loseGoalsNum;
		this.loseNum = loseNum;
		this.matchNum = matchNum;
		this.rank = rank;
		this.ranksColor = ranksColor;
		this.score = score;
		this.teamId = teamId;
		this.teamLogo = teamLogo;
		this.teamName = teamName;
		this.winNum = winNum;
	}
	/**
	 * Leaves every field null until a setter runs; only getRanksColor and getFansFlag shield
	 * callers from that null.
	 */
	public GroupScore() {
		super();
	}
	
	
	
	public String getDrawNum() {
		return drawNum;
	}
	public void setDrawNum(String drawNum) {
		this.drawNum = drawNum;
	}
	public String getGoalsNum() {
		return goalsNum;
	}
	public void setGoalsNum(String goalsNum) {
		this.goalsNum = goalsNum;
	}
	public String getLoseGoalsNum() {
		return loseGoalsNum;
	}
	public void setLoseGoalsNum(String loseGoalsNum) {
		this.loseGoalsNum = loseGoalsNum;
	}
	public String getLoseNum() {
		return loseNum;
	}
	public void setLoseNum(String loseNum) {
		this.loseNum = loseNum;
	}
	public String getMatchNum() {
		return matchNum;
	}
	public void setMatchNum(String matchNum) {
		this.matchNum = matchNum;
	}
	public String getRank() {
		return rank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public String getRanksColor() {
		// First read replaces null with "" and keeps it, so later reads return the same empty
		// string.
		if( ranksColor == null ){
			ranksColor = "";
		}
		return ranksColor;
	}
	public void setRanksColor(String ranksColor) {
		this.ranksColor = ranksColor;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getTeamId() {
		return teamId;
	}
	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}
	public String getTeamLogo() {
		return teamLogo;
	}
	public void setTeamLogo(String teamLogo) {
		this.teamLogo = teamLogo;
	}
	public String getTeamName() {
		return teamName;
	}
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	public String getWinNum() {
		return winNum;
	}
	public void setWinNum(String winNum) {
		this.winNum = winNum;
	}
	
	/**
	 * Builds four identical rows: drawNum "1", goalsNum "2", loseGoalsNum "4" and "5" for every
	 * other field, so teamId and rank repeat across all entries.
	 */
	public static List<GroupScore> constructList() {
		List<GroupScore> list = new ArrayList<GroupScore>();
		list.add(new GroupScore("1",  "2",  "4",  "5",  "5",  "5",  "5",  "5",  "5",  "5",  "5",  "5"));
		list.add(new GroupScore("1",  "2",  "4",  "5",  "5",  "5",  "5",  "5",  "5",  "5",  "5",  "5"));
		list.add(new GroupScore("1",  "2",  "4",  "5",  "5",  "5",  "5",  "5",  "5",  "5",  "5",  "5"));
		list.add(new GroupScore("1",  "2",  "4",  "5",  "5",  "5",  "5",  "5",  "5",  "5",  "5",  "5"));
		return list;
	}
    /**
     * Declared after the other members yet still part of every instance; neither constructor sets
     * it, so it is null until setFansFlag or getFansFlag runs.
     */
    private String fansFlag;
	public String getFansFlag() {
		if( fansFlag == null ){
			this.fansFlag = "";
		}
		return fansFlag;
	}
	public void setFansFlag(String fansFlag) {
		this.fansFlag = fansFlag;
	}
	
	
	

}

/*
 * Flat record of one finished or scheduled match, holding both teams' ids, names, logos, scores
 * and penalty scores plus date, round and status fields, all as strings. Several getters replace a
 * null field with an empty string and store it back, so reading a record changes what it holds
 * afterwards. toJson serializes the whole object through Gson, reading fields directly rather than
 * going through the getters, and getId exposes matchId as the identifier required by BaseMatch.
 */
package com.mivaro.infoa.entity.json;

import com.google.gson.Gson;

public class FinalMatch extends BaseMatch{

	 private String guestPenaltyScore;

	 private String guestTeamId;
     
	 private String guestTeamLogo;
    
	 private String guestTeamName;
    
	 private String guestTeamScore;
    
	 private String homePenaltyScore;
    
	 private String homeTeamId;
    
	 private String homeTeamLogo;
    
	 private String homeTeamName;
    
	 private String homeTeamScore;
    
	 private String loseTeamId;
    
	 private String matchDate;
    
	 private String matchDatetime;
    
	 private String matchId;
     
     private String matchSectionId;
	 
	 private String matchStatus;
    
	 private String promotionTeam;
    
	 private String roundNumber;
    
	 private String serialNumber;
    
	 private String showChampion;
    
	 private String totalFlag;
	 
	 @Override
	 public String getId() {
		 return matchId;
	 }
	 
	 public String getGuestPenaltyScore(){
		 // Lazy default: the first read writes "" into the field, so a later toJson emits
		 // "guestPenaltyScore":"" where Gson would otherwise drop the null field entirely.
		 if( guestPenaltyScore == null ){
			 guestPenaltyScore = "";
		 }
		 return guestPenaltyScore;
	 }
	 public void setGuestPenaltyScore(String guestPenaltyScore) {
		 this.guestPenaltyScore = guestPenaltyScore;
	}
	
	public String getGuestTeamId(){
		 // Same null-to-empty write-back as the penalty score; a record never read through this
		 // getter still serializes without a guestTeamId key.
		 if( guestTeamId == null ){
			 guestTeamId = "";
		 }		
		return guestTeamId;
	}
	public void setGuestTeamId(String guestTeamId){
		this.guestTeamId = guestTeamId;
	}

	public String getGuestTeamLogo(){
		return guestTeamLogo;
	}
	public void setGuestTeamLogo(String guestTeamLogo){
		this.guestTeamLogo = guestTeamLogo;
	}

	public String getGuestTeamName(){
		return guestTeamName;
	}
	public void setGuestTeamName(String guestTeamName){
		this.guestTeamName = guestTeamName;
	}

	public String getGuestTeamScore(){
		return guestTeamScore;
	}
	public void setGuestTeamScore(String guestTeamScore){
		this.guestTeamScore = guestTeamScore;
	}

	public String getHomePenaltyScore(){
		
		// Null becomes "" and is kept, so callers can compare or concatenate the result without a
		// null check.
		if( homePenaltyScore == null ){
			homePenaltyScore = "";
		}
		return homePenaltyScore;
	}
	public void setHomePenaltyScore(String homePenaltyScore){
		this.homePenaltyScore = homePenaltyScore;
	}

	public String getHomeTeamId(){
		// Writes "" back on null, matching the guest team id getter so both team ids behave alike.
		if( homeTeamId == null ){
			homeTeamId = "";
		}
		return homeTeamId;
	}
	public void setHomeTeamId(String homeTeamId){
		this.homeTeamId = homeTeamId;
	}

	public String getHomeTeamLogo(){
		return homeTeamLogo;
	}
	public void setHomeTeamLogo(String homeTeamLogo){
		this.homeTeamLogo = homeTeamLogo;
	}

	public String getHomeTeamName(){
		return homeTeamName;
	}
	public void setHomeTeamName(String homeTeamName){
		this.homeTeamName = homeTeamName;
	}

	public String getHomeTeamScore(){
		return homeTeamScore;
	}
	public void setHomeTeamScore(String homeTeamScore){
		this.homeTeamScore = homeTeamScore;
	}

	public String getLoseTeamId(){
		return loseTeamId;
	}
	public void setLoseTeamId(String loseTeamId){
		this.loseTeamId = loseTeamId;
	}

	public String getMatchDate(){
		return matchDate;
	}
	public void setMatchDate(String matchDate){
		this.matchDate = matchDate;
	}

	public String getMatchDatetime(){
		return matchDatetime;
	}
	public void setMatchDatetime(String matchDatetime){
		this.matchDatetime = matchDatetime;
	}

	public String getMatchId(){
		return matchId;
	}
	public void setMatchId(String matchId){
		this.matchId = matchId;
	}

	public String getMatchStatus(){
		// Callers comparing status get "" instead of null once read; the stored field is changed
		// too, which then shows up in toJson.
		if( matchStatus == null ){
			matchStatus = "";
		}
		return matchStatus;
	}
	public void setMatchStatus(String matchStatus){
		this.matchStatus = matchStatus;
	}

	public String getPromotionTeam(){
		return promotionTeam;
	}
	public void setPromotionTeam(String promotionTeam){
		this.promotionTeam = promotionTeam;
	}

	public String getRoundNumber(){
		return roundNumber;
	}
	public void setRoundNumber(String roundNumber){
		this.roundNumber = roundNumber;
	}

	public String getSerialNumber(){
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber){
		this.serialNumber = serialNumber;
	}

	public String getShowChampion(){
		return showChampion;
	}
	public void setShowChampion(String showChampion){
		this.showChampion = showChampion;
	}

	public String getTotalFlag(){
		return totalFlag;
	}
	public void setTotalFlag(String totalFlag){
		this.totalFlag = totalFlag;
	}
	
	@Override
	public String toJson() {
		// Gson reads fields, not getters, so any field still null is left out, the inherited
		// public Tag is included when set, and the key for the section is "matchSectionId" even
		// though its accessors are named getSectionId/setSectionId.
		return new Gson().toJson(this);
	}

	/**
	 * Accessor name differs from the field it reads, so code or JSON keyed on "sectionId" will not
	 * match this value.
	 */
	public String getSectionId() {
		return matchSectionId;
	}
	public void setSectionId(String matchSectionId) {
		this.matchSectionId = matchSectionId;
	}

}

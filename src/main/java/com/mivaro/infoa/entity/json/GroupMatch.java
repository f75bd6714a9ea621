package com.mivaro.infoa.entity.json;

import com.google.gson.Gson;

import java.util.List;

/** One group of the group stage, with its standings. */
public class GroupMatch extends BaseMatch {

	private String name;

	private List<GroupScore> scoreList;

	/**
	 * The group name serves as the id, so two groups with the same name share one id.
	 */
	@Override
	public String getId() {
		return name;
	}

	@Override
	public String toJson() {
		return new Gson().toJson(this);
	}

	public String getName() {
		return name;
	}

	public List<GroupScore> getScoreList() {
		return scoreList;
	}
}

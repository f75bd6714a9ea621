/*
 * Wraps a data object holding two lists, gmAdvList and the recommended matches. Both are typed
 * with nested beans from InfoRecommendFirstCategoryPageJson.DataBean, so changes there carry over
 * here.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

public class InfoRecommendMatchByUserJson extends InfoResponseJson {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		private List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> gmAdvList;
		private List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> list;

		public List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> getGmAdvList() {
			return gmAdvList;
		}

		public void setGmAdvList(List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> gmAdvList) {
			this.gmAdvList = gmAdvList;
		}

		/**
		 * The field is named list, but its accessors are getRecommendMatchesList and
		 * setRecommendMatchesList; both pass the list reference through without copying.
		 */
		public List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> getRecommendMatchesList() {
			return list;
		}

		public void setRecommendMatchesList(List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> list) {
			this.list = list;
		}

	}
}

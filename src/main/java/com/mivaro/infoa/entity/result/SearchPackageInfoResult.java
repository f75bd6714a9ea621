/*
 * Models a package search response as a list of goods groups, where each DataBean holds a group
 * code, a type and its GoodsListBean goods. Each good repeats the group code and type. It adds a
 * related id, a kws array, a name, a price, an origin price, and PropertyListBean entries that
 * hold one property value each. The group's type and the goods' type, group code, related id and
 * kws have setters, so callers can rewrite them after the response is built. The other fields are
 * read-only.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

import java.io.Serializable;
import java.util.List;

/** The paid packages found by a search, grouped by goods group. */
public class SearchPackageInfoResult extends BaseResult implements Serializable {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String goodsGroupCode;
        private String type;
        private List<GoodsListBean> goodsList;

        public String getGoodsGroupCode() {
            return goodsGroupCode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean implements Serializable {
            /**
             * Held per good as well as per group, so the two copies can differ; setGoodsGroupCode
             * changes only this good's copy.
             */
            private String goodsGroupCode;
            private String type;
            private String relateId;
            private String[] kws;
            private String goodsName;
            private List<PropertyListBean> propertyList;
            /**
             * Prices are floats, so sums or comparisons may carry binary rounding; for example,
             * 0.1f is not exactly one tenth.
             */
            private float price;
            private float originPrice;

            public String getGoodsGroupCode() {
                return goodsGroupCode;
            }

            public void setGoodsGroupCode(String goodsGroupCode) {
                this.goodsGroupCode = goodsGroupCode;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRelateId() {
                return relateId;
            }

            public void setRelateId(String relateId) {
                this.relateId = relateId;
            }

            public String[] getKws() {
                return kws;
            }

            public void setKws(String[] kws) {
                this.kws = kws;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public List<PropertyListBean> getPropertyList() {
                return propertyList;
            }

            public float getPrice() {
                return price;
            }

            public float getOriginPrice() {
                return originPrice;
            }

            public static class PropertyListBean implements Serializable {
                private String propertyValue;

                public String getPropertyValue() {
                    return propertyValue;
                }
            }
        }
    }
}

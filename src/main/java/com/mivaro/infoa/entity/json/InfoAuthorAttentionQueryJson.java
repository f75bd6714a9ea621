/*
 * Wraps the follow answer in a data object whose single boolean is read through isbFlag. getData
 * stays null unless the response fills the data field.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.io.Serializable;

/** Whether the user follows an author: data.bFlag. */
public class InfoAuthorAttentionQueryJson extends InfoResponseJson implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private boolean bFlag;

        public boolean isbFlag() {
            return bFlag;
        }
    }
}

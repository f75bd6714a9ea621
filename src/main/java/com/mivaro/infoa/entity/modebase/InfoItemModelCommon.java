/*
 * Abstract base for items whose tap target is taken directly from comJumpUrl and comJumpType
 * instead of a built deep link.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public abstract class InfoItemModelCommon extends InfoItemModelBaseContent {

    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            action = new NewsActionModel();
            action.link = getComJumpUrl();
            // Type 1 maps to native, 2 to innerlink and 3 to outlink; any other value makes the
            // method return null.
            switch (getComJumpType()) {
                case 1:
                    action.target = "native";
                    break;
                case 2:
                    action.target = "innerlink";
                    break;
                case 3:
                    action.target = "outlink";
                    break;
                default:
                    return null;
            }
        }
        return action;
    }

}

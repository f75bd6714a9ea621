/*
 * Holds a user's face picture and nickname as strings.
 */
package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

public class User implements Serializable {
    public String facePic;
    public String nickname;
}

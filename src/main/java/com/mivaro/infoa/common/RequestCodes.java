/*
 * Three int request code constants, 2002, 2003 and 2004.
 */
package com.mivaro.infoa.common;

public interface RequestCodes {

    int CODE_2002 = 2002;
    int CODE_2003 = 2003;
    int CODE_2004 = 2004;

}

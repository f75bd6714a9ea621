package com.mivaro.sports.modulepublic.common;

/** Paths of the programme service. */
public class BIZ_CODE {

    /** apptype, appversion, iversion, channelId, subjectId, versionTimestamp. */
    public static final String PROGRAM_INFO_FORMAT = "/program/info/%s/%s/%s/%s/%s/%s.htm";
    /** channelId, pageNum, versionTimestamp. */
    public static final String PROGRAM_INFO_UPLOAD_FORMAT = "/program/more/%s/%s/%s.htm";
}

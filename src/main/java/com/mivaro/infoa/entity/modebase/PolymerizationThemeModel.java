/*
 * Theme aggregation entry that stores a program id and theme type and reports the theme type as
 * its content type.
 */
package com.mivaro.infoa.entity.modebase;

/**
 * 聚合主题
 */

public class PolymerizationThemeModel extends InfoItemModelBaseContent
{
    public long programId;
    public String themeType;
    public boolean isNeedPoll = false;

    public boolean isInit = true;

    @Override
    public long getProgramId()
    {
        return programId;
    }

    @Override
    public void setProgramId(long programId)
    {
        this.programId = programId;
    }

    public String getThemeType()
    {
        return themeType;
    }

    public void setThemeType(String themeType)
    {
        this.themeType = themeType;
    }

    /**
     * Returns themeType, so callers asking for the content type get the theme type.
     */
    @Override
    public String getContentType()
    {
        return themeType;
    }
}

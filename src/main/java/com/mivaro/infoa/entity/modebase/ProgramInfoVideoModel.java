/*
 * Carries a title flag and a list of wide video item models.
 */
package com.mivaro.infoa.entity.modebase;

import java.util.List;

/**
 * 填充竖版全屏播放视频的实体
 */

public class ProgramInfoVideoModel extends InfoItemModelBase
{
    public boolean isTitle;
    public List<InfoItemModelMipVideoWide> videoListsModel;
}

package com.mivaro.infoa.entity.modebase;

/**
 * @desc: 稿件的文字和评论
 */
public class InfoItemTitleComment extends InfoItemModelBase {
}

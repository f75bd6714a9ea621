/*
 * Mutable holder that the zip in MatchVideosPresenter fills with a score line, a finished flag and
 * the match's video modules before the view shows them.
 */
package com.mivaro.infoa.info_matches.service.model;

import com.mivaro.infoa.entity.IntellectVideoModule;

import java.util.List;

public class MatchVideoBundle {

    public String score;
    public boolean finished;
    public List<IntellectVideoModule> videos;
}

/*
 * Declares the callbacks of a list's auto-playing video; extending Serializable lets an
 * implementation be stored where serializable values are required.
 */
package com.mivaro.sports.modulepublic.listener;

import java.io.Serializable;

/** Events of the list's auto-playing video. */
public interface IAutoPlayListener extends Serializable {
    void detailClick();

    void controlPanelClickListener();

    void autoPlayCompleted();

    void autoPlayStart();

    void playerIndexChange(int playerIndex);
}

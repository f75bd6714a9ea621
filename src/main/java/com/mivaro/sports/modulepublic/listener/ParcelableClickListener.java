package com.mivaro.sports.modulepublic.listener;

import android.view.View;

import java.io.Serializable;

/** A click listener that can travel in a Bundle to the player. */
public interface ParcelableClickListener extends View.OnClickListener, Serializable {
}

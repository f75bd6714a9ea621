/*
 * Carries a comment source and a dialog type for full-screen comments.
 */
package com.mivaro.infoa.entity;

public class CommentsDetailFullScreenBean {
    public int commentSource;
    public int dialogType;
}

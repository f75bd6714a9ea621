/*
 * Pairs an author id with whether it is followed.
 */
package com.mivaro.infoa.entity;

public class AouthorAttentionEntity {
    public String authorId;
    public boolean isAttention;
}

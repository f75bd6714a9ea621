/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.mivaro.infoa.entity;

public class MessageAttentionEntity {
}

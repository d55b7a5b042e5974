package com.dradazo.cmpp.chat.entity;

/**
 * A group of friends; the friend screens only declare fields of this type.
 */
public class GroupInfo {
}

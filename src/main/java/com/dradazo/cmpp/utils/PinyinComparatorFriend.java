/*
 * Orders friends by nickname with String.compareTo, which compares code units; a null nickname
 * throws.
 */
package com.dradazo.cmpp.utils;

import com.dradazo.cmpp.chat.entity.FriendInfo;

import java.util.Comparator;

/**
 * 按昵称排序的比较器
 */
public class PinyinComparatorFriend implements Comparator<FriendInfo> {

    @Override
    public int compare(FriendInfo o1, FriendInfo o2) {
        return o1.getNickname().compareTo(o2.getNickname());
    }
}

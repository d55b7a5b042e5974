/*
 * Orders knowledge entries by their pinyin strings with String.compareTo, which compares UTF-16
 * code units; a null pinyin throws NullPointerException.
 */
package com.dradazo.cmpp.utils;

import com.dradazo.cmpp.network.resp.knowledge.KnowledgesResp;

import java.util.Comparator;

/**
 * 按拼音排序的比较器
 */
public class PinyinComparator implements Comparator<KnowledgesResp.DataEntity.KnowledgesEntity> {

    @Override
    public int compare(KnowledgesResp.DataEntity.KnowledgesEntity o1, KnowledgesResp.DataEntity.KnowledgesEntity o2) {
        return o1.getPinyin().compareTo(o2.getPinyin());
    }
}

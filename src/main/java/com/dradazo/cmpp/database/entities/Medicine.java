package com.dradazo.cmpp.database.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Medicine {
    @Id
    private String knowledgeId;
    private String pinyin;
    private String title;

    @Generated(hash = 1626339052)
    public Medicine(String knowledgeId, String pinyin, String title) {
        this.knowledgeId = knowledgeId;
        this.pinyin = pinyin;
        this.title = title;
    }

    @Generated(hash = 1943152018)
    public Medicine() {
    }

    public String getKnowledgeId() {
        return this.knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}

package com.dradazo.cmpp.database.entities;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SearchKeyword {
    @Id
    private String keyword;

    public SearchKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Generated(hash = 667528999)
    public SearchKeyword() {
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}

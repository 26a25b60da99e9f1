package cn.galvoro.zua.library.db.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One searched keyword. type is the search it belongs to (1 building, 2 counselor); time is when
 * it was last searched, in milliseconds.
 * Written by hand in the form of greenDAO 3's generated entities.
 */
@Entity
public class SearchRecord {

    @Id(autoincrement = true)
    private Long id;
    private String keyword;
    private int type;
    private long time;

    @Generated
    public SearchRecord(Long id, String keyword, int type, long time) {
        this.id = id;
        this.keyword = keyword;
        this.type = type;
        this.time = time;
    }

    @Generated
    public SearchRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

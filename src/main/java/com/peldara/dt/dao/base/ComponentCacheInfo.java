/*
 * Holds one row of the COMPONENT_CACHE_INFO table: a string value stored under a key for a member,
 * with a type code and an update time. ComponentCacheInfoDao builds instances through the
 * all-fields constructor when reading rows and calls setId after an insert.
 */
package com.peldara.dt.dao.base;

import java.io.Serializable;
import java.util.Date;

public class ComponentCacheInfo implements Serializable {

    /**
     * Null until the row is inserted; the DAO then copies SQLite's row id in here.
     */
    private Long id;
    /** 关键字 */
    private String key;
    /** 用户ID */
    private long memberId;
    /**类型*/
    private Short type;
    /** 值 */
    private String value;
    /**更新时间*/
    private Date updateTime;

    public ComponentCacheInfo() {
    }

    /**
     * Argument order matches the table's column order, which readEntity relies on when it passes
     * cursor columns 0 to 5.
     */
    public ComponentCacheInfo(Long id, String key, long memberId, Short type,  String value,  Date updateTime) {
        this.id = id;
        this.key = key;
        this.memberId = memberId;
        this.type = type;
        this.value = value;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public void setType(Short type) {
        this.type = type;
    }


    public void setKey(String key) {
        this.key = key;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getMemberId() {
        return this.memberId;
    }

    public Short getType() {
        return this.type;
    }

    public String getValue() {
        return value;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

}

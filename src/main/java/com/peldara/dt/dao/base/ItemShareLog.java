/*
 * Holds one row of ITEM_SHARE_LOG: a share of an item by a member, with its title, time, type text
 * and status code. Apart from the id, fields are set only through the all-fields constructor,
 * which ItemShareLogDao calls when reading rows.
 */
package com.peldara.dt.dao.base;

import java.io.Serializable;
import java.util.Date;

public class ItemShareLog implements Serializable {

    /**
     * Null before insert; ItemShareLogDao sets it to the new row id afterwards, and a null id lets
     * SQLite assign one.
     */
    private Long id;
    /**
     * 用户ID
     */
    private long memberId;
    /**商品ID*/
    private long itemId;
    /**分享标题*/
    private String title;
    /**分享时间*/
    private Date time;
    /**分享类型*/
    private String type;
    /**分享状态*/
    private Short status;

    public ItemShareLog() {
    }

    /**
     * Arguments follow the ITEM_SHARE_LOG column order, so readEntity can pass cursor columns 0 to
     * 6 straight through.
     */
    public ItemShareLog(Long id,
                        long memberId,
                        long itemId,
                        String title,
                        Date time,
                        String type,
                        Short status) {
        this.id = id;
        this.memberId = memberId;
        this.itemId = itemId;
        this.title = title;
        this.time = time;
        this.type = type;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public Date getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public Short getStatus() {
        return status;
    }
}

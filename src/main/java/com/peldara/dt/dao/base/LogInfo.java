/*
 * Holds one row of LOG_INFO: a log text for a member, with type and status codes and a log time.
 * Apart from setId, which LogInfoDao calls after an insert, fields are set only through the
 * all-fields constructor used when reading rows.
 */
package com.peldara.dt.dao.base;

import java.io.Serializable;
import java.util.Date;

public class LogInfo implements Serializable {

    private Long id;
    /**
     * 用户ID
     */
    private long memberId;
    /**
     * 类型
     */
    private Short type;
    /**
     * 状态
     */
    private Short status;
    /**
     * 日志
     */
    private String logStr;
    /**日志时间*/
    private Date logTime;

    public LogInfo() {
    }

    /**
     * Argument order matches the LOG_INFO column order that readEntity reads in.
     */
    public LogInfo(Long id,
                   long memberId,
                   Short type,
                   Short status,
                   String logStr,
                   Date logTime) {
        this.id = id;
        this.memberId = memberId;
        this.type = type;
        this.status = status;
        this.logStr = logStr;
        this.logTime = logTime;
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

    public Short getType() {
        return type;
    }

    public Short getStatus() {
        return status;
    }

    public String getLogStr() {
        return logStr;
    }

    public Date getLogTime() {
        return logTime;
    }
}

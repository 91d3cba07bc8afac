/*
 * Holds one row of LOGIN_INFO: a login name and password, nickname, extra info text, login count,
 * remember flag, and login and last-login times. Every field has a setter, so callers can change a
 * loaded record and write it back through LoginInfoDao.
 */
package com.peldara.dt.dao.base;

import java.io.Serializable;
import java.util.Date;

/**
 * 登陆信息
 */
public class LoginInfo implements Serializable {

    /**
     * Null until inserted; LoginInfoDao then sets it to the row id, and a null id makes SQLite
     * assign one.
     */
    private Long id;
    /**
     * 登录名
     */
    private String username;
    /**
     * 密码
     */
    private String userPwd;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 扩展信息
     */
    private String extendInfo;
    /**
     * 登陆次数
     */
    private Integer loginCount;
    /**
     * 记住
     */
    private Short remember;
    /**
     * 登陆时间
     */
    private Date loginTime;
    /**
     * 最后一次登录
     */
    private Date lastLoginTime;


    public LoginInfo() {
    }

    /**
     * All fields are nullable references, matching LOGIN_INFO, where no column but _id has a
     * constraint. Arguments follow the column order.
     */
    public LoginInfo(Long id,
                     String username,
                     String userPwd,
                     String nickname,
                     String extendInfo,
                     Integer loginCount,
                     Short remember,
                     Date loginTime,
                     Date lastLoginTime) {
        this.id = id;
        this.username = username;
        this.userPwd = userPwd;
        this.nickname = nickname;
        this.extendInfo = extendInfo;
        this.loginCount = loginCount;
        this.remember = remember;
        this.loginTime = loginTime;
        this.lastLoginTime = lastLoginTime;
    }

    public Long getId() {
        return id;
    }

    /**
     * A null count is stored as NULL rather than 0.
     */
    public void setLoginCount(Integer loginCount) {
        this.loginCount = loginCount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Stored in an INTEGER column; readEntity reads it back with getShort.
     */
    public void setRemember(Short remember) {
        this.remember = remember;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Stored as epoch milliseconds in LASTLOGIN_TIME, the one column besides _id that has an
     * index.
     */
    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public Integer getLoginCount() {
        return loginCount;
    }

    public Short getRemember() {
        return remember;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }
}

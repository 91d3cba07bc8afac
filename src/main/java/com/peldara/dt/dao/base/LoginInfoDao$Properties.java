package com.peldara.dt.dao.base;

import java.util.Date;

public class LoginInfoDao$Properties {
        public final static de.greenrobot.a.f Id = new de.greenrobot.a.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.a.f Username = new de.greenrobot.a.f(1, String.class, "username", false, "USERNAME");
        public final static de.greenrobot.a.f UserPwd = new de.greenrobot.a.f(2, String.class, "userpwd", false, "USERPWD");
        public final static de.greenrobot.a.f Nickname = new de.greenrobot.a.f(3, String.class, "nickname", false, "NICKNAME");
        public final static de.greenrobot.a.f ExtendInfo = new de.greenrobot.a.f(4, String.class, "extendinfo", false, "EXTENDINFO");
        public final static de.greenrobot.a.f LoginCount = new de.greenrobot.a.f(5, Integer.class, "logincount", false, "LOGINCOUNT");
        public final static de.greenrobot.a.f Remember = new de.greenrobot.a.f(6, Short.class, "remember", false, "REMEMBER");
        public final static de.greenrobot.a.f LoginTime = new de.greenrobot.a.f(7, Date.class, "loginTime", false, "LOGIN_TIME");
        public final static de.greenrobot.a.f LastLoginTime = new de.greenrobot.a.f(8, Date.class, "lastloginTime", false, "LASTLOGIN_TIME");
    }

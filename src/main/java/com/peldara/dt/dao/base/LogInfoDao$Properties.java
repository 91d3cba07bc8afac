package com.peldara.dt.dao.base;

import java.util.Date;

public class LogInfoDao$Properties {
        public final static de.greenrobot.a.f Id = new de.greenrobot.a.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.a.f MemberId = new de.greenrobot.a.f(1, long.class, "memberid", false, "MEMBERID");
        public final static de.greenrobot.a.f Type = new de.greenrobot.a.f(2, Short.class, "type", false, "TYPE");
        public final static de.greenrobot.a.f Status = new de.greenrobot.a.f(3, Short.class, "status", false, "STATUS");
        public final static de.greenrobot.a.f LogStr = new de.greenrobot.a.f(4, String.class, "logstr", false, "LOGSTR");
        public final static de.greenrobot.a.f LogTime = new de.greenrobot.a.f(5, Date.class, "logTime", false, "LOG_TIME");
    }

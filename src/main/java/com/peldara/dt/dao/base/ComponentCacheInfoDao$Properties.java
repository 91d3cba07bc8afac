package com.peldara.dt.dao.base;

import java.util.Date;

public class ComponentCacheInfoDao$Properties {
        public final static de.greenrobot.a.f Id = new de.greenrobot.a.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.a.f Key = new de.greenrobot.a.f(1, String.class, "key", false, "KEY");
        public final static de.greenrobot.a.f MemberId = new de.greenrobot.a.f(2, long.class, "memberid", false, "MEMBERID");
        public final static de.greenrobot.a.f Type = new de.greenrobot.a.f(3, Short.class, "type", false, "TYPE");
        public final static de.greenrobot.a.f Value = new de.greenrobot.a.f(4, String.class, "value", false, "VALUE");
        public final static de.greenrobot.a.f UpdateTime = new de.greenrobot.a.f(5, Date.class, "updateTime", false, "UPDATE_TIME");
    }

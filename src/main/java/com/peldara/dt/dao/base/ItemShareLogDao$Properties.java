package com.peldara.dt.dao.base;

import java.util.Date;

public class ItemShareLogDao$Properties {
        public final static de.greenrobot.a.f Id = new de.greenrobot.a.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.a.f MemberId = new de.greenrobot.a.f(1, long.class, "memberid", false, "MEMBERID");
        public final static de.greenrobot.a.f ItemId = new de.greenrobot.a.f(2, long.class, "itemid", false, "ITEMID");
        public final static de.greenrobot.a.f Title = new de.greenrobot.a.f(3, String.class, "title", false, "TITLE");
        public final static de.greenrobot.a.f Time = new de.greenrobot.a.f(4, Date.class, "time", false, "TIME");
        public final static de.greenrobot.a.f Type = new de.greenrobot.a.f(5, String.class, "type", false, "TYPE");
        public final static de.greenrobot.a.f Status = new de.greenrobot.a.f(6, Short.class, "status", false, "STATUS");
    }

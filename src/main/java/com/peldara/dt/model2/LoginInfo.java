/*
 * Holds the signed-in user's session, account and shop details, and moves them between two JSON
 * shapes. fromLoginJson reads a login response: it returns null unless the success flag is true,
 * then pulls fields from the nested openinfo, account and site objects. fromJson reads a flat
 * object like the one toJson writes, so toJson followed by fromJson restores every field that
 * fromJson reads. Every field starts as 0 or the empty string, so any value a source lacks stays
 * at that default.
 */
package com.peldara.dt.model2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录信息
 */
public final class LoginInfo implements Serializable {

    /**
     * Stays 0 unless a member id is read, either from the account section or from the flat
     * memberid key.
     */
    private long memberId = 0;
    private long openId = 0;
    private long siteId = 0;
    /**
     * The empty string is the default for every text field. Neither parser stores null into these
     * fields, because getString returns a string or throws.
     */
    private String accessToken = "";
    private String userId = "";
    // 密码
    private String userPwd = "";
    private String nickname = "";
    private String siteDomain = "";
    private String shopName = "";
    private String logoUrl = "";
    private String bgUrl = "";
    private String slogan = "";
    private int userType = 0;
    private int accountType = 0;
    private String avatar = "";
    private int gender = 0;
    private String realName = "";
    private String cardId = "";
    private String weixin = "";
    private String customQq = "";
    private String mobile = "";

    /**
     * A null object or a false success flag yields null rather than an exception. A missing
     * success key throws JSONException from getBoolean. Each of the three sections is optional,
     * but once a section is present, every key it reads with get is required.
     */
    public static LoginInfo fromLoginJson(JSONObject json) throws JSONException {
        // The null test runs first, so getBoolean is never called on a null reference.
        if (json == null || !json.getBoolean("success")) {
            return null;
        }

        LoginInfo loginInfo = new LoginInfo();
        if (json.has("openinfo")) {
            // getJSONObject throws if openinfo is not an object. Within it, both openid and
            // accesstoken are required.
            JSONObject openInfo = json.getJSONObject("openinfo");
            loginInfo.openId = openInfo.getLong("openid");
            loginInfo.accessToken = openInfo.getString("accesstoken");
        }

        if (json.has("account")) {
            JSONObject account = json.getJSONObject("account");
            // Inside account, all eleven keys read with get are required, and a missing one aborts
            // the whole parse with JSONException.
            loginInfo.memberId = account.getLong("memberid");
            loginInfo.nickname = account.getString("nickname");
            loginInfo.avatar = account.getString("avatar");
            // The avatar key is read a second time here. An empty avatar is replaced by a fixed
            // default portrait image address, the same one fromJson uses.
            if (account.getString("avatar") == null || "".equals(account.getString("avatar"))) {
                loginInfo.avatar = "http://img.example/s1/user/images/handportrait.png";
            }
            loginInfo.userType = account.getInt("usertype");
            loginInfo.accountType = account.getInt("accounttype");
            loginInfo.realName = account.getString("realname");
            loginInfo.userId = account.getString("userid");
            loginInfo.weixin = account.getString("weixin");
            loginInfo.customQq = account.getString("customqq");
            loginInfo.cardId = account.getString("cardid");
            loginInfo.mobile = account.getString("mobile");
        }
        if (json.has("site")) {
            JSONObject site = json.getJSONObject("site");
            loginInfo.siteId = site.getLong("siteid");
            loginInfo.siteDomain = site.getString("sitedomain");
            loginInfo.shopName = site.getString("shopname");
            loginInfo.logoUrl = site.getString("logourl");
            // Only bgurl and slogan are optional in the site section, and they keep their
            // empty-string defaults when absent or JSON null. siteid, sitedomain, shopname and
            // logourl must be present.
            if (!site.isNull("bgurl")) {
                loginInfo.bgUrl = site.getString("bgurl");
            }
            if (!site.isNull("slogan")) {
                loginInfo.slogan = site.getString("slogan");
            }
        }
        // Absent sections leave their fields at the defaults. A successful response with no
        // account section therefore gives memberId 0 and an empty nickname.
        return loginInfo;
    }

    /**
     * Unlike fromLoginJson, this method checks no success flag and treats every key as optional.
     * Each field is copied only when isNull reports its key present and not JSON null; otherwise
     * the field keeps its default.
     */
    public static LoginInfo fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        LoginInfo loginInfo = new LoginInfo();
        if (!json.isNull("userid")) {
            loginInfo.userId = json.getString("userid");
        }
        if (!json.isNull("openid")) {
            loginInfo.openId = json.getLong("openid");
        }
        if (!json.isNull("accesstoken")) {
            loginInfo.accessToken = json.getString("accesstoken");
        }
        if (!json.isNull("memberid")) {
            loginInfo.memberId = json.getLong("memberid");
        }
        if (!json.isNull("nickname")) {
            loginInfo.nickname = json.getString("nickname");
        }
        // The avatar falls back to the default portrait address in two cases: the key is absent or
        // JSON null, or its value equals the empty string. Any other text, even whitespace, is
        // kept as is.
        if (!json.isNull("avatar")) {
            loginInfo.avatar = json.getString("avatar");
            if ("".equals(json.getString("avatar"))) {
                loginInfo.avatar = "http://img.example/s1/user/images/handportrait.png";
            }
        } else {
            loginInfo.avatar = "http://img.example/s1/user/images/handportrait.png";
        }
        if (!json.isNull("usertype")) {
            loginInfo.userType = json.getInt("usertype");
        }
        if (!json.isNull("accounttype")) {
            loginInfo.accountType = json.getInt("accounttype");
        }
        if (!json.isNull("siteid")) {
            loginInfo.siteId = json.getLong("siteid");
        }
        if (!json.isNull("sitedomain")) {
            loginInfo.siteDomain = json.getString("sitedomain");
        }
        if (!json.isNull("shopname")) {
            loginInfo.shopName = json.getString("shopname");
        }
        if (!json.isNull("logourl")) {
            loginInfo.logoUrl = json.getString("logourl");
        }
        if (!json.isNull("bgurl")) {
            loginInfo.bgUrl = json.getString("bgurl");
        }
        if (!json.isNull("slogan")) {
            loginInfo.slogan = json.getString("slogan");
        }
        if (!json.isNull("realname")) {
            loginInfo.realName = json.getString("realname");
        }
        if (!json.isNull("weixin")) {
            loginInfo.weixin = json.getString("weixin");
        }
        if (!json.isNull("customqq")) {
            loginInfo.customQq = json.getString("customqq");
        }
        if (!json.isNull("cardid")) {
            loginInfo.cardId = json.getString("cardid");
        }
        if (!json.isNull("mobile")) {
            loginInfo.mobile = json.getString("mobile");
        }
        return loginInfo;
    }

    /**
     * Writes every field under a lowercase key. fromJson reads back every key written here except
     * userpwd and gender. The result is the serialized JSONObject.
     */
    public final String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("memberid", memberId);
        json.put("openid", openId);
        json.put("siteid", siteId);
        json.put("accesstoken", accessToken);
        json.put("userid", userId);
        json.put("userpwd", userPwd);
        json.put("nickname", nickname);
        json.put("sitedomain", siteDomain);
        json.put("shopname", shopName);
        json.put("logourl", logoUrl);
        json.put("usertype", userType);
        json.put("accounttype", accountType);
        json.put("avatar", avatar);
        json.put("gender", gender);
        json.put("bgurl", bgUrl);
        json.put("slogan", slogan);
        json.put("realname", realName);
        json.put("weixin", weixin);
        json.put("customqq", customQq);
        json.put("cardid", cardId);
        json.put("mobile", mobile);
        return json.toString();
    }

    public final void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public final long getMemberId() {
        return memberId;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final long getOpenId() {
        return openId;
    }

    public final void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public final long getSiteId() {
        return siteId;
    }

    public final void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final void setRealName(String realName) {
        this.realName = realName;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public final String getNickname() {
        return nickname;
    }

    public final void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public final String getSiteDomain() {
        return siteDomain;
    }

    public final String getShopName() {
        return shopName;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final String getBgUrl() {
        return bgUrl;
    }

    public final String getSlogan() {
        return slogan;
    }

    public final String getRealName() {
        return realName;
    }

    public final String getCardId() {
        return cardId;
    }

    public final String getWeixin() {
        return weixin;
    }

    public final String getCustomQq() {
        return customQq;
    }

    public final String getMobile() {
        return mobile;
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    /**
     * The shop's domain, the same as getSiteDomain.
     */
    public final String getDomain() {
        return siteDomain;
    }

    public final String getShopDomain() {
        return siteDomain;
    }

    /**
     * The shop's description is its slogan.
     */
    public final String getDescription() {
        return slogan;
    }

}

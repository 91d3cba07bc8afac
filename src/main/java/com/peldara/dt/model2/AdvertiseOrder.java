/*
 * Holds one promotion order read from a JSON object in which every key except uuid is optional.
 * The constructor reads uuid as a long. For each other key it copies the value only when isNull
 * reports the key present and not JSON null, so absent keys leave the field null. Numeric and date
 * values are read as strings and converted through FormatUtil, while text fields are kept as
 * given. Equality and hashing use the id taken from uuid alone, so two orders with the same uuid
 * count as one.
 */
package com.peldara.dt.model2;

import com.peldara.dt.util.FormatUtil;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推广订单
 */
public final class AdvertiseOrder implements Serializable {

    /**
     * Filled from the uuid key, the only key the JSON constructor requires. It is the sole basis
     * of equals and hashCode.
     */
    private Long id;
    private String advertiseUid;
    private String advertiseName;
    /**
     * Read from the cfmcom key, not a key spelled like the field.
     */
    private Float confirmCommission;
    private Short confirmStatus;
    private String confirmTime;
    private String categoryName;
    /**
     * This is the only Date field. confirmTime and orderTime stay as the raw strings from the
     * JSON.
     */
    private Date createTime;
    private Short dataSourceType;
    private String dayStr;
    private Float effOrderAmount;
    private Integer effOrderNum;
    /**
     * Read from the expcom key.
     */
    private Float expCommission;
    private Short linkStatus;
    private String linkUrl;
    private String monStr;
    private String orderNo;
    private Integer orderNum;
    private Float orderAmount;
    private String orderTime;
    private String productNo;
    private String productTitle;
    private String unionId;
    private String commissionRate;

    public AdvertiseOrder() {
    }

    /**
     * getLong throws JSONException when uuid is missing, so that key is required. Every later key
     * is guarded by isNull and skipped when it is absent or JSON null.
     */
    public AdvertiseOrder(JSONObject json) throws JSONException {
        this.id = json.getLong("uuid");
        if (!json.isNull("advertiseuid")) {
            this.advertiseUid = json.getString("advertiseuid");
        }
        if (!json.isNull("advertisename")) {
            this.advertiseName = json.getString("advertisename");
        }
        if (!json.isNull("cfmcom")) {
            // The string form of cfmcom is converted by FormatUtil.toFloat. effOrderAmount,
            // expCommission and orderAmount are converted the same way.
            this.confirmCommission = FormatUtil.toFloat(json.getString("cfmcom"));
        }
        if (!json.isNull("confirmstatus")) {
            this.confirmStatus = FormatUtil.toShort(json.getString("confirmstatus"));
        }
        if (!json.isNull("confirmtime")) {
            this.confirmTime = json.getString("confirmtime");
        }
        if (!json.isNull("categoryname")) {
            this.categoryName = json.getString("categoryname");
        }
        if (!json.isNull("createtime")) {
            // Parsed with the pattern yyyy-MM-dd HH:mm:ss: a four-digit year, then month and day,
            // then a 24-hour time down to seconds.
            this.createTime = FormatUtil.parseDate(json.getString("createtime"), "yyyy-MM-dd HH:mm:ss");
        }
        if (!json.isNull("datasourcetype")) {
            this.dataSourceType = FormatUtil.toShort(json.getString("datasourcetype"));
        }
        if (!json.isNull("daystr")) {
            this.dayStr = json.getString("daystr");
        }
        if (!json.isNull("efforderamount")) {
            this.effOrderAmount = FormatUtil.toFloat(json.getString("efforderamount"));
        }
        if (!json.isNull("effordernum")) {
            this.effOrderNum = FormatUtil.toInteger(json.getString("effordernum"));
        }
        if (!json.isNull("expcom")) {
            this.expCommission = FormatUtil.toFloat(json.getString("expcom"));
        }
        if (!json.isNull("linkstatus")) {
            this.linkStatus = FormatUtil.toShort(json.getString("linkstatus"));
        }
        if (!json.isNull("linkurl")) {
            this.linkUrl = json.getString("linkurl");
        }
        if (!json.isNull("monstr")) {
            this.monStr = json.getString("monstr");
        }
        if (!json.isNull("orderno")) {
            this.orderNo = json.getString("orderno");
        }
        if (!json.isNull("ordertime")) {
            this.orderTime = json.getString("ordertime");
        }
        if (!json.isNull("orderamount")) {
            this.orderAmount = FormatUtil.toFloat(json.getString("orderamount"));
        }
        if (!json.isNull("ordernum")) {
            this.orderNum = FormatUtil.toInteger(json.getString("ordernum"));
        }
        if (!json.isNull("productno")) {
            this.productNo = json.getString("productno");
        }
        if (!json.isNull("producttitle")) {
            this.productTitle = json.getString("producttitle");
        }
        if (!json.isNull("unionid")) {
            this.unionId = json.getString("unionid");
        }
        if (!json.isNull("commissionrate")) {
            // The commission rate stays as text, unlike the amounts above, which are converted to
            // Float.
            this.commissionRate = json.getString("commissionrate");
        }
    }

    public final String getCommissionRate() {
        return commissionRate;
    }

    public final String getAdvertiseUid() {
        return advertiseUid;
    }

    public final String getAdvertiseName() {
        return advertiseName;
    }

    public final Float getConfirmCommission() {
        return confirmCommission;
    }

    public final Short getConfirmStatus() {
        return confirmStatus;
    }

    @Override
    public final boolean equals(Object o) {
        // Only id is compared, so two orders parsed from JSON with the same uuid are equal even if
        // their amounts differ.
        if (o != null && o instanceof AdvertiseOrder) {
            AdvertiseOrder r = (AdvertiseOrder) o;
            return id.equals(r.id);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // id is null only for an object made with the no-argument constructor. In that case the
        // hash is 0.
        return id == null ? 0 : id.hashCode();
    }

    public final Float getEffOrderAmount() {
        return effOrderAmount;
    }

    public final Integer getEffOrderNum() {
        return effOrderNum;
    }

    public final Float getExpCommission() {
        return expCommission;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final Integer getOrderNum() {
        return orderNum;
    }

    public final Float getOrderAmount() {
        return orderAmount;
    }

    public final String getOrderTime() {
        return orderTime;
    }

    public final String getProductNo() {
        return productNo;
    }

    public final String getUnionId() {
        return unionId;
    }

}

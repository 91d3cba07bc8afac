/*
 * Holds one product read from JSON in which every key is optional and several get fallbacks: a
 * clock-based itemId, status 1 and collected false. Numeric and yes/no values are read as strings
 * and converted through FormatUtil, while text is kept as given. toString writes the product back
 * out as a JSON-shaped string with every value quoted and some fixed display values added.
 * Equality compares itemId only.
 */
package com.peldara.dt.model2;

import com.peldara.dt.util.FormatUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品
 */
public final class Product implements Serializable {

    private Long itemId;
    private String title;
    private String imageUrl;
    private String linkUrl;
    private Float price;
    private Float couponPrice;
    private Float commission;
    private String commissionRate;
    private String advUid;
    private String advDesc;
    private Integer volume;
    private Boolean promise;
    private Boolean freightPayer;
    private Boolean sellPromise;
    private Boolean cashOnDelivery;
    private Boolean hasPromotion;
    private String promotion;
    private Boolean recommend;
    private Boolean added;
    private String description;
    private Short status;
    /**
     * 是否已收藏
     */
    private Boolean collected;

    private String openIid;

    public Product() {
    }

    public Product(JSONObject o) throws JSONException {
        if (!o.isNull("itemid")) {
            this.itemId = o.getLong("itemid");
        } else {
            // When itemid is absent or JSON null, the current time in milliseconds becomes the id.
            // Two parses of the same JSON can therefore give products that are not equal.
            this.itemId = System.currentTimeMillis();
        }
        if (!o.isNull("title")) {
            this.title = o.getString("title");
        }
        if (!o.isNull("status")) {
            // The int is cast to short, so it must lie within -32768 to 32767 to keep its value.
            // For example, 40000 becomes 40000 - 65536 = -25536. An absent status becomes 1.
            this.status = (short) o.getInt("status");
        } else {
            this.status = 1;
        }
        if (!o.isNull("imageurl")) {
            this.imageUrl = o.getString("imageurl");
        }
        // picurl is read after imageurl, so when both are present picurl wins. imageurl is used
        // only when picurl is absent or JSON null.
        if (!o.isNull("picurl")) {
            this.imageUrl = o.getString("picurl");
        }
        if (!o.isNull("linkurl")) {
            this.linkUrl = o.getString("linkurl");
        }
        if (!o.isNull("price")) {
            this.price = FormatUtil.toFloat(o.getString("price"));
        }
        if (!o.isNull("volume")) {
            this.volume = FormatUtil.toInteger(o.getString("volume"));
        }
        if (!o.isNull("commission")) {
            this.commission = FormatUtil.toFloat(o.getString("commission"));
        }
        if (!o.isNull("commissionrate")) {
            this.commissionRate = o.getString("commissionrate");
        }
        if (!o.isNull("advuid")) {
            this.advUid = o.getString("advuid");
        }
        if (!o.isNull("couponprice")) {
            this.couponPrice = FormatUtil.toFloat(o.getString("couponprice"));
        }
        if (!o.isNull("promise")) {
            this.promise = FormatUtil.toBoolean(o.getString("promise"));
        }
        if (!o.isNull("freightpayer")) {
            this.freightPayer = FormatUtil.toBoolean(o.getString("freightpayer"));
        }
        if (!o.isNull("sellpromise")) {
            this.sellPromise = FormatUtil.toBoolean(o.getString("sellpromise"));
        }
        if (!o.isNull("cashondelivery")) {
            this.cashOnDelivery = FormatUtil.toBoolean(o.getString("cashondelivery"));
        }
        if (!o.isNull("haspromotion")) {
            this.hasPromotion = FormatUtil.toBoolean(o.getString("haspromotion"));
        }
        if (!o.isNull("promotion")) {
            this.promotion = o.getString("promotion");
        }
        if (!o.isNull("description")) {
            this.description = o.getString("description");
        }
        if (!o.isNull("advdesc")) {
            this.advDesc = o.getString("advdesc");
        }
        // This follows the same override pattern: advertisename, when present, replaces the
        // advdesc value read just above.
        if (!o.isNull("advertisename")){
            this.advDesc=o.getString("advertisename");
        }
        if (!o.isNull("recommend")) {
            this.recommend = FormatUtil.toBoolean(o.getString("recommend"));
        }
        if (!o.isNull("added")) {
            this.added = FormatUtil.toBoolean(o.getString("added"));
        }
        if (!o.isNull("openiid")) {
            this.openIid = o.getString("openiid");
        }
        if (!o.isNull("collected")) {
            this.collected = FormatUtil.toBoolean(o.getString("collected"));
        } else {
            this.collected = false;
        }
    }

    public final String getOpenIid() {
        return openIid;
    }

    public final void setAdded(Boolean added) {
        this.added = added;
    }

    public final Long getItemId() {
        return itemId;
    }

    public final void setCollected(Boolean collected) {
        this.collected = collected;
    }

    public final String getTitle() {
        return title;
    }

    public final Float getPrice() {
        return price;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getLinkUrl() {
        return linkUrl;
    }

    public final Integer getVolume() {
        return volume;
    }

    public final Float getCommission() {
        return commission;
    }

    public final String getAdvUid() {
        return advUid;
    }

    public final Float getCouponPrice() {
        return couponPrice;
    }

    public final Boolean getPromise() {
        return promise;
    }

    public final Boolean getFreightPayer() {
        return freightPayer;
    }

    public final Boolean getCashOnDelivery() {
        return cashOnDelivery;
    }

    public final Boolean getAdded() {
        return added;
    }

    public final String getDescription() {
        return description;
    }

    public final Short getStatus() {
        return this.status;
    }

    public final String getAdvDesc() {
        return advDesc;
    }

    public final Boolean getCollected() {
        return collected;
    }

    public final String getCommissionRate() {
        return commissionRate;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o instanceof Product) {
            Product p = (Product) o;
            // Only itemId is compared. Two products whose ids came from the clock fallback are
            // equal only if both were built in the same millisecond.
            return this.itemId.equals(p.itemId);
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder json = new StringBuilder();

        // Every value is wrapped in quotes, so numbers and booleans come out as strings. A null
        // field appears as the quoted text null; for example, a missing title gives
        // "title":"null". commissionRate, description, status and collected are not written.
        json.append("{\"openiid\":\"").append(this.openIid);
        json.append("\",\"itemid\":\"").append(this.itemId);
        json.append("\",\"title\":\"").append(this.title);
        json.append("\",\"imageurl\":\"").append(this.imageUrl);
        json.append("\",\"linkurl\":\"").append(this.linkUrl);
        json.append("\",\"volume\":\"").append(this.volume);
        json.append("\",\"commission\":\"").append(this.commission);
        json.append("\",\"advuid\":\"").append(this.advUid);
        json.append("\",\"advdesc\":\"").append(this.advDesc);
        json.append("\",\"price\":\"").append(this.price);
        json.append("\",\"couponprice\":\"").append(this.couponPrice);
        // The image size is always written as 220 by 220, whatever the product.
        json.append("\",\"imagewidth\":\"220");
        json.append("\",\"imageheight\":\"220");
        json.append("\",\"promise\":\"").append(this.promise);
        json.append("\",\"freightpayer\":\"").append(this.freightPayer);
        json.append("\",\"sellpromise\":\"").append(this.sellPromise);
        json.append("\",\"cashondelivery\":\"").append(this.cashOnDelivery);
        json.append("\",\"haspromotion\":\"").append(this.hasPromotion);
        json.append("\",\"promotion\":\"").append(this.promotion);
        // favs, collects and comments are fixed at 0, false and 0 and are not taken from this
        // product's fields. In particular, collects does not reflect the collected field.
        json.append("\",\"favs\":\"0");
        json.append("\",\"collects\":\"false");
        json.append("\",\"comments\":\"0");
        json.append("\",\"recommend\":\"").append(this.recommend);
        // Each append above opens with the quote that closes the previous value. This final append
        // adds the last closing quote and the brace.
        json.append("\",\"added\":\"").append(this.added).append("\"}");

        return json.toString();
    }

}

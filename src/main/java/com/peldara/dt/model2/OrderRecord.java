/*
 * Holds one order record read from JSON, with a required uuid and four optional text fields.
 * Amounts and the time are kept as strings with no conversion. Equality and hashing use the id
 * from uuid alone, so records that share a uuid are the same entry in a set.
 */
package com.peldara.dt.model2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderRecord implements Serializable {

    private Long id;
    private String orderNo;
    private String orderAmount;
    private String orderTime;
    private String amount;

    public OrderRecord() {
    }

    /**
     * getLong throws JSONException when uuid is missing. The other four keys leave their fields
     * null when absent or JSON null.
     */
    public OrderRecord(JSONObject o) throws JSONException {
        id = o.getLong("uuid");
        if (!o.isNull("orderno")) {
            this.orderNo = o.getString("orderno");
        }
        if (!o.isNull("orderamount")) {
            this.orderAmount = o.getString("orderamount");
        }
        if (!o.isNull("ordertime")) {
            this.orderTime = o.getString("ordertime");
        }
        if (!o.isNull("amount")) {
            this.amount = o.getString("amount");
        }
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final String getOrderAmount() {
        return orderAmount;
    }

    public final String getOrderTime() {
        return orderTime;
    }

    public final String getAmount() {
        return amount;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o instanceof OrderRecord) {
            OrderRecord r = (OrderRecord) o;
            return id.equals(r.id);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

}

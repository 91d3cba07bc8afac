/*
 * Holds one bank card read from JSON. uuid, bankname and cardno are required, while accountname
 * and bankimg are optional and stay null when they are absent or JSON null. Equality and hashing
 * use the id from uuid alone.
 */
package com.peldara.dt.model2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡
 */
public final class BankCard implements Serializable {

    private Long id;
    private String bankName;
    private String cardNo;
    private String accountName;
    private String bankImg;

    public BankCard() {
    }

    /**
     * getLong and getString throw JSONException if uuid, bankname or cardno is missing.
     * Construction then fails rather than yielding a card without those values.
     */
    public BankCard(JSONObject json) throws JSONException {
        this.id = json.getLong("uuid");
        this.bankName = json.getString("bankname");
        this.cardNo = json.getString("cardno");
        if (!json.isNull("accountname")) {
            this.accountName = json.getString("accountname");
        }
        if (!json.isNull("bankimg")) {
            this.bankImg = json.getString("bankimg");
        }
    }

    public final Long getId() {
        return id;
    }

    public final String getBankName() {
        return bankName;
    }

    public final String getCardNo() {
        return cardNo;
    }

    public final String getAccountName() {
        return accountName;
    }

    public final String getBankImg() {
        return bankImg;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o instanceof BankCard) {
            BankCard b = (BankCard) o;
            // Two cards are equal when their ids match. The bank name and card number are not
            // compared.
            return id.equals(b.id);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

}

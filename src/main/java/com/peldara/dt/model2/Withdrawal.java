/*
 * Holds one withdrawal request read from JSON. All nine keys are read with getString, so each must
 * be present or construction fails with JSONException. There is no no-argument constructor, so
 * instances come only from JSON. There is no equals override, so two requests compare by identity.
 */
package com.peldara.dt.model2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public final class Withdrawal implements Serializable {

    /**
     * uuid is kept as a string, unlike the Long ids of BankCard, OrderRecord and ShareRecord.
     */
    private String uuid;
    private String accountName;
    private String applyPayment;
    private String status;
    private String applyTime;
    private String remark;
    private String cardNo;
    private String bankName;
    private String bankImg;

    public Withdrawal(JSONObject json) throws JSONException {
        this.uuid = json.getString("uuid");
        this.accountName = json.getString("accountname");
        this.applyPayment = json.getString("applypayment");
        this.status = json.getString("status");
        this.applyTime = json.getString("applytime");
        this.remark = json.getString("remark");
        this.cardNo = json.getString("cardno");
        this.bankName = json.getString("bankname");
        this.bankImg = json.getString("bankimg");
    }

    public final String getBankImg() {
        return bankImg;
    }

    public final String getCardNo() {
        return cardNo;
    }

    public final String getBankName() {
        return bankName;
    }

    public final String getAccountName() {
        return accountName;
    }

    public final String getApplyPayment() {
        return applyPayment;
    }

    public final String getApplyTime() {
        return applyTime;
    }

}

package com.obmebex.sdkall.entity;

/**
 * Stand-in for the channel SDK's order; the real SDK is not served here.
 */
public class QYPayInfo {
    public String cpOrderId;
    public String productName;
    public String gameGold;
    public String exStr;
    public String callBackStr;
    public int rate;
    public String roleId;
    public String roleName;
    public int money;
    public int payType;
    public String noticeUrl;
    public int moreCharge;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setGameGold(String gameGold) {
        this.gameGold = gameGold;
    }

    public void setExStr(String exStr) {
        this.exStr = exStr;
    }

    public void setCallBackStr(String callBackStr) {
        this.callBackStr = callBackStr;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public void setMoreCharge(int moreCharge) {
        this.moreCharge = moreCharge;
    }
}

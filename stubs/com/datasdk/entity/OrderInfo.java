// Stand-in for the channel SDK's order: holds what its setters are given, to be logged and paid.
package com.datasdk.entity;

public class OrderInfo {
    private double amount;
    private String cpOrderID;
    private int count;
    private String extrasParams;
    private String goodsID;
    private String goodsName;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public String toString() {
        return "amount=" + amount + " cpOrderID=" + cpOrderID + " count=" + count + " extrasParams=" + extrasParams
                + " goodsID=" + goodsID + " goodsName=" + goodsName;
    }
}

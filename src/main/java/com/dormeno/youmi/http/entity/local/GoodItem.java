package com.dormeno.youmi.http.entity.local;

/**
 * One membership package on the purchase screen, built locally from the product's prices.
 */
public class GoodItem {

    private double price;
    private String desc;
    /**
     * 1 day, 2 week, 3 month, 4 permanent; sent as "payPackage" when paying.
     */
    private int payPackage;
    private boolean selected;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPayPackage() {
        return payPackage;
    }

    public void setPayPackage(int payPackage) {
        this.payPackage = payPackage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

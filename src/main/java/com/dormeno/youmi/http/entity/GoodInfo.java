/*
 * Holds one goods item as a plain bean: integer id, app id, sort order and flags, string image and
 * end date, and double prices for day, week, month and permanent terms. Each field has a matching
 * getter and setter that store and return it unchanged.
 */
package com.dormeno.youmi.http.entity;

public class GoodInfo {
    private int id;
    private int appId;
    private int sort;
    private int status;
    /**
     * Kept as an int, like status and isPermanent; nothing here limits it to particular values.
     */
    private int isCan;
    private String img;
    /**
     * A plain string; no date parsing or format check happens here.
     */
    private String endDateTime;
    private String name;
    /**
     * Prices are doubles, so values such as 0.1 are not exact and sums can drift; round when
     * showing or comparing them.
     */
    private double priceDay;
    private double pricePermanent;
    private double priceMonth;
    private int isPermanent;
    private double priceWeek;

    public double getPriceWeek() {
        return priceWeek;
    }

    public void setPriceWeek(double priceWeek) {
        this.priceWeek = priceWeek;
    }

    public int getIsPermanent() {
        return isPermanent;
    }

    public void setIsPermanent(int isPermanent) {
        this.isPermanent = isPermanent;
    }

    public int getIsCan() {
        return isCan;
    }

    public void setIsCan(int isCan) {
        this.isCan = isCan;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getPricePermanent() {
        return pricePermanent;
    }

    public void setPricePermanent(double pricePermanent) {
        this.pricePermanent = pricePermanent;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPriceDay() {
        return priceDay;
    }

    public void setPriceDay(double priceDay) {
        this.priceDay = priceDay;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public double getPriceMonth() {
        return priceMonth;
    }

    public void setPriceMonth(double priceMonth) {
        this.priceMonth = priceMonth;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

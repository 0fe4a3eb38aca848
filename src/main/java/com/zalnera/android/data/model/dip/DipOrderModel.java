/*
 * One order record: who ordered, which content and section, its type codes, timestamps, payment
 * status, amount and payment references, plus origin fields. Every member is a plain accessor
 * pair, so the meaning of the codes and formats comes from whoever fills the object.
 */
package com.zalnera.android.data.model.dip;

public class DipOrderModel extends BaseDipModel {
    private String orderID;
    private String userName;
    private long contentID;
    private long sectionID;
    private String contentTitle;
    private int contentVT;
    private int contentType;
    /**
     * createTime, updateTime and validTime are Strings here, while DipPbModel keeps validTime as a
     * long, so parsing or comparing them is left to callers.
     */
    private String createTime;
    private String updateTime;
    private String validTime;
    /**
     * A raw int status; no values are defined or checked in this class.
     */
    private int payStatus;
    /**
     * An int, unlike the double prices in DipChannelModel and DipPackageModel, so any conversion
     * between them happens outside this class.
     */
    private int payAmount;
    private String payTypeCode;
    private String payOrderId;
    private String payDetailCode;
    private String ip;
    private String fromChannel;
    private String payFrom;
    /**
     * payFrom's accessors sit among the field declarations; their position has no effect on
     * behavior.
     */
    public String getPayFrom() {
        return payFrom;
    }
    public void setPayFrom(String payFrom) {
        this.payFrom = payFrom;
    }
    /**
     * Declared after payFrom's accessors. Java field order does not depend on this placement.
     */
    private String payUserName;
    public DipOrderModel() {
        super();
    }

    public long getContentID() {
        return contentID;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getContentType() {
        return contentType;
    }

    public int getContentVT() {
        return contentVT;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFromChannel() {
        return fromChannel;
    }

    public String getOrderID() {
        return orderID;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getPayDetailCode() {
        return payDetailCode;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }
    public String getPayUserName() {
        return payUserName;
    }

    public long getSectionID() {
        return sectionID;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getValidTime() {
        return validTime;
    }

    /**
     * Named getiP/setiP for the ip field. Tools that derive property names from accessors see the
     * property iP, while field-based tools see ip.
     */
    public String getiP() {
        return ip;
    }

    public void setContentID(long contentID) {
        this.contentID = contentID;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentVT(int contentVT) {
        this.contentVT = contentVT;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayDetailCode(String payDetailCode) {
        this.payDetailCode = payDetailCode;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setPayUserName(String payUserName) {
        this.payUserName = payUserName;
    }

    public void setSectionID(long sectionID) {
        this.sectionID = sectionID;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setiP(String ip) {
        this.ip = ip;
    }

}

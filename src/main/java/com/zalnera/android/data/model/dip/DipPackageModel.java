/*
 * One purchasable package with id, title, images, intro, purchase durations, three prices and two
 * int codes. Like the channel model, it stores values without computing anything from them.
 */
package com.zalnera.android.data.model.dip;

public class DipPackageModel extends BaseDipModel {
    private long id;
    private String title;
    /**
     * coverPic and smallPic are Strings stored exactly as given; nothing here validates their
     * format.
     */
    private String coverPic;
    private String smallPic;
    private String intro;
    private long vodBuyTime;
    private long liveBuyTime;
    private double listPrice;
    private double vipPrice;
    private double promotePrice;
    /**
     * isZone and type are raw ints whose allowed values are not fixed in this class.
     */
    private int isZone;
    private int type;
    
    public String getCoverPic() {
        return coverPic;
    }
    public long getId() {
        return id;
    }
    public String getIntro() {
        return intro;
    }
    public int getIsZone() {
        return isZone;
    }
    public double getListPrice() {
        return listPrice;
    }
    public long getLiveBuyTime() {
        return liveBuyTime;
    }
    public double getPromotePrice() {
        return promotePrice;
    }
    /**
     * The accessors are spelled getSamllPic/setSamllPic while the field is smallPic, so
     * accessor-based mapping sees samllPic and field-based mapping sees smallPic.
     */
    public String getSamllPic() {
        return smallPic;
    }
    public String getTitle() {
        return title;
    }
    public int getType() {
        return type;
    }
    public double getVipPrice() {
        return vipPrice;
    }
    public long getVodBuyTime() {
        return vodBuyTime;
    }
    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsZone(int isZone) {
        this.isZone = isZone;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public void setLiveBuyTime(long liveBuyTime) {
        this.liveBuyTime = liveBuyTime;
    }

    public void setPromotePrice(double promotePrice) {
        this.promotePrice = promotePrice;
    }

    public void setSamllPic(String samllPic) {
        this.smallPic = samllPic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public void setVodBuyTime(long vodBuyTime) {
        this.vodBuyTime = vodBuyTime;
    }

}

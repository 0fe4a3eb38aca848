/*
 * Carries one gift entry as private fields behind plain getters and setters. Almost every value is
 * a string; there are two int counters and an optional linked GCGameData. Each setter stores its
 * argument exactly as given, with no parsing, checking or linking of one field to another, so each
 * getter returns the last value set or the default.
 */
package com.zalnera.vas.gamecenter.entity;

public class GCGiftData{
    /**
     * Every String field starts null and stays null until its setter runs, so every String getter
     * can return null.
     */
    private String gid;
    private String tm;
    private String sid;
    private String logo;
    private String tjclick;
    private String getstat;
    private String tjCardClick;
    private String tjGetCard;
    private String card;
    private String info;
    private String name;
    private String used;
    private String unused;
    private String total;
    private String ctype;
    private String sname;
    private String desc;
    private String ext;
    
    /**
     * Both counters default to 0, which reads the same as an explicit 0.
     */
    private int getInt;
    private int nogetInt;
    
    /**
     * Linked game entry, null unless setGameData is called. The getter hands back the same object,
     * so edits made through it change this entry's data too.
     */
    private GCGameData gameData ;

    public String getCard() {
        return card;
    }

    public String getCtype() {
        return ctype;
    }

    public String getDesc() {
        return desc;
    }

    public String getExt() {
        return ext;
    }

    public GCGameData getGameData() {
        return gameData;
    }

    public int getGetInt() {
        return getInt;
    }

    public String getGetstat() {
        return getstat;
    }

    public String getGid() {
        return gid;
    }

    public String getInfo() {
        return info;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getNogetInt() {
        return nogetInt;
    }

    public String getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }

    public String getTjCardClick() {
        return tjCardClick;
    }

    public String getTjGetCard() {
        return tjGetCard;
    }

    public String getTjclick() {
        return tjclick;
    }

    public String getTm() {
        return tm;
    }

    public String getTotal() {
        return total;
    }

    public String getUnused() {
        return unused;
    }

    public String getUsed() {
        return used;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Stores the reference as given; passing null removes the link.
     */
    public void setGameData(GCGameData gameData) {
        this.gameData = gameData;
    }

    /**
     * Any int is accepted, including negatives, with no range check.
     */
    public void setGetInt(int getInt) {
        this.getInt = getInt;
    }

    public void setGetstat(String getstat) {
        this.getstat = getstat;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setInfo(String info) {
        this.info = info;
    }


    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * No range check here either; negatives and values above getInt are kept as given.
     */
    public void setNogetInt(int nogetInt) {
        this.nogetInt = nogetInt;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setTjCardClick(String tjCardClick) {
        this.tjCardClick = tjCardClick;
    }

    public void setTjGetCard(String tjGetCard) {
        this.tjGetCard = tjGetCard;
    }

    public void setTjclick(String tjclick) {
        this.tjclick = tjclick;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    /**
     * Kept as text. Nothing here parses it, so a caller that needs a number must convert it and
     * deal with null or non-numeric input.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnused(String unused) {
        this.unused = unused;
    }

    public void setUsed(String used) {
        this.used = used;
    }

}

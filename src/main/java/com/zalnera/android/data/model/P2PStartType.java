/*
 * Holds the fields of one P2P start decision as strings: type as a public field, and playmode,
 * level, flag and msg behind getters and setters that store and return them unchanged.
 */
package com.zalnera.android.data.model;

/**
 * 
 * <b>PackageName:</b> com.zalnera.android.data.model <br>
 * <b>ClassName:</b> P2PStartType <br>
 * <b>Description:</b> p2pType解释 <br>
 * 
 */
public class P2PStartType {

    /**
     * 类型判定
     */
    public String type;

    /**
     * 串流判定标志
     */
    private String playmode;

    /**
     * 码流标志
     */
    private String level;

    private String flag;

    private String msg;

    public String getFlag() {
        return flag;
    }

    public String getLevel() {
        return level;
    }

    public String getMsg() {
        return msg;
    }

    public String getPlaymode() {
        return playmode;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlaymode(String playmode) {
        this.playmode = playmode;
    }

    /**
     * Prints flag, msg, level and playmode in that order; type is not included.
     */
    @Override
    public String toString() {
        return "flag:" + flag + ",msg:" + msg + ",level:" + level
                + ",playmode:" + playmode;
    }

}

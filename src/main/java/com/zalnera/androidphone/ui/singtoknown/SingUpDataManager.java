/*
 * Persists the sign-up form in the singUpData preferences file via PreferencesUtils, one key per
 * field, so entries outlive the screens that edit them. Setters skip null. Getters fall back to an
 * empty string, false or a default enum member. Enums are saved as their integer codes. Instances
 * hold only a Context, so the singleton and any instance built with the public constructor read
 * and write the same stored values.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.content.Context;

import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.PreferencesUtils;

public class SingUpDataManager {
    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance without
     * locking on every call.
     */
    private static volatile SingUpDataManager instance;
    private final String prefName = "singUpData";
    /**
     * This is not a preference key: SingRouter uses it as the Intent extra name for the enroll
     * mode.
     */
    public static String PLAY_MODE_KEY = "playmode";
    
    private Context context;
    
    /**
     * These strings are the stored key names, e.g. avater for the avatar. Renaming any of them
     * makes values saved under the old name unreadable.
     */
    private final String avatarKey = "avater";
    private final String teamNameKey = "teamName";
    private final String singleNameKey = "singleName";
    private final String leaderNameKey = "leaderName";
    private final String sexKey = "sex";
    private final String birthdayKey = "birthday";
    private final String addressKey = "address";
    private final String phoneNumKey = "phoneNum";
    private final String singupTypeKey = "singupType";
    private final String paperTypeKey = "paperType";
    private final String paperNumKey = "paperNum";
    private final String phoneCheckSuccessKey = "phoneCheckSuccess";
    private final String paperBoundSuccessKey = "paperBoundSuccess";
    private final String checkCodeKey = "checkCode";
    private final String picUrlKey = "picUrl";
    private final String protocolSuccessKey = "protocolSuccess";
    
    /**
     * The Context is used for every preference read and write.
     */
    public SingUpDataManager(Context context) {
        this.context = context;
    }
    
    /**
     * The second null test inside the lock stops two threads from both creating an instance. Only
     * the first call's Context is kept; later arguments are ignored once the instance exists.
     */
    public static SingUpDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SingUpDataManager.class) {
                if (instance == null) {
                    LogUtils.error("register sing SingUpDataManager: new");
                    instance = new SingUpDataManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Like every String and enum setter here, a null argument is ignored rather than clearing the
     * stored value. Pass an empty string to clear a text field.
     */
    public void setAvatar(String value) {
        if (value != null) {
            PreferencesUtils.setPreferences(context, prefName, avatarKey, value);
        }
    }
    
    public void setSingupType(SingupType singupType) {
        if (singupType != null) {
            PreferencesUtils.setPreferences(context, prefName, singupTypeKey, singupType.getCode());
        }
    }
    
    /**
     * Only SINGLE's code 0 decodes to SINGLE; 1 gives TEAM, and so would an unexpected 7. A
     * missing entry defaults to SINGLE.
     */
    public SingupType getSingupType() {
        int singupType = PreferencesUtils.getPreference(context, prefName, singupTypeKey, SingupType.SINGLE.getCode());
        if (singupType == SingupType.SINGLE.getCode()) {
            return SingupType.SINGLE;
        } else {
            return SingupType.TEAM;
        }
    }
    
    public void setTeamName(String value) {
        if (value != null) {
            PreferencesUtils.setPreferences(context, prefName, teamNameKey, value);
        }
    }
    
    public String getTeamName() {
        return PreferencesUtils.getPreference(context, prefName, teamNameKey, "");
    }
    
    public void setSingleName(String value) {
        if (value != null) {
            PreferencesUtils.setPreferences(context, prefName, singleNameKey, value);
        }
    }
    
    public String getSingleName() {
        return PreferencesUtils.getPreference(context, prefName, singleNameKey, "");
    }
    
    public void setLeaderName(String value) {
        if (value != null) {
            PreferencesUtils.setPreferences(context, prefName, leaderNameKey, value);
        }
    }
    
    public String getLeaderName() {
        return PreferencesUtils.getPreference(context, prefName, leaderNameKey, "");
    }
    
    public void setSex(Sex value) {
        if (value != null) {
            PreferencesUtils.setPreferences(context, prefName, sexKey, value.getCode());
        }
    }
    
    /**
     * Only code 1 gives MAN, any other stored number gives WOMAN, and a missing entry gives MAN.
     */
    public Sex getSex() {
        int value = PreferencesUtils.getPreference(context, prefName, sexKey, Sex.MAN.getCode());
        if (value == Sex.MAN.getCode()) {
            return Sex.MAN;
        } else {
            return Sex.WOMAN;
        }
    }
    
    public void setBirthday(String value) {
        if (value != null) {
            PreferencesUtils.setPreferences(context, prefName, birthdayKey, value);
        }
    }
    
    public String getBirthday() {
        return PreferencesUtils.getPreference(context, prefName, birthdayKey, "");
    }
    
    public void setAddress(String value) {
        if (value != null) {
            PreferencesUtils.setPreferences(context, prefName, addressKey, value);
        }
    }
    
    public String getAddress() {
        return PreferencesUtils.getPreference(context, prefName, addressKey, "");
    }
    
    public void setPhoneNum(String value) {
        if (value != null) {
            PreferencesUtils.setPreferences(context, prefName, phoneNumKey, value);
        }
    }
    
    public String getPhoneNum() {
        return PreferencesUtils.getPreference(context, prefName, phoneNumKey, "");
    }
    
    public void setPaperType(PaperType paperType) {
        if (paperType != null) {
            PreferencesUtils.setPreferences(context, prefName, paperTypeKey, paperType.getCode());
        }
    }
    
    /**
     * Only code 1 gives PERSONAL_ID; 2 or any other stored number gives PASSPORT_ID. A missing
     * entry gives PERSONAL_ID.
     */
    public PaperType getPaperType() {
        int value = PreferencesUtils.getPreference(context, prefName, paperTypeKey, PaperType.PERSONAL_ID.getCode());
        if (value == PaperType.PERSONAL_ID.getCode()) {
            return PaperType.PERSONAL_ID;
        } else {
            return PaperType.PASSPORT_ID;
        }
    }
    
    public void setPaperNum(String value) {
        if (value != null) {
            PreferencesUtils.setPreferences(context, prefName, paperNumKey, value);
        }
    }
    
    public String getPaperNum() {
        return PreferencesUtils.getPreference(context, prefName, paperNumKey, "");
    }
    
    /**
     * Boolean setters have no null case and always write. Their getters default to false when the
     * key is absent.
     */
    public void setPhoneCheckSuccess(boolean value) {
        PreferencesUtils.setPreferences(context, prefName, phoneCheckSuccessKey, value);
    }
    
    public boolean isPhoneCheckSuccess() {
        return PreferencesUtils.getPreference(context, prefName, phoneCheckSuccessKey, false);
    }
    
    public void setPaperBoundSuccess(boolean value) {
        PreferencesUtils.setPreferences(context, prefName, paperBoundSuccessKey, value);
    }
    
    public void setPicUrl(String value) {
        if (value != null) {
            PreferencesUtils.setPreferences(context, prefName, picUrlKey, value);
        }
    }
    
    public String getPicUrl() {
        return PreferencesUtils.getPreference(context, prefName, picUrlKey, "");
    }
    
    public void setCheckCode(String value) {
        if (value != null) {
            PreferencesUtils.setPreferences(context, prefName, checkCodeKey, value);
        }
    }
    
    public String getCheckCode() {
        return PreferencesUtils.getPreference(context, prefName, checkCodeKey, "");
    }
    
    public void setProtocolSuccess(boolean value) {
        PreferencesUtils.setPreferences(context, prefName, protocolSuccessKey, value);
    }
    
    public boolean isProtocolSuccess() {
        return PreferencesUtils.getPreference(context, prefName, protocolSuccessKey, false);
    }
    
    /**
     * Empty strings are used instead of null because the setters ignore null. Enums go back to
     * MAN, SINGLE and PERSONAL_ID, which are also what the getters return for missing keys. Every
     * flag is set to false.
     */
    public void reset() {
        setAvatar("");
        setTeamName("");
        setSingleName("");
        setLeaderName("");
        setSex(Sex.MAN);
        setBirthday("");
        setAddress("");
        setPhoneNum("");
        setSingupType(SingupType.SINGLE);
        setPaperType(PaperType.PERSONAL_ID);
        setPaperNum("");
        setPhoneCheckSuccess(false);
        setPaperBoundSuccess(false);
        setProtocolSuccess(false);
        setPicUrl("");
        setCheckCode("");
    }
}

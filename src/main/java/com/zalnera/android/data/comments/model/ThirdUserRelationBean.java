/*
 * Holds a user name together with two string-keyed maps, relationMap with integer values and
 * thirdUserMap with string values. The class only stores and returns what its setters receive and
 * fills nothing itself.
 */
package com.zalnera.android.data.comments.model;

import java.util.Map;

/**
 * <pre>
 *     desc   : 第三方用户关系bean
 * </pre>
 */
public class ThirdUserRelationBean {
    private String userName;
    private Map<String, Integer> relationMap;
    private Map<String, String> thirdUserMap;

    public Map<String, Integer> getRelationMap() {
        return relationMap;
    }

    public Map<String, String> getThirdUserMap() {
        return thirdUserMap;
    }

    public String getUserName() {
        return userName;
    }

    public void setRelationMap(Map<String, Integer> relationMap) {
        this.relationMap = relationMap;
    }

    public void setThirdUserMap(Map<String, String> thirdUserMap) {
        this.thirdUserMap = thirdUserMap;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

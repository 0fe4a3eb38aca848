/*
 * Sign-up as a single singer or as a team; SingUpDataManager persists the code.
 */
package com.zalnera.androidphone.ui.singtoknown;

enum SingupType {
    SINGLE(0),
    TEAM(1);
    
    private int code;
    
    private SingupType(int code) {
        this.code = code;
    }
    
    public int getCode() {
        return code;
    }
}

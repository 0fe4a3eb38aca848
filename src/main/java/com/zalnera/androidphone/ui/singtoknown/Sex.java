/*
 * Sex choices whose integer codes SingUpDataManager saves and reads back.
 */
package com.zalnera.androidphone.ui.singtoknown;

enum Sex {
    MAN(1),
    WOMAN(0);
    
    private int code;
    
    private Sex(int code) {
        this.code = code;
    }
    
    public int getCode() {
        return code;
    }
}

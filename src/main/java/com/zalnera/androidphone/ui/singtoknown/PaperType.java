/*
 * Identity document kinds whose integer codes SingUpDataManager saves and decodes back.
 */
package com.zalnera.androidphone.ui.singtoknown;

enum PaperType {
    PERSONAL_ID(1),
    PASSPORT_ID(2);
    
    private int code;
    
    private PaperType(int code) {
        this.code = code;
    }
    
    public int getCode() {
        return code;
    }
}

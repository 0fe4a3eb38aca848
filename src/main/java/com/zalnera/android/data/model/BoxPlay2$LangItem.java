package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A code and name pair collected in BoxPlay2.langItems.
 */
public class BoxPlay2$LangItem implements Serializable {
    
    public String code;
    public String name;
    
}

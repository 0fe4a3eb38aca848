package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * One entry of BoxPlay2.programs, with an id and a name.
 */
public class BoxPlay2$Programs implements Serializable {
    
    public String programId;
    public String programName;
    
}

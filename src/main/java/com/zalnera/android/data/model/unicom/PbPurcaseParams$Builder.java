/*
 * Creates one PbPurcaseParams through its package-private constructor and returns that same
 * instance on every call.
 */
package com.zalnera.android.data.model.unicom;

/**
 * PbPurcaseParams构造器
 * 
 *
 */
public class PbPurcaseParams$Builder {

    private PbPurcaseParams params = new PbPurcaseParams();

    public PbPurcaseParams getPbPurcaseParams() {
        return params;
    }
}

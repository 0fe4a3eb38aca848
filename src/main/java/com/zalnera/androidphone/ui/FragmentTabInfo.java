package com.zalnera.androidphone.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Pairs a tab tag with the fragment class and arguments to build it from. Only the fragment field
 * can change; it starts null until assigned.
 */
final class FragmentTabInfo {
    
    /**
     * The tag of this tab
     *  
     * @category Constant
     */
    final String tag;
    
    /**
     * The type of this tab
     *  
     * @category Constant
     */
    final Class<?> clazz;
    
    /**
     * The bundle of this arguments
     * 
     * @category Constant
     */
    final Bundle args;
    
    /**
     * The fragment of this tab
     *  
     * @category Variable
     */
    Fragment fragment;
    
    /**
     * Sole constructor
     * 
     * @param tag The tag of this tab
     * @param clazz The type of this tab
     * @param args The bundle of this arguments
     */
    FragmentTabInfo(String tag, Class<?> clazz, Bundle args) {
        this.tag = tag;
        this.clazz = clazz;
        this.args = args;
    }
}

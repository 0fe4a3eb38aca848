/*
 * Pairs a logo template with its image view, which the constructor leaves unset for later
 * assignment.
 */
package com.zalnera.androidphone.layout.template.views;

import com.zalnera.android.util.imageloader.AsyncImageView;

class PPTVLogoHolder {
    
    PPTVLogoHolder(PPTVLogoTemplate logo) {
        this.logo = logo;
    }
    
    AsyncImageView image;
    final PPTVLogoTemplate logo;
}

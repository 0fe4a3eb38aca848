/*
 * Sends a click on the banner to the banner's reportClick, passing the banner's templateData as
 * the reported item.
 */
package com.zalnera.androidphone.layout.template.views;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    
    BannerClickListener(BannerTemplate banner) {
        this.banner = banner;
    }
    
    @Override
    public void onClick(View v) {
        banner.reportClick(banner.templateData);
    }
    
    final BannerTemplate banner;
}

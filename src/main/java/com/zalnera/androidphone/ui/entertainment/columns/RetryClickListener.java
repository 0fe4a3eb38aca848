/*
 * Forwards a tap on the exception view to StatusViewController.onRetry, so that the subclass
 * decides how to reload.
 */
package com.zalnera.androidphone.ui.entertainment.columns;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
        
        final StatusViewController owner;
        
        RetryClickListener(StatusViewController owner) {

            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.onRetry();
        }

    }

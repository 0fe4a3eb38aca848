/*
 * Hosts a single CategoryFragment in R.id.container.
 */
package com.zalnera.androidphone.ui.category;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.zalnera.vas.gamecenter.R;

public class CmsCateActivity extends FragmentActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_cate_activiy);
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding again would show two.
        if (savedInstanceState == null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager()
                    .beginTransaction();
            beginTransaction.add(R.id.container, new CategoryFragment());
            beginTransaction.commit();
        }
    }
}

// The phone's own TabHost under the Robolectric host: the host's shadows of android.widget.TabHost and its TabSpec
// put each tab's indicator on the host itself, over the top of the screen, where no tap changes the tab; with these
// two, which implement nothing, Android's TabHost runs as on a phone: the indicators stand in its TabWidget and a tap
// on one shows its tab.
package com.zalnera.devices;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class PhoneTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}

/*
 * Virtual site with no behaviour beyond what BaseVirtualSite gives.
 */
package com.zalnera.android.player.virtual;

public class Tencent extends BaseVirtualSite{

    public Tencent() {
    }
}

/*
 * Result wrapper pairing a DipOrderModel with a validTime stored as a long, unlike the String
 * validTime inside DipOrderModel itself.
 */
package com.zalnera.android.data.model.dip;

public class DipPbModel extends BaseDipModel {
    
    
    private DipOrderModel order;
    /**
     * A long that reads as 0 when unset, so "not supplied" and "zero" look the same.
     */
    private long validTime;
    
    
    public DipPbModel() {
        super();
    }
    public DipOrderModel getOrder() {
        return order;
    }
    public long getValidTime() {
        return validTime;
    }
    public void setOrder(DipOrderModel order) {
        this.order = order;
    }
    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

}

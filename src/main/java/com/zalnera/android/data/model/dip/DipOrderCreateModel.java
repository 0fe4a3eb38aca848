/*
 * Result wrapper for order creation that carries the DipOrderModel the server returned.
 */
package com.zalnera.android.data.model.dip;

public class DipOrderCreateModel extends BaseDipModel {
    private DipOrderModel order;
    public DipOrderCreateModel() {
        super();
    }
    public DipOrderModel getOrder() {
        return order;
    }
    public void setOrder(DipOrderModel order) {
        this.order = order;
    }

}

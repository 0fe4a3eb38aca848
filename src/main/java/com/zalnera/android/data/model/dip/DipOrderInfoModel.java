/*
 * Result wrapper for an order query that carries one DipOrderModel, with the same shape as
 * DipOrderCreateModel but as a separate type.
 */
package com.zalnera.android.data.model.dip;

public class DipOrderInfoModel extends BaseDipModel {
    private DipOrderModel order;

    public DipOrderInfoModel() {
        super();
    }

    public DipOrderModel getOrder() {
        return order;
    }

    public void setOrder(DipOrderModel order) {
        this.order = order;
    }

}

package com.zalnera.android.data.model;

import java.util.List;

/**
 * Builds a ChannelColumn from the values of a column's JSON (ColumnJsonParser).
 */
public class ChannelColumnBuilder {

	private final ChannelColumn column = new ChannelColumn();

	public ChannelColumnBuilder setClid(int clid) {
		column.clid = clid;
		return this;
	}

	public ChannelColumnBuilder setTime(String time) {
		column.time = time;
		return this;
	}

	public ChannelColumnBuilder setTotalCount(int totalCount) {
		column.totalCount = totalCount;
		return this;
	}

	public ChannelColumnBuilder setItems(List<ChannelItem> items) {
		column.items = items;
		return this;
	}

	public ChannelColumn build() {
		return column;
	}
}

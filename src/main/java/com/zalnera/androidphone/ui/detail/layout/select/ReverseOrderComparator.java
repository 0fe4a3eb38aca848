/*
 * Sorts strings in descending natural order by swapping the operands of compareTo, so "12" sorts
 * before "03".
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import java.util.Comparator;

class ReverseOrderComparator implements Comparator<String> {
    public int compareReversed(String left, String right) {
        return right.compareTo(left);
    }

    @Override
    public int compare(String left, String right) {
        return compareReversed(left, right);
    }
}

/*
 * Raw Comparator that orders File objects by last-modified time, oldest first; non-File arguments
 * throw ClassCastException.
 */
package com.zalnera.androidphone.utils;

import java.io.File;
import java.util.Comparator;

class FileTimeComparator implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        return compareModified((File) a, (File) b);
    }

    public int compareModified(File file1, File file2) {
        // Sort older files first
        long lm1 = file1.lastModified();
        long lm2 = file2.lastModified();
        // Only the sign of the difference is used, e.g. 1000 against 2500 gives -1500 and returns
        // -1; missing files report 0 and sort first.
        long diff = lm1 - lm2;
        if (diff < 0)
            return -1;
        if (diff > 0)
            return 1;
        return 0;
    }
}

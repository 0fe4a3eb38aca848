/*
 * Accepts only paths for which isFile is true, so directories and missing paths are dropped, e.g.
 * from File.listFiles.
 */
package com.zalnera.androidphone.utils;

import java.io.File;
import java.io.FileFilter;

class FileOnlyFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        if (pathname.isFile())
            return true;
        return false;
    }
}

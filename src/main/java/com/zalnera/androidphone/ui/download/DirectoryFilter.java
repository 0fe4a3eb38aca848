/*
 * FileFilter that accepts directories only, so a listFiles call given it returns subfolders alone.
 */
package com.zalnera.androidphone.ui.download;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter
    implements FileFilter
{

    DirectoryFilter()
    {
    }

    @Override
    public boolean accept(File file)
    {
        return file.isDirectory();
    }
}

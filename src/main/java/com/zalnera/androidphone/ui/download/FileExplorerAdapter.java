/*
 * Lists the subfolders of a current path for FileExplorerActivity and keeps the activity's path
 * label and buttons in step with it. Every path change goes through setCurrentPath, which calls
 * the overridden notifyDataSetChanged. That method reloads the folder list and updates the
 * activity's views. The activity's pathView and buttons must therefore exist before the adapter is
 * built, since the constructor already loads "/".
 */
package com.zalnera.androidphone.ui.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

class FileExplorerAdapter extends BaseAdapter
{

    private LayoutInflater inflater;
    private ArrayList<File> files;
    private String currentPath;
    final FileExplorerActivity activity;

    public FileExplorerAdapter(FileExplorerActivity activity)
    {
        this.activity = activity;
        files = new ArrayList<File>();
        inflater = activity.getLayoutInflater();
        setCurrentPath("/");
    }

    public void setCurrentPath(String path)
    {
        currentPath = path;
        notifyDataSetChanged();
    }

    /**
     * Returns false at the root, where getParent is null: "/" has no parent, while "/sdcard" moves
     * to "/".
     */
    public boolean goToParent()
    {
        File file = new File(currentPath);
        if (file.getParent() != null)
        {
            setCurrentPath(file.getParent());
            return true;
        } else
        {
            return false;
        }
    }

    public String getCurrentPath()
    {
        return currentPath;
    }

    public int getCount()
    {
        return files.size();
    }

    public Object getItem(int position)
    {
        return files.get(position);
    }

    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0L;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        FileExplorerHolder holder;
        // Inflates and tags a holder only for a new row; recycled rows reuse the holder from their
        // tag.
        if (view == null)
        {
            view = inflater.inflate(R.layout.download_file_explorer_item, null);
            holder = new FileExplorerHolder(this);
            holder.nameView = (TextView)view.findViewById(R.id.file_explorer_name);
            view.setTag(holder);
        } else
        {
            holder = (FileExplorerHolder)view.getTag();
        }
        File file = (File)getItem(position);
        holder.nameView.setText(file.getName());
        return view;
    }

    public void notifyDataSetChanged()
    {
        File curFolder = new File(currentPath);
        // A missing folder moves up one level and runs this method again, so "/a/b" with only "/a"
        // present ends at "/a".
        if (!curFolder.exists())
        {
            setCurrentPath(curFolder.getParent());
            return;
        }
        activity.pathView.setText(currentPath);
        // Confirm and new-folder are enabled only for writable folders; up is enabled whenever a
        // parent exists.
        boolean isWritable = FileExplorerActivity.isWritable(currentPath);
        activity.confirmButton.setEnabled(isWritable);
        activity.newFolderButton.setEnabled(isWritable);
        activity.upButton.setEnabled(curFolder.getParent() != null);
        files.clear();
        File subFolders[] = FileExplorerActivity.listDirectories(currentPath);
        // A null listing leaves the list empty.
        if (subFolders != null)
            files.addAll(Arrays.asList(subFolders));
        super.notifyDataSetChanged();
    }



}

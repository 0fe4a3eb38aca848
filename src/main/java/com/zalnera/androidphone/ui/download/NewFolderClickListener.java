/*
 * Handles the new-folder dialog's confirm button: it checks the typed name, creates the folder
 * under the explorer adapter's current path and refreshes the list. The dialog is told to stay
 * open first, so any rejection keeps it on screen with a toast. The dialog is closed only after
 * mkdir succeeds.
 */
package com.zalnera.androidphone.ui.download;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.util.regex.Pattern;

class NewFolderClickListener implements DialogInterface.OnClickListener
{
    final FileExplorerActivity activity;
    private final EditText nameInput;
    
    NewFolderClickListener(FileExplorerActivity activity, EditText nameInput)
    {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        FileExplorerActivity.keepDialogOpen(dialog);
        // Surrounding spaces are trimmed; an empty result does nothing and leaves the dialog open.
        String newFolderName = nameInput.getText().toString().trim();
        if (!TextUtils.isEmpty(newFolderName))
        {
            // Rejects names with path separators, reserved characters or whitespace
            Pattern pattern = Pattern.compile("[^\\\\/:*?\"<>|\\s]{1,}");
            // For example, "games" passes, while "my games" fails on the space and "a/b" fails on
            // the slash.
            if (!pattern.matcher(newFolderName).matches())
            {
                Toast.makeText(activity, R.string.download_new_illegal, Toast.LENGTH_SHORT).show();
            } else
            {
                File newFolder = new File(activity.adapter.getCurrentPath(), newFolderName);
                if (newFolder.exists())
                    Toast.makeText(activity, R.string.download_new_exist, Toast.LENGTH_SHORT).show();
                else
                {
                    // mkdir creates a single level; a false result shows download_new_error and
                    // keeps the dialog open.
                    boolean created = newFolder.mkdir();
                    LogUtils.error((new StringBuilder()).append(newFolder).append(":").append(created).toString());
                    if (!created)
                    {
                        Toast.makeText(activity, R.string.download_new_error, Toast.LENGTH_SHORT).show();
                    } else
                    {
                        FileExplorerActivity.closeDialog(dialog);
                        // The refresh re-reads the current folder so the new folder shows in the
                        // list.
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}

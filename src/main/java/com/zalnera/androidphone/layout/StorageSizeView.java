/*
 * A view that shows the total and free space of the download directory as text and fills a
 * progress bar with the percent used. It reads the directory from the download settings and
 * queries its sizes when the view is built and on each later call to updateStorageSize. A missing
 * directory gives zero progress and a not-found message.
 */
package com.zalnera.androidphone.layout;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnera.android.download.provider.Helpers;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.androidphone.utils.StoragePathUtils;
import com.zalnera.vas.gamecenter.R;

public class StorageSizeView extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;
    private ProgressBar progressBar;
    private TextView sizeText;
    public StorageSizeView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.storage_size_layout, this);
        progressBar = (ProgressBar)findViewById(R.id.storage_size_progress);
        sizeText = (TextView)findViewById(R.id.storage_size_text);
        updateStorageSize();
    }

    public void updateStorageSize() {
        final String path = DownloadConfigHelper.create(context).getStorageDirectory();
        String type = StoragePathUtils.getStoragePath(context);
        if (type != null && !"internal".equals(type) && !type.equals(path)) {
            // no action is taken when the stored path differs from the download directory
        }

        if (Helpers.isDirectoryAvailable(path)) {
            // The text is cleared first, so when the total size is 0 the view shows nothing and
            // the bar keeps its old progress.
            sizeText.setText("");
            final long totalSize = Helpers.getTotalSize(context, path);
            final long availableSize = Helpers.getAvailableSize(context, path);
            final long usedSize = totalSize - availableSize;
            if (totalSize > 0) {
                sizeText.setText(
                    context.getString(
                        R.string.download_directory_size,
                        Formatter.formatFileSize(context, totalSize),
                        Formatter.formatFileSize(context, availableSize)
                    )
                );
                // The multiplication is done in long before dividing; for example, total 200 and
                // available 50 give used 150, and 150*100/200 = 75.
                progressBar.setProgress((int) (usedSize * 100 / totalSize));
            }
        } else {
            // An unavailable directory resets the bar to 0 and shows the not-found string.
            progressBar.setProgress(0);
            sizeText.setText(R.string.download_directory_notexsit);
        }
    }
}

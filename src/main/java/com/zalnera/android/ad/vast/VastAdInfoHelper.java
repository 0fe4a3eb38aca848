/*
 * Tracks a playlist of VAST ads with three pieces of state: a play cursor (currentIndex), a
 * prefetch cursor (downloadIndex) and a one-way switch to the current entry's backup ad.
 * getCurrentAd returns whichever of the entry or its backup is active, and the play URL and
 * remaining-time queries are built on it. Callers fill the list through getAdList, which returns
 * the live list.
 */
package com.zalnera.android.ad.vast;

import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.android.ad.vast.model.VastAdInfo;
import com.zalnera.android.ad.vast.model.VastAdInfo$PlayMode;

import java.util.ArrayList;
import java.util.List;

public class VastAdInfoHelper {
    
    private boolean usingBackup;
    private ArrayList<VastAdInfo> adList = new ArrayList<VastAdInfo>();
    private int currentIndex;
    private int downloadIndex;

    public boolean hasPlayableUrl(VastAdInfo vaastAdInfo) {
        return vaastAdInfo != null && vaastAdInfo.mediaFile != null && !TextUtils.isEmpty(vaastAdInfo.mediaFile.getUrl());
    }

    public boolean isPlayable(VastAdInfo vaastAdInfo) {
        // A loop-mode ad is playable only after it has been downloaded; other modes need only a
        // media file.
        if (vaastAdInfo == null || vaastAdInfo.mediaFile == null || (!vaastAdInfo.downloaded && vaastAdInfo.playMode == VastAdInfo$PlayMode.loop)) {
            return false;
        }
        return true;
    }

    public List<VastAdInfo> getAdList() {
        return adList;
    }

    public VastAdInfo getAndSeekToCurrentBackupAd() {
        if (usingBackup) {
            return null;
        }
        // The flag is set before the checks, so a second call returns null even if the first call
        // found no playable backup.
        usingBackup = true;
        if (currentIndex >= adList.size()) {
            return null;
        }
        VastAdInfo info = adList.get(currentIndex).getBackupAd();
        if (!isPlayable(info)) {
            return null;
        }
        return info;
    }

    public VastAdInfo getAndSeekToFirstDownloadAd() {
        downloadIndex = 0;
        if (downloadIndex < adList.size()) {
            return adList.get(0);
        }
        LogUtils.error("adlog: ad list cannot be empty here");
        return null;
    }

    public VastAdInfo getAndSeekToNextVaildDownloadAd() {
        // Downloads never start behind playback: with currentIndex 2 and downloadIndex 0, the scan
        // begins at 3. When nothing qualifies, downloadIndex ends at the list size.
        if (currentIndex > downloadIndex) {
            downloadIndex = currentIndex;
        }
        for (++downloadIndex; downloadIndex < adList.size(); ++downloadIndex) {
            VastAdInfo info = adList.get(downloadIndex);
            // An entry qualifies if it or its backup has a non-empty media URL.
            if (hasPlayableUrl(info) || (info != null && hasPlayableUrl(info.getBackupAd()))) {
                return info;
            }
        }
        return null;
    }

    public VastAdInfo getCurrentAd() {
        if (currentIndex < 0 || currentIndex >= adList.size()) {
            return null;
        }
        VastAdInfo info = adList.get(currentIndex);
        if (usingBackup) {
            return (info != null) ? info.getBackupAd() : null;
        }
        return info;
    }

    public int getEmptyCount() {
        int count = 0;
        for (int i = 0; i < adList.size(); ++i) {
            VastAdInfo info = adList.get(i);
            if (info == null || (!hasPlayableUrl(info) && !hasPlayableUrl(info.getBackupAd()))) {
                ++count;
            }
        }
        return count;
    }

    public int getLeftAdTime() {
        int leftTime = 0;
        VastAdInfo currentAd = getCurrentAd();
        if (currentAd == null) {
            return leftTime;
        }
        // Example: an unplayed current ad of 15, followed by an unplayed 30 and a played 20, gives
        // 45.
        if (!currentAd.played) {
            leftTime += currentAd.duration;
        }
        for (int i = currentIndex + 1; i < adList.size(); ++i) {
            VastAdInfo info = adList.get(i);
            if (info != null && !info.played) {
                leftTime += info.duration;
            }
        }
        return leftTime;
    }

    public String getPlayUrl() {
        VastAdInfo currentAd = getCurrentAd();
        if (currentAd == null) {
            return null;
        }
        // A downloaded ad is played from its local file; otherwise the remote media URL is
        // returned.
        if (currentAd.downloaded) {
            return "file://" + currentAd.localPath;
        }
        return currentAd.mediaFile.getUrl();
    }

    public int getleftAdCount() {
        int count = 0;
        // Counts the non-null entries after the cursor, whether or not they have a playable URL.
        for (int i = currentIndex + 1; i < adList.size(); ++i) {
            VastAdInfo info = adList.get(i);
            if (info != null) {
                ++count;
            }
        }
        return count;
    }

}

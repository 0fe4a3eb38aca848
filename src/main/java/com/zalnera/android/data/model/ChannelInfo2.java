package com.zalnera.android.data.model;

import java.util.ArrayList;

/**
 * A channel's detail as the EPG answers it (DataService.getChannelDetailByVid): the channel, its
 * videos (episodes), its sites (other sources of a virtual channel) and the flags the detail page
 * reads.
 */
public class ChannelInfo2 extends ChannelInfo implements Cloneable {

	private static final long serialVersionUID = 1L;

	/** A shallow copy (the detail's episode list view works on a copy). */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	public int channelId;
	public String share_slogan;
	/** 0: the channel cannot be downloaded. */
	public int downloadType;
	public int selectedIndex;
	public int defaultSiteId;
	/** Column id of the virtual sources, handed to DetailUtils.fillVirtualVideos. */
	public String virtualInfo;
	public String virtualData;
	public String virtualSite;
	public boolean forceEpisodes;
	public boolean episodic;
	public boolean shareable = true;
	public boolean audioDisabled;
	public boolean albumTitle;

	private ArrayList<Video> videoList = new ArrayList<Video>();
	private ArrayList<Video> extraVideos = new ArrayList<Video>();
	public ArrayList<ChannelDetail> siteList = new ArrayList<ChannelDetail>();
	public ArrayList<ChannelDetail> channelDetails = new ArrayList<ChannelDetail>();

	public ArrayList<Video> getVideoList() {
		return videoList;
	}

	public void setVideoList(ArrayList<Video> videoList) {
		this.videoList = videoList;
	}

	/** Extra videos (trailers, features) listed beside the episodes. */
	public ArrayList<Video> getExtraVideos() {
		return extraVideos;
	}

	public ArrayList<Video> getExtraList() {
		return extraVideos;
	}

	public ArrayList<ChannelDetail> getSiteList() {
		return siteList;
	}

	public ArrayList<ChannelDetail> getChannelDetails() {
		return channelDetails;
	}

	/** The sites that carry a virtual channel (siteList). */
	public ArrayList<ChannelDetail> getVirtualSites() {
		return siteList;
	}

	/** The number of episodes listed (videoList). */
	public int getTotal() {
		return videoList.size();
	}

	/** The episode or extra video with this vid, or null. */
	public Video findVideo(long vid) {
		for (ArrayList<Video> list : new ArrayList[] { videoList, extraVideos }) {
			if (list == null) continue;
			for (Video video : list) {
				if (video != null && video.vid == vid) return video;
			}
		}
		return null;
	}

	/** A channel the EPG answered with an id and at least one site. */
	public boolean isValid() {
		return vid > 0 && siteList != null && !siteList.isEmpty();
	}

	/** A virtual channel: its videos come from other sites. */
	public boolean isVirtual() {
		return siteList != null && !siteList.isEmpty();
	}

	public boolean isVirtualChannel() {
		return isVirtual();
	}

	public boolean isVirtualSite() {
		return isVirtual();
	}

	public boolean isLive() {
		return "live".equals(vtype);
	}

	public boolean isForceEpisodes() {
		return forceEpisodes;
	}

	public boolean isEpisodic() {
		return episodic;
	}

	public boolean isShareable() {
		return shareable;
	}

	public boolean isAudioDisabled() {
		return audioDisabled;
	}

	/** Untitled episodes show the album title. */
	public boolean useAlbumTitle() {
		return albumTitle;
	}
}

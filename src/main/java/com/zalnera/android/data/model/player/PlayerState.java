package com.zalnera.android.data.model.player;

/**
 * Snapshot of player position and flags; both flags default to false.
 */
public class PlayerState extends PlayerResult{
	private long position;
	/**
	 * Null until setStream is called, so getStream can return null.
	 */
	private PlaybackStats stream;
	private boolean playing;
	private boolean buffering;
	
	public void setPosition(long position) {
		this.position = position;
	}

	public void setStream(PlaybackStats stream) {
		this.stream = stream;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setBuffering(boolean buffering) {
		this.buffering = buffering;
	}

	public boolean isBuffering() {
		return buffering;
	}

	public PlaybackStats getStream() {
		return stream;
	}

	/** The free preview of a paid video; null when the video has none. */
	private TrialInfo trialInfo;

	public TrialInfo getTrialInfo() {
		return trialInfo;
	}

	public void setTrialInfo(TrialInfo trialInfo) {
		this.trialInfo = trialInfo;
	}

	/** How long a paid video may be watched before buying it. */
	public static class TrialInfo implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		private final long trialSeconds;

		public TrialInfo(long trialSeconds) {
			this.trialSeconds = trialSeconds;
		}

		public long getTrialSeconds() {
			return trialSeconds;
		}
	}

	/** The video on sale and its price. */
	public static class VideoInfo implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		private long videoId;
		private double price;

		public VideoInfo(long videoId, double price) {
			this.videoId = videoId;
			this.price = price;
		}

		public long getVideoId() {
			return videoId;
		}

		public double getPrice() {
			return price;
		}
	}

	/** The price of the channel, for everyone and for VIP users. */
	public static class PriceInfo implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		private double price;
		private double vipPrice;

		public PriceInfo(double price, double vipPrice) {
			this.price = price;
			this.vipPrice = vipPrice;
		}

		public double getPrice() {
			return price;
		}

		public double getVipPrice() {
			return vipPrice;
		}
	}

	/** Purchase state of the paid channel (DIP detail): what is sold, its price, and whether the user paid and the right expired. */
	private VideoInfo videoInfo;
	private PriceInfo priceInfo;
	private boolean paid;
	private boolean expired;

	public VideoInfo getVideoInfo() {
		return videoInfo;
	}

	public void setVideoInfo(VideoInfo videoInfo) {
		this.videoInfo = videoInfo;
	}

	public PriceInfo getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(PriceInfo priceInfo) {
		this.priceInfo = priceInfo;
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public boolean isExpired() {
		return expired;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}
}

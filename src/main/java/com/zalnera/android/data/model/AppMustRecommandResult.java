package com.zalnera.android.data.model;

/**
 * The must-have apps recommended, as their handler reads them.
 */
public class AppMustRecommandResult extends AppChannelInfo {

	private static final long serialVersionUID = 1L;

	/** The answer's result code, position and count, and the apps. */
	public String result;
	public String position;
	public String count;
	public java.util.ArrayList<AppMustRecommandItem> items;

	public void setResult(String result) {
		this.result = result;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/** One must-have app recommended. */
	public static class AppMustRecommandItem extends AppDetail {
		private static final long serialVersionUID = 1L;

		public String navName;
		public String navId;
		public String apkVersion;
		public java.util.ArrayList<String> detailPics;
		public String index;
		public String slotName;
		public String icon;
		public String recomPic;
		public String download;
		public String intro;
		public String content;
		public String clickType;
		public String activityName;
		public String apkSize;
		public int downloadCount;
		public int mark;

		public void setIndex(String index) {
			this.index = index;
		}

		public void setSlotName(String slotName) {
			this.slotName = slotName;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setRecomPic(String recomPic) {
			this.recomPic = recomPic;
		}

		public void setDownload(String download) {
			this.download = download;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setClickType(String clickType) {
			this.clickType = clickType;
		}

		public void setActivityName(String activityName) {
			this.activityName = activityName;
		}

		public void setApkVersion(String apkVersion) {
			this.apkVersion = apkVersion;
		}

		public void setApkSize(String apkSize) {
			this.apkSize = apkSize;
		}

		public void setDownloadCount(int downloadCount) {
			this.downloadCount = downloadCount;
		}

		public void setMark(int mark) {
			this.mark = mark;
		}
	}
}

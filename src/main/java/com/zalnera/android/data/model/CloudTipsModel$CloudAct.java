/*
 * Holds one cloud action entry, made of a message, id, times, type code, showing text, icon and
 * image strings and a link, which CloudTipsModel collects through addAct.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;

public class CloudTipsModel$CloudAct implements Serializable {

		private String msg;
		private int id;
		/**
		 * times and showing are kept as raw strings; nothing here parses them.
		 */
		private String times;
		private int ctype;
		private String showing;
		private String icon;
		private String img;
		private String link;

		public int getCtype() {
			return ctype;
		}

		public String getIcon() {
			return icon;
		}

		public int getId() {
			return id;
		}

		public String getImg() {
			return img;
		}

		public String getLink() {
			return link;
		}

		public String getMsg() {
			return msg;
		}

		public String getShowing() {
			return showing;
		}

		public String getTimes() {
			return times;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public void setShowing(String showing) {
			this.showing = showing;
		}

		public void setTimes(String times) {
			this.times = times;
		}

		/**
		 * Writes ctype, which getCtype reads back; no method named setCtype exists.
		 */
		public void setType(int ctype) {
			this.ctype = ctype;
		}
	}

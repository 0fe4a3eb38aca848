package com.zalnera.android.data.search.model;

import android.text.TextUtils;

import java.util.List;

public class TipsResult {
	
	private String keyword;
	
	private List<Tip> tips;
	
	public Tip get(int position){
		// A null list or an out-of-range position returns null instead of throwing.
		if(tips == null || position < 0 || position >= getCount()){
			return null;
		}
		return tips.get(position);
	}
	
	public int getCount(){
		// A null list counts as zero tips.
		return tips == null ? 0 : tips.size();
	}
	
	
	/** Get the value of {@code keyword}.
	 *  
	 * @return the {@code keyword}.
	 */
	public String getKeyword() {
		return keyword;
	}

	/** Set the value of {@code keyword} to the given value.
	 *  
	 * @param keyword the {@code keyword} to set.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/** Get the value of {@code tips}.
	 *  
	 * @return the {@code tips}.
	 */
	public List<Tip> getTips() {
		return tips;
	}

	/** Set the value of {@code tips} to the given value.
	 *  
	 * @param tips the {@code tips} to set.
	 */
	public void setTips(List<Tip> tips) {
		this.tips = tips;
	}

	public static class Tip {

		public String text;

		@Override
		public String toString() {
			// Never returns null: null or empty text becomes an empty string.
			return TextUtils.isEmpty(text) ? "" : text;
		}

	}

}

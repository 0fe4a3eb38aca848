/*
 * Abstract pager adapter. Subclasses supply the count and the view-to-key test. The ViewGroup
 * callbacks forward to View-typed ones, and observers registered here are told when
 * notifyDataSetChanged runs. Of the View-typed callbacks, destroyItem and instantiateItem throw
 * unless overridden, and the others do nothing.
 */
package com.zalnera.vas.gamecenter.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
	private DataSetObservable observable = new DataSetObservable();
	
	public PagerAdapter(){		
	}
	
	/**
	 * Forwards to the View-typed overload. A subclass must override one of the two destroyItem
	 * methods, or the call ends in UnsupportedOperationException.
	 */
	public void destroyItem(ViewGroup container, int position, Object object){
		destroyItem((View) container, position, object);
	}
	
	public void finishUpdate(ViewGroup container){
		finishUpdate((View) container);
	}
	
	public abstract int getCount();
	
	public int getItemPosition(Object object){
		return -1;
	}
	
	public CharSequence getPageTitle(int position){
		return null;		
	}
	
	public float getPageWidth(int position){
		return 1.0F;
	}
	
	/**
	 * The same rule holds here: overriding neither instantiateItem method makes this throw.
	 */
	public Object instantiateItem(ViewGroup container, int position){
		return instantiateItem((View) container, position);
	}
	
	public abstract boolean isViewFromObject(View view, Object object);
	
	/**
	 * Each observer registered below gets its changed callback.
	 */
	public void notifyDataSetChanged(){
		observable.notifyChanged();
	}
	
	public void registerDataSetObserver(DataSetObserver observer){
		observable.registerObserver(observer);
	}
	
	public void restoreState(Parcelable parcelable, ClassLoader classLoader){
	}
	
	public Parcelable saveState(){
		return null;
	}
	
	public void startUpdate(ViewGroup container){
		startUpdate((View) container);
	}
	
	public void unregisterDataSetObserver(DataSetObserver observer){
		observable.unregisterObserver(observer);
	}
	
	/**
	 * Reached through the ViewGroup overload when a subclass overrides neither version.
	 */
	@Deprecated
	public void destroyItem(View container, int position, Object object){
		throw new UnsupportedOperationException("Required method destroyItem was not overridden");
	}
	
	@Deprecated
	public void finishUpdate(View container){		
	}
	
	@Deprecated
	public Object instantiateItem(View container, int position){
		throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
	}
	
	/**
	 * Forwards to the View overload, which does nothing by default.
	 */
	public void setPrimaryItem(ViewGroup container, int position, Object object){
		setPrimaryItem((View) container, position, object);
	}
	
	@Deprecated
	public void startUpdate(View container){
	}
	
	@Deprecated
	public void setPrimaryItem(View container, int position, Object object){
	}
	

}

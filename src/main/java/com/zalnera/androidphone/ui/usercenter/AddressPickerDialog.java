/*
 * Shows a bottom dialog with two linked wheels, one for provinces and one for the cities of the
 * chosen province, both loaded from XML asset files. The constructor parses Provinces.xml into the
 * provinces list and Cities.xml into a map keyed by province ID, then fills currentCities with the
 * first province's cities. createContentView binds each wheel to an adapter and to listener
 * objects that write provinceIndex, cityIndex and the scrolling flags back into this dialog. A
 * province change calls updateCities to swap the city list. Confirm hands the two selected names
 * to the LocationCallback, and onStop empties every list.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnera.androidphone.layout.wheelview.WheelView;
import com.zalnera.vas.gamecenter.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class AddressPickerDialog extends BottomPickerDialog {
	/**
	 * Maps a province ID, taken from each city element's PID attribute, to that province's cities
	 * in document order. Filled only by loadCities.
	 */
	private HashMap<String, ArrayList<City>> citiesByProvince;
	ArrayList<Province> provinces = new ArrayList<Province>();
	/**
	 * The list the city wheel's adapter reads directly, so it must always hold the cities of the
	 * province at provinceIndex.
	 */
	ArrayList<City> currentCities = new ArrayList<City>();

	LocationCallback callback;

	/**
	 * Indexes into provinces and currentCities. The change and scroll listeners set them; the
	 * adapters use them for highlighting and ConfirmClickListener for the result.
	 */
	int provinceIndex;
	int cityIndex;

	/**
	 * Set between scroll start and scroll finish. The change listeners skip updates while a flag
	 * is set, so the index is taken once, when the scroll ends.
	 */
	boolean provinceScrolling;
	boolean cityScrolling;

	WheelView provinceWheel;
	WheelView cityWheel;

	ProvinceWheelAdapter provinceAdapter;
	CityWheelAdapter cityAdapter;

	public AddressPickerDialog(Context context) {
		super(context);
		this.citiesByProvince = new HashMap<String, ArrayList<City>>();

		// Provinces must be loaded before the lookup below, which uses the first province's ID as
		// the map key.
		loadProvinces();
		if (loadCities()) {
			this.currentCities.addAll(citiesByProvince.get(provinces.get(0).id));
		}
	}

	/**
	 * Opens the named asset and parses it with dom4j. It returns null if opening or parsing fails,
	 * after printing the stack trace. The stream is closed in finally whether or not parsing
	 * succeeded.
	 */
	private Document loadDocument(String xml) {
		SAXReader reader = new SAXReader();
		Document doc = null;
		InputStream in = null;
		try {

			in = context.getResources().getAssets().open(xml);
			doc = reader.read(in);

		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return doc;
	}

	/**
	 * Refills currentCities with the cities of the province at provinceIndex, binds the city wheel
	 * to a new adapter over that list and moves it to the first row. It does nothing while
	 * currentCities or the map is empty, for example after onStop.
	 */
	final void updateCities() {
		if (!currentCities.isEmpty() && !citiesByProvince.isEmpty()) {
			currentCities.clear();
			currentCities
					.addAll(citiesByProvince.get(provinces.get(provinceIndex).id));
			cityAdapter = new CityWheelAdapter(this, context);
			cityWheel.setViewAdapter(cityAdapter);
			cityWheel.setCurrentItem(0, true);
		}
	}

	/**
	 * Each child of the root becomes a Province, with the ID attribute as id and the element text
	 * as name. The provinces are collected locally and appended only once the loop ends. If the
	 * document cannot be loaded, it returns false and the field is left unchanged.
	 */
	private boolean loadProvinces() {
		ArrayList<Province> provinces = new ArrayList<Province>();
		Document doc = this.loadDocument("Provinces.xml");
		if (doc != null) {
			Element root = doc.getRootElement();

			for (Iterator<Element> it = root.elementIterator(); it.hasNext();) {
				Element elem = it.next();
				Province province = new Province(this);
				province.id = elem.attributeValue("ID");
				province.name = elem.getText();
				provinces.add(province);
			}
			this.provinces.addAll(provinces);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each child of the root becomes a City grouped by its PID attribute. Example: elements a and
	 * b with PID "1" and c with PID "2" give the map {"1": [a, b], "2": [c]}.
	 */
	private boolean loadCities() {
		Document doc = loadDocument("Cities.xml");
		if (doc != null) {
			Element root = doc.getRootElement();

			for (Iterator<Element> i = root.elementIterator(); i.hasNext();) {
				Element elem = i.next();
				City city = new City(this);
				city.provinceId = elem.attributeValue("PID");
				city.name = elem.getText();

				if (citiesByProvince.containsKey(city.provinceId)) {
					ArrayList<City> cities = citiesByProvince
							.get(city.provinceId);

					cities.add(city);
				} else {
					ArrayList<City> cities = new ArrayList<City>();
					cities.add(city);
					citiesByProvince.put(city.provinceId, cities);
				}
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected View createContentView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.location_picker_dialog, null);
		view.findViewById(R.id.tv_cancel).setOnClickListener(
				new CancelClickListener(this));
		view.findViewById(R.id.tv_confirm).setOnClickListener(
				new ConfirmClickListener(this));
		provinceWheel = (WheelView) view.findViewById(R.id.wv_province);
		provinceWheel.setVisibleItems(5);
		provinceAdapter = new ProvinceWheelAdapter(this, context);
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.addScrollingListener(new ProvinceScrollListener(this));
		provinceWheel.addChangingListener(new ProvinceChangeListener(this));
		cityWheel = (WheelView) view.findViewById(R.id.wv_city);
		cityWheel.setVisibleItems(5);
		cityAdapter = new CityWheelAdapter(this, context);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.addScrollingListener(new CityScrollListener(this));
		cityWheel.addChangingListener(new CityChangeListener(this));
		return view;
	}

	/**
	 * May stay null, in which case confirm only dismisses the dialog.
	 */
	public void setOnPickListener(LocationCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The province wheel starts scrolled to item 8 each time onStart runs.
		provinceWheel.scrollToItem(8);
	}

	@Override
	public void onStop() {
		// Clears each city list, then the map, the provinces and currentCities. Only the
		// constructor fills them, and updateCities does nothing once they are empty.
		super.onStop();
		this.provinces.clear();
		Iterator<String> iterator = citiesByProvince.keySet().iterator();
		while (iterator.hasNext()) {
			citiesByProvince.get(iterator.next()).clear();
		}
		citiesByProvince.clear();
		currentCities.clear();
	}

}

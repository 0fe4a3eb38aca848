package com.zalnera.android.ad;

import java.util.List;

/**
 * A page ad: its materials, the first of which decides whether it can be shown.
 */
public class AdInfo {
	private List<AdMaterial> materialList;

	public List<AdMaterial> getMaterialList() {
		return materialList;
	}

	public void setMaterialList(List<AdMaterial> materialList) {
		this.materialList = materialList;
	}
}

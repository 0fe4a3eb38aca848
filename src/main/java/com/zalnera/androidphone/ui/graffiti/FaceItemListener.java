/*
 * Handles one face button in the face strip. Checking records the button as the activity's
 * selectedFace and adds a face widget built from this item's faceId; unchecking removes the face
 * widgets, but only while faceContainer is checkable.
 */
package com.zalnera.androidphone.ui.graffiti;

import android.widget.CompoundButton;

import com.zalnera.androidphone.layout.CheckBoxItem;
import com.zalnera.androidphone.layout.graffiti.GraffitiType;

class FaceItemListener implements CompoundButton.OnCheckedChangeListener {
    final GraffitiActivity activity;
    private final CheckBoxItem item;
    /**
     * Taken from index 1 of the button's GraffitiSettings.noColors row when initFaceSelector
     * builds the strip.
     */
    private final int faceId;
    FaceItemListener(GraffitiActivity activity,CheckBoxItem item,int faceId){
        this.activity = activity;
        this.item = item;
        this.faceId = faceId;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.selectedFace =  this.item;
            this.activity.graffitiView.addWidget(GraffitiType.FACE_PIC,
                    this.faceId,
                    null, true);
        } else{
            if(this.activity.faceContainer.isCheckable()){
                this.activity.graffitiView.removeWidgetOfType(GraffitiType.FACE_PIC,true);
            }
        }
    }
}

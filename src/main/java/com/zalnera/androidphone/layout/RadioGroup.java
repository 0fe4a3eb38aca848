package com.zalnera.androidphone.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Keeps one checked CompoundButton among its children and among buttons one level inside
 * LinearLayout or CheckBoxItem children.
 */
public class RadioGroup extends LinearLayout {

    // holds the checked id; the selection is empty by default
    int checkedId = View.NO_ID;
    // tracks children radio buttons checked state
    CompoundButton.OnCheckedChangeListener checkedChangeListener;
    // set while the initial check from XML is applied
    boolean ignoreCheckedChange = false;
    // callback for checked changes in this group
    RadioGroup$OnCheckedChangeListener onCheckedChangeListener;

    CompoundButton checkedButton = null;

    private boolean checkable = false;
    
    /**
     * Only this constructor forces vertical orientation; the XML one keeps the inflated
     * orientation.
     */
    public RadioGroup(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setupListeners();
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        checkedId = View.NO_ID;
        setupListeners();
    }

    private RadioGroupHierarchyListener hierarchyListener;

    /**
     * <p>Sets the checked state of the button with the given id.</p>
     * 
     * @param id the unique id of radio button to select in this group
     * @param checked <code>true</code> to check id. the stored checked id is not changed
     * 
     * @see #check(int)
     */
    final void setButtonChecked(int id, boolean checked) {
        // findViewById searches the whole subtree. Ids of views that are not CompoundButtons are
        // ignored.
        View v = findViewById(id);
        if (v != null && (v instanceof CompoundButton)) {
        	((CompoundButton) v).setChecked(checked);
        }
    }
    
    /**
     * Unchecks every button at depth one and two except the given one; deeper buttons are not
     * reached. For a CheckBoxItem, the item itself is unchecked.
     */
    void uncheckOthers(CompoundButton button) {
    	
    	int count = getChildCount();
    	for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			if (v instanceof CompoundButton) {
				if (v != button) {
					((CompoundButton) v).setChecked(false);
				}
			} else if (v instanceof LinearLayout){
				int length = ((ViewGroup) v).getChildCount();
				for (int j = 0; j < length; j++) {
					
					View subView = ((ViewGroup) v).getChildAt(j);
					if (subView instanceof CompoundButton) {
						if ((CompoundButton)subView != button) {
							((CompoundButton) subView).setChecked(false);
						}
					}
					
				}
			} else if (v instanceof CheckBoxItem){
				int length = ((ViewGroup) v).getChildCount();
				for (int m = 0; m < length; m++) {
					View subView = ((ViewGroup) v).getChildAt(m);
					if (subView instanceof CompoundButton) {
						if ((CompoundButton)subView != button ) {
							((CheckBoxItem) v).setChecked(false);
						}
					}
				}
			}
		}
    
    }
    
    private void setupListeners() {
    	checkedChangeListener = new RadioGroupCheckedListener(this);
        hierarchyListener = new RadioGroupHierarchyListener(this);
        // Installed through super so the overridden setOnHierarchyChangeListener does not store it
        // as the pass-through listener.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }
    
    final void setCheckedId(int id) {
    	checkedId = id;
	}

	public RadioGroup$LayoutParams createLayoutParams(AttributeSet attrs) {
        return new RadioGroup$LayoutParams(getContext(), attrs);
    }

    /**
     * <p>Checks the button with the given id and unchecks the previously
     * checked one; -1 clears the selection.</p>
     * 
     * @param id the unique id of radio button to select in this group
     */
    public void check(int id) {
        // don't even bother
        if (id != -1 && (id == checkedId)) {
            // Only a repeated real id returns early; -1 always runs so it can clear.
            return;
        }

        if (checkedId != -1) {
            setButtonChecked(checkedId, false);
        }

        if (id != -1) {
        	setButtonChecked(id, true);
        }
        
        // The id is stored even when no view carries it. onCheckedChangeListener is not called
        // here.
        setCheckedId(id);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }
    
    public boolean isCheckable() {
        return checkable;
    }
    
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
    	// Touch listeners go only to buttons present when the child is added. Buttons put into a
    	// nested layout later get none.
    	if (child instanceof CompoundButton) {
    		RadioGroupTouchListener listener = new RadioGroupTouchListener(this, child);
    		((CompoundButton) child).setOnTouchListener(listener);
		}else if(child instanceof LinearLayout){
			int count = ((LinearLayout) child).getChildCount();
			for (int i = 0; i < count; i++) {
				View subChild = ((LinearLayout) child).getChildAt(i);
				if (subChild instanceof CompoundButton) {
					CheckBoxTouchListener listener = new CheckBoxTouchListener(this, (CompoundButton)subChild);
		    		((CompoundButton) subChild).setOnTouchListener(listener);
				}
			}
			
		}else if (child instanceof CheckBoxItem){
			int count = ((CheckBoxItem) child).getChildCount();
			for (int i = 0; i < count; i++) {
				View subChild = ((CheckBoxItem) child).getChildAt(i);
				if (subChild instanceof CompoundButton) {
					CheckBoxItemTouchListener listener = new CheckBoxItemTouchListener(this, (CompoundButton)subChild, child);
					((CompoundButton) subChild).setOnTouchListener(listener);
				}
			}
		}
        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof RadioGroup$LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new RadioGroup$LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != -1) {
            // ignoreCheckedChange is true only for the duration of this one call.
            ignoreCheckedChange = true;
            setButtonChecked(checkedId, true);
            ignoreCheckedChange = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void setOnHierarchyChangeListener(
            ViewGroup.OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyListener.passThroughListener = listener;
    }

}

/*
 * Two tab callbacks, each taking the tab index: one for selection and one for switching.
 */
package com.zalnera.androidphone.ui.tribe;

interface TabSelectionListener
{
  public abstract void onTabSelected(int index);

  public abstract void onTabSwitched(int index);
}

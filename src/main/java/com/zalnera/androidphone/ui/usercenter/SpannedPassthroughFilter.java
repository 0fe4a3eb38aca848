/*
 * Rejects every edit by returning the destination's own replaced range. Typing "a" at position 3
 * inserts "", and a deletion puts the removed characters back.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.text.InputFilter;
import android.text.Spanned;

class SpannedPassthroughFilter implements InputFilter
{
    final PersonalDetailActivity activity;

    SpannedPassthroughFilter(PersonalDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        return dest.subSequence(dstart, dend);
    }
}

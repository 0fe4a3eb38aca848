package com.zalnera.androidphone.ui.usercenter;

import android.text.InputFilter;
import android.text.Spanned;

class SpannedPassthroughFilter implements InputFilter
{
    final PersonalDetailActivity activity;

    SpannedPassthroughFilter(PersonalDetailActivity personaldetailactivity)
    {
        super();
        this.activity = personaldetailactivity;
    }

    @Override
    public CharSequence filter(CharSequence charsequence, int i, int j, Spanned spanned, int k, int l)
    {
        // Returns the text being replaced, so every edit is undone. Insertions become empty and
        // deletions are restored.
        return spanned.subSequence(k, l);
    }
}

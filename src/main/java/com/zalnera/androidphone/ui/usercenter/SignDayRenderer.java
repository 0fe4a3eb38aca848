/*
 * Styles one cell of SignActivity's sign-in calendar. Every cell is first reset to an unclickable
 * grid background with dark text. Cells of the current month then get their day number, today is
 * highlighted in orange, and other days that activity.isSignedDay reports as signed are marked in
 * blue.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.graphics.Color;
import android.widget.TextView;

import com.zalnera.androidphone.ui.widget.calendar.CalendarDay;
import com.zalnera.androidphone.ui.widget.calendar.CalendarRenderer;
import com.zalnera.androidphone.ui.widget.calendar.CheckableLayout;
import com.zalnera.vas.gamecenter.R;

import java.util.Calendar;

class SignDayRenderer implements CalendarRenderer {
    final SignActivity activity;

    SignDayRenderer(SignActivity signactivity) {
        super();
        this.activity = signactivity;
    }

    @Override
    public void render(CheckableLayout checkablelayout, CalendarDay calendarday) {
        String s = "";
        checkablelayout.setClickable(false);
        checkablelayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.calendar_card_grid_bg));
        TextView textview = (TextView)checkablelayout.findViewById(R.id.tv);
        // Days from neighbouring months keep empty text and the plain grid style, since the method
        // returns before any signed check.
        if(calendarday.isCurrentMonth())
            s = calendarday.getDay().toString();
        textview.setText(s);
        textview.setTextColor(0xff191919);
        if(!calendarday.isCurrentMonth())
            return;
        // Today gets white text on orange: the orange drawable if signed, a plain orange color if
        // not.
        if(calendarday.getDay().intValue() == Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
        {
            // Today's cell is found by day of month alone, without comparing month or year.
            textview.setTextColor(Color.WHITE);
            if(activity.isSignedDay(calendarday.getDay()))
            {
                checkablelayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.usercenter_sign_orange));
                return;
            } else
            {
                checkablelayout.setBackgroundColor(0xffff8a00);
                return;
            }
        }
        // Signed days other than today get blue text on the blue drawable; unsigned ones keep the
        // reset style.
        if(activity.isSignedDay(calendarday.getDay()))
        {
            textview.setTextColor(Color.rgb(55, 134, 219));
            checkablelayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.usercenter_sign_blue));
        }
    }
}

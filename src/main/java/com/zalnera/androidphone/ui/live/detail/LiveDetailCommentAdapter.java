/*
 * Supplies the schedule rows of the fragment's selected day, each with a start time, title and
 * status button. bindStatus asks LiveStatus for each program's label and code and promotes the
 * code to reserved if the fragment's database holds an alarm. It then styles the button and
 * attaches the listener for that code, and getView colors the row from the returned code. All
 * state is shared through fragment fields: selectedDay, selectedTime, database, liveInfo,
 * refreshTime and nextProgram.
 */
package com.zalnera.androidphone.ui.live.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.data.model.live.LiveStatus;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.androidphone.ui.detail.layout.CommentItemView;
import com.zalnera.vas.gamecenter.R;

import java.util.Date;

class LiveDetailCommentAdapter extends BaseAdapter {
    final LiveDetailFragment fragment;
    private LayoutInflater inflater;
    private boolean seekbackEnabled;
    
    LiveDetailCommentAdapter(LiveDetailFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
        seekbackEnabled = ConfigUtil.isLiveSeekbackEnable(fragment.getActivity());
    }

    @Override
    public void notifyDataSetChanged() {
        fragment.refreshTime = ParseUtil.parseDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        super.notifyDataSetChanged();
        // The fragment's onDataChanged hook runs only after the list has been notified.
        fragment.onDataChanged();
    }

    private int bindStatus(TextView textView, int position) {
        LiveProgram item = fragment.selectedDay.getPrograms().get(position);
        // Start and end join the day's date to the program's clock times, e.g. the date plus "
        // 20:00:00", to match the yyyy-MM-dd HH:mm:ss pattern passed below.
        String start = fragment.selectedDay.getDate() + " " + item.getStartTime();
        String end = fragment.selectedDay.getDate() + " " + item.getEndTime();
        String date = fragment.selectedDay.getDate();
        String text = LiveStatus.getLiveStatusForChannel(start, end, fragment.selectedTime, item, "yyyy-MM-dd HH:mm:ss");
        // The code comes from the static LiveStatus.status, read right after the label for this
        // program is computed.
        int status = LiveStatus.status;
        // 查数据库，是否预订过
        Boolean statusFlag = fragment.database.isReserved(fragment.liveInfo.getVid() + "", start);
        // Only code 0 is promoted: a stored alarm turns it into code 1 with the reserved label, so
        // the reserve button is not offered twice.
        if (status == 0 && statusFlag) {
            status = 1;
            text = "已预订";
        }
        switch (status) {
            // 预订
            case 0: {
                textView.setText(text);
                textView.setTextColor(fragment.getResources().getColorStateList(R.color.default_button_textcolor));
                textView.setBackgroundResource(R.drawable.default_button_background);
                // The reserve listener gets the full start and end strings, so the alarm row
                // stores whole date-times.
                textView.setOnClickListener(new LiveDetailReserveClickListener(this, item, start, end, textView));
                break;
            }

            // 回放
            case 4: {
                // Playback rows clear any listener left on a recycled view.
                textView.setOnClickListener(null);
                textView.setText(text);
                textView.setTextColor(fragment.getResources().getColor(R.color.detail_light_gray));
                textView.setBackgroundResource(R.drawable.live_detail_playback);
                break;
            }

            // 已预订
            case 1:
                textView.setText(text);
                textView.setTextColor(fragment.getResources().getColor(R.color.detail_white));
                textView.setBackgroundResource(R.drawable.blue_solid_background);
                // Reserved rows get AlarmClickListener with the same start string that was used
                // for the lookup.
                textView.setOnClickListener(new AlarmClickListener(this, start, textView, item));
                break;

            case 2: {
                textView.setText(text);
                textView.setTextColor(fragment.getResources().getColor(R.color.detail_yellow));
                textView.setBackgroundColor(fragment.getResources().getColor(R.color.detail_background));
                // Codes 2 and 3 record the following program in fragment.nextProgram, which the
                // fragment's timer compares with now to decide on a redraw; the last row of a day
                // records nothing.
                if (fragment.selectedDay.getPrograms().size() > (position + 1)) {
                    fragment.nextProgram = fragment.selectedDay.getPrograms().get(position + 1);
                }

                textView.setOnClickListener(new BookClickListener(this, date, item));
                break;
            }
            
            case 3: {
                textView.setText(text);
                textView.setTextColor(fragment.getResources().getColor(R.color.detail_black));
                textView.setBackgroundColor(fragment.getResources().getColor(R.color.detail_background));
                if (fragment.selectedDay.getPrograms().size() > (position + 1)) {
                    fragment.nextProgram = fragment.selectedDay.getPrograms().get(position + 1);
                }
                textView.setOnClickListener(new LiveStatusClickListener(this, textView, date, item));
                break;
            }
            case 6: {
                status = 6;
            	textView.setText(text);
            	textView.setTextColor(fragment.getResources().getColor(R.color.detail_black));
                textView.setBackgroundResource(R.drawable.live_detail_playback);
                textView.setOnClickListener(new PlayingStatusClickListener(this, textView, date, item));
                break;
            }
            case 7: {
                status = 7;
                textView.setText(text);
                textView.setTextColor(fragment.getResources().getColor(R.color.detail_yellow));
                textView.setBackgroundColor(fragment.getResources().getColor(R.color.detail_background));
                break;
            }
            case 5: {
                // Code 5 shows blank text and has no click action.
                textView.setText("");
                textView.setOnClickListener(null);
                break;
            }
        }

        // Returns the code after the reservation promotion, so getView sees 1 rather than 0 for
        // reserved rows.
        return status;
    }

    private String formatStartTime(String time) {
        // "08:30:00" becomes "08:30"; null, or any string of five characters or fewer, gives null,
        // and the start label then shows empty.
        if (time == null || time.length() <= 5) {
        	return null;
        }

        time = time.substring(0, 5);
        return time;
    }

    @Override
    public int getCount() {
        // Zero when no day is selected, so getView is only called for rows of a non-null
        // selectedDay.
        return fragment.selectedDay != null && fragment.selectedDay.getPrograms() != null ? fragment.selectedDay.getPrograms().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are never enabled as list items; actions come only from the status view's own
        // listeners.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled CommentItemView is not reused; it is replaced by a freshly inflated schedule
        // row.
        if (convertView == null || convertView instanceof CommentItemView) {
            convertView = inflater.inflate(R.layout.mtbu_tv_list_item, parent, false);
        }

        TextView startTime = (TextView) convertView.findViewById(R.id.start_time);
        TextView programTitle = (TextView) convertView.findViewById(R.id.program_title);
        TextView programStatus = (TextView) convertView.findViewById(R.id.program_status);

        LiveProgram program = fragment.selectedDay.getPrograms().get(position);
        if (program != null) {
            startTime.setText(formatStartTime(program.getStartTime()));
            programTitle.setText(program.getTitle());

            int status = bindStatus(programStatus, position);
            // Codes 7 and 2 turn the time and title yellow; every other code resets both colors,
            // which recycled rows need.
            if (status == 7 || status == 2) {
                startTime.setTextColor(fragment.getResources().getColor(R.color.detail_yellow));
                programTitle.setTextColor(fragment.getResources().getColor(R.color.detail_yellow));
            } else {
                startTime.setTextColor(fragment.getResources().getColor(R.color.detail_light_gray));
                programTitle.setTextColor(fragment.getResources().getColor(R.color.detail_black));
            }
        }

        return convertView;
    }
}

/*
 * Adapts TaskListActivity's tasks list to rows, reading the activity's field on every call instead
 * of holding a copy. A taskMode of 0 picks the to-do layout and fills the description and award
 * rows, and it lets the activity style the button; any other mode uses the finished layout. The
 * activity is the click listener of every row button, and each button carries its row's task as
 * its tag.
 */
package com.zalnera.androidphone.ui.usercenter.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnera.android.data.model.task.UserTaskItem;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.R;

/**
 * TaskListActivity list adapter
 */
class TaskListAdapter extends BaseAdapter{

    final TaskListActivity activity;

    TaskListAdapter(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        View view = contentView;

        if (contentView == null) {
            LayoutInflater inflater = (LayoutInflater) this.activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is chosen only when a new row is inflated; a recycled contentView keeps
            // the layout it was made with.
            view = inflater.inflate(this.activity.taskMode == 0 ? R.layout.task_list_item : R.layout.task_listfinished_item, null);
        }

        // Guards against a position past the current list size, in which case the row is returned
        // unfilled.
        if (position < this.activity.tasks.size()) {
            UserTaskItem task =  this.activity.tasks.get(position);
            ((AsyncImageView)view.findViewById(R.id.iv_task_icon)).setImageUrl(task.iconUrl);
            String title = "";
            String description = "";
            if (task != null) {
                title = task.title;
                // Turns the task's status into the button text: "-" gives the do-task label, "0"
                // the receive-reward label, "1" the award text.
                description = TaskHelper.getInstance().resolveTaskTitle(this.activity.getApplicationContext(), task.status, task.award);
            }
            ((TextView)view.findViewById(R.id.task_item)).setText(title);
            View buttonView = view.findViewById(R.id.task_item_state);
            TextView btnSubmit = (TextView) buttonView;
            btnSubmit.setOnClickListener(this.activity);
            btnSubmit.setText(description);

            if (this.activity.taskMode == 0) {
                this.activity.applyTaskButton(btnSubmit, task);

                TextView desp = (TextView)view.findViewById(R.id.tv_task_desc);
                TextView award = (TextView)view.findViewById(R.id.tv_task_award);

                desp.setText(this.activity.getString(R.string.task_title) + ": " + task.description);
                award.setText(this.activity.getString(R.string.task_award) + ": " + this.activity.buildAwardText(task.award));
            }

            // The tag lets the activity, as click listener, read which task the tapped button
            // belongs to.
            buttonView.setTag(task);
        }
        return view;
    }
}

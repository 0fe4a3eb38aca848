/*
 * Starts publishing when its view is clicked by calling the activity's publish method. It keeps no
 * state of its own.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;

class PostPublishClickListener implements View.OnClickListener {
    final PostPublishActivity activity;

    PostPublishClickListener(PostPublishActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.publish();
    }
}

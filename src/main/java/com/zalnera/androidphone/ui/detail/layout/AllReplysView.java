package com.zalnera.androidphone.ui.detail.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnera.android.data.commentsv3.CommentApi;
import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel that slides in over the comments with all replies of one comment, paged by the id
 * of the last reply shown.
 */
public class AllReplysView extends LinearLayout {

    private static final String PAGE_SIZE = "20";

    /** False until the first page arrived; later results are further pages. */
    boolean loading;
    PullToRefreshListView replysList;
    List<Comment> replys;
    BaseAdapter adapter;
    long lastId;

    private String source;
    private Comment comment;
    CommentDialogListener dialogListener;
    private final View closeView;

    public AllReplysView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.detail_white));
        TextView close = new TextView(context);
        close.setText(R.string.detail_replies_close);
        close.setPadding(20, 20, 20, 20);
        addView(close, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        replysList = new PullToRefreshListView(context);
        addView(replysList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        replys = new ArrayList<Comment>();
        adapter = new RepliesAdapter();
        replysList.setAdapter(adapter);
        replysList.setPullAndRefreshListViewListener(new AllReplysRefreshListener(this));
        closeView = close;
    }

    public void bindData(String source, Comment comment, CommentDialogListener listener, RepliesCloseCallback closeCallback) {
        this.source = source;
        this.comment = comment;
        this.dialogListener = listener;
        closeView.setOnClickListener(new RepliesCloseClickListener(this, closeCallback));
        loading = false;
        lastId = 0;
        replys.clear();
        loadReplys();
    }

    /** Asks for the next page of replies (the first while loading is false). */
    void loadReplys() {
        if (comment == null) {
            return;
        }
        String cursor = loading && lastId != 0 ? String.valueOf(lastId) : "";
        new CommentApi().getComments(getContext(), source, String.valueOf(comment.getId()), cursor, PAGE_SIZE,
                new RepliesCallback(this), true);
    }

    private class RepliesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return replys.size();
        }

        @Override
        public Object getItem(int position) {
            return replys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return replys.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            Comment reply = replys.get(position);
            String name = reply.getUser() == null ? "" : reply.getUser().getNickname();
            view.setText(name + "：" + reply.getContent());
            view.setPadding(20, 12, 20, 12);
            return view;
        }
    }
}

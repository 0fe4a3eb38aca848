/*
 * Feeds an expandable list from the owning DetailCommentView. Each group is one entry of
 * owner.comments, and its children are that comment's loaded replies, plus a trailing show-all row
 * when the comment has more than five replies. getChildrenCount sets the number of rows,
 * getChildType marks the last of them as the show-all row, and getChildView builds the matching
 * view. The adapter keeps no data of its own and reads the owner's fields on every call.
 */
package com.zalnera.androidphone.ui.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;

import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.androidphone.ui.detail.layout.DetailCommentItemView;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

public class DetailCommentView$CommentAdapter extends BaseExpandableListAdapter {
    /**
     * The view that supplies every comment, flag, context and callback the adapter reads.
     */
    final DetailCommentView owner;

    public DetailCommentView$CommentAdapter(DetailCommentView commentChildFragment) {
        super();
        this.owner = commentChildFragment;
    }

    public Comment getComment(int childPosition) {
        return owner.comments.get(childPosition);

    }

    /**
     * Returns null when the comment has no reply list or childPosition is past its end, as for the
     * show-all row.
     */
    public Comment getReply(int groupPosition, int childPosition) {
        Comment s = getComment(groupPosition);
        List<Comment> replys = s.getReplies();
        if (replys != null && replys.size() > childPosition) {
            return replys.get(childPosition);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object object = getReply(groupPosition, childPosition);
        return object;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition,
                            int childPosition) {
        Comment comment2 = getComment(groupPosition);
        // Example: replyCount 8 with 3 replies loaded gives 4 children, so position 3 is the
        // show-all row (type 1) and positions 0 to 2 are replies (type 0).
        boolean last = getChildrenCount(groupPosition) - 1 == childPosition;
        if (comment2.getReplyCount() > 5 && last) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getChildTypeCount() {

        // Two child layouts, matching getChildType: 0 for a reply row, 1 for the show-all row.
        return 2;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {
        switch (getChildType(groupPosition, childPosition)) {
            case 0:
                Comment reply = getReply(groupPosition, childPosition);

                DetailCommentItemView itemView;
                // Only a newly built row gets the highlight style and avatar layout; a recycled
                // row keeps what it was given.
                if (convertView == null) {
                    itemView = new DetailCommentItemView(owner.context);
                    itemView.setRedStyle(owner.hotHighlighted);
                    itemView.setAvatarLayout();
                } else {
                    itemView = (DetailCommentItemView) convertView;
                }
                // The group comment goes in as the parent and the reply as the item shown.
                itemView.bindComment(owner.source, getComment(groupPosition), reply, owner.replyCallback);
                convertView = itemView;
                break;
            case 1:
                if (convertView == null) {
                    convertView = View.inflate(owner.context, R.layout.detail_comment_showall, null);
                    convertView.setOnClickListener(new CommentClickListener(this));
                }
                // The tag is set on every bind, not only at creation, because a recycled show-all
                // row may now belong to another group.
                convertView.setTag(getComment(groupPosition));
                break;
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Comment p = getComment(groupPosition);
        List<Comment> childs = p.getReplies();
        if (childs != null) {
            // Over five replies, at most five loaded replies plus one show-all row: 3 loaded gives
            // 4, 7 loaded gives 6. A null reply list gives 0 even then.
            if (p.getReplyCount() > 5) {
                return childs.size() < 5 ? (childs.size() + 1) : 6;
            } else {
                return childs.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getComment(groupPosition);
    }

    @Override
    public int getGroupCount() {

        // No groups until the owner marks data as loaded.
        if (owner.loaded && owner.comments != null) {
            return owner.comments.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        DetailCommentItemView itemView;
        if (convertView == null) {
            itemView = new DetailCommentItemView(owner.context);
            itemView.setRedStyle(owner.hotHighlighted);
        } else {
            itemView = (DetailCommentItemView) convertView;
        }
        final View bottom = itemView.findViewById(R.id.devider_bottom);
        RelativeLayout.LayoutParams rl = (android.widget.RelativeLayout.LayoutParams) bottom
                .getLayoutParams();
        // The bottom divider is indented 31 dp under a comment with replies, e.g. 62 px at density
        // 2.0, and runs full width otherwise.
        if (getChildrenCount(groupPosition) == 0) {
            rl.leftMargin = 0;
        } else {
            rl.leftMargin = (int) (31 * owner.getResources().getDisplayMetrics().density);
        }
        bottom.setLayoutParams(rl);
        // The group comment is passed both as the parent and as the item shown.
        itemView.bindComment(owner.source, getComment(groupPosition),
                getComment(groupPosition), owner.replyCallback);
        // Expanding on every bind keeps each group open whenever it is drawn, so its replies show
        // without a tap.
        owner.listView.expandGroup(groupPosition);
        return itemView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}

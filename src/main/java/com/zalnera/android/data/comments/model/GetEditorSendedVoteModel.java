/*
 * A VoteGetBean subtype with no added members, returned by GetVoteAwardModel.parseVoteAward.
 */
package com.zalnera.android.data.comments.model;

import com.zalnera.android.data.comments.model.vote.VoteGetBean;

public class GetEditorSendedVoteModel extends VoteGetBean {
}

/*
 * Inherits VoteGetBean parsing unchanged; that parse returns a plain VoteGetBean.
 */
package com.zalnera.android.data.comments.model.vote;

public class GetEditorSendedVoteModel extends VoteGetBean {
}

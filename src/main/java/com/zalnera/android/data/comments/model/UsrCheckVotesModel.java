package com.zalnera.android.data.comments.model;

import com.zalnera.android.data.comments.model.vote.VoteGetBean;

/**
 * <pre>
 *     desc   : 用户检查投票状态Model
 * </pre>
 */
public class UsrCheckVotesModel extends VoteGetBean {
}

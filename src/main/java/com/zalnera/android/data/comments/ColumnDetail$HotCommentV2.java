/*
 * Holds only the Context that HotCommentV2IdsAction reads for its follow-up fetch.
 */
package com.zalnera.android.data.comments;

import android.content.Context;

/**
 * v2----hot comment
 */
public class ColumnDetail$HotCommentV2
{
  Context context;
}

/*
 * Holds only the Context that HotCommentIdsListener reads to start the batch comment fetch.
 */
package com.zalnera.android.data.comments;

import android.content.Context;

public class ColumnDetail$HotComment extends GetCommentBaseObject
{
  Context context;
}

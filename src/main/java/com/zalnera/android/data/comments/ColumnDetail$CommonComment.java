/*
 * Adds nothing to GetCommentBaseObject; it only gives the common comment request its own type.
 */
package com.zalnera.android.data.comments;

public class ColumnDetail$CommonComment extends GetCommentBaseObject
{
}

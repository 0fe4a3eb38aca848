package com.zalnera.android.data.handler;


/**
 * This class has no members, holds no state and does no parsing.
 */
public class RecommendItemHandler {

}

/*
 * Holds a named list of TaskInfo entries with a counter, plus a helper that makes a two-digit
 * random index.
 */
package com.zalnera.android.data.model.task;

import java.util.ArrayList;
import java.util.Random;

public class TaskBean {
	public ArrayList<TaskInfo> taskInfos = new ArrayList<TaskInfo>();
	public String name;
	public int count = 0;


	/**
	 * 获取01~10之间的两位随机序号
	 */
	public static String getIndex(){
		Random random = new Random();
		// nextInt(10) yields 0 to 9, so num runs from 1 to 10.
		int num = random.nextInt(10)+1; 
		// One-digit values are padded: 7 gives "07", while 10 stays "10".
		String index= (num < 10)?("0"+num):(""+num); 
		return index;
	}
}

/*
 * Wraps android.util.Log, gated by isDebuggable, which always returns true, so every message is
 * logged. The tag is built from the calling frame's class name, method name and line number.
 */
package com.zalnera.vas.gamecenter.utils;

import android.util.Log;

public class Logs
{
	private static class LogException extends Exception
	{
        private static final long serialVersionUID = 1L;
	}
	
	public static void logDebug(String msg)
	{
		if (isDebuggable())
			Log.d(getTag(), msg);
	}
	
	public static void d(String msg)
	{
		logDebug(msg);
	}
	
	public static void logInfo(String msg)
	{
		if (isDebuggable())
			Log.i(getTag(), msg);
	}
	
	public static void logWarn(String msg)
	{
		if (isDebuggable())
			Log.w(getTag(), msg);
	}
	
	public static void logError(String msg)
	{
		if (isDebuggable())
			Log.e(getTag(), msg);
	}
	
	// 以调用者的类名、方法名和行号作为日志tag
	private static String getTag()
	{
		String tag = "***";
		try 
		{
			// The exception is created only to capture the current stack trace.
			LogException le = new LogException();			
	        if (le.getStackTrace() != null)
	        if (le.getStackTrace().length > 2)
	        {
	            // Frame 0 is getTag, frame 1 is the logX method and frame 2 is its caller. Through
	            // d(), frame 2 is d itself, so the tag names Logs_d rather than the real caller.
	            StackTraceElement element = le.getStackTrace()[2];		                
	            int splitIndex = 0;
	            String clz_name = element.getClassName();
	            if ((splitIndex = clz_name.lastIndexOf(".")) > 0)
	            {
	            	clz_name = clz_name.substring(splitIndex + 1);
	            }
	            tag =  clz_name + "_" + element.getMethodName() + "_" + element.getLineNumber();
	        }
		} 
		catch (Throwable e) 
		{
			e.printStackTrace();
		}		
		return tag;
	}
	
	public static boolean isDebuggable() {
		return true;
	}
}

package com.zalnera.android.data.database;

/**下载DAC数据库
*/
public class AppDownloadDatabaseHelper { 
}

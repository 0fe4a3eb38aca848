/*
 * Installs APK files. The root path copies the file into /data/app and runs pm install through a
 * shell. When that install is not confirmed, it opens Android's package installer instead.
 * installSilently runs the root path on a new thread, while installDownloadedGame calls
 * runRootInstall directly.
 */
package com.zalnera.vas.gamecenter.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalnera.vascommon.util.LogUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * <pre>
 * 提供静默安装apk功能
 * </pre>
 */
public class InstallSlientUtils {

    public static void installSilently(final Context context, final String apkPath) {
        new Thread() {
            public void run() {
                runRootInstall(context, apkPath);
            }
        }.start();
    }

    /**
     * Opens the system installer with the APK MIME type, so the context must be able to start
     * activities.
     */
    public static void openApkInstaller(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 通过root shell静默安装apk，失败时打开系统安装界面
     * @param context
     * @param apkPath
     */
    public static void runRootInstall(Context context, final String apkPath) {
        // A null path returns without any install or fallback.
        if (apkPath == null)
            return;
        String result = "";
        boolean isSuccess;
        Process process = null;
        PrintWriter printWriter = null;

        String[] split = apkPath.split("/");
        // A path made only of slashes, such as "/", splits to an empty array, so it goes straight
        // to the system installer.
        if(split.length == 0) {
        	installFromFile(context, apkPath);
            return;
        }
        String fileName = split[split.length - 1];
        // 路径以单引号转义后再交给shell，防止命令注入
        String quotedPath = "'" + apkPath.replace("'", "'\\''") + "'";
        String quotedName = "'" + fileName.replace("'", "'\\''") + "'";
        // Each entry is written as one line to the shell's standard input. "pm install -r"
        // replaces an existing install of the package.
        String[] commands = {
        		"su root",
                "chmod 771 /data/app",
                String.format("cat %s > /data/app/%s", quotedPath, quotedName),
                String.format("chmod 644 /data/app/%s", quotedName),
                String.format("pm install -r /data/app/%s", quotedName),
                "exit"
        };
        
        try {
            process = new ProcessBuilder("/system/bin/sh").directory(new File("/")).start();
            printWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(process.getOutputStream())), true);

            int i = -1;
            while (++i < commands.length) {
                LogUtil.logInfo(commands[i]);
                printWriter.println(commands[i]);
            }
            printWriter.flush();
            // Closing the writer ends the shell's input, which lets it exit and the readers below
            // reach end of stream.
            printWriter.close();

            InputStream errIs = null;
            InputStream inIs = null;
            String inStr;
            String errStr;

            inIs = process.getInputStream();
            errIs = process.getErrorStream();
            BufferedReader inBr = new BufferedReader(new InputStreamReader(inIs));
            BufferedReader errBr = new BufferedReader(new InputStreamReader(errIs));

            // Read the output; readLine() blocks until the process writes or exits
            while ((inStr = inBr.readLine()) != null) {
                result += inStr;
                LogUtil.logInfo(inStr);
            }
            // Read the print error message
            while ((errStr = errBr.readLine()) != null) {
                LogUtil.logInfo(errStr);
            }

            // Output lines are joined without separators, so success means the last output ends
            // with "Success".
            isSuccess = result.endsWith("Success");
            if (isSuccess) {
                LogUtil.logInfo("install success");
                return;
            }
            LogUtil.logInfo("install failed");

        } catch (Exception e) {
            // An exception returns without opening the system installer.
            LogUtil.logException(e);
            return;
        } finally {
            // This also runs after the success return, so the process is always destroyed once it
            // was started.
            if (process != null) {
                try {
                    process.getInputStream().close();
                    process.getErrorStream().close();
                } catch (IOException e) {
                    LogUtil.logException(e);
                }
                process.destroy();
            }
        }
        // Reached only when the shell ran but its output did not end with "Success".
        installFromFile(context, apkPath);
    }

    public static void installFromFile(Context context, String apkPath) {
    	openApkInstaller(new File(apkPath), context);
	}
}

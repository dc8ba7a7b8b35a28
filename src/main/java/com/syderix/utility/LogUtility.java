/*
 * Sends tagged messages to Logcat and, when enabled, appends the same messages with a timestamp to
 * a text file. All state is static: a debug flag that gates only the debug and info levels, a
 * write flag, and the target file. The error and verbose levels always reach Logcat. Each level
 * builds a tag with getTAG, then calls writeLog if file output is on. writeLog formats the line
 * and hands it to FileUtility.WriteFile.
 */
package com.syderix.utility;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** <p>完整截取调试信息用通用工具类 </p>
*/
public class LogUtility {
	
	private static String logPrefix = "Spirit_API_";
	/**
	 * Only myLogDebug and myLogInfo check this flag.
	 */
	private static boolean debug = true;
    private static boolean isWriteLog = false;
    /**
     * The default target sits at the root of external storage and is fixed when the class loads.
     * setWriteLog with a path replaces it.
     */
    static File pathFile  = new File(Environment.getExternalStorageDirectory() + File.separator + "SpiritApi_Log.txt");
    /**
     * 设置写入日志文件信息
     * @param isWrite 是否写入日志文件
     */
    public static void setWriteLog(boolean isWrite,String path,String fileName) {
    	// The write flag changes even when the path arguments are empty. In that case the previous
    	// file stays the target.
    	isWriteLog = isWrite;
    	if(!TextUtils.isEmpty(path)&&!TextUtils.isEmpty(fileName)) {
    		File f = new File(path);
    		if (!f.exists()) {
    			f.mkdirs();
    		} 
    		// If mkdirs could not create the directory, pathFile keeps its old value rather than
    		// pointing into a missing folder.
    		if(f.exists()) {
    			pathFile = new File(f + File.separator + fileName);
    		}

    	}
       
    }


	/**
     * 打印信息到Logcat
     * 
     * @param subTag
     *            信息子标签
     * @param content
     *            打印内容
     */
	public static void myLogDebug(String subTag, String content) {
		if (debug) {
			Log.d(getTAG(subTag), subTag + " >" + content);
		}
		 
		 if (isWriteLog) {
			 writeLog(subTag, content);
			}
	}

	/**
	 * 打印信息到Logcat
	 * 
	 * @param subTag
	 *            信息子标签
	 * @param content
	 *            打印内容
	 */
	public static void myLogErr(String subTag, String content) {

		Log.e(getTAG(subTag), subTag + " >" + content);
		if (isWriteLog) {
			 writeLog(subTag, content);
			}
	}
	/**
	 * 打印信息到Logcat
	 * 
	 * @param subTag
	 *            信息子标签
	 * @param content
	 *            打印内容
	 */
	public static void myLogV(String subTag, String content) {

		Log.v(getTAG(subTag), subTag + " >" + content);
		if (isWriteLog) {
			 writeLog(subTag, content);
			}
	}
	/**
	 * 打印消息到Logcat
	 * 
	 * @param subTag
	 *            消息子标签
	 * @param content
	 *            打印内容
	 */
	public static void myLogInfo(String subTag, String content) {
		if (debug) {
			Log.i(getTAG(subTag), subTag + " >" + content);
		}
		if (isWriteLog) {
		 writeLog(subTag, content);
		}
	}

	private static String getTAG(String subTag) {
		String TAG = "";
		if (subTag != null && subTag.length() > 0) {
			TAG = logPrefix + subTag;
		} else {
			TAG = logPrefix;
		}
		// Tags are cut to 23 characters, the length limit Android's Log enforced on older
		// releases. Example: "Spirit_API_" (11) plus "ScannerService" (14) is 25, which becomes
		// "Spirit_API_ScannerServi".
		if (TAG.length() > 23) {
			TAG = TAG.substring(0, 23);
		}
		return TAG;
	}


	/**
	 * Synchronized so that lines written from different threads do not interleave in the file.
	 */
	private static synchronized void  writeLog(String subTag, String content) {

		String time = getDateTime();
		// Each line is the timestamp, three spaces, the sub-tag, " >" and the content.
		time = time + "   " + subTag + " >" + content;
		FileUtility.WriteFile(pathFile, time, true);
	}

	private static String getDateTime() {
		// A new SimpleDateFormat is made on every call because that class is not thread-safe to
		// share.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		return dateFormat.format(date);
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void setDebug(boolean debug) {
		LogUtility.debug = debug;
	}
	
	/**
	 * Toggles file output without touching the target file.
	 */
	public static void setWriteLog(boolean isWrite) {
		isWriteLog = isWrite;
	   
	}


}

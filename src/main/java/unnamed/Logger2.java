/*
 * Static logging switch. error() writes to Logcat when logEnabled is set, and appends a
 * timestamped line to logFile when fileLogEnabled is set. File output also requires logFile to be
 * non-null. Otherwise writeToFile returns without writing.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger2{

    public static boolean logEnabled=false;
    public static boolean fileLogEnabled=false;

    private static File logFile;
    /**
     * Each file line starts with this timestamp, then a colon, then the tag and message separated
     * by a comma.
     */
    private static SimpleDateFormat timestampFormat =new SimpleDateFormat("yyyyMMdd_HHmmss");
    private static String prefix="";

    public static void error(String tag,String message){
        if(logEnabled){
            Log.e(tag,message);
        }
        if(fileLogEnabled){
            writeToFile(String.format("%s,%s",tag,message));
        }
    }

    public static void error(String tag,String message,Throwable cause){
        if(logEnabled){
            Log.e(tag,message,cause);
        }
        if(fileLogEnabled){
            String stackTrace = stackTraceOf(cause);
            // The stack trace goes on the lines after the tag and message, separated by CR LF.
            writeToFile(String.format("%s,%s\r\n%s",tag,message,stackTrace));
        }
    }

    public static String stackTraceOf(Throwable cause) {
        return Log.getStackTraceString(cause);
    }

    /**
     * Opens the file in append mode and closes it on every call. IO failures are printed and not
     * rethrown, so logging never throws an IOException to the caller.
     */
    private static void writeToFile(String log) {
        if (logFile == null) {
            return;
        }
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(logFile,true))) {
            bw.append(timestampFormat.format(new Date()));
            bw.append(":");
            bw.append(log);
            bw.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

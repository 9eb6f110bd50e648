/*
 * Collects a crash report when an uncaught exception reaches this handler, uploads it on a worker
 * thread, and then passes the exception on to the handler that was the default when init ran. A
 * single lazily created instance holds the context and that previous handler, so init must run
 * before any crash arrives. The report is a JSON envelope holding device and network data around
 * the app info and stack trace. The reported flag is set by CrashSubmitTask; once it is set, a
 * later crash kills the process at once instead of reporting again.
 */
package com.testin.agent.common;

import android.content.Context;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.testin.agent.base.AgentConfig;
import com.testin.agent.entry.CrashReport;
import com.testin.agent.utils.DeviceInfo;
import com.testin.agent.utils.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crash Handler implements UncaughtExceptionHandler, when the App cause
 * Uncaught Exception, it handles crash errors.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final static String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Context mContext;
    /**
     * CrashSubmitTask sets this to true when the upload gets a response or throws.
     */
    boolean reported = false;
    HttpSender sender;
    private Thread.UncaughtExceptionHandler defaultHandler;// 兜底协收者（系统默认的异常处理器）

    private CrashHandler() {
        if (sender == null) {
            sender = new HttpSender();
        }
    }

    /**
     * getInstance singular
     */
    public synchronized static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Initialization
     */
    public final void init(Context context) {
        this.mContext = context;
        // Only captures whichever handler is the default at this moment; uncaughtException later
        // delegates to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * 拦截并处理异常
     *
     * @param thread
     * @param ex
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        if (reported) {
            Process.killProcess(Process.myPid());
        } else {
            // With no network the report is never built, and the crash goes straight to the
            // previous handler.
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                //异常上报
                String errStack = buildReport(mContext, ex);

                Thread reportThread = new Thread(
                        new CrashSubmitTask(this, errStack));
                reportThread.start();
                try {
                    // Waits at most 3000 ms for the upload, so a slow upload cannot hold the
                    // crashing thread forever. If the upload is still running, the previous
                    // handler runs anyway, and an interrupt only ends the wait early.
                    reportThread.join(3000);
                } catch (InterruptedException ignored) {
                }
                defaultHandler.uncaughtException(thread, ex);
            } else {
                //交给别人处理
                defaultHandler.uncaughtException(thread, ex);
            }
        }//if
    }

    /**
     * Puts the CrashReport (app info, printed stack trace, system info, user-name extras and
     * timestamp) under "data", beside the protocol, device and network entries. On a JSONException
     * the trace is printed and the keys already set are still returned.
     */
    private String buildReport(Context aContext, Throwable ex) {
        JSONObject errorMessage = new JSONObject();
        CrashReport report = new CrashReport();
        report.setAppInfo(DeviceInfo.collectAppInfo(aContext));
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        report.setStackTrace(writer.toString());
        report.setSystemInfo(DeviceInfo.collectSystemInfo());
        report.setExtras(buildExtraInfo());
        // Whole Unix seconds as a string; for example, 1500000000999 ms becomes "1500000000".
        report.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        try {
            errorMessage.put("pro", "1.1");
            errorMessage.put("dei", AgentConfig.getInstance().getDeviceInfo().toJson());
            errorMessage.put("mach", null);
            errorMessage.put("nwt", AgentConfig.getInstance().getNetworkInfo().toJson());
            errorMessage.put("data", report.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorMessage.toString();
    }

    private static String stackTraceToString(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        return writer.toString();
    }

    /**
     * Joins a fixed host and port with the given path; for example, "/cpi/crash" is appended
     * straight after ":80".
     */
    static String buildCollectorUrl(String path) {
        AgentConfig config = AgentConfig.getInstance();
        StringBuilder baseUrlBuilder = new StringBuilder("http://");
        baseUrlBuilder.append("apm-collector.qtestin.com:80");
        baseUrlBuilder.append(path);
        return baseUrlBuilder.toString();
    }

    /**
     * Returns a one-element array whose object holds the configured user name under "une". If put
     * fails, the array is returned empty rather than null.
     */
    private static JSONArray buildExtraInfo(){
        JSONArray dataArray = null;
        try {
            dataArray = new JSONArray();
            dataArray.put(new JSONObject().put("une", AgentConfig.getInstance().userName));
        }
        catch(JSONException ex){
            ex.printStackTrace();
        }

        return dataArray;
    }
}//class

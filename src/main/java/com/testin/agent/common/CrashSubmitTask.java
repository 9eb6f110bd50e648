/*
 * Runs one upload of a prebuilt crash report to the collector's crash path and marks the owning
 * CrashHandler as reported.
 */
package com.testin.agent.common;

final class CrashSubmitTask implements Runnable {
    private CrashHandler crashHandler;
    private final String reportJson;

    CrashSubmitTask(CrashHandler aCrashHandler, String aReportJson) {
        crashHandler = aCrashHandler;
        reportJson = aReportJson;
    }

    @Override
    public final void run() {
        try {
            String response = crashHandler.sender.send(CrashHandler.buildCollectorUrl("/cpi/crash"), reportJson, "submit");
            // Any non-null response counts as delivered, and an exception also sets the flag, so
            // the handler will not report again after either outcome.
            if (response != null)
                crashHandler.reported = true;
        } catch (Exception e) {
            crashHandler.reported = true;
            e.printStackTrace();
        }
    }
}//class

package com.fennelin.util.log;

/**
 * 未捕获异常处理器
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(final Thread t, final Throwable ex) {
        // Logs to the console first, then writes crash.log, then hands off to the earlier default
        // handler.
        LogUtil2.debugTag("crashTag", LogUtil2.getStackTraceString(ex));
        LogFileManager.writeLog("crash.log", LogUtil2.getStackTraceString(ex));
        // Assumes an earlier default handler existed when LogUtil2 loaded; if there was none, this
        // line throws.
        LogUtil2.defaultHandler.uncaughtException(t, ex);
    }
}

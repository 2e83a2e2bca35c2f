package com.fennelin.util.log;

/**
 * 未捕获异常处理器
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(final Thread t, final Throwable ex) {
        // Logs to the console first, then writes crash.log, then hands off to the earlier default
        // handler.
        LogUtil.debugTag("crashTag", LogUtil.getStackTraceString(ex));
        LogFileManager.writeLog("crash.log", LogUtil.getStackTraceString(ex));
        // Assumes an earlier default handler existed when LogUtil loaded; if there was none, this
        // line throws.
        LogUtil.defaultHandler.uncaughtException(t, ex);
    }
}

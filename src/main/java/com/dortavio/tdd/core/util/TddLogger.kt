/*
 * Wraps XLog so callers log through one object after a single init call. init chooses the level
 * and printers from the debug flag: debug enables every level and prints to logcat, plus to
 * date-named files when a directory is given, while release suppresses everything. Each level
 * method forwards to XLog, either with a per-call tag or with the default tag, and passes the
 * throwable only when one is present.
 */
package com.dortavio.tdd.core.util

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator

/**
 * 功能：TddLogger日志工具
 */
object TddLogger {
    /**
     * 初始化日志系统
     * @param isDebug 是否为调试模式
     * @param logDir 日志存储目录，传入null则不保存到文件
     */
    fun init(isDebug: Boolean, logDir: String? = null) {
        // NONE in release means no message at any level is emitted, even though XLog is still
        // initialised.
        val logLevel = if (isDebug) LogLevel.ALL else LogLevel.NONE

        val config = LogConfiguration.Builder()
            .logLevel(logLevel)
            .tag("TuDoudou")
            .build()

        if (isDebug) {
            val androidPrinter = AndroidPrinter(true)
            if (logDir != null) {
                // Files go under logDir with names built from the current date, so logs are
                // grouped into one file per day.
                val filePrinter = FilePrinter.Builder(logDir)
                    .fileNameGenerator(DateFileNameGenerator())
                    .build()
                com.elvishew.xlog.XLog.init(config, androidPrinter, filePrinter)
            } else {
                com.elvishew.xlog.XLog.init(config, androidPrinter)
            }
        } else {
            // Release gets no printers at all, only the configuration.
            com.elvishew.xlog.XLog.init(config)
        }
    }

    /**
     * 详细日志
     */
    fun v(tag: String, msg: String, tr: Throwable? = null) {
        // The throwable overload is used only for a non-null tr; otherwise the message-only
        // overload is called.
        if (tr != null) {
            XLog.tag(tag).v(msg, tr)
        } else {
            XLog.tag(tag).v(msg)
        }
    }

    /**
     * 调试日志
     */
    fun d(tag: String, msg: String, tr: Throwable? = null) {
        if (tr != null) {
            XLog.tag(tag).d(msg, tr)
        } else {
            XLog.tag(tag).d(msg)
        }
    }

    /**
     * 信息日志
     */
    fun i(tag: String, msg: String, tr: Throwable? = null) {
        if (tr != null) {
            XLog.tag(tag).i(msg, tr)
        } else {
            XLog.tag(tag).i(msg)
        }
    }

    /**
     * 警告日志
     */
    fun w(tag: String, msg: String, tr: Throwable? = null) {
        if (tr != null) {
            XLog.tag(tag).w(msg, tr)
        } else {
            XLog.tag(tag).w(msg)
        }
    }

    /**
     * 错误日志
     */
    fun e(tag: String, msg: String, tr: Throwable? = null) {
        if (tr != null) {
            XLog.tag(tag).e(msg, tr)
        } else {
            XLog.tag(tag).e(msg)
        }
    }

    /**
     * 详细日志
     */
    fun v(msg: String, tr: Throwable? = null) {
        // Untagged variants log under the default tag set in init.
        if (tr != null) {
            XLog.v(msg, tr)
        } else {
            XLog.v(msg)
        }
    }

    /**
     * 调试日志
     */
    fun d(msg: String, tr: Throwable? = null) {
        if (tr != null) {
            XLog.d(msg, tr)
        } else {
            XLog.d(msg)
        }
    }

    /**
     * 信息日志
     */
    fun i(msg: String, tr: Throwable? = null) {
        if (tr != null) {
            XLog.i(msg, tr)
        } else {
            XLog.i(msg)
        }
    }

    /**
     * 警告日志
     */
    fun w(msg: String, tr: Throwable? = null) {
        if (tr != null) {
            XLog.w(msg, tr)
        } else {
            XLog.w(msg)
        }
    }

    /**
     * 错误日志
     */
    fun e(msg: String, tr: Throwable? = null) {
        if (tr != null) {
            XLog.e(msg, tr)
        } else {
            XLog.e(msg)
        }
    }
}

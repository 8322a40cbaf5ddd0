/*
 * Tracks activities through weak references in one shared list: add and remove change it under a
 * lock on the list, while the finish and lookup methods copy it under that lock and then work on
 * the copy without holding it.
 */
package com.dortavio.tdd.core.view.base

import android.app.Activity
import com.dortavio.tdd.core.util.TddLogger
import java.lang.ref.WeakReference

/**
 * 基于弱引用管理和跟踪活跃的Activity实例，避免Activity泄漏。
 *
 * 此对象通过检查Activity的焦点状态来追踪当前可视的Activity，
 * 并提供方法来完成所有Activity、特定Class Activity或特定Task中的Activity.
 * 对集合的增删和遍历快照都在同步块中进行.
 *
 */
object ActivityCollector {

    private const val TAG = "ActivityCollector"

    /**
     * 存储Activity的弱引用，以防止内存泄漏.
     */
    private val activityList = ArrayList<WeakReference<Activity>>()

    /**
     * @return 当前追踪的Activity总数量.
     */
    fun size(): Int = activityList.size

    /**
     * 添加一个Activity的弱引用到集合中.
     *
     * @param weakRefActivity 待添加Activity的弱引用.
     */
    fun add(weakRefActivity: WeakReference<Activity>) {
        synchronized(activityList) { activityList.add(weakRefActivity) }
    }

    /**
     * 从集合中移除一个Activity的弱引用.
     *
     * @param weakRefActivity 待移除Activity的弱引用.
     */
    fun remove(weakRefActivity: WeakReference<Activity>) {
        // WeakReference does not override equals, so only the same reference object that was
        // passed to add is removed, and only its first occurrence.
        val removed = synchronized(activityList) { activityList.remove(weakRefActivity) }
        TddLogger.d(TAG, "remove activity reference $removed")
    }

    /**
     * 结束应用内活跃的所有Activity，并清空集合.
     */
    fun finishAll() {
        // Iterating a copy keeps adds or removes triggered while finishing from changing the list
        // being walked.
        val latestActivityList = synchronized(activityList) { activityList.toList() }
        if (latestActivityList.isNotEmpty()) {
            // Cleared references and activities already finishing are skipped.
            latestActivityList.forEach { it?.get()?.let { activity -> if (!activity.isFinishing) activity.finish() } }
            // Entries are dropped here, whereas the finishByClasses methods leave their entries in
            // the list.
            synchronized(activityList) { activityList.clear() }
        }
    }

    /**
     * 结束指定Class的所有活跃Activity.
     *
     * @param classes Activity Class的列表.
     */
    fun finishByClasses(vararg classes: Class<out Activity>) {
        val latestActivityList = synchronized(activityList) { activityList.toList() }
        if (latestActivityList.isEmpty()) return
        // Matching is by exact class, so a subclass of a listed class is not finished; with no
        // classes passed nothing is finished.
        val classSet = classes.toSet()
        latestActivityList.forEach { it?.get()?.let { activity ->
            if (!activity.isFinishing && activity.javaClass in classSet) activity.finish() } }
    }

    /**
     * 特定Task的所有Activity中结束来自指定Class的所有Activity
     *
     * @param taskId Task ID.
     * @param classes 需要结束的Activity Class的列表.
     */
    fun finishByClassesInTask(taskId: Int, vararg classes: Class<out Activity>) {
        val latestActivityList = synchronized(activityList) { activityList.toList() }
        if (latestActivityList.isEmpty()) return
        val classSet = classes.toSet()
        // An activity from another task is left alone even if its class is listed.
        latestActivityList.forEach { it?.get()?.let { activity ->
            if (activity.taskId == taskId && !activity.isFinishing &&
                    activity.javaClass in classSet) activity.finish() } }
    }

    /**
     * @return 当前拥有窗口焦点的Activity, 若没有则返回最后添加且未结束的Activity.
     */
    fun getCurrentActivity(): Activity? {
        val latestActivityList = synchronized(activityList) { activityList.toList() }
        if (latestActivityList.isEmpty()) return null
        // Prioritize the Activity that has window focus, typically the top-most visible one.
        for (i in latestActivityList.size - 1 downTo 0) {
            // Example: with [A, B] where B is finishing and neither has focus, this loop returns
            // nothing and the next one returns A.
            latestActivityList[i]?.get()?.let { activity ->
                if (!activity.isFinishing && activity.hasWindowFocus()) return activity
            }
        }
        // If no Activity has focus, return the last added one that is not finishing.
        for (i in latestActivityList.size - 1 downTo 0) {
            latestActivityList[i]?.get()?.let { activity ->
                if (!activity.isFinishing) return activity
            }
        }
        // Reached when every reference is cleared or every activity is finishing.
        return null
    }
}

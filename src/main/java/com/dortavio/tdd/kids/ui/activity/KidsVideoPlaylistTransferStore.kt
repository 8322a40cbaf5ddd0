/*
 * Hands a VidAuthVideoItem playlist between screens by token. save keeps a copy in an in-memory
 * map, writes the list as Parcel bytes to a file under the app cache directory and returns the
 * token. consume takes the list back once, trying memory first and then the file, so a token can
 * still be read after the map has been emptied, for example in a new process. Files older than 30
 * minutes are swept on each successful save.
 */
package com.dortavio.tdd.kids.ui.activity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.player.video.VidAuthVideoItem
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * playlist 中转存储（token + 文件持久化 + 内存缓存）。
 */
object KidsVideoPlaylistTransferStore {
    
    private const val TAG = "KidsVideoPlaylistStore"
    /**
     * This is a subdirectory of cacheDir, and the age sweep only looks inside it.
     */
    private const val DIR_NAME = "kids_video_playlist_transfer"
    
    // 30 分钟的缓存文件自动清理
    private const val FILE_TTL_MS = 30 * 60 * 1000L
    
    // 文件名前缀与 token → file 的映射
    private const val FILE_PREFIX = "playlist_"
    /**
     * Files are named playlist_<token>.bin.
     */
    private const val FILE_SUFFIX = ".bin"
    
    // token → list 的内存映射
    private val memoryCache = ConcurrentHashMap<String, ArrayList<VidAuthVideoItem>>()
    
    /**
     * 保存 playlist，返回 token（去掉横线的 UUID）。
     */
    fun save(context: Context, list: ArrayList<VidAuthVideoItem>): String {
        // A UUID string has 36 characters including four hyphens; removing them leaves a
        // 32-character token, used both as the map key and in the file name.
        val token = UUID.randomUUID().toString().replace("-", "")
        // A copy is stored, so later adds or removes on the caller's list do not change the cached
        // entry; the items themselves are shared.
        memoryCache[token] = ArrayList(list)
        // 同步写入磁盘，失败只记录日志
        try {
            // If any disk step throws, the error is only logged and the token is still returned,
            // backed by memory alone.
            val parcelBytes = marshall(list)
            val file = tokenToFile(context, token)
            file.parentFile?.mkdirs()
            file.writeBytes(parcelBytes)
            // The sweep sits inside the try, so it runs only when the write succeeded.
            cleanupExpiredFiles(context)
        } catch (e: Throwable) {
            TddLogger.w(TAG, "save to disk failed: token=$token, error=${e.message}")
        }
        return token
    }
    
    /**
     * 按 token 取出 playlist，并擦除。
     * 注意：调用方应保证只读一次，否则后续 consume 返回 null。
     */
    fun consume(context: Context, token: String?): ArrayList<VidAuthVideoItem>? {
        if (token.isNullOrBlank()) return null
        
        // remove makes the memory read one-shot. On this path the file is not deleted here; only
        // the age sweep removes it.
        val mem = memoryCache.remove(token)
        if (mem != null) return mem
        
        val file = tokenToFile(context, token)
        // A file can be missing because it was never written, already consumed or already swept.
        if (!file.exists()) return null
        
        val list = try {
            unmarshall(file.readBytes())
        } catch (e: Throwable) {
            TddLogger.w(TAG, "read from disk failed: token=$token, error=${e.message}")
            null
        }
        // The file is deleted even when decoding failed, so a bad file is not read again.
        try { file.delete() } catch (_: Throwable) {}
        return list
    }
    
    /**
     * writeTypedList records a count and then each item, and unmarshall reads the same layout
     * back. The parcel is recycled even if writing throws.
     */
    private fun marshall(list: ArrayList<VidAuthVideoItem>): ByteArray {
        val parcel = Parcel.obtain()
        return try {
            parcel.writeTypedList(list)
            parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }
    
    private fun unmarshall(bytes: ByteArray): ArrayList<VidAuthVideoItem>? {
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            // After unmarshall the position is at the end of the data, so it is reset to 0 before
            // reading.
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = VidAuthVideoItem::class.java.getField("CREATOR").get(null)
                    as Parcelable.Creator<VidAuthVideoItem>
            val result = ArrayList<VidAuthVideoItem>()
            parcel.readTypedList(result, creator)
            // A decoded empty list becomes null, so a playlist saved empty and read from disk
            // looks the same as a missing one. From memory, an empty list is returned as is.
            result.ifEmpty { null }
        } finally {
            parcel.recycle()
        }
    }
    
    private fun tokenToFile(context: Context, token: String): File {
        return File(getStoreDir(context), "$FILE_PREFIX$token$FILE_SUFFIX")
    }
    
    private fun getStoreDir(context: Context): File =
        File(context.cacheDir, DIR_NAME)
    
    private fun cleanupExpiredFiles(context: Context) {
        val dir = getStoreDir(context)
        if (!dir.exists() || !dir.isDirectory) return
        val now = System.currentTimeMillis()
        // listFiles returns null on an I/O error, in which case nothing is swept.
        val files = dir.listFiles() ?: return
        for (file in files) {
            if (!file.isFile) continue
            // FILE_TTL_MS is 1,800,000 ms, so a file last modified 31 minutes ago (1,860,000 ms)
            // is deleted even if its token was never consumed. Subdirectories are skipped.
            if (now - file.lastModified() > FILE_TTL_MS) {
                try { file.delete() } catch (_: Throwable) {}
            }
        }
    }
}

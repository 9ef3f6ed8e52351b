/*
 * Resolves the app's cache and file directories through TargetElevenFile, builds named subfolders
 * under them, and measures, clears, copies and reads files. The crash, log and okhttp getters
 * build on getCacheDir. The image, video and data getters build on getFileDir, which creates
 * "<files path>/Android/data/<package>/files" when it is first needed. Cache size is reported by
 * summing folders recursively and passing the total to formatBytes. Clearing deletes recursively,
 * and deleteOldLogFile prunes log and crash entries older than seven days.
 */
package com.norbelia.total.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import com.norbelia.total.plat.plat11.TargetElevenFile
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object AGFileUtils {

    private val TAG = AGFileUtils::class.java.simpleName
    //7天
    private val INVALID_TIME = (1000 * 60 * 60 * 24 * 7).toLong()

    private val LOG_DIR = "log"
    private val CRASH_DIR = "crash"
    private val CCVIDEO_DIR = "CCVideo"

    private val SHORT_VIDEO_DIR = "ShortVideo"
    private val DATA_DIR = "data"

    private val OKHTTP = "okhttp"

    private val IMAGE = "image"

    fun getCrashDir(context: Context?): String {
        return getCacheDir(context) + File.separator + CRASH_DIR
    }

    fun getLogDir(context: Context?): String {
        return getCacheDir(context) + File.separator + LOG_DIR
    }

    fun getOkhttpDir(context: Context?): String {
        return getCacheDir(context) + File.separator + OKHTTP
    }

    fun getImageDir(context: Context): String {
        return getFileDir(context) + File.separator + IMAGE
    }

    fun getCacheDir(context: Context?): String {
        // The context must be non-null, because `!!` throws NullPointerException otherwise.
        return TargetElevenFile.getCachePath(context!!)
    }

    /**
     * When the files path is non-empty, returns the absolute path of
     * <filesPath>/Android/data/<packageName>/files and creates it if missing, without checking the
     * mkdirs result. For example, files path "/x" and package "a.b" give
     * "/x/Android/data/a.b/files". A null or empty files path is returned unchanged.
     */
    fun getFileDir(context: Context): String? {
        val sdPath: String? = TargetElevenFile.getFilesPath(context)
        if (!sdPath.isNullOrEmpty()) {
            val customSelfDir: String = getCustomSelfDir(context)
            if (customSelfDir.isNotEmpty()) {
                val dir = File("$customSelfDir${File.separator}files")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                return dir.absolutePath
            }
            return null
        }
        return sdPath
    }

    fun getVideoDir(context: Context, uid: String): File {
        val videoDir = File("${getFileDir(context)}${File.separator}$CCVIDEO_DIR${File.separator}${uid}")
        if (!videoDir.exists()) {
            videoDir.mkdirs()
        }
        return videoDir
    }

    fun getDataDir(context: Context): File {
        val dataDir = File("${getFileDir(context)}${File.separator}$DATA_DIR")
        if (!dataDir.exists()) {
            dataDir.mkdirs()
        }
        return dataDir
    }


    @SuppressLint("SdCardPath")
    private fun getCustomSelfDir(context: Context): String {
        return (TargetElevenFile.getFilesPath(context) + File.separator + "Android" + File.separator + "data"
                + File.separator + context.packageName)
    }

    fun getTotalCacheSize(context: Context): String {
        // The internal cache is always counted, and the external cache is added only when the
        // external storage state is MEDIA_MOUNTED.
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return formatBytes(cacheSize)
    }

    // 获取文件
    // Context.getExternalFilesDir() --> SDCard/Android/data/你的应用的包名/files/ 目录，一般放一些长时间保存的数据
    // Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
    fun getFolderSize(file: File?): Long {
        // Directories add their own recursive total and files add length(). For example, a folder
        // holding files of 100 and 50 bytes plus a subfolder with 10 bytes gives 160. Any
        // exception, including a null file or a null listFiles result, is printed, and the sum
        // reached so far is returned.
        var size: Long = 0
        try {
            val fileList = file!!.listFiles()
            for (i in fileList.indices) {
                // 如果下面还有文件
                size += if (fileList[i].isDirectory) {
                    getFolderSize(fileList[i])
                } else {
                    fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    /**
     * Divides by 1024 at each step and stops at the first unit whose value is below 1024. For
     * example, 512 gives "512 B" and 1536 gives kiloByte 1.5, so "1.50 KB". String.format uses the
     * default locale, so the decimal separator can vary.
     */
    fun formatBytes(size: Long): String {
        val kiloByte = size / 1024.0
        if (kiloByte < 1) {
            return "$size B"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return String.format("%.2f KB", kiloByte)
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return String.format("%.2f MB", megaByte)
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return String.format("%.2f GB", gigaByte)
        }
        return String.format("%.2f TB", teraBytes)
    }

    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    fun clearOkhttpCache(context: Context?) {
        deleteDir(File(getOkhttpDir(context)))
    }

    /**
     * Works depth-first: children are removed before their directory, because File.delete fails on
     * a non-empty directory. It returns false at the first child that cannot be deleted, leaving
     * later siblings and the parent in place. A plain file is simply deleted.
     */
    fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            if (children != null) {
                for (i in children.indices) {
                    val success = deleteDir(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
        }
        return dir!!.delete()
    }

    /**
     * Returns [total bytes, available bytes] for the filesystem holding the files path. It returns
     * [0, 0] when external storage is not mounted or StatFs cannot be built. Block values are
     * widened to Long before multiplying, so for example 4096 * 1,000,000 = 4,096,000,000 does not
     * overflow Int.
     */
    fun getStorageSpace(context: Context?): LongArray {
        // 检查sdcard是否存在
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return longArrayOf(0, 0)
        } else {
            val path = TargetElevenFile.getFilesPath(context!!)
            var stat: StatFs? = null
            try {
                stat = StatFs(path)
            } catch (e: Exception) {
            }

            if (stat != null) {
                val avail = stat.availableBlocks.toLong()
                val blockSize = stat.blockSize.toLong()
                val blockCount = stat.blockCount.toLong()
                val total = blockSize * blockCount
                return longArrayOf(total, blockSize * avail)
            }
        }

        return longArrayOf(0, 0)
    }

    @Throws(IOException::class)
    fun copyUriFile(context: Context, srcFileUri: String?, targetFile: File?) {
        copyUriFile(context, Uri.parse(srcFileUri), targetFile)
    }

    @Throws(IOException::class)
    fun copyUriFile(context: Context, srcFileUri: Uri?, targetFile: File?) {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            val contentResolver = context.contentResolver
            inputStream = contentResolver.openInputStream(srcFileUri!!)
            outputStream = FileOutputStream(targetFile)
            val buf = ByteArray(1024 * 128)
            var len: Int
            while (true) {
                len = inputStream!!.read(buf)
                if (len == -1) {
                    break
                }
                outputStream.write(buf, 0, len)
            }
            outputStream.flush()
        } finally {
            close(inputStream)
            close(outputStream)
        }
    }

    /**
     * A null argument is ignored, and an IOException from close is only printed, so cleanup in a
     * finally block does not replace an exception already in flight.
     */
    fun close(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun deleteOldLogFile(context: Application) {
        var fileDir = getLogDir(context)
        // Both paths end in "/log" or "/crash", so these checks pass whenever getCacheDir returns.
        if (fileDir.isNotEmpty()) {
            deleteOldFiles(File(fileDir))
        }
        fileDir = getCrashDir(context)
        if (fileDir.isNotEmpty()) {
            deleteOldFiles(File(fileDir))
        }
    }

    private fun deleteOldFiles(fileDir: File) {
        // Keeps entries last modified at least INVALID_TIME ago. listFiles returns null for a
        // missing directory, so nothing is deleted in that case. A subdirectory is removed only if
        // it is empty, because File.delete is not recursive.
        val listFiles = fileDir.listFiles { file: File ->
            file.lastModified() <= System.currentTimeMillis() - INVALID_TIME
        }
        listFiles?.forEach {
            LL.d(TAG, "delete old file path=${it.absolutePath}")
            val result = it.delete()
            LL.d(TAG, "delete old file state=$result")
        }
    }


    @Throws(IOException::class)
    fun readLocalFile2Text(
        context: Context,
        fileName: String,
        charset: String = "UTF-8"
    ): String {
        val inputStream = context.assets.open(fileName)
        return readTextFile(inputStream, charset)
    }

    @Throws(IOException::class)
    fun readTextFile(fileInputStream: InputStream, charset: String = "UTF-8"): String {
        val inputStreamReader = InputStreamReader(fileInputStream, charset)
        val reader = BufferedReader(inputStreamReader)
        val sb = StringBuilder()
        var line = reader.readLine()
        while (line != null) {
            sb.append(line)
            line = reader.readLine()
        }
        inputStreamReader.close()
        reader.close()
        return sb.toString()
    }


    fun formatFileSize(fileSize: Long): String {
        return formatBytes(fileSize)
    }
}

/*
 * Builds app storage directory paths, and copies, deletes and writes files, including properties
 * files. All directory getters go through getDir. It uses an external root under ROOT_DIR when the
 * card is mounted and write permission is granted, and the app cache directory otherwise. It then
 * creates the named subdirectory and returns its path with a trailing separator. The properties
 * helpers share one pattern: create the file if missing, load it, change the table, then store the
 * whole table back over the file. Streams are closed through IOUtils.close in finally blocks, and
 * most failures are logged and reported as false or null rather than thrown.
 */
package com.selvito.feibotong.module_base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 文件操作工具类
 */
public class FileUtils {
    /**
     * app根目录相对路径
     */
    public static final String ROOT_DIR = "Android/data/" + UIUtils.getPackageName();
    /**
     * 缓存文件目录
     */
    public static final String CACHE_DIR = "cache";
    /**
     * 展示用的icon目录
     */
    public static final String ICON_DIR = "icon";
    /**
     * 展示用的bitmap目录
     */
    public static final String BITMAP_DIR = "bitmap";
    /**
     * 下载目录
     */
    public static final String DOWNLOAD_DIR = "download";
    /**
     * json数据存储目录
     */
    public static final String JSON_DIR = "json";

    /**
     * Permission name passed to checkCallingOrSelfPermission; only a granted result sends getDir
     * to external storage.
     */
    private static final String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";


    /**
     * 判断SDK卡当前是否可用
     *
     * @return true-可用，false-不可用
     */
    public static boolean isSDCardAvailable() {
        // Only MEDIA_MOUNTED counts as available, so a card that is mounted read-only, unmounted
        // or absent yields false, and getDir falls back to the cache path.
        final String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            return true;
        }
        return false;
    }

    /**
     * 获取存储bitmap的文件夹的绝对路径
     * @param aContext
     * @return cache/bitmap
     */
    public static String getBitmapDir(Context aContext){
        // The result may be null when getDir cannot create the directory; the same holds for the
        // other directory getters below.
        return getDir(aContext, BITMAP_DIR);
    }

    /**
     * 获可json数据存储文件夹的绝对路径
     * @param aContext
     * @return cache/json
     */
    public static String getJsonDir(Context aContext){
        return getDir(aContext, JSON_DIR);
    }

    /**
     * 获取存储download的文件夹的绝对路径
     * @param aContext
     * @return cache/download
     */
    public static String getDownloadDir(Context aContext){
        return getDir(aContext, DOWNLOAD_DIR);
    }

    /**
     * 获取存储cache的文件夹的绝对路径
     * @param aContext
     * @return cache/cache
     */
    public static String getCacheDir(Context aContext){
        return getDir(aContext, CACHE_DIR);
    }

    /**
     * 获取存储图标的文件夹的绝对路径
     * @param aContext
     * @return cache/icon
     */
    public static String getIconDir(Context aContext){
        return getDir(aContext, ICON_DIR);
    }


    /**
     * 把Drawable文件中的资源文件存储到SDCard
     * @param aContext
     * @param resourceId drawable资源文件id
     * @param saveName SDCard中保存到时候使用的名字
     */
    public static void copyDrawableToSDCard(Context aContext, int resourceId, String saveName) {
        Bitmap bitmap = BitmapFactory.decodeResource(UIUtils.getResources(), resourceId);
            // getDir already ends with a separator, so saveName "logo" gives
            // ".../shareImage/logo.jpg"; if a file with that name exists it is kept and nothing is
            // written.
            String fileName = getDir(aContext, "shareImage") + saveName + ".jpg";
            if (new File(fileName).exists()) { return; }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fileName);
                // Quality 100 is the highest JPEG quality setting, and the compressed bytes go
                // straight into the output file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * 获取相对应的目录
     * @param aContext 上下文对象
     * @param aName 指定的目录名称
     * @return 返回目录的绝对路径
     */
    public static String getDir(Context aContext, String aName) {
        // Builds root + name + separator. For aName "json" with external storage usable this gives
        // "<external>/Android/data/<package>/json/", otherwise "<cache>/json/"; both roots end
        // with a separator, so plain concatenation forms the path.
        StringBuilder builder = new StringBuilder();

        // 如果SD卡可用而且程序拥有写SD卡权限，那么存储到外部存储路径上，否则存储到缓存目录上
        if (isSDCardAvailable() && hasExternalStoragePermission(aContext))
        {
            builder.append(getExternalStoragePath());
        }
        else
        {
            builder.append(getCachePath());
        }

        // 使用目录分割符拼接一个目录路径
        builder.append(aName);
        builder.append(File.separator);

        // 目录路径确保创建成功之后返回，否则返回null
        String path = builder.toString();
        // Returning null rather than an uncreated path means callers must check for null before
        // building file names on top of the result.
        if (createDirs(path))
        {
            return path;
        }
        else
        {
            return null;
        }
    }

    /**
     * 获得SD卡上的存储路径
     *
     * @return 存储路径
     */
    public static String getExternalStoragePath()
    {
        // ROOT_DIR is fixed when the class loads, using the package name from UIUtils, so the app
        // folder sits at "<external root>/Android/data/<package>/".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ROOT_DIR + File.separator;
    }

    /**
     * /data/data/<package name>/cache路径
     */
    public static String getCachePath() {
        // Uses the application context from UIUtils rather than a caller-supplied context; the
        // trailing "/" lets getDir append a directory name directly.
        Context context = UIUtils.getContext();
        File file = context.getCacheDir();
        if (file == null) {
            return null;
        }

        return file.getAbsolutePath() + "/";
    }

    /**
     * /data/data/<package name>/files路径
     */
    public static String getFilePath() {
        // Same pattern as getCachePath but for the internal files directory; returns null when the
        // platform gives no directory.
        Context context = UIUtils.getContext();
        File file = context.getFilesDir();
        if (file == null) {
            return null;
        }
        return file.getAbsolutePath() + "/";
    }

    /**
     * 判断当前程序是否拥有访问外部存储的权限
     *
     * @param context 上下文对象
     */
    private static boolean hasExternalStoragePermission(Context context) {
        // checkCallingOrSelfPermission also reports granted when the current process itself holds
        // the permission, not only an IPC caller.
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 创建目录及其父目录
     *
     * @param directoryPath 需要创建的目录
     */
    public static boolean createDirs(String directoryPath) {
        File dirFile = new File(directoryPath);
        // A path that exists as a regular file falls into this branch, where mkdirs fails and
        // false is returned; an existing directory returns true without touching the disk.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return dirFile.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * 删除单个文件
     *
     * @param fileAbsolutePath 要删除的文件绝对路径
     * @return 单个文件删除成功返回true，否则返回fasle
     */
    public static boolean deleteFile(String fileAbsolutePath) {
        File file = new File(fileAbsolutePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                LogUtils.i("删除单个文件" + fileAbsolutePath + "成功！");
                return true;
            } else {
                LogUtils.i( "删除单个文件" + fileAbsolutePath + "失败！");
                return false;
            }
        } else {
            LogUtils.i( "删除单个文件失败：" + fileAbsolutePath + "不存在！");
            return false;
        }
    }

    /**
     * 将原文件复制到新文件中
     *
     * @param sourceFilePath 原文件的绝对路径
     * @param targetFilePath 新文件的绝对路径
     * @param deleteSource 拷贝完成是否删除源文件
     *
     * @return 是否复制成功
     */
    public static boolean copyFile(String sourceFilePath, String targetFilePath, boolean deleteSource)
    {
        // Wraps both paths in File objects and delegates, so the rules of the File overload apply
        // unchanged.
        return copyFile(new File(sourceFilePath), new File(targetFilePath), deleteSource);
    }

    /**
     * 将originFile复制到targetFile中
     *
     * @param sourceFl 原文件
     * @param targetFl 新文件
     * @param deleteSource 拷贝完成是否删除源文件
     *
     * @return 是否复制成功
     */
    public static boolean copyFile(File sourceFl, File targetFl, boolean deleteSource)
    {
        // 原文件不存在，返回false
        if (!sourceFl.exists() || !sourceFl.isFile())
        {
            // Missing sources and directories are rejected before any stream opens, so in that
            // case the target is neither created nor truncated.
            return false;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        byte[] contentBs = new byte[1024];
        try
        {
            // 将originFile复制到targetFile中
            is = new FileInputStream(sourceFl);
            // Opening the output stream truncates an existing target, so the copy replaces its
            // prior contents rather than appending.
            fos = new FileOutputStream(targetFl);
            int flag = 0;
            // Reads in 1024-byte chunks: a 2500-byte file takes writes of 1024, 1024 and 452
            // bytes, and then read returns -1 and the loop ends.
            while ((flag = is.read(contentBs)) > 0)
            {
                fos.write(contentBs, 0, flag);
                fos.flush();
            }
            // 删除原文件
            if (deleteSource)
            {
                // The source is removed only after every chunk has been written without an
                // exception; any failure returns false before this point.
                sourceFl.delete();
            }
            return true;
        }
        catch (Exception e)
        {
            LogUtils.e(e.getMessage());
            return false;
        }
        finally
        {
            IOUtils.close(fos);
            IOUtils.close(is);
        }
    }

    /**
     * 将输入流写入到路径为fileAbsolutePath的文件中，文件已存在时不写入
     *
     * @param input 输入流
     * @param fileAbsolutePath 写入的文件绝对路径
     * @param append true则先删除已存在的文件
     *
     * @return 写入成功返回true，否则返回false
     */
    public static boolean writeFile(InputStream input, String fileAbsolutePath, boolean append) {
        File file = new File(fileAbsolutePath);
        boolean flag = false;
        FileOutputStream outStream = null;
        try {
            // With append true, an existing file is deleted so it is rewritten from scratch. With
            // append false, an existing file is left untouched and the method returns false
            // without reading the input.
            if (append && file.exists()) {
                file.delete();
            }
            if (!file.exists() && input != null) {
                // Parent directories are created first so that a fresh path such as
                // ".../json/a/b.txt" can be opened.
                new File(file.getParent()).mkdirs();
                // 一次最多读取1024个字节
                byte[] data = new byte[1024];
                int nread = 0;
                outStream = new FileOutputStream(file);

                while ((nread = input.read(data)) != -1) {
                    outStream.write(data, 0, nread);
                }

                flag = true;
                return flag;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            IOUtils.close(outStream);
            // The input stream is closed here in every case, including when nothing was written,
            // so the caller hands over ownership of it.
            IOUtils.close(input);
        }
        return flag;
    }

    /**
     * 写入byte[]到文件中,文件名为fname
     *
     * @param content 写入的文件内容
     * @param fileAbsolutePath 写入文件的绝对目录
     * @param append true就表示在原先的文件末尾添加，
     *
     * @return 写入成功返回true，否则返回false
     */
    public static boolean writeFile(byte[] content, String fileAbsolutePath, boolean append) {
        File file = new File(fileAbsolutePath);
        boolean isWriteOK = false;
        RandomAccessFile raf = null;
        try {
            // With append false, an existing file is deleted and recreated empty; otherwise its
            // contents are kept.
            if (file.exists()) {
                if (!append) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                file.createNewFile();
            }

            // canWrite is false for a file that could not be created, and in that case the method
            // returns false without opening it.
            if (!file.canWrite()) {
                return isWriteOK;
            }

            raf = new RandomAccessFile(file, "rw");
            // Writing always starts at the current end, which is zero for a recreated file. A
            // 10-byte file plus 5 bytes of content becomes 15 bytes with append true and 5 bytes
            // with append false.
            raf.seek(raf.length());
            raf.write(content);
            isWriteOK = true;
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            IOUtils.close(raf);
        }

        return isWriteOK;
    }

    /**
     * 写入String到文件中
     *
     * @param contStr 写入的文件内容
     * @param fileAbsolutePath 写入文件的绝对目录
     * @param isappend true就表示在原先的文件末尾添加
     *
     * @return 写入成功返回true，否则返回false
     */
    public static boolean writeFile(String contStr, String fileAbsolutePath, boolean isappend) {
        // getBytes uses the platform default charset, so the bytes written depend on the device's
        // default encoding.
        return writeFile(contStr.getBytes(), fileAbsolutePath, isappend);
    }

    /**
     * 将properties文件写入filePath文件中
     *
     * @param filePath 写入文件的绝对路径
     * @param key 要写入的根元素
     * @param value 要写入的到元素值
     * @param comments 对要写入的key，value进行注释
     *
     */
    public static void writeProperties(String filePath, String key, String value, String comments) {
        // An empty key or path returns without touching the file; value is not checked here.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            // properties文件不存在时，FileInputStream抛FileNotFoundException，先创建文件
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            is = new FileInputStream(file);
            Properties prop = new Properties();
            // 装载properties文件
            prop.load(is);
            // 调用 Hashtable 的方法 put。使用 getProperty 方法提供并行性。
            // 强制要求为属性的键和值使用字符串。返回值是 Hashtable 调用 put 的结果。
            prop.setProperty(key, value);
            // The file is fully loaded before this stream opens, because opening it truncates the
            // file; reversing the order would load an empty table and lose every other key.
            os = new FileOutputStream(file);
            // 以适合使用 load 方法加载到 Properties 表中的格式，
            // 将此 Properties 表中的属性列表（键和元素对）写入输出流
            prop.store(os, comments);
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        } finally {
            IOUtils.close(is);
            IOUtils.close(os);
        }
    }

    /**
     * 将properties文件的k/v对读入prop中
     *
     * @param filePath 要读取的properties文件绝对路径，key 要读取的根元素
     *
     * @return 返回根元素对应的值
     */
    public static String readProperties(String filePath, String key, String defValue) {
        // An empty key or path returns null, not defValue.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(filePath)) {
            return null;
        }
        String rtnStr = null;
        File file = new File(filePath);
        FileInputStream is = null;

        try {
            // properties文件不存在时，FileInputStream抛FileNotFoundException，先创建文件
            if (!file.exists() || !file.isFile()) {
                // A missing file is created empty, so the first read of a new file returns
                // defValue and leaves an empty file behind.
                file.createNewFile();
            }
            Properties prop = new Properties();
            is = new FileInputStream(file);
            // 装载properties文件
            prop.load(is);
            // getProperty returns defValue when the key is absent; an IOException instead leaves
            // rtnStr null.
            rtnStr = prop.getProperty(key, defValue);
            // 得到指定的属性值
        } catch (IOException ex) {
            LogUtils.e(ex.getMessage());
        } finally {
            IOUtils.close(is);
        }
        return rtnStr;
    }

    /**
     * 将Map对象的k/v对写入properties文件filepath中
     *
     * @param filePath
     *            要写入的properties文件绝对路径
     * @param currObj
     *            要写入的Map对象
     */
    public static void writeMap(String filePath, Map<String, String> currObj, boolean append, String comments) {
        // A null or empty map, or an empty path, returns without creating the file.
        if (currObj == null || currObj.size() == 0 || StringUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            // properties文件不存在时，FileInputStream抛FileNotFoundException，先创建文件
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            Properties prop = new Properties();
            // With append true, the existing pairs are loaded first and the map's keys override
            // them. A file holding {a=1, b=2} plus map {b=3} stores a=1, b=3; with append false
            // only b=3 is stored.
            if (append) {
                is = new FileInputStream(file);
                // 装载properties文件
                prop.load(is);
            }
            // 调用 Hashtable 的方法 putAll。使用 Map 对象中的键覆盖此 Properties 表中已有的键
            prop.putAll(currObj);
            // As in writeProperties, this stream opens only after loading, because it truncates
            // the file.
            os = new FileOutputStream(file);

            // 以适合使用 load 方法加载到 Properties 表中的格式，
            // 将此 Properties 表中的属性列表（键和元素对）写入输出流
            prop.store(os, comments);
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        } finally {
            IOUtils.close(is);
            IOUtils.close(os);
        }
    }

    /**
     * 读取properties文件的k/v对
     *
     * @param filePath 要读取的properties文件绝对路径
     * @return 返回读取到的properties文件的k/v对Map集合
     */
    public static Map<String, String> readMap(String filePath, String defValue) {
        // An empty path returns null, and any exception while creating or loading the file also
        // leaves the result null.
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);

        FileInputStream is = null;
        HashMap<String, String> rtnMap = null;

        try {
            // properties文件不存在时，FileInputStream抛FileNotFoundException，先创建文件
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            is = new FileInputStream(file);
            Properties prop = new Properties();
            prop.load(is);// 装载properties文件
            // Copies every loaded pair into a new HashMap, so changes to the returned map do not
            // reach the file; a newly created empty file yields an empty map.
            rtnMap = new HashMap(prop);

        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        } finally {
            IOUtils.close(is);
        }
        return rtnMap;
    }

    /**
     * 判断文件path是否可写
     *
     * @param path
     *            文件路径
     * @return 返回true可写，返回false不可写
     */
    public static boolean isWriteable(String path) {
        boolean isWriteable = false;
        try {
            if (StringUtils.isEmpty(path)) {
                return false;
            }
            File file = new File(path);
            // A path that does not exist reports false, even if its directory is writable.
            if (file.exists() && file.canWrite()) {
                isWriteable = true;
            }
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return isWriteable;
    }

    /**
     * 给定文件路径与属性比如"755",给文件赋属性
     *
     * @param path
     * @param perm
     */
    public static void chmod(String path, String perm) {
        try {
            // perm and path are joined with spaces into one command string, for example "chmod 755
            // /path/file"; exec starts the process and returns without waiting for it.
            String command = "chmod " + perm + " " + path;
            Runtime runtime = Runtime.getRuntime();
            @SuppressWarnings("unused")
            Process proc = runtime.exec(command);
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
    }

    /**
     * 拷贝文件
     *
     * @param sourcePath 原文件的绝对路径
     * @param targetPath 新文件的绝对路径
     *
     * @return 是否复制成功
     */
    public static boolean copy(String sourcePath, String targetPath, boolean deleteSource) {
        File sourceFile = new File(sourcePath);

        // Only existence is checked here, unlike copyFile, so a directory passes this test and
        // then fails when its stream opens, returning false.
        if (!sourceFile.exists()) {
            return false;
        }
        File targetFile = new File(targetPath);
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(sourceFile);
            fos = new FileOutputStream(targetFile);

            int flag = 0;
            byte[] bs = new byte[1024];
            // Loops until read returns -1, flushing each chunk of up to 1024 bytes as it is
            // written.
            while ((flag = fis.read(bs)) != -1) {
                fos.write(bs, 0, flag);
                fos.flush();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return false;
        } finally {
            IOUtils.close(fis);
            IOUtils.close(fos);
        }

        // Deletion happens after both streams are closed in finally, and only when the copy
        // finished without an exception.
        if (deleteSource) {
            sourceFile.delete();
        }
        return true;
    }
}

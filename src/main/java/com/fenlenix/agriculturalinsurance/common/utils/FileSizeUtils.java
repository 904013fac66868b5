/*
 * Measures the byte size of a file, or of a whole directory tree, and returns it either as a
 * number in a chosen unit or as text with a unit suffix. Both public entry points measure the same
 * way: directories go through getDirectorySize, other paths through getFileLength. Any exception
 * during measuring is logged and leaves the size at 0. Measuring a path that does not exist
 * creates it as an empty file.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 路径获取文件大小工具类
 * <p>
 * 使用此工具类可以获取文件，目录的大小
 */
public class FileSizeUtils {

    /**
     * Unit codes accepted by getFileSize; convertSize returns 0 for any other value.
     */
    public static final int UNIT_B = 0x01;
    public static final int UNIT_KB = 0x02;
    public static final int UNIT_MB = 0x03;
    public static final int UNIT_GB = 0x04;

    /**
     * 获取文件大小
     *
     * @param filePath 文件或目录路径
     * @param unit     大小的单位
     * @return 指定单位下的大小
     */
    public static double getFileSize(String filePath, int unit) {
        File file = new File(filePath);
        long lengthResult = 0;
        try {
            if (file.isDirectory()) {
                lengthResult = getDirectorySize(file);
            } else {
                lengthResult = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        // lengthResult is still 0 here if measuring threw.
        return convertSize(lengthResult, unit);
    }

    /**
     * 递归求取目录大小
     */
    private static long getDirectorySize(File f) throws Exception {
        long size = 0;
        // Recursion adds up the length of every regular file under the tree; directory entries
        // themselves add nothing.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getFileLength(flist[i]);
            }
        }
        return size;
    }


    /**
     * 获取文件大小
     *
     * @param filePath 文件或目录路径
     * @return 格式化后的大小
     */
    public static String getFormattedSize(String filePath) {
        File file = new File(filePath);
        long lengthResult = 0;
        try {
            if (file.isDirectory()) {
                lengthResult = getDirectorySize(file);
            } else {
                lengthResult = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatSize(lengthResult);
    }

    /**
     * 取得文件大小，文件不存在时创建该文件
     */
    private static long getFileLength(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                // available() on a freshly opened stream is taken as the file length; the finally
                // block closes the stream even if this call throws.
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            // A missing path is created as an empty file and counts as 0 bytes.
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    private static String formatSize(long size) {
        String sizeStr = "";
        // "#.00" always prints two decimals in the default locale, so 1536 bytes becomes "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        // The thresholds 1024, 1048576 and 1073741824 are 1 KiB, 1 MiB and 1 GiB, and each one
        // selects the divisor for the next larger unit.
        if (size == 0) {
            sizeStr = "0B";
        } else if (size < 1024) {
            sizeStr = df.format((double) size) + "B";
        } else if (size < 1048576) {
            sizeStr = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            sizeStr = df.format((double) size / 1048576) + "MB";
        } else {
            sizeStr = df.format((double) size / 1073741824) + "GB";
        }
        return sizeStr;
    }

    /**
     * 转换文件大小,指定转换的类型
     *
     * @param size     字节数
     * @param sizeType 单位
     * @return 转换后的大小
     */
    private static double convertSize(long size, int sizeType) {
        // Locale.US fixes the decimal separator as a dot, so Double.valueOf can parse the
        // formatted text back; this rounds to two decimals, e.g. 1536 bytes with UNIT_KB gives
        // 1.5.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case UNIT_B:
                fileSizeLong = Double.valueOf(df.format((double) size));
                break;
            case UNIT_KB:
                fileSizeLong = Double.valueOf(df.format((double) size / 1024));
                break;
            case UNIT_MB:
                fileSizeLong = Double.valueOf(df.format((double) size / 1048576));
                break;
            case UNIT_GB:
                fileSizeLong = Double.valueOf(df.format((double) size / 1073741824));
                break;
            // An unknown unit code leaves the result at 0.
            default:
                break;
        }
        return fileSizeLong;
    }
}

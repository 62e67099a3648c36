/*
 * Keeps the app's user and location settings as key/value pairs in one private preferences file,
 * and manages text files under a cache folder on external storage. Each preference getter and
 * setter opens the same preferences file by name on every call, so they share state only through
 * that file. Cache path, read, existence and size calls first test whether external storage is
 * mounted and fall back to empty results otherwise, while saveToCache writes through a temporary
 * file and a rename. findAreaNo copies a bundled SQLite database into internal storage when no
 * copy exists yet and queries it for an area's number.
 */
package cn.ellator.film.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

/**
 * Static helpers over the "ellator_preference" shared preferences and the "EllatorCache3.0" folder at
 * the root of external storage.
 */
public class AppStorage
{

    /**
     * Picks the largest of B, KB, MB or GB whose 1024-based threshold the size reaches; for
     * example 1536 is at least 1024 but below 1024² = 1048576, so it becomes 1536 / 1024 = 1.5,
     * printed "1.50KB", while 500 stays "500.00B".
     */
    private static String formatSize(long size)
    {
        // The pattern forces exactly two fraction digits and at least one integer digit, so 0.5
        // prints as "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        return size >= 1024L ? size >= Math.pow(1024D, 2D) ? size >= Math.pow(1024D, 3D) ? (new StringBuilder(String.valueOf(df.format((double)size / Math.pow(1024D, 3D))))).append("GB").toString() : (new StringBuilder(String.valueOf(df.format((double)size / Math.pow(1024D, 2D))))).append("MB").toString() : (new StringBuilder(String.valueOf(df.format((double)size / 1024D)))).append("KB").toString() : (new StringBuilder(String.valueOf(df.format(size)))).append("B").toString();
    }

    /**
     * Returns "" when no phone number was stored; mode 0 is Context.MODE_PRIVATE, as in every
     * preference access in this class.
     */
    public static String getPhoneNum(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ellator_preference", 0);
        return sharedpreferences.getString("phoneNum", "");
    }

    /**
     * Builds the path of a cache folder, or of a file in it when fileName is non-empty; for
     * example dir "img" with fileName "" gives <external root>/EllatorCache3.0/img with no
     * trailing separator. When storage is not mounted the result is the empty string.
     */
    public static String getCachePath(String dir, String fileName) {
        StringBuilder stringbuilder = new StringBuilder();
        if (isSdCardMounted()) {
            stringbuilder.append(Environment.getExternalStorageDirectory().getPath()).append(File.separator).append("EllatorCache3.0").append(File.separator).append(dir);
            if(!"".equals(fileName)){
                stringbuilder.append(File.separator).append(fileName);
            }
        }
        return stringbuilder.toString();
    }

    public static void setSex(Context context, int sex)
    {
        // getSex reads the same "sex" key back.
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ellator_preference", 0).edit();
        editor.putInt("sex", sex);
        // commit writes synchronously and its success flag is ignored; every setter here follows
        // the same pattern.
        editor.commit();
    }


    /**
     * firstIn is unboxed for putBoolean, so it must not be null.
     */
    public static void setFirstIn(Context context, Boolean firstIn)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ellator_preference", 0).edit();
        editor.putBoolean("isFirstIn", firstIn);
        editor.commit();
    }

    public static void setPhoneNum(Context context, String phoneNum)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ellator_preference", 0).edit();
        editor.putString("phoneNum", phoneNum);
        editor.commit();
    }

    public static void setLocation(Context context, boolean flag)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ellator_preference", 0).edit();
        editor.putBoolean("location", flag);
        editor.commit();
    }

    /**
     * Deletes the children before the entry itself because File.delete removes a directory only
     * when it is empty; a path that does not exist is left alone, and failed deletions are not
     * reported.
     */
    public static void deleteRecursively(File file) {
        if(file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            file.delete();
        }
    }
    /**
     * Writes content as UTF-8 into folder dir under the cache root, creating the folder when
     * needed. I/O errors are printed and not thrown, so callers get no sign of failure.
     */
    public static void saveToCache(String dir, String fileName, String content)
    {
        String dirPath = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))).append(File.separator).append("EllatorCache3.0").append(File.separator).append(dir).toString();
        File file = new File(dirPath);
        // A plain file holding the folder's name is deleted so mkdirs can create the directory in
        // its place; mkdirs does nothing when the directory already exists.
        if(file.exists() && !file.isDirectory()) {
            file.delete();
            file.mkdirs();
        }else{
            file.mkdirs();
        }
        String targetPath = (new StringBuilder(String.valueOf(file.getAbsolutePath()))).append(File.separator).append(fileName).toString();
        // Every call uses the same "temp" name inside dir, so the body is staged beside the target
        // in the same folder.
        String tempPath = (new StringBuilder(String.valueOf(file.getAbsolutePath()))).append(File.separator).append("temp").toString();
        File tempFile = new File(tempPath);
        if(tempFile.exists()) {
            tempFile.delete();
        }
        FileOutputStream fileoutputstream = null;
        try {
            fileoutputstream = new FileOutputStream(tempFile);
            try {
                byte bytes[] = content.getBytes("UTF-8");
                fileoutputstream.write(bytes, 0, bytes.length);
                fileoutputstream.flush();
                // The rename runs only after write and flush return, so a failed write never
                // reaches fileName and leaves any earlier target file in place; the stream is
                // closed afterwards in the finally block.
                tempFile.renameTo(new File(targetPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if(fileoutputstream != null) {
                try {
                    fileoutputstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compares with the string value of Environment.MEDIA_MOUNTED, so read-only or removed storage
     * counts as not mounted.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Sums file lengths below file recursively, and directory entries add nothing of their own;
     * for example a folder with a 1000-byte file and a subfolder holding a 24-byte file totals
     * 1024, which formatSize shows as "1.00KB".
     */
    private static long getDirSize(File file) {
        long size = 0;
        if(file.isDirectory()) {
            File dirFiles[] = file.listFiles();
            for(int i = 0; i < dirFiles.length; i++) {
                if(dirFiles[i].isDirectory())
                    size += getDirSize(dirFiles[i]);
                else
                    size += dirFiles[i].length();
            }

        } else {
            size += file.length();
        }
        return size;
    }

    /**
     * Reports the whole cache folder's size with a unit, or a bare "0" with no unit when storage
     * is not mounted; a missing folder gives "0.00B" because File.length is 0 for a path that does
     * not exist.
     */
    public static String getCacheSize() {
        if(AppStorage.isSdCardMounted()) {
            long s = getDirSize(new File(Environment.getExternalStorageDirectory() + File.separator + "EllatorCache3.0"));
            return formatSize(s);
        }
        return "0";
    }

    public static String getNickName(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ellator_preference", 0);
        return sharedpreferences.getString("nickName", "");
    }

    /**
     * Reads a file from the same dir/fileName layout that saveToCache writes, using
     * CodecUtil.readString for the text. It returns "" when storage is not mounted, the file is
     * missing or it cannot be opened.
     */
    public static String readCacheFile(String dir, String fileName)
    {
        String content = "";
        if(isSdCardMounted()) {
            String path = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))).append(File.separator).append("EllatorCache3.0").append(File.separator).append(dir).append(File.separator).append(fileName).toString();
            File file = new File(path);
            if(file.exists()) {
                FileInputStream fileinputstream = null;
                try {
                    fileinputstream = new FileInputStream(file);
                    content = CodecUtil.readString(fileinputstream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if(fileinputstream != null) {
                        try {
                            fileinputstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return content;
    }

    /**
     * Stored as an int; getUserId answers -1 when no id was stored.
     */
    public static void setUserId(Context context, int userId)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ellator_preference", 0).edit();
        editor.putInt("userId", userId);
        editor.commit();
    }

    public static void setNickName(Context context, String nickName)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ellator_preference", 0).edit();
        editor.putString("nickName", nickName);
        editor.commit();
    }

    public static String getEmail(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ellator_preference", 0);
        return sharedpreferences.getString("email", "");
    }

    public static void setEmail(Context context, String email)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ellator_preference", 0).edit();
        editor.putString("email", email);
        editor.commit();
    }

    /**
     * Uses the same path layout as readCacheFile and answers false whenever storage is not
     * mounted.
     */
    public static boolean cacheFileExists(String dir, String fileName)
    {
        boolean flag = false;
        if(isSdCardMounted()) {
            String path = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))).append(File.separator).append("EllatorCache3.0").append(File.separator).append(dir).append(File.separator).append(fileName).toString();
            File file = new File(path);
            if(file.exists()) {
                flag = true;
            }
        }
        return flag;
    }

    public static String getBirth(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ellator_preference", 0);
        return sharedpreferences.getString("birth", "");
    }

    public static void setBirth(Context context, String birth)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ellator_preference", 0).edit();
        editor.putString("birth", birth);
        editor.commit();
    }

    /**
     * 2 is returned both for a stored 2 and when setSex was never called.
     */
    public static int getSex(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ellator_preference", 0);
        return sharedpreferences.getInt("sex", 2);
    }

    public static void setSign(Context context, String sign)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ellator_preference", 0).edit();
        editor.putString("sign", sign);
        editor.commit();
    }

    public static int getUserId(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ellator_preference", 0);
        return sharedpreferences.getInt("userId", -1);
    }

    /**
     * The user and movie session ids live under separate keys, each read back with "" as the
     * default.
     */
    public static void setUserSessionId(Context context, String sessionId)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ellator_preference", 0).edit();
        editor.putString("userSessionId", sessionId);
        editor.commit();
    }

    public static String getSign(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ellator_preference", 0);
        return sharedpreferences.getString("sign", "");
    }

    public static void setMovieSessionId(Context context, String sessionId)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ellator_preference", 0).edit();
        editor.putString("movieSessionId", sessionId);
        editor.commit();
    }

    public static String getUserSessionId(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ellator_preference", 0);
        return sharedpreferences.getString("userSessionId", "");
    }

    public static void setAreaName(Context context, String areaName)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ellator_preference", 0).edit();
        editor.putString("areaName", areaName);
        editor.commit();
    }

    public static String getMovieSessionId(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ellator_preference", 0);
        return sharedpreferences.getString("movieSessionId", "");
    }

    /**
     * Kept apart from "areaName", so the current and the last area name can differ.
     */
    public static void setLastAreaName(Context context, String areaName)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("ellator_preference", 0).edit();
        editor.putString("lastAreaName", areaName);
        editor.commit();
    }

    // Copies the bundled location database on first use and looks up the area number for the given area name
    public static String findAreaNo(Context context, String areaName)
    {
        String areaNo = "";
        // A null, empty or whitespace-only name returns "" without touching the asset or the
        // database.
        if(areaName != null && !"".equals(areaName.trim())) {
            String result;
            try {
                // The asset is opened on every call, even when the copy already exists, and the
                // finally below closes it either way.
                InputStream inputstream = context.getAssets().open("ellator_location.db");
                // getFileStreamPath resolves inside getFilesDir, the same folder the database is
                // opened from below, so this check sees the copied file.
                File file = context.getFileStreamPath("location.db");
                try {
                    // Copies only when no copy exists yet; later calls reuse that earlier copy.
                    if(!file.exists()) {
                        FileOutputStream fileoutputstream = new FileOutputStream(file);
                        try {
                            byte buffer[] = new byte[512];
                            int read;
                            // Copies in 512-byte chunks until read returns -1 at the end of the
                            // asset.
                            for(; (read = inputstream.read(buffer)) > 0; fileoutputstream.write(buffer, 0, read));
                            fileoutputstream.flush();
                        } finally {
                            fileoutputstream.close();
                        }
                    }
                } finally {
                    inputstream.close();
                }
                // Opens the copied file by its absolute path; the null factory gives the default
                // cursor type.
                SQLiteDatabase sqlitedatabase = SQLiteDatabase.openOrCreateDatabase((new StringBuilder(String.valueOf(context.getFilesDir().getAbsolutePath()))).append(File.separator).append("location.db").toString(), null);
                // The name is bound as a selection argument. Only the first matching row's areaNo
                // is read; a name not in the table gives "".
                Cursor cursor = sqlitedatabase.query("location_table", new String[] {
                    " * "
                }, " areaName = ? ", new String[] {
                    areaName
                }, null, null, null);
                // A null cursor counts the same as no matching row.
                if(cursor != null) {
                    result = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("areaNo")) : "";
                    cursor.close();
                } else {
                    result = "";
                }
                sqlitedatabase.close();
            } catch (IOException e) {
                // An IOException while opening or copying the asset gives "" and the database is
                // not opened.
                e.printStackTrace();
                result = areaNo;
            }
            areaNo = result;
        }
        return areaNo;
    }

    public static boolean isFirstIn(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ellator_preference", 0);
        // Answers false until setFirstIn stores a value.
        return sharedpreferences.getBoolean("isFirstIn", false);
    }

    public static String getAreaName(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ellator_preference", 0);
        return sharedpreferences.getString("areaName", "");
    }

    /**
     * Unlike getAreaName and the other string getters, this falls back to a fixed non-empty area
     * name instead of "" when nothing was stored.
     */
    public static String getLastAreaName(Context context)
    {
        SharedPreferences sharedpreferences = context.getSharedPreferences("ellator_preference", 0);
        return sharedpreferences.getString("lastAreaName", "\u5317\u4EAC\u5E02");
    }
}

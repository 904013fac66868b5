// Stand-in for MediaPicker (com.dmcbig:mediapicker, dmcbig): not served by Maven Central; finds the image and/or video files on the device (MediaStore plus the picture, camera, movie and app folders) and hands them to a DataCallback on the main thread.
package com.dmcbig.mediapicker.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.dmcbig.mediapicker.PickerConfig;
import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImageLoader {

    private static final int TYPE_IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    private static final int TYPE_VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

    private final Context context;
    private final DataCallback callback;

    public ImageLoader(Context context, DataCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /** Looks for files of the given PickerConfig mode no larger than maxSize bytes (0 = any size). */
    public void load(final int selectMode, final long maxSize) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Media> found = find(selectMode, maxSize);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onData(found);
                    }
                });
            }
        }).start();
    }

    private ArrayList<Media> find(int selectMode, long maxSize) {
        boolean images = selectMode != PickerConfig.PICKER_VIDEO;
        boolean videos = selectMode != PickerConfig.PICKER_IMAGE;
        Set<String> paths = new LinkedHashSet<>();
        if (images) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths);
        }
        if (videos) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, paths);
        }
        List<File> roots = new ArrayList<>();
        roots.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        roots.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        roots.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        roots.add(context.getExternalFilesDir(null));
        roots.add(context.getFilesDir());
        for (File root : roots) {
            scan(root, paths, 4);
        }
        ArrayList<Media> result = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            int type = typeOf(path);
            boolean wanted = (type == TYPE_IMAGE && images) || (type == TYPE_VIDEO && videos);
            if (wanted && file.isFile() && (maxSize <= 0 || file.length() <= maxSize)) {
                result.add(new Media(file.getAbsolutePath(), file.getName(), file.lastModified(), type, file.length()));
            }
        }
        Collections.sort(result, new Comparator<Media>() {
            @Override
            public int compare(Media a, Media b) {
                return Long.compare(new File(b.getPath()).lastModified(), new File(a.getPath()).lastModified());
            }
        });
        return result;
    }

    private void query(Uri uri, Set<String> out) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    out.add(path);
                }
            }
        } catch (RuntimeException e) {
            // No permission or no media provider: the folders are still scanned.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static void scan(File dir, Set<String> out, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (depth > 0 && !file.getName().startsWith(".")) {
                    scan(file, out, depth - 1);
                }
            } else if (typeOf(file.getName()) != 0) {
                out.add(file.getAbsolutePath());
            }
        }
    }

    private static int typeOf(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp")
                || lower.endsWith(".bmp") || lower.endsWith(".gif") || lower.endsWith(".heic")) {
            return TYPE_IMAGE;
        }
        if (lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mkv") || lower.endsWith(".webm")
                || lower.endsWith(".mov")) {
            return TYPE_VIDEO;
        }
        return 0;
    }
}

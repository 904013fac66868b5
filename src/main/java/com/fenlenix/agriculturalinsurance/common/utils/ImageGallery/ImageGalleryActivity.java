/*
 * Full-screen pager that shows a list of image URLs. It is started through the static start
 * overloads, which pack the URLs, start index, save-button flag and cookie flag into Intent
 * extras. initArgs reads these extras back, and initViews and setupViews rely on the fields it
 * sets; setupViews then clamps the index, attaches PreviewPagerAdapter and shows the "n/total"
 * label. Each page first downloads the original file on a background executor to read its pixel
 * size, then loads the image with Glide, sized to fit the screen. Saving copies the downloaded
 * original of the current page into the public Pictures folder; on newer systems it asks for
 * storage permission first and runs again once the permission is granted.
 */
package com.fenlenix.agriculturalinsurance.common.utils.ImageGallery;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fenlenix.agriculturalinsurance.R;

import java.io.File;
import java.util.concurrent.Future;

import net.qiujuer.genius.ui.widget.Loading;

/**
 * 图片预览的界面
 */
public class ImageGalleryActivity extends PhotoBaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {
    // 图片Url列表的数组
    public static final String EXTRA_IMAGES = "images";
    // 是否以带Header的GlideUrl加载
    public static final String EXTRA_COOKIE = "cookie";
    // 初始位置的下标的坐标
    public static final String EXTRA_POSITION = "position";
    // 是否显示保存的按钮
    public static final String EXTRA_SAVE = "save";
    /**
     * Request code that onRequestPermissionsResult matches before it runs the save again.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1001;

    private PreviewerViewPager viewPager;
    private TextView indexView;

    /**
     * Set by initArgs; the pager count, the index label and both loading paths all index into it.
     */
    private String[] images;
    /**
     * Current page index: onPageSelected updates it, and saveImage reads it to pick the URL to
     * save.
     */
    private int position;
    private boolean showSaveButton;
    /**
     * When true, URLs are wrapped by toGlideModel before loading, both on the pages and when
     * saving.
     */
    private boolean useCookie;

    // 屏幕尺寸信息缓存
    private Point screenSize;

    /**
     * Computed on first call and cached; synchronized because loadImageSize calls it from
     * background threads, possibly several pages at once. Older API levels read the width and
     * height directly from the display.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private synchronized Point getScreenSize() {
        if (screenSize != null)
            return screenSize;

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            size = new Point();
            display.getSize(size);
        } else {
            size = new Point(display.getWidth(), display.getHeight());
        }
        screenSize = size;
        return size;
    }

    /**
     * loadImageSize always calls this on the UI thread; on failure it passes 0, 0 and false.
     */
    interface SizeCallback {
        void onSizeReady(int width, int height, boolean success);
    }


    /**
     * Saves the image of the current page: permission check, storage state check, a download of
     * the original through Glide, then a copy on a background thread with the result shown on the
     * UI thread.
     */
    private void saveImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 先检查写SDCard的权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Returns without saving; the save is started again from
                // onRequestPermissionsResult if the user grants the permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                return;
            }
        }

        // 判断SDCard是否存在等
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "未找到SD卡", Toast.LENGTH_SHORT).show();
            return;
        }

        // 这里得到的是能缓存文件的格式
        final String url = images[position];
        // Uses the same model form as the pages (wrapped or plain), so the download refers to the
        // same source the page loaded.
        Object model = useCookie ? toGlideModel(url) : url;

        // downloadOnly gives a Future for the original file; get() blocks, so it is only called
        // inside the background task below.
        final Future future = getImageLoader()
                .load(model)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        // 执行后台任务进行缓存的拷贝
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = (File) future.get();
                    // A missing file ends the task silently, with no message to the user.
                    if (file == null || !file.exists())
                        return;

                    // 读取保存路径并建立文件夹
                    String outExt = ImageFileHelper.getExtension(file.getAbsolutePath());
                    File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File appDir = new File(pictureDir.getAbsolutePath() + File.separator + "中国农技推广");
                    // If the folder cannot be created, failure is reported on the UI thread,
                    // because showSaveResult shows a Toast.
                    if (!appDir.exists() && !appDir.mkdirs()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showSaveResult(false, null);
                            }
                        });
                        return;
                    }
                    // 生成目标文件并拷贝
                    File targetFile = new File(appDir, String.format("IMG_%s.%s", System.currentTimeMillis(),
                            outExt));
                    // The copy runs off the UI thread; only the result is posted back.
                    final boolean isSuccess = ImageFileCopier.copy(file, targetFile);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSaveResult(isSuccess, targetFile);
                        }
                    });
                } catch (Exception e) {
                    // Exceptions here, such as a failed download from future.get(), are only
                    // printed, and no result is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 设置透明的标题栏
        setTitle("");
        // showSaveButton must already be set by initArgs when this runs.
        viewPager = (PreviewerViewPager) findViewById(R.id.vp_image);
        indexView = (TextView) findViewById(R.id.tv_index);
        viewPager.addOnPageChangeListener(this);
        // 判断是否需要显示保存按钮，以及做事件处理
        if (showSaveButton) {
            findViewById(R.id.iv_save).setOnClickListener(this);
        } else {
            findViewById(R.id.iv_save).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initWindow() {
        super.initWindow();

        // Makes the status bar translucent so the image can extend under it.
        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // 设置布局铺满全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_save) {
            saveImage();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeping position current makes the save button act on the visible page.
        this.position = position;
        // The label is 1-based: index 2 of 5 images shows "3/5".
        indexView.setText(String.format("%s/%s", position + 1, images.length));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE_PERMISSION) {
            return;
        }
        // Only the first result is checked, which belongs to WRITE_EXTERNAL_STORAGE because
        // saveImage listed it first.
        if (grantResults.length <= 0)
            return;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 有权限，保存图片
            saveImage();
        }
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Defaults: start at index 0, show the save button, no cookie wrapping.
        images = bundle.getStringArray(EXTRA_IMAGES);
        position = bundle.getInt(EXTRA_POSITION, 0);
        showSaveButton = bundle.getBoolean(EXTRA_SAVE, true);
        useCookie = bundle.getBoolean(EXTRA_COOKIE, false);
        // False when the intent carried no URL array; the rest of the class assumes images is
        // non-null.
        return images != null;
    }

    @Override
    protected void setupViews() {
        super.setupViews();


        int len = images.length;
        // An out-of-range index falls back to the first image, e.g. index 7 with 3 images becomes
        // 0.
        if (position < 0 || position >= len) {
            position = 0;
        }
        // The "n/total" label is hidden when only one image is shown.
        if (len == 1)
            indexView.setVisibility(View.GONE);

        viewPager.setAdapter(new PreviewPagerAdapter());
        viewPager.setCurrentItem(position);
        // Called directly so that the label and position are set for the first page, even when the
        // pager does not report it as selected.
        onPageSelected(position);
    }

    /**
     * 显示结果的函数
     * @param isSuccess 是否成功
     * @param file 对应的文件
     */
    private void showSaveResult(boolean isSuccess, File file) {
        if (isSuccess) {
            // The media-scanner broadcast makes the new file visible to gallery apps.
            Intent rescanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            rescanIntent.setData(Uri.fromFile(file));
            sendBroadcast(rescanIntent);
            Toast.makeText(this, "保存成功"+file, Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 将url封装为带空Header的GlideUrl
     */
    public GlideUrl toGlideModel(String url) {
        // An empty header set, passed as a GlideUrl model instead of a plain string.
        return new GlideUrl(url, new LazyHeaders.Builder().build());
    }

    /**
     * 启动函数
     *
     * @param context 上下文
     * @param url 一个url地址
     */
    public static void start(Context context, String url) {
        // Save button shown by default.
        start(context, url, true);
    }

    public static void start(Context context, String url, boolean showSave) {
        // A null URL starts nothing.
        if (url == null)
            return;
        start(context, new String[]{url}, 0, showSave);
    }

    public static void start(Context context, String url, boolean showSave, boolean useCookie) {
        if (url == null)
            return;
        start(context, new String[]{url}, 0, showSave, useCookie);
    }

    public static void start(Context context, String[] urls, int position) {
        // Save button shown, no cookie wrapping.
        start(context, urls, position, true);
    }

    /**
     * 启动函数
     * @param context 上下文对象
     * @param urls 传递一个url列表过来
     * @param position 初始化位置的下标
     * @param showSave 是否显示保存的按钮
     */
    public static void start(Context context, String[] urls, int position, boolean showSave) {
        // Cookie wrapping off by default.
        start(context, urls, position, showSave, false);
    }

    public static void start(Context context, String[] urls, int position, boolean showSave, boolean useCookie) {
        // A null or empty array starts nothing.
        if (urls == null || urls.length == 0)
            return;
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(EXTRA_IMAGES, urls);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_SAVE, showSave);
        intent.putExtra(EXTRA_COOKIE, useCookie);
        // NEW_TASK lets callers start the screen from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 大图预览适配器
     */
    private class PreviewPagerAdapter extends PagerAdapter implements ImagePreviewView.ReachBorderListener {
        /**
         * Created on first use and shared by all pages: tapping any image closes the screen.
         */
        private View.OnClickListener clickListener;

        private View.OnClickListener getClickListener() {
            if (clickListener == null)
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                };
            return clickListener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the root that instantiateItem added; that same root is the key checked by
            // isViewFromObject.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // 数量
            return images.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and added by hand below, so the root can be
            // returned as the page key.
            View root = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.lay_gallery_page_item_contener,
                            container,
                            false);
            final ImagePreviewView previewView = (ImagePreviewView) root.findViewById(R.id.iv_preview);
            previewView.setOnReachBorderListener(this);
            final Loading loading = (Loading) root.findViewById(R.id.loading);
            final ImageView defaultIv = (ImageView) root.findViewById(R.id.iv_default);
            // 加载
            if (useCookie) {
                loadImage(toGlideModel(images[position]), previewView, defaultIv, loading);
            } else {
                loadImage(images[position], previewView, defaultIv, loading);
            }
            // 设置事件
            previewView.setOnClickListener(getClickListener());

            // 添加到ContentView
            container.addView(root);
            return root;
        }

        @Override
        public void onReachBorder(boolean left) {
            // Passes the preview's edge notification, with its side, on to the pager.
            viewPager.onChildReachBorder(left);
        }

        /**
         * Waits for loadImageSize, then loads the image into the preview with the computed size. A
         * progress spinner is shown until the load ends, and a default image is shown on failure.
         */
        private <T> void loadImage(final T model, final ImageView imageView, final ImageView defaultIV, final Loading loading) {
            // 进行图片获取，并选择显示原图还是显示适应的大小
            // 首先获取原图的宽高，然后按照大小进行显示
            loadImageSize(model, new SizeCallback() {
                @Override
                public void onSizeReady(int width, int height, boolean success) {
                    RequestBuilder<Drawable> builder = getImageLoader()
                            .load(model)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            //监听
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (e != null){
                                        e.printStackTrace();
                                    }
                                    loading.stop();
                                    loading.setVisibility(View.GONE);
                                    defaultIV.setVisibility(View.VISIBLE);
                                    // Returning false lets Glide carry on with its normal handling
                                    // of the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    loading.stop();
                                    loading.setVisibility(View.GONE);
                                    return false;
                                }
                            });

                    // An override size is applied only when the size lookup succeeded; otherwise
                    // Glide picks the size.
                    if (success && width > 0 && height > 0)
                        builder = builder.apply(new RequestOptions()
                                .override(width, height));

                    builder.into(imageView);
                }
            });
        }

        /**
         * Downloads the original file on a background thread, reads its pixel size from the file
         * header, and reduces that size to fit the screen before calling back on the UI thread.
         */
        private <T> void loadImageSize(final T model, final SizeCallback callback) {
            final Future future = getImageLoader()
                    .load(model)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 阻塞一直等待获取原图的文件
                        File file = (File) future.get();
                        // 用于读取显示的宽高
                        BitmapFactory.Options options = ImageFileHelper.createOptions();
                        // Decoding with inJustDecodeBounds fills outWidth and outHeight without
                        // loading any pixels.
                        options.inJustDecodeBounds = true;
                        //不读取真实的图片信息，只读取图片的大小
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                        final int imageWidth = options.outWidth;
                        final int imageHeight = options.outHeight;
                        ImageFileHelper.recycleOptions(options);

                        // Non-positive dimensions mean the file could not be decoded as an image.
                        if (imageWidth <= 0 || imageHeight <= 0) {
                            // UI线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 失败
                                    callback.onSizeReady(0, 0, false);
                                }
                            });
                        } else {
                            // 获取屏幕尺寸
                            Point point = getScreenSize();
                            // 最大边长取屏幕短边的5倍，且不超过4098
                            final int maxSize = Math.min(Math.min(point.y, point.x) * 5, 4098);

                            int toX, toY;
                            // A 4000x1000 image (ratio 4.0, wider than 1080/1920 = 0.5625) gives
                            // toY = min(1000, 1920) = 1000 and toX = min(4000, 4098) = 4000. A
                            // 1000x6000 image takes the else branch: toX = min(1000, 1080) = 1000
                            // and toY = min(6000, 4098) = 4098.
                            if (((float) imageWidth / imageHeight) > ((float) point.x / point.y)) {
                                // 大于屏幕宽高比，按高缩放
                                toY = Math.min(imageHeight, point.y);
                                toX = Math.min(imageWidth, maxSize);
                            } else {
                                // 按宽缩放
                                toX = Math.min(imageWidth, point.x);
                                toY = Math.min(imageHeight, maxSize);
                            }
                            final int width = toX;
                            final int height = toY;

                            // UI线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 成功
                                    callback.onSizeReady(width, height, true);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // On any exception the page still loads, just without an override size.
                        e.printStackTrace();
                        // UI线程
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 失败
                                callback.onSizeReady(0, 0, false);
                            }
                        });
                    }
                }
            });
        }
    }

}

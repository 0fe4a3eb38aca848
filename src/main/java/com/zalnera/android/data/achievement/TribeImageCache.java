/*
 * Keeps tribe share images as PNG files in one directory. saveImage stores pictures newest-first
 * in a bounded list, saveSlot stores a single cover image, and saveIfCached rewrites only files
 * already tracked. All state lives in static fields shared by the singleton and the static
 * helpers: the current baseUrl, the cachedFiles list and the pending flag. The first getInstance
 * call runs reset, and so does a new non-empty baseUrl; reset empties the list, clears pending and
 * deletes the whole directory. Separate helpers watermark an image file in place and upload a file
 * after fetching an upload token.
 */
package com.zalnera.android.data.achievement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Debug;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.imageloader.AsyncImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 部落分享图片暂存
 */
public class TribeImageCache {

    /**
     * Root of every file this class writes; reset deletes this directory recursively, cover image
     * included.
     */
    public final static String cacheDir = DirectoryManager.ROOT_DIR + "tribe/";
    /**
     * Fixed path of the cover image; saveIfCached accepts it whether or not it appears in
     * cachedFiles.
     */
    public final static String slotPath = cacheDir + "slot.png";
    private static TribeImageCache instance = null;
    private static String baseUrl = null;
    /**
     * Saved image paths with the newest at index 0. The constructor creates the list, so it is
     * null until getInstance has run once.
     */
    private static List<String> cachedFiles = null;
    /**
     * True after a cover image was saved successfully; it lowers the saveImage cap from 10 files
     * to 9.
     */
    private static boolean pending = false;

    /**
     * Runs reset on creation, so the first getInstance deletes whatever files already sit under
     * cacheDir.
     */
    private TribeImageCache() {
        cachedFiles = new ArrayList<String>();
        reset();
    }

    /**
     * Creates the instance lazily on the first call; later calls return the same object.
     */
    public static TribeImageCache getInstance() {
        if (instance == null) {
            instance = new TribeImageCache();
        }
        return instance;
    }

    /**
     * Converts bytes to megabytes with one decimal; for example, 5,242,880 gives "5.0 MB".
     */
    private static String formatSize(long size) {
        return String.format("%.1f MB", size * 1.0f / 1024 / 1024);
    }


    /**
     * 获取上传图片的token
     *
     * @param context
     * @return
     */
    private static String requestUploadToken(Context context) {

        // Sends the username and the decoded login token as a GET request. It returns the data
        // field only when the reply has err equal to 0; any exception along the way ends in null.
        try {
            final String api = "https://connector.liao.streamco.example/vw/v1/pic/gentk";
            Bundle bundle = new Bundle();
            bundle.putString("username", AccountPreferences.getUsername(context));
            String enToken = AccountPreferences.getLoginToken(context);
            // The token is URL-decoded before it goes into the bundle; a null token makes decode
            // throw, and the method then returns null.
            enToken = URLDecoder.decode(enToken, "utf-8");
            bundle.putString("token", enToken);

            BaseLocalModel baseLocalModel = HttpUtils.httpGets(api, bundle);
            String data = baseLocalModel.getData();

            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("err") && jsonObject.getInt("err") == 0) {
                    return jsonObject.optString("data");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 上传选择的图片文件
     *
     * @param context
     * @param picPath 图片路径
     * @return
     */
    public static String uploadImage(Context context, String picPath) {
        // Needs a token first; without one the upload is skipped and null is returned.
        String resultUrl = null;

        File file = new File(picPath);
        String tk = requestUploadToken(context);
        if (!TextUtils.isEmpty(tk)) {
            final String api = "https://api.grocery.streamco.example/upload_file.php?app=lpic&prod=streamco_snapshot_android&version=1" + "&tk=" + tk;

            MultipartEntity entity = new MultipartEntity();
            // The file is sent as a single multipart part named upload and labelled image/png,
            // whatever the file holds.
            entity.addPart("upload", new FileBody(file, "image/png"));

            // Uses a 30-second timeout. Only an HTTP 200 reply whose body has err 0 yields the
            // data field as the result.
            BaseLocalModel baseLocalModel = HttpUtils.httpPost(api, entity, 30 * 1000, null, false, null, null, true);
            if (baseLocalModel != null && baseLocalModel.getErrorCode() == 200) {
                String data = baseLocalModel.getData();
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("err") && jsonObject.getInt("err") == 0) {
                            resultUrl = jsonObject.optString("data");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        return resultUrl;
    }


    /**
     * 保存图片
     *
     * @param path
     * @param bm
     * @return
     */
    private static boolean saveBitmap(String path, Bitmap bm) {
        // Writes bm to path as a PNG and returns what compress reported, or false if flushing or
        // closing the stream fails. Once writing ends, bm is recycled, except when closing fails,
        // so callers must not use the bitmap again. An empty path or null bitmap returns false
        // without touching either.
        boolean result = false;
        if (bm != null && !TextUtils.isEmpty(path)) {
            BufferedOutputStream bos = null;
            try {
                try {
                    File file = new File(path);
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    // Set from the boolean that compress returns.
                    result = bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    // Running out of memory during compress is logged with heap figures and leaves
                    // result false.
                    logMemory("OutOfMemoryError");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                if (bos != null) {
                    try {
                        try {
                            bos.flush();
                        } finally {
                            bos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // 关闭失败按保存失败处理
                        return false;
                    }
                }
                if (bm != null && !bm.isRecycled()) {
                    bm.recycle();
                }
            }
        }
        return result;
    }

    /**
     * 显示内存信息
     *
     * @param from
     */
    public static void logMemory(String from) {

        // Logs the Java heap maximum, the current heap size and its used part (total minus free),
        // plus native heap allocation, each in MB under the given label.
        Runtime info = Runtime.getRuntime();
        long freeSize = 0L;
        long totalSize = 0L;
        long usedSize = 0L;

        freeSize = info.freeMemory();
        totalSize = info.totalMemory();
        usedSize = totalSize - freeSize;

        long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize();
        long maxMemory = Runtime.getRuntime().maxMemory();
        LogUtils.error("MEM memoryShow: " + from);
        LogUtils.error("MEM maxMemory: " + formatSize(maxMemory));
        LogUtils.error("MEM totalMemory: " + formatSize(Runtime.getRuntime().totalMemory()));
        LogUtils.error("MEM vmAlloc: " + formatSize(usedSize));
        LogUtils.error("MEM nativeAlloc: " + formatSize(nativeHeapAllocatedSize));
    }

    /**
     * 删除路径
     *
     * @param filePath
     * @return
     */
    private static boolean deletePath(String filePath) {
        // Returns false for a missing path; otherwise it removes a single file or a whole
        // directory tree.
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        return file.isFile() ? deleteFile(filePath) : deleteDirectory(filePath);
    }

    /**
     * 删除指定文件
     *
     * @param filePath
     * @return
     */
    private static boolean deleteFile(String filePath) {
        boolean result = false;
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            file.delete();
            result = true;
        }
        return result;
    }

    /**
     *
     * @return 尝试创建缓存目录
     */
    private boolean ensureCacheDir() {
        // True when the directory already exists or mkdirs creates it. Each cache save calls this
        // first, because reset may have removed the directory.
        File dir = new File(cacheDir);
        if (dir.exists()) {
            return true;
        }
        return dir.mkdirs();

    }

    /**
     * 删除指定目录及其下的文件
     *
     * @param dirPath
     * @return
     */
    private static boolean deleteDirectory(String dirPath) {
        // Deletes children depth-first and stops at the first failure; the directory itself then
        // stays and the result is false. The result is true only after the directory itself is
        // removed.
        boolean result = false;
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }

        File dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return result;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            //删除文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else { //删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return result;
        }
        //删除当前目录
        if (dirFile.delete()) {
            result = true;
        }
        return result;
    }

    /**
     * Clears pending and cachedFiles, removes the cover path from AsyncImageView's cache, then
     * deletes cacheDir. The result is false when the directory was absent or could not be fully
     * removed.
     */
    private static boolean reset() {
        pending = false;
        AsyncImageView.removeCache(slotPath);
        if (cachedFiles != null) {
            cachedFiles.clear();
        }
        return deletePath(cacheDir);
    }


    /**
     * 加水印
     *
     * @param context
     * @param src
     * @param watermark
     */
    public Bitmap addWatermark(Context context, Bitmap src, int watermark) {

        // Draws the watermark resource into the top-right corner of src and returns src itself, so
        // src must be mutable for Canvas to draw on it. Null means the source was empty or the
        // scaled logo could not be made.
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();

        if (w <= 0 || h <= 0) {
            return null;
        }

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // 只解析水印资源的宽高
        BitmapFactory.decodeResource(context.getResources(), watermark, opt);
        int logo_width = opt.outWidth;
        int logo_height = opt.outHeight;
        float watermark_ratio = ((float) logo_width) / logo_height;
        // 水印宽度按原图相对屏幕宽度的比例缩放
        int watermark_width = (int) (logo_width * ((float) w / DisplayUtil.screenWidthPx(context) + 0.1));
        int watermark_height = (int) (watermark_width / watermark_ratio + 0.5);

        // Decodes the full logo here; scaleBitmap recycles it when it produces a new bitmap.
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), watermark);
        Bitmap newWaterMark = scaleBitmap(logo, watermark_width, watermark_height);
        if (newWaterMark == null) {
            return null;
        }
        // 原图放不下水印时原样返回
        if (w < watermark_width || h < watermark_height) {
            return src;
        }

        // 水印放在右上角，边距10
        int x = w - watermark_width - 10;
        int y = 10;
        try {
            Canvas canvas = new Canvas(src);
            canvas.drawBitmap(newWaterMark, x, y, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        } finally {
            // The scaled logo is freed whether or not drawing threw, since it is only needed for
            // this one draw.
            if (newWaterMark != null && !newWaterMark.isRecycled()) {
                newWaterMark.recycle();
            }
        }

        return src;
    }


    /**
     * 按照指定大小缩放图片
     *
     * @param bitmap
     * @param output_width  输出宽度
     * @param output_height 输出高度
     * @return
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int output_width, int output_height) {
        // Scales width and height independently with filtering on; for example, 200x100 to 120x60
        // uses factors 0.6 and 0.6. The input is recycled whenever a new bitmap is produced, so
        // callers must stop using it.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 设置想要的大小
        int newWidth = output_width;
        int newHeight = output_height;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap dstBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if (dstBitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return dstBitmap;
    }

    /**
     * 设置当前缓存对应的地址，地址变化时清空缓存
     *
     * @param baseUrl
     */
    public void setBaseUrl(String baseUrl) {
        // Empty values are ignored. A different value, or the first one, replaces baseUrl and runs
        // reset, which deletes every saved image including the cover.
        if (!TextUtils.isEmpty(baseUrl)) {
            if (TribeImageCache.baseUrl == null || !baseUrl.equals(TribeImageCache.baseUrl)) {
                TribeImageCache.baseUrl = baseUrl;
                reset();
            }
        }
    }

    /**
     * 设置是否为封面图
     *
     * @param flag
     */
    public void setPending(boolean flag) {
        // Writes the shared static flag, so it changes the saveImage cap for every caller.
        this.pending = flag;
    }

    /**
     * 给图片加水印
     * @param context
     * @param imagePath
     * @param waterMark 水印
     * @return
     */
    public boolean compressImageFile(Context context, String imagePath, int waterMark) {

        // Rewrites the file at imagePath in place as a watermarked PNG. A negative resource id, a
        // missing file or an undecodable image returns false.
        if (TextUtils.isEmpty(imagePath) || waterMark < 0) {
            return false;
        }

        File file = new File(imagePath);
        if (!file.exists()) {
            return false;
        }

        Bitmap src = null;
        Bitmap waterMarkBitmap = null;
        BufferedOutputStream bos = null;
        try {
            // decodeFile gives an immutable bitmap by default, so a mutable ARGB_8888 copy is the
            // one passed to addWatermark.
            src = BitmapFactory.decodeFile(imagePath);
            if (src == null) {
                return false;
            }
            //image source
            waterMarkBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
            //get water mark image
            waterMarkBitmap = addWatermark(context, waterMarkBitmap, waterMark);
            if (waterMarkBitmap != null) {
                // Opens the original file for writing, which replaces its contents with the
                // watermarked image.
                bos = new BufferedOutputStream(new FileOutputStream(file));
                waterMarkBitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
            }
            return true;
        } catch (FileNotFoundException e) {
            LogUtils.error(e.getMessage());
        } finally {
            if (bos != null) {
                try {
                    // write
                    try {
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                } catch (IOException e) {
                    LogUtils.error(e.getMessage());
                } finally {
                    if (src != null && !src.isRecycled()) {
                        src.recycle();
                    }
                    if (waterMarkBitmap != null && !waterMarkBitmap.isRecycled()) {
                        waterMarkBitmap.recycle();
                    }
                }
            }

            // Both bitmaps are recycled on every exit, including the early false return, because
            // this finally block runs after it.
            if (src != null && !src.isRecycled()) {
                src.recycle();
            }
            if (waterMarkBitmap != null && !waterMarkBitmap.isRecycled()) {
                waterMarkBitmap.recycle();
            }
        }
        return false;
    }

    /**
     * 保存封面图
     *
     * @param bitmap
     * @return
     */
    public boolean saveSlot(Bitmap bitmap) {
        // Writes the cover to slotPath and sets pending to the outcome, so a failed save also
        // clears an earlier pending state. saveBitmap normally recycles the bitmap.
        boolean result = false;
        if (bitmap != null) {
            if (ensureCacheDir()) {
                result = saveBitmap(slotPath, bitmap);
                pending = result;
            }
        }
        return result;
    }

    /**
     * 保存图片
     * @param bitmap
     * @param path
     * @return
     */
    public boolean saveIfCached(Bitmap bitmap, String path) {
        // Only paths already in cachedFiles, or the cover path, are rewritten; any other path
        // returns false without touching the disk or the bitmap.
        boolean result = false;
        //非暂存的路径直接返回false
        if (cachedFiles.contains(path)
                || slotPath.equals(path)) {
            if (bitmap != null) {
                if (ensureCacheDir()) {
                    result = saveBitmap(path, bitmap);
                }
            }
        }
        return result;
    }

    /**
     * 保存图片
     *
     * @param url      cache key
     * @param bitmap
     * @param fileName 文件名称
     * @return
     */
    public boolean saveImage(String url, Bitmap bitmap, String fileName) {
        // Saves the bitmap under cacheDir as fileName.png after calling setBaseUrl, so a different
        // url wipes the existing cache first. An empty url returns false; an empty fileName
        // becomes the current time in milliseconds.
        boolean result = false;
        if (TextUtils.isEmpty(url)) {
            return result;
        }

        if (TextUtils.isEmpty(fileName)) {
            fileName = "" + System.currentTimeMillis();
        }

        setBaseUrl(url);

        if (bitmap != null) {
            if (ensureCacheDir()) {
                String path = cacheDir + fileName + ".png";
                result = saveBitmap(path, bitmap);
                if (result) {
                    if (!cachedFiles.contains(path)) {
                        // The newest path goes to index 0, so trimming at the cap index drops the
                        // oldest; a path saved again keeps its old position.
                        cachedFiles.add(0, path);
                    }
                    // 最多暂存10张，已有封面图时少留一张
                    while (cachedFiles.size() > 10 - (pending ? 1 : 0)) {
                        String oldest = cachedFiles.remove(10 - (pending ? 1 : 0));
                        deletePath(oldest);
                    }
                }
            }
        }
        return result;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returns the live shared list, not a copy; changes made through it affect trimming and
     * saveIfCached.
     */
    public List<String> getCachedFiles() {
        return cachedFiles;
    }

    public boolean isPending() {
        return pending;
    }
}

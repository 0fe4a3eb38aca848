/*
 * Runs a pick, crop and upload flow for a photo. pickImage checks the network, resets state,
 * clamps the output size and opens the gallery picker. onActivityResult passes the picked image to
 * startCrop, then passes the crop result to upload, which gives the file to a PhotoUploader with
 * an UploadResultCallback. If starting the system crop activity throws, startCrop instead decodes
 * an eighth-scale copy of the picked image, saves it through the uploader and uploads that. The
 * uploader, upload type, crop target and the cropFailed flag are fields shared by these steps, so
 * pickImage must run before results arrive for upload to send anything.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Toast;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.ui.singtoknown.upload.PhotoUploader;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Meant as a base class: a subclass such as RegisterStepOneActivity calls pickImage and passes
 * itself as the ResultListener.
 */
public class PickViewActivity extends BaseActivity
{
    /**
     * The handler is built with this activity; onDestroy removes all of its queued messages.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PickResultHandler(this);
    /**
     * Set when the crop activity could not be started, and reset by each pickImage; while set, a
     * non-OK crop result does not reopen the gallery.
     */
    private boolean cropFailed = false;
    
     /**
      * Created fresh by each pickImage call; while it is null, upload does nothing.
      */
     private PhotoUploader uploader;
     
     ResultListener listener;
     /**
      * Created only when this activity is a CategoryWebActivity; otherwise it stays null and the
      * crop-result path skips showing it.
      */
     LoadingDialog loadingDialog;
    private void startPick()
    {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // request code of the gallery pick
        startActivityForResult(i, 15658720);
    }
    
    private void setListener(ResultListener listener) {
		this.listener = listener;
	}
    
    /**
     * Does nothing if the file is null or missing or no uploader exists, so a failed crop or save
     * uploads nothing.
     */
    private void upload(File file)
    {
        if (file != null && file.exists() && uploader != null)
        {
            UploadResultCallback callBack = new UploadResultCallback(this,file);
            uploader.upload(this, uploadType, file, callBack);
        }
    }
    
    /**
     * Set from pickImage's type argument and passed on every upload, for example "yccm_pic" from
     * the registration screen.
     */
    private String uploadType;
    private void setUploadType(String type) {
    	this.uploadType = type;
    }
    
    /**
     * The path is fixed, so each crop overwrites the previous output file.
     */
    private File getAvatarFile()
    {
        final File thumbFile = new File(
                DirectoryManager.getImageDir() + "/avator_upload.jpg");
        return thumbFile;
    }
    
    /**
     * Defaults for the crop output size; pickImage clamps them into 1 to 300.
     */
    private int outputWidth = 300;
    private int outputHeight = 300;
    private Uri cropUri;
    private File cropFile;
    /**
     * A null uri does nothing. The old file is deleted first, so the existence check in
     * onActivityResult only sees output written by this crop.
     */
    public void startCrop(Uri uri) {
        File thumbfile = null;
        if (uri != null)
        {
            try
            {
                cropFile = getAvatarFile();
                if (cropFile.exists())
                {
                    cropFile.delete();
                }
                cropUri = Uri.fromFile(cropFile);
                // The extras ask for a 1:1 crop at outputWidth by outputHeight, written as a JPEG
                // to cropUri instead of returned in the result intent (return-data false).
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", outputWidth);
                intent.putExtra("outputY", outputHeight);
                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("scale", true);
                intent.putExtra("scaleUpIfNeeded", true);
                intent.putExtra("noFaceDetection", true);
                // request code of the crop
                startActivityForResult(intent, 15658722);
            }
            catch (Exception e1)
            {
                // Starting the crop intent throws, for example when no activity handles the
                // action. Any partial output is removed and cropFailed is set before the fallback
                // runs.
                LogUtils.error("com.android.camera.action.CROP error");
                if(cropFile != null && cropFile.exists())
                {
                    cropFile.delete();
                }
                cropFailed = true;
                // no crop activity: upload a downsampled copy of the picked image
                Bitmap bitmap = null;
                InputStream inputStream = null;
                try
                {
                    inputStream = getContentResolver().openInputStream(uri);
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Decodes at 1/8 of each dimension, so a 4000x3000 image becomes 500x375, 1/64
                    // of the pixels.
                    opts.inSampleSize = 8;
                    opts.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
                    thumbfile = uploader.saveBitmap(bitmap);
                    upload(thumbfile);
                }
                catch (Exception e2)
                {
                    // Any failure while decoding, saving or uploading deletes the saved thumbnail,
                    // if one was written.
                    LogUtils.error("bitmap null");
                    if (thumbfile != null && thumbfile.exists())
                    {
                        thumbfile.delete();
                    }
                }
                finally
                {
                    if (inputStream != null)
                    {
                        try
                        {
                            inputStream.close();
                        }
                        catch (IOException e)
                        {
                            LogUtils.error("close inputstream error");
                        }
                    }
                    // The bitmap is recycled once it has been saved to a file.
                    if (bitmap != null && !bitmap.isRecycled())
                    {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery result: an OK result with data goes on to the crop step.
        if (requestCode == 15658720)
        {
            if (data != null && resultCode == Activity.RESULT_OK)
            {
                Uri iconUri = data.getData();
                startCrop(iconUri);
            }
        }
        else if (requestCode == 15658722)
        {
            if (data != null && resultCode == Activity.RESULT_OK)
            {
                // Uploads only if the crop really wrote cropFile, and shows the loading dialog if
                // one exists.
                if(cropUri != null && cropFile != null && cropFile.exists())
                {
                    if(loadingDialog != null && !loadingDialog.isShowing())
                    {
                        loadingDialog.show();
                    }
                    upload(cropFile);
                }
            }
            else
            {
                // A cancelled or failed crop reopens the gallery, unless the crop activity could
                // not be started.
                if(!cropFailed)
                {
                    startPick();
                }
            }
        }

    }
    
    /**
     * Order matters. Reset cropFailed, create a new uploader, store the type, then clamp the size
     * before startPick so that startCrop reads the final values. With no network it returns after
     * a toast and keeps the previous state.
     */
    public void pickImage (String type, int width, int height, ResultListener listener) {
    	if(!NetworkUtils.isNetworkAvailable(getApplicationContext()))
        {
            Toast.makeText(getApplicationContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
    	cropFailed = false;
    	if(this instanceof CategoryWebActivity) {
    		loadingDialog = new LoadingDialog(this);
    	}
    	uploader = new PhotoUploader();
    	uploader.setCanceled(false);
    	setUploadType(type);
    	setListener(listener);
    	
    	outputWidth = width;
    	outputHeight = height;
    	// Out-of-range sizes fall back to 300: width 0 or 500 becomes 300, while 200 stays 200.
    	if(width <= 0 || width > 300) {
    		outputWidth = 300;
    	}
    	if(height <= 0 || height > 300) {
    		outputHeight = 300;
    	}
    	startPick();
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// Marks any running upload as cancelled when the user backs out.
    	if(uploader != null) {
    		uploader.setCanceled(true);
    	}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	handler.removeCallbacksAndMessages(null);
    }
}

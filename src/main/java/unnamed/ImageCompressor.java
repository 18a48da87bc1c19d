/*
 * Compresses an image given by content URI into a JPEG in the external cache and passes the
 * resulting path to ChatMessageSender. compressAsync stores the context and URI on the shared
 * instance and then starts an AsyncTask. The task shows a loading dialog, runs compressImage off
 * the UI thread, and on success posts message 1 to the handler, which reads compressedPath.
 * Context, URI and path are instance fields shared by the task and the handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import net.bither.util.NativeUtil;

public class ImageCompressor {

  /**
   * Created lazily by getInstance on first use and shared by all its callers.
   */
  public static ImageCompressor instance;

  String compressedPath;

  Context m_Context;

  Uri uri;

  public static ImageCompressor getInstance() {

    if (instance == null) {
      instance = new ImageCompressor();
    }
    return instance;
  }

  public void compressAsync(Context mContext, Uri uri) {
    m_Context = mContext;
    this.uri = uri;
    // The task takes no parameters and reads m_Context and uri from the fields set just above.
    new CompressTask().execute();
  }

  class CompressTask extends AsyncTask<Void, Integer, Boolean> {

    @Override
    protected void onPreExecute() {
      LoadingDialog.showLoading(m_Context, "处理中...");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
      return compressInBackground(params);
    }

    /**
     * Returns false if an exception escapes compressImage or it did not produce a compressed path.
     */
    protected Boolean compressInBackground(Void... params) {
      try {
        compressImage(m_Context, uri);
      } catch (Exception e) {
        return false;
      }
      return compressedPath != null;
    }

    protected void onProgress(Integer... values) {
    }

    protected void onCompressed(Boolean result) {
      // Message 1 is sent only on success; compressedPath is set only when compression
      // completes.
      if (Boolean.TRUE.equals(result)) {
        mHandler.sendEmptyMessage(1);
      }
      // The dialog is dismissed whether or not compression succeeded.
      LoadingDialog.dismissLoading();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
      onProgress(values);
    }

    @Override
    protected void onPostExecute(Boolean result) {
      onCompressed(result);
    }
  }

  public void compressImage(Context m_Context, Uri mUri) {
    Log.e("===compressImage===", "====开始====uri==" + mUri.getPath());
    ErrorLogger.log("ImageCompressedUtils", "take photo path =" + mUri);
    // Reset first so that a path from an earlier run cannot be reported for this one if this
    // attempt fails.
    compressedPath = null;
    try {
      // The current-millisecond timestamp in the name gives each attempt its own file, for example
      // compress_ followed by that number and .jpg.
      File saveFile = new File(m_Context.getExternalCacheDir(),
          "compress_" + System.currentTimeMillis() + ".jpg");
      Bitmap mBitmap = MediaStore.Images.Media.getBitmap(m_Context.getContentResolver(), mUri);
      Log.e("===compressImage===", "====开始==压缩==saveFile==" + saveFile.getAbsolutePath());
      long before = System.currentTimeMillis();
      NativeUtil.compressBitmap(mBitmap, saveFile.getAbsolutePath());
      // Set only after the native compression returns, so any throw before this point leaves it
      // null and the task reports failure.
      compressedPath = saveFile.getAbsolutePath();
      Log.e("===compressImage===", "====完成==压缩==saveFile==" + saveFile.getAbsolutePath());

      Log.e("===compressImage===", "耗时" + (System.currentTimeMillis() - before));
    } catch (OutOfMemoryError e) {
      // Out-of-memory is absorbed here, so compressedPath stays null.
      System.gc();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
      ToastUtil.postShortToast("拍照异常");
    }
  }

  // Message 1 is posted after the background compression to send the compressed file path.
  private Handler mHandler = new Handler() {
    // The no-argument Handler binds to the looper of the thread that created this instance, so
    // messages are handled there.
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          ErrorLogger.log("ImageCompressedUtils", "sendImagePath  =" + compressedPath);
          // The path comes from the field at delivery time, because the message carries only its
          // what code.
          ChatMessageSender.getInstance().sendTextWithFlag(compressedPath, true);
          break;
        default:
          super.handleMessage(msg);
      }
    }
  };
}

/*
 * Turns a pending camera frame, held as a FutureTask given to setTask, into other results such as
 * a bitmap or a file. Each conversion is a new FutureTask whose call first waits on the frame task
 * and then applies a Converter, and the result is wrapped in an ImageTask2. A listener passed to
 * setInternalListener is kept in callback, which internalListener forwards frames to. If a frame
 * task is already set, that listener is also attached to it at once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

// Wraps a pending camera frame and converts it into a bitmap or a file once it is available.
public class AsyncImageLoader {
	private FutureTask<CameraFrame> task;

	private ImageTask2.ResultListener<CameraFrame> internalListener = new ImageTask2.ResultListener<CameraFrame>() {

		@Override
		public void onResult(CameraFrame cameraFrame) {
			dispatch(cameraFrame);
		}

		public void dispatch(CameraFrame cameraFrame){
			if(callback != null){
				callback.onResult(cameraFrame);
			}
		}
	};

	private ImageTask2.ResultListener<CameraFrame> callback;

	public AsyncImageLoader setTask(FutureTask<CameraFrame> task) {
		this.task = task;
		return this;
	}

	public <R> ImageTask2<R> runOperation(final Converter<CameraFrame,R> converter){
		FutureTask<R> futureTask = new FutureTask<R>(new Callable<R>() {
			@Override
			public R call() throws Exception {
				// The task field is read when the conversion runs, not when runOperation is
				// called. This call blocks until the frame task finishes, and any exception it
				// throws propagates out of call.
				CameraFrame frame = task.get();
				return converter.convert(frame);
			}
		});
		ImageTask2<R> wrapped = new ImageTask2<>(futureTask, false);
		return wrapped;
	}

	public ImageTask2<Bitmap> loadBitmap(BitmapFactory.Options options){
		return runOperation(new BitmapSource(options));
	}

	public ImageTask2<File> loadFile(File dstFile){
		return runOperation(new FileSource(dstFile));
	}

	public ImageTask2.ResultListener<CameraFrame> getInternalListener() {
		return internalListener;
	}

	public void setInternalListener(ImageTask2.ResultListener<CameraFrame> listener) {
		this.callback = listener;
		if (task != null) {
			new ImageTask2<CameraFrame>(task, true).setResultListener(listener);
		}
	}

	public void displayInto(final ImageView imageView){
		loadBitmap(null).setResultListener(new ImageTask2.ResultListener<Bitmap>() {
			@Override
			public void onResult(Bitmap bitmap) {
				showBitmap(bitmap);
			}

			public void showBitmap(Bitmap bitmap){
				// If either the bitmap or the view is null, the view is left unchanged.
				if(imageView != null && bitmap != null){
					imageView.setImageBitmap(bitmap);
				}
			}
		});
	}
}

package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraUtils3 {

	private static final String TAG = "CameraUtils";
	/**
	 * The largest accepted difference between the preview aspect ratio and the screen aspect ratio.
	 */
	private static final double ASPECT_TOLERANCE = 0.16;
	/**
	 * The minimal pixel count of an accepted preview size.
	 */
	private static final int MIN_PIXELS = 480 * 320;

	/**
	 * Returns the preview size in sensor orientation (unswapped), or null when sizeList is null or
	 * nothing fits; screenResolution must not be null.
	 */
	public static Point selectPreviewResolution(List<CameraSize> sizeList, CameraSize screenResolution,
	                                      int displayRotation, int sensorOrientation) {
		if (sizeList == null) {
			return null;
		}

		// The list is copied so removals while filtering leave the caller's sizeList untouched.
		List<CameraSize> tempList = new ArrayList<>(sizeList);

		// When the display and the sensor differ by 90 degrees, candidate sizes are compared with
		// width and height swapped so they line up with the screen.
		boolean swapWidthAndHeight = displayRotation % 180 != sensorOrientation % 180;

		double screenAspectRatio = (double) screenResolution.width / (double) screenResolution
				.height;

		Iterator<CameraSize> iterator = tempList.iterator();
		while (iterator.hasNext()) {
			CameraSize supportedPreviewSize = iterator.next();
			int realWidth = supportedPreviewSize.getWidth();
			int realHeight = supportedPreviewSize.getHeight();
			// Remove sizes below the minimal pixel count.
			if (realWidth * realHeight < MIN_PIXELS) {
				iterator.remove();
				continue;
			}

			int width = swapWidthAndHeight ? realHeight : realWidth;
			int height = swapWidthAndHeight ? realWidth : realHeight;

			double previewAspectRatio = (double) width / (double) height;

			// Remove all preview size which is whose resolution aspect ratio is different from screen to much
			if (Math.abs(previewAspectRatio - screenAspectRatio) > ASPECT_TOLERANCE) {
				iterator.remove();
				continue;
			}

			// An exact match returns at once, so sizes after it in the list are never filtered.
			if (width == screenResolution.width && height == screenResolution.height) {
				Point point = new Point(realWidth, realHeight);
				Log.d(TAG, "found preview resolution exactly matching screen resolutions: " + point);
				return point;
			}
		}

		// return the first remaining preview size if there is at least one
		if (!tempList.isEmpty()) {
			// The first size left in the list is taken as it stands; it is the largest only if
			// sizeList was ordered largest first.
			CameraSize largestPreview = tempList.get(0);
			Point largestSize = new Point(largestPreview.width, largestPreview.height);
			Log.d(TAG, "using largest suitable preview resolution: " + largestSize);
			return largestSize;
		}

		// Reached only when every size was filtered out; 640x480 is then looked up in the original
		// list, ignoring the area and ratio filters.
		if (tempList.isEmpty()) {
			// Prefer a 640x480 preview size
			for (CameraSize size : sizeList) {
				if (size.width == 640 && size.height == 480) {
					return new Point(size.width, size.height);
				}
			}
		}

		// Nothing suitable found
		return null;
	}

	public static int computeDisplayRotation(CameraFacing facing, int displayDegrees, int cameraOrientation){
		if (facing.isFront()) {
			// For the front camera the result is negated to offset the mirrored image, e.g.
			// orientation 270 and display 90 give (360 - 0) % 360 = 0.
			return (360 - (cameraOrientation + displayDegrees) % 360) % 360;  // compensate the mirror
		} else { // back-facing
			// Adding 360 keeps the result non-negative, e.g. orientation 90 and display 270 give
			// (90 - 270 + 360) % 360 = 180.
			return (cameraOrientation - displayDegrees + 360) % 360;
		}
	}

	public static int getDisplayDegrees(Context context) {
		int rotationIndex = getDisplayRotationIndex(context);
		return indexToDegrees(rotationIndex);
	}

	public static int indexToDegrees(int rotationIndex) {
		int degrees = 0;
		// Any index other than the four Surface constants maps to 0 degrees.
		switch (rotationIndex) {
			case Surface.ROTATION_0: degrees = 0; break;
			case Surface.ROTATION_90: degrees = 90; break;
			case Surface.ROTATION_180: degrees = 180; break;
			case Surface.ROTATION_270: degrees = 270; break;
		}
		return degrees;
	}

	public static int getDisplayRotationIndex(Context context) {
		Display display = getDefaultDisplay2(context);
		return display.getOrientation();
	}

	public static Point getRealScreenSize(Context context){
		Point point = new Point();
		Display display = getDefaultDisplay2(context);// 获取屏幕信息类
		// From API 17 getRealSize includes areas such as system bars; older releases only report
		// the app's display area.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			display.getRealSize(point);//API大于17直接读取会得到内容当前显示区域的分辨率，需要使用该函数来获取“真实”的分辨率
		} else {
			point.set(display.getWidth(), display.getHeight());
		}

		Log.i(TAG, String.format("real display size:%d,%d", point.x, point.y));
		return point;
	}

	private static Display getDefaultDisplay2(Context context){
		WindowManager windowManager = (WindowManager) context.getSystemService(Context
				.WINDOW_SERVICE);
		return windowManager.getDefaultDisplay();
	}

	/**
	 * Picks a size from realSupportedSizeList whose area does not exceed originImageSize,
	 * preferring the thumbnail's aspect ratio and then the height closest to the thumbnail's.
	 * Sizes with a larger area are removed from the list that is searched.
	 */
	public static CameraSize selectClosestSize(List<CameraSize> externalSizeList, List<CameraSize> realSupportedSizeList, CameraSize originImageSize, CameraSize thumbnail){

		// The ratio match is near-exact: 1920x1080 and 1280x720 both give 1.7778 and match a 16:9
		// thumbnail.
		final double tolerance = 0.001;
		double targetRatio = (double) thumbnail.width / thumbnail.height;

		CameraSize optimalSize = null;
		int targetHeight = thumbnail.height;

		List<CameraSize> tempList = externalSizeList;
		if (tempList == null) {
			tempList = realSupportedSizeList;
		}

		Iterator<CameraSize> iterator = tempList.iterator();
		while (iterator.hasNext()) {
			int area= iterator.next().getArea();
			if (area > originImageSize.getArea()) {
				iterator.remove();
			}
		}

		// Try to find an size match aspect ratio and size
		double minDiffHeight = Double.MAX_VALUE;
		for (CameraSize size : tempList) {
			double ratio = (double) size.width / size.height;
			if (Math.abs(ratio - targetRatio) > tolerance) continue;
			// Strict less-than keeps the earliest size on ties of height distance.
			if (Math.abs(size.height - targetHeight) < minDiffHeight
					&& realSupportedSizeList.contains(size)) {
				optimalSize = size;
				minDiffHeight = Math.abs(size.height - targetHeight);
			}
		}

		// Cannot find the one match the aspect ratio, ignore the requirement
		if (optimalSize == null) {
			minDiffHeight = Double.MAX_VALUE;
			for (CameraSize size : tempList) {
				if (Math.abs(size.height - targetHeight) < minDiffHeight
						&& realSupportedSizeList.contains(size)) {
					optimalSize = size;
					minDiffHeight = Math.abs(size.height - targetHeight);
				}
			}
		}
		return optimalSize;


	}

	// Returns the rectangle of the whole screen.
	public static Rect getScreenRect() {
		DisplayMetrics dm = new DisplayMetrics();
		// The DisplayMetrics built above is replaced by the system one; system metrics may leave
		// out areas such as system bars.
		dm = Resources.getSystem().getDisplayMetrics();
		return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
	}

	/**
	 * 构建一个用于吧原始帧经过"翻转"+"旋转"得到正常朝向的矩阵
	 * @param displayDegrees 实现展示旋转到正确角度的时的角度
     */
	public static Matrix getTransformMatrix(CameraFacing facing, int displayDegrees) {
		Matrix mat = new Matrix();
		if (facing.isFront()) {
			// The mirror is applied before the rotation; swapping the order would turn the image
			// the other way for the front camera.
			mat.setScale(-1, 1);  // mirror by y-axis
		}
		mat.postRotate(displayDegrees);
		return mat;
	}
}

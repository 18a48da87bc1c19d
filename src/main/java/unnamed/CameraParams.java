/*
 * Holds the settings of an opened camera: the way it faces, preview size, preview and picture
 * rotation, screen orientation and image format. Every setter returns this, so calls can be
 * chained. Fields left unset stay null or zero.
 */
package unnamed;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

public class CameraParams {

	/**
	 * open instance facing
	 */
	private CameraFacing facing;
	private CameraSize previewSize;
	/**
	 * The value is stored as given; nothing here normalizes it to a range such as 0 to 359.
	 */
	private int previewRotation;
	private int screenOrientation;
	private int pictureRotation;
	private int imageFormat;

	public CameraFacing getFacing() {
		return facing;
	}

	/**
	 * There is no null check, so a null facing is stored as it is.
	 */
	public CameraParams setFacing(CameraFacing facing) {
		this.facing = facing;
		return this;
	}

	public CameraSize getPreviewSize() {
		return previewSize;
	}

	public CameraParams setPreviewSize(CameraSize previewSize) {
		this.previewSize = previewSize;
		return this;
	}

	public int getPreviewRotation() {
		return previewRotation;
	}

	public CameraParams setPreviewRotation(int previewRotation) {
		this.previewRotation = previewRotation;
		return this;
	}

	public int getScreenOrientation() {
		return screenOrientation;
	}

	public CameraParams setScreenOrientation(int screenOrientation) {
		this.screenOrientation = screenOrientation;
		return this;
	}

	public int getPictureRotation() {
		return pictureRotation;
	}

	public CameraParams setPictureRotation(int pictureRotation) {
		this.pictureRotation = pictureRotation;
		return this;
	}

	public int getImageFormat() {
		return imageFormat;
	}

	public CameraParams setImageFormat(int imageFormat) {
		this.imageFormat = imageFormat;
		return this;
	}
}

package unnamed;

/**
 * Callback that receives the ImageItem whose thumbnail was tapped.
 */
public interface OnItemSelectListener {
	void onItemSelected(ImageItem item);
}

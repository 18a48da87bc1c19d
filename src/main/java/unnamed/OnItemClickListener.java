/*
 * Callback that receives a tapped ImageItem along with its list position.
 */
package unnamed;

public interface OnItemClickListener{
    public abstract void onItemClick(ImageItem item,int position);
}

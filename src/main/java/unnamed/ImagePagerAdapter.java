/*
 * Feeds a FragmentPagerAdapter from a list of picture records. It creates one image fragment per
 * position from that record's converurl and url fields, and the page count follows the list's
 * current size.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.widget.ImageFragment;

import java.util.List;

public class ImagePagerAdapter extends FragmentPagerAdapter {


    private static final String IMAGE_KEY = "image";
    List<TrendsModel.PicturesBean> pictures;

    /**
     * The list is kept by reference, so later changes to the caller's list change what getCount
     * and getItem see.
     */
    public ImagePagerAdapter(FragmentManager holder, List<TrendsModel.PicturesBean>list) {

        super(holder);
        pictures=list;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call and logs the requested position.
        Fragment fragment = ImageFragment.newInstance(pictures.get(position).converurl,pictures.get(position).url);

        Log.i("ViewPagerAdapter","position =  "+position);
        return fragment;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }
}

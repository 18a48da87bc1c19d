/*
 * Supplies one MatchView2 per position from parallel lists of image URLs and titles. The count
 * follows the URL list. A position past either list's end wraps around by modulo, and an empty
 * list leaves an empty string. View types cycle through eight values, and alpha is set directly on
 * the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.widget.tagcloudlib.view.MatchView2;

import java.util.ArrayList;
import java.util.List;

public class TagCloudAdapter extends BaseViewAdapter {
    /**
     * Empty defaults are kept when the constructor gets null, so getCount and getView never see a
     * null list.
     */
    private List<String> imageUrls = new ArrayList();
    private List<String> titles = new ArrayList();

    public TagCloudAdapter(List<String> url,List<String>title) {
        if (url != null) {
            imageUrls = url;
        }
        if (title != null) {
            titles = title;
        }
    }

    public int getCount() {
        return imageUrls.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public int getItemViewType(int i) {
        // Position modulo 8; for example position 10 gives type 2.
        return i % 8;
    }

    public View getView(Context ctx, int position, ViewGroup parent) {
        // A new view is built on every call; none is reused.
        MatchView2 longMatchView =  new MatchView2(ctx);
        String url="";
        String title="";
        if (imageUrls.size()>0){
            // With 3 URLs, position 5 uses index 5 % 3 = 2. The size check above rules out modulo
            // by zero.
            if ((position >= imageUrls.size())) {
                url = imageUrls.get(position % imageUrls.size());
            } else {
                url =imageUrls.get(position);
            }
        }
        if (titles.size()>0){
            if ((position >= titles.size())) {
                title =titles.get(position % titles.size());
            } else {
                title = titles.get(position);
            }
        }

        longMatchView.setImageresour(url,title,position);
        return longMatchView;
    }

    public void setObserver(DataObserver obs) {
        super.setObserver(obs);

    }

    public void setViewAlpha(View v, int i, float alpha) {
        v.setAlpha(alpha);
    }
}

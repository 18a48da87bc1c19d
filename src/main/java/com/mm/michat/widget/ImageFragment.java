/*
 * Shows one picture full size in a zoomable PhotoView. newInstance stores the two urls in the
 * fragment arguments. onCreateView reads them back and has Glide load the full url, with the cover
 * url loaded as a thumbnail request that fills the view until the full picture arrives.
 */
package com.mm.michat.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;

/**
 * One page of the picture pager (ImagePagerAdapter): the picture at its full url in a zoomable
 * view, with the small cover url shown while the full one loads.
 */
public class ImageFragment extends Fragment {

    private static final String KEY_COVER_URL = "coverUrl";
    private static final String KEY_URL = "url";

    public static ImageFragment newInstance(String coverUrl, String url) {
        ImageFragment fragment = new ImageFragment();
        // The urls travel in the arguments rather than in fields because the framework restores
        // arguments when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString(KEY_COVER_URL, coverUrl);
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code and fills the page, so no layout file is involved.
        PhotoView photoView = new PhotoView(inflater.getContext());
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle args = getArguments();
        // Missing arguments give null urls, which are passed on to Glide as they are.
        String coverUrl = args == null ? null : args.getString(KEY_COVER_URL);
        String url = args == null ? null : args.getString(KEY_URL);
        // Glide.with(this) ties both loads to the fragment's lifecycle.
        Glide.with(this).load(url).thumbnail(Glide.with(this).load(coverUrl)).into(photoView);
        return photoView;
    }
}

/*
 * Adds to PersonalPhotoFragment only a factory that stores the user in the arguments bundle, which
 * the system keeps when it recreates the fragment.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;

import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * A profile page listing the user's photos: PersonalPhotoFragment's photo grid (three a row, a
 * tap opens the preview). Argument "userinfo": the fetched OtherUserInfoReqParam.
 */
public class UserPhotoItemFragment extends PersonalPhotoFragment {

    public static UserPhotoItemFragment newInstance(OtherUserInfoReqParam userInfo) {
        Bundle bundle = new Bundle();
        // putParcelable takes the user as a Parcelable; a null user is stored as null under the
        // key.
        bundle.putParcelable("userinfo", userInfo);
        UserPhotoItemFragment fragment = new UserPhotoItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}

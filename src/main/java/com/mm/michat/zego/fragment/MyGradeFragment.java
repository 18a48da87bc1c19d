/*
 * Sets up the grade page's two vertical lists, privileges and course, and puts both into their
 * empty state whenever data is loaded.
 */
package com.mm.michat.zego.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * A page of MyGradeActivity: the privileges of the user's grade and the ways to rise (rows:
 * MyGradePrivilegeViewHolder, MyGradeCourseViewHolder). The code names no call for the level
 * table, so both lists show their empty state, as MyGradeActivity's progress does.
 */
public class MyGradeFragment extends RoomBaseFragment {
    public EasyRecyclerView recycler_view_privilege;
    public EasyRecyclerView recycler_view_course;
    public TextView tv_promote;

    public static MyGradeFragment newInstance() {
        return new MyGradeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_grade;
    }

    @Override
    protected void initView(View view) {
        // Only layout managers are set; no adapter is attached, so each list can show only its own
        // state views.
        recycler_view_privilege.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_view_course.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // Both lists are switched to empty on every initData call, with no request made first.
        recycler_view_privilege.showEmpty();
        recycler_view_course.showEmpty();
    }

    @Override
    public void onClick(View view) {
    }
}

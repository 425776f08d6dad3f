/*
 * Shows comment labels as a selectable tag cloud. newInstance stores the label list in the
 * arguments, onCreate reads it back into mData, and onCreateView inflates the layout and attaches
 * an adapter that renders each label's name. Once the view exists, callers read the chosen label
 * ids with getSelectedTag. Alternatively, they highlight given labels and change the selection
 * limit with setSelectedTag.
 */
package com.selvito.feibotong.module_userinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.CommentLabelListResp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CommentTagFrag extends Fragment {

    private static final String ARG_PARAM1 = "param1";

    TagFlowLayout mTagLayout;
    List<CommentLabelListResp.CommentLabelEntity> mData;

    public static CommentTagFrag newInstance(List<CommentLabelListResp.CommentLabelEntity> param1) {
        CommentTagFrag fragment = new CommentTagFrag();
        Bundle args = new Bundle();
        // The cast requires the passed list itself to be Serializable, as ArrayList is; any other
        // list type throws ClassCastException here.
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        fragment.setArguments(args);
        return fragment;
    }

    public CommentTagFrag() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mData = (List<CommentLabelListResp.CommentLabelEntity>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment_tag, container, false);
        mTagLayout = (TagFlowLayout) rootView.findViewById(R.id.tagLayout);
        setUpTagLayout();
        return rootView;
    }

    private void setUpTagLayout() {
        // mData goes straight to the adapter, so positions in the tag layout are indices into
        // mData.
        mTagLayout.setAdapter(new TagAdapter<CommentLabelListResp.CommentLabelEntity>(mData) {
            @Override
            public View getView(FlowLayout parent, int position, CommentLabelListResp.CommentLabelEntity tag) {

                TextView tv = (TextView) getLayoutInflater(null).inflate(R.layout.tag_comment, mTagLayout, false);

                String name = tag.labelName;
                tv.setText(name);
                return tv;
            }
        });
    }

    /**
     * Maps each selected position to the id of the label at that index, in the set's iteration
     * order. Before onCreateView has run, the layout is null and an empty list is returned.
     */
    public List getSelectedTag() {
        List<Integer> ids = new ArrayList<>();
        if (mTagLayout != null) {
            Set<Integer> selectedTags = mTagLayout.getSelectedList();
            for (int i : selectedTags) {
                ids.add(mData.get(i).id);
            }

        }
        return ids;
    }

    public void setSelectedTag(List<CommentLabelListResp.CommentLabelEntity> selected) {
        for (int i = 0; i < selected.size(); i++) {
            // indexOf relies on the label type's equals. A label not found in mData gives -1 and
            // is skipped.
            int position = mData.indexOf(selected.get(i));
            if (position >= 0) {
                TagView tagView = (TagView) mTagLayout.getChildAt(position);
                View mTagView = tagView.getTagView();
                // Only the background changes here; the label is not added to the layout's
                // selected set, so getSelectedTag does not report it.
                mTagView.setBackgroundResource(R.drawable.new_yellow_rectangle);

            }
        }
        // Applied after the highlight loop, whatever the size of the list.
        mTagLayout.setMaxSelectCount(0);
    }
}

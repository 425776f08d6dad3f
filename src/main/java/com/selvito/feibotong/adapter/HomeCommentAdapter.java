package com.selvito.feibotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.HomeCommentResp;
import com.selvito.feibotong.module_base.utils.MobileUtils;
import com.selvito.feibotong.module_base.utils.UIUtils;

import java.util.List;

/**
 * Comment ticker that scrolls endlessly over a finite list of records.
 */
public class HomeCommentAdapter extends RecyclerView.Adapter<HomeCommentAdapter.ViewHolder>
{

    public static interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private LayoutInflater  mInflater;
    private List<HomeCommentResp.RecordsEntity> mDatas;

    public HomeCommentAdapter(Context context, List<HomeCommentResp.RecordsEntity> datas)
    {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvUserCallComment;
        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(R.layout.item_home_comment,parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvUserCallComment = (TextView) view.findViewById(R.id.tv_usercall_comment);
        // Text width is the screen width less 20dp, taken once when the holder is created.
        viewHolder.tvUserCallComment.setWidth(MobileUtils.getScreenWidth() - UIUtils.dip2px(20));
        return viewHolder;
    }

    // The item count is unbounded, so positions wrap around the data list
    @Override
    public void onBindViewHolder(ViewHolder viewHolder,final int i)
    {
        // Modulo maps the huge position range onto the data; an empty list reports no items, so
        // no bind happens then.
        HomeCommentResp.RecordsEntity entity = mDatas.get(i % mDatas.size());
        viewHolder.tvUserCallComment.setText(entity.usercall + "("+ entity.city + ")："+entity.content);
    }

    @Override
    public int getItemCount()
    {
        // Reports the largest int so scrolling never reaches an end, or none when there is no data.
        return (mDatas == null || mDatas.isEmpty()) ? 0 : Integer.MAX_VALUE;
    }

}

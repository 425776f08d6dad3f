/*
 * Supplies the rows of a list of comment records. getView inflates item_comment only when there is
 * no row to recycle, keeps a ViewHolder in the row's tag, and refills the row from the record at
 * the given position. The avatar loads asynchronously through the shared ImageLoader using the
 * options built once in the constructor. Name, city, comment time and star rating are always set.
 * The comment text and the reply block are shown only when their text is non-empty.
 */
package com.selvito.feibotong.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.CommentResp;
import com.selvito.feibotong.module_base.utils.HTimeUtil;
import com.selvito.feibotong.module_base.utils.StringUtils;
import com.selvito.feibotong.module_base.widget.CircleImageView;

import io.lorbeza.properratingbar.ProperRatingBar;

import java.util.List;

public class CommentAdapter extends MyBaseAdapter {

    private ImageLoader imageloader;
    private DisplayImageOptions options;
    /**
     * This is the same list object handed to the superclass, kept with its element type so getView
     * reads records without casting. Changes made to that list are what the rows display.
     */
    private List<CommentResp.RecordsEntity> mDatas;

    public CommentAdapter(Activity context, List<CommentResp.RecordsEntity> mDatas) {
        super(context, mDatas);
        this.mDatas = mDatas;
        imageloader = ImageLoader.getInstance();
        // One options object serves every row. The placeholder therefore also covers a recycled
        // row while its new avatar is still loading.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.def_avatar)// 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.def_avatar)// 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .displayer(new FadeInBitmapDisplayer(200))// 是否图片加载好后渐入的动画时间
                .build();// 构建完成
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means there is nothing to recycle, so a row is inflated and its views
        // are bound once. Later calls take the holder back from the tag instead of looking the
        // views up again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_comment, null);
            holder = new ViewHolder(convertView);

            //设置Tag
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position must lie inside mDatas, otherwise get throws IndexOutOfBoundsException.
        CommentResp.RecordsEntity model = mDatas.get(position);

        //加载图片
        imageloader.displayImage(model.useravatar, holder.civUserAvatar, options);
        //评论内容（可为空）
        if (!TextUtils.isEmpty(model.content)) {
            // Visibility is set in both branches because a recycled row may still be GONE from an
            // earlier record that had no text.
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(model.content);
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        holder.tvUsercall.setText(model.usercall);
        holder.tvCity.setText(model.city);
        // commenttime is in seconds, and multiplying by the long 1000L turns it into milliseconds
        // in long arithmetic. For example, 1500000000 becomes 1500000000000, which an int product
        // would overflow.
        holder.tvCommenttime.setText(HTimeUtil.dateToStr_MonthDayWeekHM(model.commenttime * 1000L));
        //评星
        holder.rbServicescore.setRating(model.servicescore);
        //回复内容（可为空）
        if (!TextUtils.isEmpty(model.responsecontent)) {
            holder.llResponse.setVisibility(View.VISIBLE);
            // The reply text is placed after the string returned by StringUtils.getSpace(16).
            holder.tvResponsecontent.setText(StringUtils.getSpace(16) + model.responsecontent);
            // responsetime goes through the same seconds-to-milliseconds conversion as
            // commenttime.
            holder.tvResponsetime.setText(HTimeUtil.dateToStr_MonthDayWeekHM(model.responsetime * 1000L));
        } else {
            // Hiding the whole block also hides the reply and time a recycled row would otherwise
            // keep from its previous record.
            holder.llResponse.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * The fields are package-private so the binder class in the same package can assign and clear
     * them directly.
     */
    public static class ViewHolder {

        @Bind(R.id.civ_user_avatar)
        CircleImageView civUserAvatar;
        @Bind(R.id.tv_usercall_comment)
        TextView tvUsercall;
        @Bind(R.id.tv_city)
        TextView tvCity;
        @Bind(R.id.rb_servicescore)
        ProperRatingBar rbServicescore;
        @Bind(R.id.ll_user_container)
        RelativeLayout llUserContainer;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_responsecontent)
        TextView tvResponsecontent;
        @Bind(R.id.tv_commenttime)
        TextView tvCommenttime;
        @Bind(R.id.tv_responsetime)
        TextView tvResponsetime;
        @Bind(R.id.ll_response)
        LinearLayout llResponse;

        /**
         * Binding happens once per inflated row. Every id must exist in the row, or construction
         * fails.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

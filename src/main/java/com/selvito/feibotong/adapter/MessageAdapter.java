/*
 * Binds user messages to list rows with a channel icon, title, content, time and a red dot for
 * unread state. getMsgType maps the messageChanel string to an icon resource, with one shared icon
 * for every channel that is not OWNER or AUTH.
 */
package com.selvito.feibotong.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvito.feibotong.R;
import com.selvito.feibotong.bean.resp.rent.RentMessageResp;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<RentMessageResp.MessageEntity, BaseViewHolder> {
    public MessageAdapter(@Nullable List<RentMessageResp.MessageEntity> data) {
        super(R.layout.lv_item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RentMessageResp.MessageEntity item) {
        holder.setImageResource(R.id.msg_type_iv, getMsgType(item.messageChanel));
        holder.setText(R.id.msg_title_tv, item.title);
        holder.setText(R.id.msg_content_tv, item.content);
        holder.setText(R.id.msg_time_tv, item.createTime);
        // setGone's flag here works as visibility: read messages hide the red dot and unread ones
        // show it.
        if(item.readFlag){
            holder.setGone(R.id.msg_redpoint_iv, false);
        }else {
            holder.setGone(R.id.msg_redpoint_iv, true);
        }
    }

    private int getMsgType(String chanel) {
        int resId;
        // Unknown channels fall to default; a null chanel throws NullPointerException because the
        // switch is on a String.
        switch (chanel) {
            case "OWNER": // 车主，租车
                resId = R.mipmap.message_type_rent;
                break;
            case "AUTH": // 认证，个人认证，申请出租
                resId = R.mipmap.message_type_auth;
                break;
            case "USER":
            case "OBD_USER":
            case "OBD_OWNER":
            default:
                resId = R.mipmap.message_type_order;
        }
        return resId;
    }
}

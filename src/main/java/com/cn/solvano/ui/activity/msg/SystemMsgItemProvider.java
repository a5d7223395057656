/*
 * Registers an io.rong IM kit message provider for TextMessage content, drawn centred and without
 * a portrait. newView inflates a fixed layout, while both bindView overloads and onItemClick leave
 * the view untouched. The conversation summary is one fixed string whatever the message holds.
 */
package com.cn.solvano.ui.activity.msg;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.solvano.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * 自定义消息暨效果展示
 */

@ProviderTag(messageContent = TextMessage.class, centerInHorizontal = true, showPortrait = false)
public class SystemMsgItemProvider extends IContainerItemProvider.MessageProvider {

    //自定义消息布局
    @Override
    public View newView(Context context, ViewGroup group) {
        // The view is inflated with a null parent, so layout attributes on the root of
        // item_custom_message are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_message, null);
        return view;
    }


    //绑定item中数据
    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
    }

    //item被点击时的点击事件
    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        return new SpannableString("这是一条自定义消息CustomizeMessage");
    }

    /**
     * This Object overload also does nothing, so the inflated layout is shown exactly as declared.
     */
    @Override
    public void bindView(View v, int position, Object data) {

    }

}

/*
 * Binds a recommendation card whose child list shows local-number accounts, each with a logo, a
 * name and a follow icon. bindData builds a new LocalNumberMoreAdapter over
 * item.localNumberChildren. One shared click listener sends title clicks to the channel list
 * screen and child item clicks to openDetail, reading the needed data from view tags. A follow tap
 * either starts login or sends a follow request under network code 3. The @MvpNetResult methods
 * receive that result, and on success updateAttention flips the bean tagged on the icon and
 * redraws it.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news_common.NewsCommonApi;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsLocalNumberBean;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

import java.util.List;

public class NewsRecommendLocalNumberMoreViewHolder extends NewsNoPicViewHolder {
    /**
     * Replaced on every bindData so the child list always reflects the bound item.
     */
    LocalNumberMoreAdapter adapter;
    /**
     * Request code passed with every login jump started from a follow icon.
     */
    public static final int REQUEST_CODE_LOGIN = 1981;
    /**
     * Shared by the list title and every child item view; onClick tells them apart by view id.
     */
    View.OnClickListener clickListener;

    /**
     * Maximum name length from an integer resource; longer names are handed to
     * RoundTextView.setText together with this limit.
     */
    int textLength;

    /**
     * Child list from the item layout; it gets a new adapter on each bind.
     */
    RecyclerView recyclerView;

    NewsRecommendLocalNumberMoreViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        textLength = itemView.getResources().getInteger(R.integer.NewsHorizontalViewPagerViewHolder_textLength);
        recyclerView = itemView.findViewById(R.id.rcv_recommend);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title click: the channel string comes from the view's R.id.channel tag and is
                // passed under NewsLocalNumberChannelActivityKey.
                if (v.getId() == R.id.news_list_title) {
                    String channel = (String) v.getTag(R.id.channel);
                    Bundle bundle = new Bundle();
                    bundle.putString("NewsLocalNumberChannelActivityKey", channel);
                    JumpUtils.activityJump(v.getContext(), R.string.NewsLocalNumberListActivity, bundle);
                } else {
                    // Child item click: acts only when the tag is a NewsLocalNumberBean, which
                    // also skips a missing tag.
                    if (v.getTag(R.id.NewsLocalNumberDetailActivity_ID) instanceof NewsLocalNumberBean) {
                       openDetail((NewsLocalNumberBean) v.getTag(R.id.NewsLocalNumberDetailActivity_ID), v.getContext());
                    }
                }
            }
        };
        // listTitleView comes from NewsNoPicViewHolder.
        listTitleView.setOnClickListener(clickListener);

        // titleView is null-checked because some layouts may not contain it.
        if (titleView != null) {
            titleView.getPaint().setFakeBoldText(true);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    /**
     * Routes by the bean's own local_url and returns without navigating when that is null or
     * empty; the bean travels as a Parcelable under NewsLocalNumberDetailActivityKey.
     */
    public static void openDetail(NewsLocalNumberBean localNumberBean, Context context) {
        if(TextUtils.isEmpty(localNumberBean.local_url)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("NewsLocalNumberDetailActivityKey", localNumberBean);
        JumpUtils.activityJump(context,localNumberBean.local_url, bundle);
    }

    @Override
    public void bindData(int position, NewsBean item) {
        super.bindData(position, item);
        adapter = new LocalNumberMoreAdapter(R.layout.news_item_news_recommend_localnumber_item_more,item.localNumberChildren);
        // The adapter needs the list so setViewData can reset its side padding.
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }


    public class LocalNumberMoreAdapter extends BaseRecyclerAdapter<NewsLocalNumberBean, BaseRecycleViewHolder> {
        View recyclerView;

        public void setRecyclerView(View recyclerView) {
            this.recyclerView = recyclerView;
        }

        public LocalNumberMoreAdapter(int layoutId, List<NewsLocalNumberBean> data) {
            super(data, layoutId);
        }

        @Override
        protected void setViewData(BaseRecycleViewHolder holder, NewsLocalNumberBean item, int position) {
            // The tag lets the shared clickListener open this bean's detail page.
            holder.itemView.setOnClickListener(clickListener);
            holder.itemView.setTag(R.id.NewsLocalNumberDetailActivity_ID, item);
            ImageView logo = holder.getView(R.id.img_logo);
            GlideAppUtils.disPlay(logo.getContext(), item.url, logo, R.mipmap.news_item_news_localnumber_img_default);
            RoundTextView textView = holder.getView(R.id.rtv_name);

            if(NewsNoPicViewHolder.getTextLength(item.name) > textLength){
                textView.setText(item.name, textLength);
            }else{
                textView.setText(item.name);
            }

            final ImageView attention = holder.getView(R.id.img_attention);
            // The icon is drawn from the bean's current state before any tap.
            setAttentionIcon(attention, item.attention);
            attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Not logged in: the tapped view is stored app-wide under
                    // news_view_img_attention, then login starts for a result. When the view sits
                    // in a fragment, the fragment starts it so the result returns there; otherwise
                    // the view's context starts it.
                    if (!XSBCoreApplication.getInstance().isLogin()) {
                        Fragment fragment = BaseFragment.findAttachFragmentByView(v);
                        if (fragment != null) {
                            XSBCoreApplication.getInstance().setTag(R.id.news_view_img_attention, v);
                            JumpUtils.activityJump(fragment, R.string.loginregister_login_path,
                                    REQUEST_CODE_LOGIN);
                        } else {
                            JumpUtils.activityJump(v.getContext(), R.string.loginregister_login_path,
                                    REQUEST_CODE_LOGIN);
                        }
                    } else {
                        // Logged in: the bean is tagged on the icon so updateAttention can find
                        // it. The request asks for the opposite of the current attention value,
                        // and the bean stays unchanged until success. Code 3 must match the
                        // @MvpNetResult methods below.
                        v.setTag(R.id.tag_item_position, item);
                        CreateTaskFactory.createTask(LocalNumberMoreAdapter.this, v, CreateTaskFactory.createService(NewsCommonApi.class).attentionLocalNumber(new AttentionLocalNumberRequest(item.id, !item.attention)), 3);
                    }
                }
            });

            // With up to 4 children the screen width is split evenly, so 3 children on a 1080 px
            // screen get 360 px each. With more, each child is screenWidth / 4.5, which is 240 px
            // on 1080 px. Both branches zero the right margin and the list's side padding.
            if(getData().size() <= 4){
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                marginLayoutParams.rightMargin = 0;
                marginLayoutParams.width = screenWidth / getData().size();
                holder.itemView.setLayoutParams(marginLayoutParams);
                recyclerView.setPadding(0, recyclerView.getPaddingTop(),0, recyclerView.getPaddingBottom());
            } else{
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                int width = (int) (screenWidth / 4.5f);
                marginLayoutParams.rightMargin = 0;
                marginLayoutParams.width = width;
                holder.itemView.setLayoutParams(marginLayoutParams);
                recyclerView.setPadding(0, recyclerView.getPaddingTop(),0, recyclerView.getPaddingBottom());
            }
        }

        /**
         * Failure result for request code 3; v is the tapped follow icon.
         */
        @MvpNetResult(isSuccess = false, netRequestCode = 3)
        public void onAttentionFail(String message, int code, View v) {
            showAttentionError(message, code , v);
            XSBCoreApplication.getInstance().getTag(R.id.news_view_img_attention);
        }

        /**
         * Success result for request code 3; v is the tapped follow icon holding the bean tag.
         */
        @MvpNetResult(netRequestCode = 3)
        public void onAttentionSuccess(BaseResponse data,View v/*点击View*/) {
            updateAttention(data,v);
            XSBCoreApplication.getInstance().getTag(R.id.news_view_img_attention);
        }
    }

    /**
     * Shows the server message as a toast on the view's context.
     */
    public static void showAttentionError(String message, int code, View v) {
        ToastUtils.show(v.getContext(), message);
    }

    /**
     * Does nothing unless v carries a bean tag. Otherwise it flips attention, clears push when the
     * result is unfollowed, and redraws. Example: attention true becomes false, push becomes
     * false, and the icon shows the add-attention resources.
     */
    public static void updateAttention(BaseResponse data, View v) {
        if (v.getTag(R.id.tag_item_position) instanceof NewsLocalNumberBean) {
            NewsLocalNumberBean item = (NewsLocalNumberBean) v.getTag(R.id.tag_item_position);
            item.attention = !item.attention;
            if(!item.attention){
                item.push = false;
            }
            setAttentionIcon((ImageView) v, item.attention);
        }
    }

    /**
     * When not followed, uses the add_attention background and icon; when followed, uses the
     * no_attention pair.
     */
    public static void setAttentionIcon(ImageView attention, boolean isAttention) {
        attention.setBackgroundResource(!isAttention ? R.drawable.news_place_add_attention_bg : R.drawable.news_place_add_no_attention_bg);
        attention.setImageResource(!isAttention ? R.mipmap.place_icon_add_attention : R.mipmap.place_icon_no_attention);
    }

}

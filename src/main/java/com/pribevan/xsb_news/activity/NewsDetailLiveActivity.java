/*
 * Live detail screen that shows the comment count in the comment tab and opens a text or voice
 * comment dialog. onCreate reads the live id from the intent and requests the count at once;
 * senCommentSuccess repeats that request, and onCommentList, marked MvpNetResult, writes the total
 * into itl_comment. Each dialog gets a new NewsDetailLiveCommentRequest that carries the live id.
 * Permission results are passed on to the dialog while it is showing.
 */
package com.pribevan.xsb_news.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pribevan.application.NewsApplication;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.fragment.NewsCommentInputFragment;
import com.pribevan.xsb_news.request.NewsDetailLiveCommentRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveInformationRequest;
import com.pribevan.xsb_news.response.NewsDetailLiveCommentResponse;

import java.util.Locale;

/**
 * 直播详情页（最简）：评论标签显示评论数；评论入口打开文字评论框，语音入口打开语音评论框
 */
public class NewsDetailLiveActivity extends AppCompatActivity {
    /**
     * Callers put the live id under this key. If the extra is missing, liveId stays null and is
     * sent as null in both requests.
     */
    public static final String EXTRA_LIVE_ID = "live_id";

    public TextView itl_comment;//评论标签
    String liveId;
    NewsCommentInputFragment inputDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_news_detail_live);
        liveId = getIntent().getStringExtra(EXTRA_LIVE_ID);
        itl_comment = findViewById(R.id.itl_comment);
        itl_comment.setOnClickListener(v -> v.setSelected(true));//切到评论标签
        findViewById(R.id.tv_comment_input).setOnClickListener(v -> openCommentInput(false));
        findViewById(R.id.img_voice_input).setOnClickListener(v -> openCommentInput(true));
        senCommentSuccess();
    }

    private void openCommentInput(boolean voice) {
        // A new dialog is built on each open and replaces the previous reference, so permission
        // results reach only the latest one.
        inputDialog = new NewsCommentInputFragment(this, voice);
        NewsDetailLiveCommentRequest request = new NewsDetailLiveCommentRequest();
        // Only live_id is set on the request here.
        request.live_id = liveId;
        inputDialog.setCommentRequest(request);
        inputDialog.show();
        if (voice) {
            // 构造参数只记下语音模式，show() 之后才能开启语音
            inputDialog.setAutoStartVoice(true);
        }
    }

    /**
     * 对话框收不到权限结果，由页面转交
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that arrive after the dialog has closed are dropped.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 重新获取评论数（评论发送成功后由评论框调用）
     */
    public void senCommentSuccess() {
        NewsDetailLiveInformationRequest request = new NewsDetailLiveInformationRequest();
        request.live_id = liveId;
        // The task is created against this activity; onCommentList is its handler for
        // NewsDetailLiveCommentResponse.
        CreateTaskFactory.createTask(this, NewsApplication.getNewsApi().getLiveCommentList(request), 0);
    }

    @MvpNetResult
    public void onCommentList(NewsDetailLiveCommentResponse response) {
        // total must be an integer type to match %d; a total of 12 shows 评论 12.
        itl_comment.setText(String.format(Locale.CHINA, "评论 %d", response.total));
    }
}

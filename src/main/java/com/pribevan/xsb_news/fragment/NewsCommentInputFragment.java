/*
 * Shows a bottom-anchored dialog for commenting on a news or live item, either as text with emoji
 * or as a press-and-hold voice clip. onCreate wires the views: the send button fills the shared
 * commentRequest and goes through sendComment, while the voice recorder's upload callback fills
 * the same request and submits it itself. Both paths use commentTask via CreateTaskFactory, and
 * results reach either the caller's callBackListener or this dialog's @MvpNetResult methods. The
 * emoji and voice panels take turns in one FrameLayout, with the soft keyboard hidden or shown as
 * they switch. setCommentRequest must be called before a send; without a request, a text send
 * stops in sendComment.
 */
package com.pribevan.xsb_news.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.core.network.BaseTask;
import com.pribevan.application.NewsApplication;
import com.pribevan.commone.listener.SimpleOnTextWatchListener;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.ProgressDialogUtils;
import com.pribevan.mvp.widget.CustomProgressDialog;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.EmojiUtils;
import com.pribevan.utils.KeyBoartUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NormalUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailLiveActivity;
import com.pribevan.xsb_news.activity.NewsReplyNewsDetailActivity;
import com.pribevan.xsb_news.databinding.NewsLayoutNewsDetailLiveToastVoiceFailToastBinding;
import com.pribevan.xsb_news.databinding.NewsLiveDetailCommentVoiceLayoutBinding;
import com.pribevan.xsb_news.request.NewsDetailLiveCommentRequest;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 场景为处理评论中的文字、语音评论
 */
public class NewsCommentInputFragment extends AppCompatDialog {

    public int inputMode;

    /**
     * Defaults only; onCreate replaces both from integer resources. maxLength caps the EditText in
     * the text watcher, and minLength is the threshold in isContentValid.
     */
    int maxLength = 1000, minLength = 5;
    /**
     * Toggled by anonymousView and written into the request as 1 or 0 on each send.
     */
    boolean anonymous = false;
    /**
     * Read both in onCreate and in setAnonymousVisible, so a value set before the dialog is shown
     * is applied once the view exists.
     */
    boolean anonymousVisible = true;//匿名可见
    /**
     * When true, the constructor picks R.style.dialog, and onCreate skips the delayed keyboard
     * show.
     */
    private boolean autoStartVoice = false;//进入直接开启语音评论

    View emojiPanel;
    FrameLayout emojiContainer;
    ImageView emojiButton;
    EditText contentEditText;
    TextView anonymousView;
    TextView hasInputCountView;//正根据输入内容,计算变化的 已输入数量
    TextView textCountView;//固定文本,显示最大字数
    RoundTextView sendButton;
    /**
     * Shared by both paths: a text send clears duration and sets content and anonymous, and
     * sendComment then sets type 1; a voice send sets duration, content to the uploaded file info,
     * anonymous and type 2.
     */
    NewsDetailLiveCommentRequest commentRequest;

    ImageView voiceButton;

    /**
     * Inflated in code with no parent; it is only attached when toggleVoicePanel adds it to
     * emojiContainer.
     */
    NewsLiveDetailCommentVoiceLayoutBinding voiceBinding;
    View voicePanel;

    /**
     * Created lazily on the first send from sendLiveComment, unless setCommentTask supplied one,
     * and reused by every later send; dismiss cancels its call.
     */
    BaseTask<RT<BaseResponse>> commentTask;

    Function0<Unit> onCancelCallback;
    /**
     * When set, it receives the comment content and also replaces this dialog as the network
     * callback target, so onCommentSuccess and onCommentFail are then not reached for text sends.
     */
    OnCallBackListener callBackListener;//回调参数为评论内容
    OnStartRecordingListener recordingListener;//开始录音,结束录音
    /**
     * Passed back into ProgressDialogUtils on each show, so one dialog instance is reused.
     */
    CustomProgressDialog progressDialog;


    public NewsCommentInputFragment(Context context) {
        this(context, false);
    }

    /**
     * isVoiceCustom chooses the window style and also sets autoStartVoice.
     */
    public NewsCommentInputFragment(Context context, boolean isVoiceCustom) {
        super(context, isVoiceCustom ? R.style.dialog : R.style.dialog_show_input);
        autoStartVoice = isVoiceCustom;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_fragment_news_comment_input);
        // Used by isTouchOnOrAboveDragView to decide which taps close the dialog.
        dragView = findViewById(R.id.v_viewDrag);
        sendButton = findViewById(R.id.img_send);
        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The editable text is converted to HTML so that emoji spans are serialized,
                    // and the minimum length is checked on this converted string rather than on
                    // the visible characters.
                    String content = EmojiUtils.Companion.getHtml(contentEditText.getEditableText());
                    if (isContentValid(content)) {
                        if (commentRequest != null) {
                            // A null duration marks the request as text; type 1 is set inside
                            // sendComment.
                            commentRequest.duration=null;
                            commentRequest.content = content;
                            commentRequest.anonymous = anonymous ? 1 : 0;
                        }
                        // The progress dialog is hidden again by onCommentSuccess, onCommentFail
                        // or dismiss.
                        showProgressDialog("正在提交...", true);
                        sendComment(commentRequest, content, 1);

                    }
                }
            });
        }

        //tv_anonymous
        anonymousView = findViewById(R.id.tv_anonymous);
        // Applies a value set through setAnonymousVisible before the view existed.
        if (!anonymousVisible) {
            Utils.setVisibility(anonymousView, View.GONE);
        } else {
            Utils.setVisibility(anonymousView, View.VISIBLE);
        }
        if (anonymousView != null) {
            anonymousView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected state of the view mirrors the flag, so its drawable shows
                    // whether the comment is anonymous.
                    anonymous = !anonymous;
                    anonymousView.setSelected(anonymous);
                }
            });
        }
        hasInputCountView = findViewById(R.id.rtv_hasInput_textCount);
        textCountView = findViewById(R.id.rtv_textCount);
        contentEditText = findViewById(R.id.edt_content);
        if (contentEditText != null) {
            contentEditText.addTextChangedListener(new SimpleOnTextWatchListener() {

                @Override
                public void afterTextChanged(Editable s) {
                    // Within the limit, the counter and send button are updated, and the counter
                    // turns the theme colour at exactly maxLength. Over the limit, the text is cut
                    // to its first maxLength characters and the cursor is moved to the end.
                    // setText fires this watcher again, now within the limit. For example, with
                    // maxLength 1000, pasting up to 1005 characters trims the text to 1000, and
                    // the second pass shows "1000" in the theme colour.
                    if (s.length() <= maxLength) {
                        String content = s.toString();
                        sendButton.setEnabled(isContentValid(content));
                        int hasInputCount = content.length();
                        hasInputCountView.setText(String.valueOf(hasInputCount));
                        hasInputCountView.setTextColor(hasInputCount == maxLength ? getContext().getResources().getColor(R.color.color_normal_theme) : getContext().getResources().getColor(R.color.color_text_color_support));
                    } else {
                        String newContent = s.toString().substring(0, maxLength);
                        contentEditText.setText(newContent);
                        contentEditText.setSelection(maxLength);
                    }
                }
            });
        }
        // The watcher reads these fields each time it runs, so typing is checked against the
        // resource values, not the field defaults.
        maxLength = getContext().getResources().getInteger(R.integer.maxInputLength);
        minLength = getContext().getResources().getInteger(R.integer.minInputLength);
        // With maxLength 1000, this shows "/1000" next to the live count.
        textCountView.setText(String.format(Locale.CHINA, "/%d", maxLength));
        NewsReplyNewsDetailActivity.showSoftInputFromWindow(AppManager.getAppManager().currentActivity(), contentEditText);
        //flLayoutEmoji
        emojiContainer = findViewById(R.id.flEmojiContain);
        emojiButton = findViewById(R.id.imgOpenEmoji);
        voiceButton = findViewById(R.id.imgOpenVoice);

        // Because it is inflated without a parent, the width is set explicitly to the screen
        // width.
        voiceBinding = NewsLiveDetailCommentVoiceLayoutBinding.inflate(LayoutInflater.from(getContext()));
        voicePanel = voiceBinding.getRoot();
        FrameLayout.LayoutParams lpVoice = new FrameLayout.LayoutParams(DensityUtil.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        voicePanel.setLayoutParams(lpVoice);
        bindVoiceTouchListener();
        // setListener takes three callbacks. The first shows the progress dialog. The second
        // builds and submits a voice comment from the uploaded file info and duration. The third
        // shows the error message as a toast inside the voice view and hides the progress dialog.
        voiceBinding.vVcv.setListener(() -> {
            showProgressDialog("正在提交...", true);
            return null;
        }, (fileInfo, timeStr, duration) -> {
            if (commentRequest != null) {
                commentRequest.duration = duration;
                commentRequest.content = fileInfo;
                commentRequest.anonymous = anonymous ? 1 : 0;
                // Type 2 marks a voice comment, against 1 for text in sendComment.
                commentRequest.type = 2;
            }
            if (null != callBackListener) {
                callBackListener.onCallBack(fileInfo);
            }
            // Without a listener, an inline NetCallBack takes the result. Its failure shows the
            // toast inside the voice view and keeps the dialog open, unlike onCommentFail, which
            // dismisses it; its success goes to onCommentSuccess.
            Object netCallBack = callBackListener != null ? callBackListener : new NetCallBack() {
                @MvpNetResult(isSuccess = false)
                public void fail(String message, int errorCode) {
                    NewsLayoutNewsDetailLiveToastVoiceFailToastBinding bind = NewsLayoutNewsDetailLiveToastVoiceFailToastBinding.inflate(LayoutInflater.from(getContext()));
                    bind.tvFail.setText(message);
                    voiceBinding.vVcv.showMiddleToast(bind);
                    hideProgressDialog();
                }

                @MvpNetResult
                public void success(BaseResponse responseData) {
                    onCommentSuccess(responseData);
                }

            };
            // Follows the same lazy-creation rule as sendComment, so both paths share one task.
            if (commentTask == null) {
                commentTask = NewsApplication.getNewsApi().sendLiveComment(commentRequest);
            }
            CreateTaskFactory.createTask(netCallBack, commentTask, 0);
            return null;
        }, (errorCode, msg, type) -> {
            NewsLayoutNewsDetailLiveToastVoiceFailToastBinding bind = NewsLayoutNewsDetailLiveToastVoiceFailToastBinding.inflate(LayoutInflater.from(getContext()));
            bind.tvFail.setText(msg);
            voiceBinding.vVcv.showMiddleToast(bind);
            hideProgressDialog();
            return null;
        });
        if (voiceButton != null) {
            voiceButton.setOnClickListener(v -> {
                // The permission check needs an Activity; if there is no current activity, the
                // click is ignored.
                Activity ct = AppManager.getAppManager().currentActivity();
                if (null == ct) {
                    return;
                }
                handleVoicePermission(ct);
            });
        }
        // A cached emoji JSON builds the panel at once. Otherwise it is fetched with the host
        // activity, and the panel is built in the callback.
        String emojiJson = EmojiUtils.Companion.hasEmoji(getContext());
        if (!TextUtils.isEmpty(emojiJson)) {
            initEmojiPanel(emojiJson);
        } else {
            final Activity activity = getHostActivity();
            EmojiUtils.Companion.getNetJson(activity, resultJson -> {
                initEmojiPanel(resultJson);
                return null;
            });
        }
        // The keyboard is raised 20 ms after creation, and only when the dialog did not open in
        // voice mode.
        new Handler().postDelayed(() -> {
            if (!autoStartVoice) {
                LogUtils.log("-----postDelayed------->");
                EmojiUtils.Companion.showKeyboard(contentEditText);
            }
        }, 20);
    }

    /**
     * The panel toggles here only when Utils.checkPermissions returns true. Otherwise the outcome
     * is expected in onRequestPermissionsResult under REQUEST_CODE_PERMISSION_VOICE.
     */
    private void handleVoicePermission(Activity activity) {
        if (Utils.checkPermissions(activity,
                REQUEST_CODE_PERMISSION_VOICE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            toggleVoicePanel();
        }
    }

    /**
     * Ties the permission check in handleVoicePermission to the matching branch of
     * onRequestPermissionsResult.
     */
    private final static int REQUEST_CODE_PERMISSION_VOICE = 1020;

    /**
     * A Dialog does not receive permission results from the framework, so the host activity must
     * forward them to this method.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION_VOICE) {
            // An empty grantResults array means the request was cancelled.
            boolean isAllGranted = grantResults.length > 0;
            // A single denied permission among the three is enough to skip opening the voice
            // panel.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                // The keyboard hide is scheduled at 20 ms and the panel toggle at 100 ms, so the
                // hide runs first.
                new Handler().postDelayed(() -> {
                    EmojiUtils.Companion.hideKeyboard(contentEditText, getHostActivity());
                }, 20);
                new Handler().postDelayed(() -> {
                    toggleVoicePanel();
                }, 100);
            }
        }
    }

    /**
     * Flips the voice button's selection. When selected, it deselects emoji, hides the keyboard
     * and, after 250 ms, swaps the container content for voicePanel. When deselected, it clears
     * the container and shows the keyboard again.
     */
    private void toggleVoicePanel() {
        voiceButton.setSelected(!voiceButton.isSelected());
        if (voiceButton.isSelected()) {//显示
            emojiButton.setSelected(false);
            EmojiUtils.Companion.hideKeyboard(contentEditText, contentEditText.getContext());
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // Drops the pending add if the button was toggled off during the 250 ms wait.
                    if (!voiceButton.isSelected()) return;//已再次点击关闭
                    if (emojiContainer.getChildCount() > 0) {
                        // Only one panel may occupy the container. Clearing it also detaches
                        // voicePanel if it is still there, since adding a view that already has a
                        // parent throws IllegalStateException.
                        emojiContainer.removeAllViews();
                    }
                    emojiContainer.addView(voicePanel);
            }, 250);

        } else {
            emojiContainer.removeAllViews();
            EmojiUtils.Companion.showKeyboard(contentEditText);
        }
    }

    public void setOnCancelCallback(Function0<Unit> onCancelCallback) {
        this.onCancelCallback = onCancelCallback;
    }


    public void setAnonymousVisible(boolean anonymousVisible) {
        this.anonymousVisible = anonymousVisible;
        if (!anonymousVisible) {
            Utils.setVisibility(anonymousView, View.GONE);
        } else {
            Utils.setVisibility(anonymousView, View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initWindow(getWindow());
    }

    /**
     * Must be called before any send; both send paths read this object.
     */
    public void setCommentRequest(NewsDetailLiveCommentRequest commentRequest) {
        this.commentRequest = commentRequest;
    }


    /**
     * True means the finger is over the cancel area. The selected state of imgCancelSend set here
     * is what ACTION_UP reads to decide whether the recording is cancelled.
     */
    public void updateVoiceButtonState(boolean isSendCancelMode) {
        // 设置取消发送区域图标
        voiceBinding.imgCancelSend.setSelected(isSendCancelMode);
        voiceBinding.imgCancelSend.setImageResource(isSendCancelMode ?
                R.mipmap.news_voice_send_cancel_normal_select :
                R.mipmap.news_voice_send_cancel_normal);

        // 设置开始按钮图标
        voiceBinding.imgStart.setImageResource(isSendCancelMode ?
                R.drawable.news_detail_live_voice_start_btn_black :
                R.drawable.news_detail_live_voice_start_btn_white);

        // 设置按钮背景
        voiceBinding.flStart.setBackgroundResource(isSendCancelMode ?
                R.drawable.news_detail_live_voice_start_btn_bg_cancel :
                R.drawable.news_detail_live_voice_start_btn_bg);
    }

    public void setCallBackListener(OnCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setRecordingListener(OnStartRecordingListener recordingListener) {
        this.recordingListener = recordingListener;
    }

    /**
     * Implements press-and-hold recording: DOWN starts the recorder, MOVE switches between send
     * and cancel states by hit-testing imgCancelSend, and UP or CANCEL stops it. Returning true
     * keeps the rest of the gesture coming to this view.
     */
    public void bindVoiceTouchListener() {
        voiceBinding.flStart.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Utils.setVisibility(voiceBinding.vVcv, View.VISIBLE);
                    voiceBinding.vVcv.start();
                    notifyStartRecording();
                    view.setSelected(true);
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    // Each press starts in the non-cancel state, whatever the previous gesture
                    // ended in.
                    updateVoiceButtonState(false);

                    // 显示取消发送区域
                    Utils.setVisibility(voiceBinding.imgCancelSend, View.VISIBLE);
                    voiceBinding.tvVoiceTitle.setText("松开结束并发送");
                    voiceBinding.tvVoiceTitle.setTextColor(getContext().getResources().getColor(R.color._9CA1A7));
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isTouchInCancelSend(event)) {
                        updateVoiceButtonState(true);
                        Utils.setVisibility(voiceBinding.imgCancelSend, View.VISIBLE);
                        voiceBinding.tvVoiceTitle.setText("松手取消发送");
                        voiceBinding.tvVoiceTitle.setTextColor(getContext().getResources().getColor(R.color.open_and_send_color));
                    } else {
                        updateVoiceButtonState(false);
                        Utils.setVisibility(voiceBinding.imgCancelSend, View.VISIBLE);
                        voiceBinding.tvVoiceTitle.setTextColor(getContext().getResources().getColor(R.color._9CA1A7));
                        voiceBinding.tvVoiceTitle.setText("松开结束并发送");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Utils.setVisibility(voiceBinding.vVcv, View.INVISIBLE);
                    view.setSelected(false);
                    // Passes whether the last move ended over the cancel area, read from the
                    // selected state that updateVoiceButtonState set.
                    voiceBinding.vVcv.stop(voiceBinding.imgCancelSend.isSelected());
                    notifyStopRecording();
                    voiceBinding.tvVoiceTitle.setText("按住说话");
                    voiceBinding.tvVoiceTitle.setTextColor(getContext().getResources().getColor(R.color._9CA1A7));

                    // 隐藏取消发送区域
                    Utils.setVisibility(voiceBinding.imgCancelSend, View.GONE);

                    // The reset must come after stop, because stop reads the selected state that
                    // this call clears.
                    updateVoiceButtonState(false);


                    break;
            }
            return true;
        });
    }

    /**
     * performClick runs the voice button's listener, so it goes through the permission check and
     * toggleVoicePanel. Before onCreate, voiceButton is null and only the flag is stored.
     */
    public void setAutoStartVoice(boolean autoStartVoice) {
        this.autoStartVoice = autoStartVoice;
        if (autoStartVoice && voiceButton != null) {
            voiceButton.performClick();
        }
    }

    Function1<Integer, Unit> inputLengthCallback;

    public void setOnInputLengthCallback(Function1<Integer, Unit> inputLengthCallback) {
        this.inputLengthCallback = inputLengthCallback;
    }

    /**
     * Nothing is shown when the dialog has no host activity.
     */
    public void showProgressDialog(String message, boolean isCancelable) {
        Activity activity = getHostActivity();
        if (null != activity) {
            progressDialog = ProgressDialogUtils.showProgressDialog(activity, progressDialog, message, isCancelable);
        }
    }

    public void hideProgressDialog() {
        ProgressDialogUtils.disProgressDialog(progressDialog);
    }

    /**
     * Returns the activity only when the dialog's context wraps an AppCompatActivity directly.
     * Passing the activity to the constructor does this, since the themed dialog wraps it once. A
     * context wrapped further yields null, and then progress dialogs and the emoji fetch get no
     * activity.
     */
    public Activity getHostActivity() {
        if (getContext() instanceof ContextWrapper
                && ((ContextWrapper) getContext()).getBaseContext() instanceof AppCompatActivity)
            return (AppCompatActivity) ((ContextWrapper) getContext()).getBaseContext();
        else return null;
    }

    @Override
    public void dismiss() {
        // Hides the keyboard, cancels any in-flight comment call and hides the progress dialog
        // before closing, so no result arrives after dismissal.
        KeyBoartUtils.hideKeyboard(this);
        if (commentTask != null && commentTask.getApiCall() != null) {
            commentTask.getApiCall().cancel();
        }
        hideProgressDialog();
        super.dismiss();
    }


    /**
     * Builds the emoji panel from the JSON, with callbacks to insert the chosen emoji into
     * contentEditText or delete one. The emoji button stays hidden when there is no panel.
     */
    public void initEmojiPanel(String rawJson) {
        if (!TextUtils.isEmpty(rawJson)) {
            emojiPanel = EmojiUtils.Companion.initEmojiPanel(getContext(), rawJson,
                    (spanned, emojiStr, emojiDrawable, resourcesId, indexPage) -> {
                        EmojiUtils.Companion.insertEmojiIntoEdittext(contentEditText, spanned, emojiStr, indexPage);
                        return null;
                    }, v -> {
                        EmojiUtils.Companion.delEmoji(contentEditText);
                        return null;
                    });
        }
        Utils.setVisibility(emojiButton, emojiPanel == null ? View.GONE : View.VISIBLE);
        if (emojiPanel != null) {
            // The emoji panel is screen-wide and 320 dp tall.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.getScreenWidth(getContext()), DensityUtil.dip2px(getContext(), 320));
            emojiPanel.setLayoutParams(lp);

            EmojiUtils.Companion.onOpenEmojiImageView(
                    emojiButton, contentEditText, emojiPanel,
                    emojiContainer,
                    v -> {
                        // Deselecting voice here means the next voice click opens the voice panel
                        // rather than closing it.
                        if (voiceButton.isSelected()) {
                            voiceButton.setSelected(false);
                        }
                        return null;
                    }
            );
            // Tapping the text field closes whichever panel is open and brings the keyboard back.
            contentEditText.setOnClickListener(v -> {
                emojiButton.setSelected(false);
                voiceButton.setSelected(false);
                emojiContainer.removeAllViews();
                EmojiUtils.Companion.showKeyboard(contentEditText);
            });
        }
    }


    /**
     * null counts as length 0. With minLength 5, "abcd" is invalid and "abcde" is valid. Only the
     * lower bound is checked here; the watcher enforces maxLength.
     */
    public boolean isContentValid(String content) {
        int length = content == null ? 0 : content.length();
        return length >= minLength;
    }

    boolean isTouchInCancelSend(MotionEvent event) {
        return NormalUtils.Companion.isTouchPointInView(voiceBinding.imgCancelSend, event);
    }

    public void initWindow(Window window) {
        // A null window is skipped; otherwise the dialog is pinned to the bottom at full width.
        if (window != null) {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @MvpNetResult
    public void onCommentSuccess(BaseResponse responseData) {
        ToastUtils.showToast(getContext(), "评论成功");
        contentEditText.setText("");
        ClickTracker.setComment_long_word(contentEditText);
        hideProgressDialog();
        Activity activity = getHostActivity();
        if (activity instanceof NewsDetailLiveActivity) {
            ((NewsDetailLiveActivity) activity).senCommentSuccess();
            ((NewsDetailLiveActivity) activity).itl_comment.performClick();
        }
        dismiss();
    }

    /**
     * A failed text send shows the error and closes the dialog.
     */
    @MvpNetResult(isSuccess = false)
    public void onCommentFail(String message, int errorCode) {
        ToastUtils.showErrorToast(getContext(), message);
        hideProgressDialog();
        dismiss();
    }

    /**
     * Receives the comment content before submission; when set, it also serves as the network
     * callback object.
     */
    public interface OnCallBackListener {
        void onCallBack(String commentText);
    }


    View dragView;
    float touchDownX = 0;
    float touchDownY = 0;

    //判断点击是否落在拖动条的高度范围内(含其上方)
    private Boolean isTouchOnOrAboveDragView(MotionEvent event) {
        // Without the drag bar, or before it is measured, the height is 0, so only touches at or
        // above the window's top edge count.
        int dragViewHeight = dragView == null ? 0 : dragView.getMeasuredHeight();

        float touchY = event.getY();

        // Negative y covers touches above the dialog's window. With dragViewHeight 40, a release
        // at y 30 closes the dialog and one at y 60 does not.
        return touchY <= 0 || touchY <= dragViewHeight;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only the release is checked, and returning true stops further handling of that event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isTouchOnOrAboveDragView(event)) {
                dismiss();
                return true;//不让其他的onTouch事件处理了
            }
        }
        return super.onTouchEvent(event);
    }

    public void onCancelled() {

    }

    /**
     * Both notify methods do nothing when no recording listener is set.
     */
    public void notifyStartRecording() {
        if (null != recordingListener) {
            recordingListener.onStartRecording();
        }
    }

    public void notifyStopRecording() {
        if (null != recordingListener) {
            recordingListener.onStopRecording();
        }
    }

    public interface OnStartRecordingListener {
        void onStartRecording();

        void onStopRecording();
    }

    /**
     * A preset task is used by both send paths in place of one built from the request.
     */
    public void setCommentTask(BaseTask<RT<BaseResponse>> post) {
        commentTask = post;
    }

    /**
     * Returns early without a request. Otherwise it sets the type, hands the content to
     * callBackListener, chooses that listener or this dialog as the result target, creates the
     * task if none exists, and submits it.
     */
    public void sendComment(NewsDetailLiveCommentRequest req, String content, int type) {
        LogUtils.log("-------sendComment---------->" + content);
        if (req == null) {
            return;
        }
        req.type = type;
        if (null != callBackListener) {
            callBackListener.onCallBack(content);
        }
        // When this dialog is the target, its @MvpNetResult methods onCommentSuccess and
        // onCommentFail receive the result.
        Object netCallBack = callBackListener != null ? callBackListener : this;
        if (commentTask == null) {
            commentTask = NewsApplication.getNewsApi().sendLiveComment(req);
        }
        CreateTaskFactory.createTask(netCallBack, commentTask, 0);
    }

}

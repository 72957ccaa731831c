/*
 * Records microphone audio into a timestamped AAC file in the app cache and shows the elapsed time
 * while it runs. start() stores the recorder, file and start time only after the recorder starts,
 * then begins a once-a-second ticker. stop(cancelled) clears that shared state first, then
 * releases the recorder and settles on one of four outcomes: silent discard, too-short error,
 * recorder error or a kept file. showMiddleToast lays a failure view over the timer, and hideToast
 * later removes it. Detaching from the window calls stop(true).
 */
package com.pribevan.xsb_news.widget

import android.content.Context
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pribevan.xsb_news.databinding.NewsLayoutNewsDetailLiveToastVoiceFailToastBinding
import java.io.File
import java.util.Locale

/**
 * 语音评论的录音视图：start() 到 stop(cancelled) 之间用 MediaRecorder 录到缓存目录，录音时显示已录时长。
 * 保留的录音先回调 onStart，再回调 onFinish(文件路径, "m:ss", 秒数)；不足一秒或录音出错回调 onError。
 */
class VoiceCommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Codes passed as the first onError argument: too short comes only from stop, recorder
         * failure from either start or stop.
         */
        private const val ERROR_TOO_SHORT = 1
        private const val ERROR_RECORDER = 2
        // onError 的 type：出错时处于开始录音还是结束录音
        private const val TYPE_START = 0
        private const val TYPE_STOP = 1
        /**
         * Anything under one second of elapsedRealtime between start and stop is deleted and
         * reported as too short.
         */
        private const val MIN_DURATION_MS = 1000L
        private const val TOAST_MS = 1500L

        /**
         * Whole seconds to m:ss, e.g. 75 gives "1:15" and 605 gives "10:05"; minutes are not
         * capped at 59.
         */
        private fun formatTime(seconds: Long) = String.format(Locale.CHINA, "%d:%02d", seconds / 60, seconds % 60)
    }

    private var onStart: (() -> Unit)? = null
    private var onFinish: ((String, String, Int) -> Unit)? = null
    private var onError: ((Int, String, Int) -> Unit)? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startTime = 0L
    private var toastView: View? = null
    private val timeView = TextView(context).apply {
        textSize = 14f
        setTextColor(0xFF9CA1A7.toInt())
    }
    /**
     * Reposts itself every second until stop removes it; start runs it once directly, so the label
     * reads 0:00 at once.
     */
    private val ticker = object : Runnable {
        override fun run() {
            timeView.text = formatTime((SystemClock.elapsedRealtime() - startTime) / 1000)
            postDelayed(this, 1000)
        }
    }
    private val hideToast = Runnable {
        removeToast()
        // Hides the whole view only when no recording is running, so a toast that ends
        // mid-recording leaves the timer showing.
        if (recorder == null) visibility = INVISIBLE
    }

    init {
        addView(timeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setListener(
        onStart: () -> Unit,
        onFinish: (fileInfo: String, timeStr: String, duration: Int) -> Unit,
        onError: (errorCode: Int, msg: String, type: Int) -> Unit
    ) {
        this.onStart = onStart
        this.onFinish = onFinish
        this.onError = onError
    }

    fun start() {
        // A second start while recording is ignored, so one file and one recorder exist per
        // recording.
        if (recorder != null) return
        val f = File(context.cacheDir, "voice_${System.currentTimeMillis()}.aac")
        @Suppress("DEPRECATION") val r = MediaRecorder()
        // The recorder is configured as source, format, encoder, file, then prepare and start; any
        // exception releases it, deletes the empty file and reports a start error without storing
        // any state.
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(f.absolutePath)
            r.prepare()
            r.start()
        } catch (e: Exception) {
            r.release()
            f.delete()
            onError?.invoke(ERROR_RECORDER, "无法录音，请检查麦克风", TYPE_START)
            return
        }
        // State is stored only after a successful start, so stop on a failed start finds recorder
        // null and returns early.
        recorder = r
        file = f
        startTime = SystemClock.elapsedRealtime()
        // Clears any failure toast so the timer label becomes visible again.
        removeToast()
        ticker.run()
    }

    /**
     * 结束录音；cancelled 为 true 时丢弃录音，不回调
     */
    fun stop(cancelled: Boolean) {
        // recorder and file are always set together in start, so file is non-null whenever
        // recorder is.
        val r = recorder ?: return
        val f = file!!
        // Cleared before touching the recorder, so later calls, including the one from
        // onDetachedFromWindow, return early.
        recorder = null
        file = null
        removeCallbacks(ticker)
        timeView.text = ""
        val durationMs = SystemClock.elapsedRealtime() - startTime
        // MediaRecorder.stop throws a RuntimeException when no usable audio was captured; finally
        // releases the recorder either way.
        val stopped = try {
            r.stop()
            true
        } catch (e: RuntimeException) {
            false
        } finally {
            r.release()
        }
        when {
            cancelled -> f.delete()
            durationMs < MIN_DURATION_MS -> {
                f.delete()
                onError?.invoke(ERROR_TOO_SHORT, "录音时间太短", TYPE_STOP)
            }
            !stopped -> {
                f.delete()
                onError?.invoke(ERROR_RECORDER, "录音失败，请重试", TYPE_STOP)
            }
            else -> {
                // Truncates, so 1999 ms gives 1 second and "0:01"; the minimum check above keeps
                // this at 1 or more.
                val seconds = durationMs / 1000
                onStart?.invoke()
                onFinish?.invoke(f.absolutePath, formatTime(seconds), seconds.toInt())
            }
        }
    }

    /**
     * 在本视图中间显示失败提示，片刻后移除
     */
    fun showMiddleToast(binding: NewsLayoutNewsDetailLiveToastVoiceFailToastBinding) {
        // Drops any earlier toast and its pending hide, so only one toast and one timer exist at a
        // time.
        removeToast()
        toastView = binding.root
        addView(binding.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The timer text stays hidden while the toast covers the middle; removeToast shows it
        // again.
        timeView.visibility = INVISIBLE
        visibility = VISIBLE
        postDelayed(hideToast, TOAST_MS)
    }

    private fun removeToast() {
        removeCallbacks(hideToast)
        toastView?.let { removeView(it) }
        toastView = null
        timeView.visibility = VISIBLE
    }

    /**
     * With a recording running this deletes its file without any callback; with none, stop returns
     * at once.
     */
    override fun onDetachedFromWindow() {
        stop(true)// 面板随对话框关闭时放掉麦克风
        super.onDetachedFromWindow()
    }
}

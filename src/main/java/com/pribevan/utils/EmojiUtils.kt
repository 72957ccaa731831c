/*
 * Comment emoji support: getNetJson fetches the emoji list, stores its list array as JSON under
 * SP_KEY, and hasEmoji reads it back. initEmojiPanel turns that JSON into a ViewPager of
 * GridLayout pages, where tapping a cell builds a SpannableString of the emoji code with an
 * ImageSpan drawing the icon. insertEmojiIntoEdittext takes the spanned value that onEmoji
 * supplies, delEmoji removes a whole emoji span or one character before the cursor, and getHtml
 * turns spans back into their codes. onOpenEmojiImageView toggles between the soft keyboard and
 * the panel.
 */
package com.pribevan.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.core.network.BaseTask
import com.pribevan.R
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.SPUtil
import com.pribevan.xsb_core_net.annotation.GET
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * describe：评论表情（列表取自服务端并存下；表情在文字中是带代码的 ImageSpan，如 "[微笑]"）与键盘
 */
class EmojiUtils {

    /** 路径由 String 参数填入（取自 news_emoji_list_path） */
    internal interface EmojiApi {
        @GET(value = "%s")
        fun getEmojiList(path: String): BaseTask<RT<JsonObject>>
    }

    /**
     * resId is 0 when no drawable with the icon name exists.
     */
    private class Emoji(val code: String, val resId: Int)

    companion object {
        private const val SP_KEY = "news_emoji_list"
        /**
         * Twenty emojis plus the delete key make 21 cells, exactly three rows of COLUMNS.
         */
        private const val PAGE_SIZE = 20// 每页 20 个表情加一个删除键
        private const val COLUMNS = 7

        /**
         * 之前存下的表情列表（JSON 数组），没有时为空串
         */
        fun hasEmoji(context: Context?): String = SPUtil.get().get(SP_KEY) ?: ""

        /**
         * 从服务端取表情列表，存下后交给 callback（Activity 已结束则不回调）；失败时不回调
         */
        fun getNetJson(activity: Activity?, callback: (String) -> Unit) {
            // Without an activity the application context is used only to read the path resource.
            val context: Context = activity ?: XSBCoreApplication.getInstance()
            val task = CreateTaskFactory.createService(EmojiApi::class.java)
                .getEmojiList(context.getString(R.string.news_emoji_list_path))
            CreateTaskFactory.createTask(object : NetCallBack() {
                @MvpNetResult
                fun onEmojiList(data: JsonObject) {
                    // A response without a list array stores nothing and skips the callback.
                    val json = data.getAsJsonArray("list")?.toString() ?: return
                    // Stored before the activity check, so even a finished activity still
                    // refreshes the stored list for the next hasEmoji.
                    SPUtil.get().put(SP_KEY, json)
                    // With a null activity the callback is always invoked.
                    if (activity == null || !activity.isFinishing) callback(json)
                }
            }, task, 0)
        }

        /**
         * 按 rawJson（[{code, icon}]，icon 为 drawable 名）建分页的表情格子；没有可用表情时返回 null
         */
        fun initEmojiPanel(
            context: Context, rawJson: String,
            onEmoji: (spanned: Spanned, emojiStr: String, emojiDrawable: Drawable, resourcesId: Int, indexPage: Int) -> Unit,
            onDelete: (v: View) -> Unit
        ): View? {
            // rawJson must be a JSON array of objects with string code and icon members; other
            // input makes the parsing calls throw.
            val emojis = JsonParser.parseString(rawJson).asJsonArray.map { it.asJsonObject }
                .map { Emoji(it.get("code").asString, context.resources.getIdentifier(it.get("icon").asString, "drawable", context.packageName)) }
                .filter { it.resId != 0 }
            if (emojis.isEmpty()) return null
            // Cells are square and sized so seven fill the screen width: 1080 px gives 154 px
            // cells.
            val cellWidth = DensityUtil.getScreenWidth(context) / COLUMNS
            // Emoji images in the text are drawn at 20dp square.
            val size = DensityUtil.dip2px(context, 20f)
            // 45 emojis give pages of 20, 20 and 5, each ending with its own delete key; index is
            // the 0-based page passed to onEmoji.
            val pages = emojis.chunked(PAGE_SIZE).mapIndexed { index, page ->
                GridLayout(context).apply {
                    columnCount = COLUMNS
                    page.forEach { emoji ->
                        addView(cell(context, cellWidth, emoji.resId, emoji.code) {
                            val drawable = ContextCompat.getDrawable(context, emoji.resId)!!.mutate()
                            // ImageSpan draws the drawable within these bounds, so the inserted
                            // emoji is a fixed 20dp square.
                            drawable.setBounds(0, 0, size, size)
                            val spanned = SpannableString(emoji.code)
                            // The code is stored as the span's source, which getHtml reads back;
                            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the
                            // span.
                            spanned.setSpan(ImageSpan(drawable, emoji.code), 0, emoji.code.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            onEmoji(spanned, emoji.code, drawable, emoji.resId, index)
                        })
                    }
                    // The delete cell comes last on every page and passes the click straight to
                    // onDelete.
                    addView(cell(context, cellWidth, R.mipmap.news_emoji_delete, "删除", onDelete))
                }
            }
            // Pages are built once above and reused by this adapter as the user swipes.
            return ViewPager(context).apply {
                adapter = object : PagerAdapter() {
                    override fun getCount() = pages.size
                    // The page view itself serves as the key object returned by instantiateItem.
                    override fun isViewFromObject(view: View, obj: Any) = view === obj
                    // The prebuilt page is added to the container; destroyItem removes it again so
                    // it has no parent when re-added later.
                    override fun instantiateItem(container: ViewGroup, position: Int): Any =
                        pages[position].also { container.addView(it) }

                    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
                        container.removeView(obj as View)
                }
            }
        }

        private fun cell(context: Context, width: Int, resId: Int, description: String, onClick: (View) -> Unit) =
            ImageView(context).apply {
                // A quarter of the width on each side leaves half the cell for the icon: 154 px
                // cells get 38 px padding.
                val padding = width / 4
                setPadding(padding, padding, padding, padding)
                setImageResource(resId)
                contentDescription = description
                layoutParams = ViewGroup.LayoutParams(width, width)
                setOnClickListener(onClick)
            }

        /**
         * 在光标处插入表情
         */
        fun insertEmojiIntoEdittext(et: EditText?, spanned: Spanned, emojiStr: String, indexPage: Int) {
            val text = et?.editableText ?: return
            // selectionStart is -1 when the field has no cursor, in which case the emoji is
            // appended at the end; a selected range is not replaced, the emoji goes in at its
            // start.
            val start = et.selectionStart
            text.insert(if (start < 0) text.length else start, spanned)
        }

        /**
         * 删除光标前的一个表情或一个字
         */
        fun delEmoji(et: EditText?) {
            val text = et?.editableText ?: return
            // A missing cursor is treated as being at the end of the text.
            val end = et.selectionStart.let { if (it < 0) text.length else it }
            if (end == 0) return
            // Only a span ending exactly at the cursor is removed whole: in ab[微笑] with the cursor
            // at 6 the span covers 2..6 and all four characters go.
            val span = text.getSpans(end, end, ImageSpan::class.java).firstOrNull { text.getSpanEnd(it) == end }
            // Otherwise a single char before the cursor is deleted.
            text.delete(if (span != null) text.getSpanStart(span) else end - 1, end)
        }

        /**
         * 文字中的每个表情换成它的代码
         */
        fun getHtml(editable: Editable?): String {
            if (editable == null) return ""
            val sb = StringBuilder(editable.toString())
            // Replacing from the last span backwards keeps earlier start and end offsets valid
            // even when a source differs in length from its span text; a span without source loses
            // its text.
            editable.getSpans(0, editable.length, ImageSpan::class.java)
                .sortedByDescending { editable.getSpanStart(it) }
                .forEach { sb.replace(editable.getSpanStart(it), editable.getSpanEnd(it), it.source ?: "") }
            return sb.toString()
        }

        fun showKeyboard(editText: EditText?) {
            val et = editText ?: return
            // Focus comes first because the input method serves the focused view.
            et.requestFocus()
            val imm = et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
        }

        fun hideKeyboard(view: View?, context: Context?) {
            val v = view ?: return
            // The view's window token picks the window whose keyboard is hidden; the context only
            // supplies the InputMethodManager.
            val imm = (context ?: v.context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }

        /**
         * 表情按钮：选中时收起键盘、在 container 中放入表情面板并回调 onOpen；再点一次移走面板、弹出键盘
         */
        fun onOpenEmojiImageView(button: ImageView?, et: EditText?, panel: View, container: FrameLayout?, onOpen: (v: View?) -> Unit) {
            // The button's selected state is the toggle: selected means the panel is showing.
            button?.setOnClickListener { v ->
                v.isSelected = !v.isSelected
                // The container is cleared on every tap, so the panel is never added twice and any
                // other child is removed too.
                container?.removeAllViews()
                if (v.isSelected) {
                    // With a null EditText the keyboard is not touched, but the panel still opens.
                    hideKeyboard(et, v.context)
                    container?.addView(panel)
                    onOpen(v)
                } else {
                    // Closing only clears the container and brings the keyboard back; onOpen is
                    // not called.
                    showKeyboard(et)
                }
            }
        }
    }
}

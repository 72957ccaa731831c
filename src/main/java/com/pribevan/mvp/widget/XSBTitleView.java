/*
 * Title bar view that inflates xsb_view_title_bar into itself and keeps its left icon, right
 * button and divider line. Callers set the left icon and both click listeners through the setters
 * and can reach the divider through getView_line.
 */
package com.pribevan.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pribevan.R;

/**
 * 标题栏：左侧按钮（默认隐藏，设置图标后显示）、右侧按钮、底部分隔线
 */
public class XSBTitleView extends RelativeLayout {

    private final ImageView leftOne;
    private final View rightOne;
    private final View view_line;

    /**
     * This is the only constructor, so the view is created from XML or with an explicit
     * AttributeSet, which may be null.
     */
    public XSBTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children directly to this layout.
        inflate(context, R.layout.xsb_view_title_bar, this);
        leftOne = findViewById(R.id.iv_titleLeftOne);
        rightOne = findViewById(R.id.tv_titleRightOne);
        view_line = findViewById(R.id.view_titleLine);
    }

    public View getView_line() {
        return view_line;
    }

    public void setLeftOneImge(int resId) {
        leftOne.setImageResource(resId);
        leftOne.setVisibility(VISIBLE);
    }

    public void setOnLeftOneClickListener(OnClickListener l) {
        leftOne.setOnClickListener(l);
    }

    public void setOnRightOneClickListener(OnClickListener l) {
        rightOne.setOnClickListener(l);
    }
}

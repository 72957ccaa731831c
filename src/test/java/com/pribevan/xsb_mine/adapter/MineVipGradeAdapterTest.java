/*
 * Tests MineVipGradeAdapter under Robolectric. Each test builds grade beans, creates and binds a
 * holder for a position, and asserts on the views of the item binding that results. The first test
 * maps status codes to status text, tip text and tag visibility, and checks that a null list gives
 * no items. The second test inspects the spans on the tip of a grade that has not been reached.
 */
package com.pribevan.xsb_mine.adapter;

import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import com.pribevan.xsb_mine.bean.MineVipGradeBean;
import com.pribevan.xsb_mine.databinding.VipGradeItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineVipGradeAdapterTest {

    /**
     * Every bean gets the same next grade, "V4" worth 2000, so the progress text ("value/2000")
     * and the next-grade name are predictable on every card.
     */
    private static MineVipGradeBean grade(String name, int status, int value, int needGrade) {
        MineVipGradeBean bean = new MineVipGradeBean();
        bean.gradeName = name;
        bean.status = status;
        bean.gradeValue = value;
        bean.needGrade = needGrade;
        bean.nextGradeName = "V4";
        bean.nextGradeValue = 2000;
        return bean;
    }

    /**
     * Each call creates a fresh holder with view type 0 under a FrameLayout on the test
     * application, so bindings never share state between positions.
     */
    private static VipGradeItemBinding bind(MineVipGradeAdapter adapter, int position) {
        MineVipGradeAdapter.VipGradeViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.binding;
    }

    @Test
    public void cardsShowReachedCurrentNotReachedAndUnknownGrades() {
        // Status 0 is reached, 1 is current, 2 is not reached, and 7 matches none of these and is
        // expected to leave both texts empty and both extras hidden.
        MineVipGradeAdapter adapter = new MineVipGradeAdapter(Arrays.asList(grade("V1", 0, 80, 0),
                grade("V2", 1, 500, 0), grade("V3", 2, 500, 120), grade("V9", 7, 500, 0)));
        assertEquals(4, adapter.getItemCount());

        VipGradeItemBinding passed = bind(adapter, 0);
        assertEquals("V1", passed.tvGradeTitle.getText().toString());
        assertEquals("已达成", passed.tvStatus.getText().toString());
        assertEquals("已超越该等级", passed.tvStatusTip.getText().toString());
        assertEquals(View.VISIBLE, passed.tvStatusTip.getVisibility());
        assertEquals(View.GONE, passed.viewCurrentTag.getVisibility());
        assertEquals("80", passed.tvGradeValue.getText().toString());
        // Progress is gradeValue over nextGradeValue: 80 and 2000 give "80/2000".
        assertEquals("80/2000", passed.tvGradeProgress.getText().toString());
        assertEquals("V4", passed.tvNextGradeName.getText().toString());

        VipGradeItemBinding current = bind(adapter, 1);
        assertEquals("当前等级", current.tvStatus.getText().toString());
        assertEquals(View.VISIBLE, current.viewCurrentTag.getVisibility());
        assertEquals(View.GONE, current.tvStatusTip.getVisibility());

        VipGradeItemBinding notReached = bind(adapter, 2);
        assertEquals("未达成", notReached.tvStatus.getText().toString());
        // needGrade 120 and next name V4 are spliced into the tip, with two spaces on each side of
        // the number.
        assertEquals("还需要  120  经验值，可升级成为V4", notReached.tvStatusTip.getText().toString());
        assertEquals(View.VISIBLE, notReached.tvStatusTip.getVisibility());
        assertEquals(View.GONE, notReached.viewCurrentTag.getVisibility());

        VipGradeItemBinding unknown = bind(adapter, 3);
        assertEquals("", unknown.tvStatus.getText().toString());
        assertEquals("", unknown.tvStatusTip.getText().toString());
        assertEquals(View.GONE, unknown.tvStatusTip.getVisibility());
        assertEquals(View.GONE, unknown.viewCurrentTag.getVisibility());
        // A null list is accepted and counts as empty.
        assertEquals(0, new MineVipGradeAdapter(null).getItemCount());
    }

    @Test
    public void onlyTheNeededPointsAreEnlargedAndHighlighted() {
        // needGrade 1500 has four digits, so the check below proves that the spans cover the whole
        // number and nothing around it.
        VipGradeItemBinding binding = bind(new MineVipGradeAdapter(Arrays.asList(grade("V3", 2, 500, 1500))), 0);
        Spanned tip = (Spanned) binding.tvStatusTip.getText();
        Object[] spans = tip.getSpans(0, tip.length(), Object.class);
        // Exactly one size span and one colour span; any other span type would fail the cast in
        // the else branch.
        assertEquals(2, spans.length);
        for (Object span : spans) {
            // "还需要  1500" -> [5, 9)，仅数字
            assertEquals("1500", tip.subSequence(tip.getSpanStart(span), tip.getSpanEnd(span)).toString());
            if (span instanceof AbsoluteSizeSpan) {
                // Size 20 is given in dip, not pixels, since getDip() is true.
                assertEquals(20, ((AbsoluteSizeSpan) span).getSize());
                assertTrue(((AbsoluteSizeSpan) span).getDip());
            } else {
                assertEquals(MineVipGradeAdapter.HIGHLIGHT_COLOR, ((ForegroundColorSpan) span).getForegroundColor());
            }
        }
    }
}

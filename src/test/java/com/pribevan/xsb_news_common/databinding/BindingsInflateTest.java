/*
 * Robolectric tests for generated view-binding classes. Each listed binding is inflated by calling
 * its static inflate(LayoutInflater) through reflection, and every public field is then checked
 * recursively: it must hold an instance of its declared type, and its view must sit inside the
 * inflated root. A second test removes a required view and expects bind to throw with the view's
 * full resource name.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news.databinding.NewsFragmentNewsNewBinding;
import com.pribevan.xsb_news.databinding.NewsHeaderNewsCommentBinding;
import com.pribevan.xsb_news.databinding.NewsHeaderNewsdetailWebviewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    /** Every public field (and those of nested bindings) holds a view of its declared type inside top. */
    private static void checkFields(ViewBinding binding, View top) throws Exception {
        // The declared return type of getRoot must accept the actual root; for example, a declared
        // LinearLayout fails when the layout's root is another class.
        assertTrue(binding.getClass().getMethod("getRoot").getReturnType().isInstance(binding.getRoot()));
        for (Field f : binding.getClass().getFields()) {
            Object value = f.get(binding);
            String name = binding.getClass().getSimpleName() + "." + f.getName();
            assertTrue(name, f.getType().isInstance(value));
            // A nested binding from an included layout is located by its root and is then recursed
            // into, so its own fields must also lie under the outer top.
            View view = value instanceof ViewBinding ? ((ViewBinding) value).getRoot() : (View) value;
            Object p = view;
            // The walk climbs parents until it reaches top or a parent that is not a View, such as
            // null on the detached root; ending anywhere but top means the view is outside this
            // layout.
            while (p != top && p instanceof View) {
                p = ((View) p).getParent();
            }
            assertTrue(name + " not in the layout", p == top);
            if (value instanceof ViewBinding) {
                checkFields((ViewBinding) value, top);
            }
        }
    }

    @Test
    public void eachBindingInflatesItsLayoutWithTypedViews() throws Exception {
        Class<?>[] bindings = {NewsFragmentNewsNewBinding.class, NewsHeaderNewsCommentBinding.class,
                NewsHeaderNewsdetailWebviewBinding.class, NewsItemBannerHeaderNewstabViewpager2ThreePageBinding.class,
                NewsItemNewsListSingleActivityBinding.class, NewsItemNewsRecommendNewsVerticalCardMoreBinding.class,
                NewsLayoutNewsListZanBinding.class};
        for (Class<?> c : bindings) {
            // inflate is static, so it is invoked with a null receiver; a class lacking it throws
            // NoSuchMethodException and fails the test.
            ViewBinding binding = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            checkFields(binding, binding.getRoot());
        }
    }

    @Test
    public void bindingNamesTheFirstMissingView() {
        NewsItemNewsListSingleActivityBinding binding = NewsItemNewsListSingleActivityBinding.inflate(inflater);
        // Removing rtvTime from its parent makes the id lookup in bind fail.
        binding.llZan.removeView(binding.rtvTime);
        try {
            NewsItemNewsListSingleActivityBinding.bind(binding.getRoot());
            // Reached only if bind accepted the broken layout.
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.pribevan:id/rtv_time", e.getMessage());
        }
    }
}

/*
 * Fragment base class with a static lookup for the innermost fragment whose view hierarchy
 * contains a given view. It unwraps the view's context down to its FragmentActivity, then walks
 * that activity's fragments and recurses into each match's child fragment manager, so a nested
 * fragment is preferred over its parent.
 */
package com.pribevan.mvp;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * describe：Fragment 基类
 */
public class BaseFragment extends Fragment {

    /**
     * 找到 view 所在的 Fragment（最内层的那个），不在任何 Fragment 里时返回 null
     */
    public static Fragment findAttachFragmentByView(View v) {
        if (v == null) return null;
        Context context = v.getContext();
        // Stops at the FragmentActivity, or at a context that is not a ContextWrapper, in which
        // case null is returned below.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) return null;
        return findIn(((FragmentActivity) context).getSupportFragmentManager().getFragments(), v);
    }

    private static Fragment findIn(List<Fragment> fragments, View v) {
        for (Fragment fragment : fragments) {
            View root = fragment.getView();
            // Only fragments whose view has been created can match; the first fragment whose view
            // contains v wins and later ones are not checked.
            if (root == null || !isAncestor(root, v)) continue;
            Fragment child = findIn(fragment.getChildFragmentManager().getFragments(), v);
            // The deepest matching child is returned, falling back to the fragment itself when no
            // child contains v.
            return child != null ? child : fragment;
        }
        return null;
    }

    private static boolean isAncestor(View root, View v) {
        // Walks the parent chain and stops at the first parent that is not a View; v itself is
        // checked first, so passing a fragment's root view matches that fragment.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == root) return true;
        }
        return false;
    }
}

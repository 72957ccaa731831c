/*
 * Hides the mine page item area when a layout response carries no item rows; it never makes the
 * area visible again.
 */
package com.pribevan.xsb_mine.utils;

import android.view.View;

import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineFragmentLayoutBean;
import com.pribevan.xsb_mine.fragment.MineFragment;
import com.pribevan.xsb_mine.response.MineFragmentResponse;

import java.util.List;

public class MineLayoutUtils {

    /**
     * 新的布局配置没有任何条目时隐藏条目区域fl_ItemParent（initLayout重建条目时再显示）。
     * 条目取自第二个列表，只有一个列表时取它，与initLayout一致
     */
    public static void handleLayoutResponse(MineFragment fragment, MineFragmentResponse response) {
        List<List<MineFragmentLayoutBean>> config = response == null ? null : response.config_json;
        // Picks index 1 when there are two or more lists, otherwise index 0; three lists use the
        // second and one list uses the first. A null response or empty config leaves rows null,
        // which also counts as empty.
        List<MineFragmentLayoutBean> rows = MineViewUtils.isEmpty(config) ? null : config.get(config.size() >= 2 ? 1 : 0);
        View root = fragment.getView();
        // Nothing happens if the fragment has no view yet. A non-empty rows list leaves visibility
        // unchanged.
        if (MineViewUtils.isEmpty(rows) && root != null)
            MineViewUtils.setVisibility(root.findViewById(R.id.fl_ItemParent), View.GONE);
    }
}

/*
 * Binds a list of VIP grade beans to RecyclerView pages, inflating one item layout per grade. For
 * each position, onBindViewHolder turns the bean's numeric status into a status label, an optional
 * styled tip and a current-level tag. It then fills in the name, value and progress texts and
 * loads the grade image twice with Glide: once plain as the icon and once blurred and
 * center-cropped as the background.
 */
package com.pribevan.xsb_mine.adapter;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineVipGradeBean;
import com.pribevan.xsb_mine.databinding.VipGradeItemBinding;
import com.pribevan.xsb_mine.transform.BlurTransformation;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

import java.util.List;

/**
 * description: 会员等级VipGrade数据适配器
 */
public class MineVipGradeAdapter extends RecyclerView.Adapter<MineVipGradeAdapter.VipGradeViewHolder> {
    /**
     * Held by reference, not copied. A null list gives zero items, and onBindViewHolder reads it
     * without a null check, relying on RecyclerView not binding positions beyond getItemCount.
     */
    private List<MineVipGradeBean> grades;
    public static final  @ColorInt int HIGHLIGHT_COLOR = 0xFFFFE71C;//需要变色的颜色


    public MineVipGradeAdapter(List<MineVipGradeBean> grades) {
        this.grades = grades;
    }

    @NonNull
    @Override
    public VipGradeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xsb_mine_item_viewpager_vip_grade, parent, false);
        return new VipGradeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return grades == null ? 0 : grades.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VipGradeViewHolder holder, int position) {
        MineVipGradeBean vipGrade = grades.get(position);
        //设置包含level的文本信息
        holder.binding.tvGradeTitle.setText(vipGrade.gradeName);
        //设置状态区分：已达成  还需要+
        SpannableString status;
        String statusText = "";
        // Both flags start false, so any status outside 0 to 2 hides both the current tag and the
        // tip.
        boolean currentTagShow = false, statusTipShow = false;//是否显示
        // Status 0 marks a grade already passed, 1 the current grade (tag only, empty tip), and 2
        // a grade not yet reached, whose tip shows the experience still needed.
        switch (vipGrade.status) {
            case 0:
                status = new SpannableString("已超越该等级");
                statusText = "已达成";//设置已达成
                statusTipShow = true;//显示状态文本
                break;
            case 1:
                status = new SpannableString("");
                statusText = "当前等级";//设置当前等级
                currentTagShow = true;//显示当前等级标签
                break;
            case 2:
                //还需要  x  经验值，可上升到下一级
                String first = "还需要  " + vipGrade.needGrade;
                String second = "  经验值，可升级成为" + vipGrade.nextGradeName;
                status = new SpannableString(first + second);
                // Index 5 is the length of the "还需要  " prefix (three characters plus two spaces),
                // so both spans cover just the needGrade digits. For needGrade 120, first is "还需要
                // 120" with length 8, and the range 5 to 8 enlarges "120" to 20dp and paints it
                // HIGHLIGHT_COLOR.
                int spanStart = 5;
                status.setSpan(new AbsoluteSizeSpan(20, true), spanStart, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                status.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), spanStart, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//修改指定下标之间的字
                statusText = "未达成";//设置未达成
                statusTipShow = true;//显示状态文本
                break;
            default:
                // An unknown status leaves a null tip text and an empty status label; the tip view
                // is hidden anyway because statusTipShow stays false.
                status = null;
                break;
        }
        //当前等级标签
        NewsCommonUtils.setVisibility(holder.binding.viewCurrentTag, currentTagShow ? View.VISIBLE : View.GONE);
        //状态文本
        NewsCommonUtils.setVisibility(holder.binding.tvStatusTip, statusTipShow ? View.VISIBLE : View.GONE);
        holder.binding.tvStatusTip.setText(status);
        holder.binding.tvStatus.setText(statusText);

        //设置图片
        Glide.with(holder.binding.ivGradeIcon).load(vipGrade.img).into(holder.binding.ivGradeIcon);
        holder.binding.tvGradeValue.setText(String.valueOf(vipGrade.gradeValue));
        holder.binding.tvGradeName.setText(vipGrade.gradeName);
        holder.binding.tvNextGradeName.setText(vipGrade.nextGradeName);
        // Progress reads as the current value over the next grade's value, e.g. gradeValue 350 and
        // nextGradeValue 500 give "350/500".
        holder.binding.tvGradeProgress.setText(vipGrade.gradeValue + "/" + vipGrade.nextGradeValue);
        // The same image URL feeds the background, blurred first and then center-cropped, so each
        // page's backdrop matches its icon.
        Glide.with(holder.binding.ivBackground).load(vipGrade.img)
                .transform(new BlurTransformation(1, 25), new CenterCrop())
                .into(holder.binding.ivBackground);
    }


    public static class VipGradeViewHolder extends RecyclerView.ViewHolder {
        public VipGradeItemBinding binding;


        public VipGradeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds to the view already inflated in onCreateViewHolder, so the holder only looks
            // up child views here.
            binding = VipGradeItemBinding.bind(itemView);
        }
    }
}

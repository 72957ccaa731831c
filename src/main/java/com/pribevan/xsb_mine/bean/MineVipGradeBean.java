package com.pribevan.xsb_mine.bean;

/**
 * description: 会员等级卡片数据
 */
public class MineVipGradeBean {
    public String gradeName;//等级名称
    public int status;//0 已达成，1 当前等级，2 未达成
    public int needGrade;//升级还需的经验值
    public String nextGradeName;//下一等级名称
    public String img;//等级图标（也作模糊背景）
    public int gradeValue;//当前经验值
    public int nextGradeValue;//下一等级所需经验值
}

package com.cocos.game.AdManagerNew;

//基础信息设定
public class Config {
    // 审核模式开关
    public static boolean AUDIT = false;
}

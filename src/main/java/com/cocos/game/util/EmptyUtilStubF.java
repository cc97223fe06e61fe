package com.cocos.game.util;

/**
 * 空工具类，不作用
 */
public abstract class EmptyUtilStubF {
}

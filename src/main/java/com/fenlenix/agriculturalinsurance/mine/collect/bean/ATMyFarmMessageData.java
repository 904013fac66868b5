package com.fenlenix.agriculturalinsurance.mine.collect.bean;

/**
 * 我的农情一条（列表项类型）
 */
public class ATMyFarmMessageData {
}

/*
 * Plain data holder with public fields and no logic: a list of WSBean, each holding CWBean entries
 * that carry one string.
 */
package com.fenlenix.agriculturalinsurance.home.ac.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音听写结果：每段 ws 的候选词 cw，取第一个候选词的 w 拼成文字
 */
public class Voice {

    public ArrayList<WSBean> ws;

    public static class WSBean {
        public List<CWBean> cw;
    }

    public static class CWBean {
        public String w;
    }
}

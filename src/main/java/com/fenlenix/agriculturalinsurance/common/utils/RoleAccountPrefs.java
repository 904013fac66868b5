/*
 * Reads and writes the role account's user id and free flag in the "roleaccount" preference store
 * through SharedPreferencesUtil, using the application context. The getters cast the stored value,
 * so each key must hold the type its setter writes; missing keys return "" and false.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import com.fenlenix.agriculturalinsurance.common.MyApplication;

/**
 * 角色账号信息的本地存储：用户ID与是否免费
 */
public class RoleAccountPrefs {
    public static void setUserId(String uid){
        SharedPreferencesUtil.putPreference(MyApplication.getInstance(),"roleaccount","userid",uid);
    }
    public static void  setFree(boolean b){
        SharedPreferencesUtil.putPreference(MyApplication.getInstance(), "roleaccount", "isFree", b);
    }

    public static boolean isFree(){
        return (Boolean) SharedPreferencesUtil.getPreference(MyApplication.getInstance(), "roleaccount", "isFree", false);
    }

    public static String getUserId(){
        return (String)SharedPreferencesUtil.getPreference(MyApplication.getInstance(),"roleaccount","userid","");
    }
}

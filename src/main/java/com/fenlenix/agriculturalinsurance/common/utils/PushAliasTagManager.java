/*
 * Builds a JPush alias and tag set from values saved through SpUtils, then passes them to the
 * JPush SDK. Each public method fills the alias and tags fields and posts MSG_SET_TAG_ALIAS with
 * the alias to the handler. The handler reads the tags field when it runs, saves an "alias,tags"
 * text under the "pushtag" key, and calls JPushInterface.setAliasAndTags with the callback. On
 * result code 6002 the callback re-posts the message a minute later, so the retry uses whatever
 * tags the field holds at that time.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fenlenix.agriculturalinsurance.common.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PushAliasTagManager {
    private static final String TAG = "JPushUtils";
    private static final int MSG_SET_TAG_ALIAS = 1001;

    private String alias;//别名
    private String[] tags;//标签集合
    private ArrayList<String> tagList = new ArrayList<>();
    private String aliasAndTagsText;


    //标签设置回调
    private final TagAliasCallback callback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 ends the exchange, each 6002 schedules another attempt, and any other code is
            // only logged with no retry.
            switch (code) {
                case 0:
                    //success
                    Log.i(TAG, "Set tag and alias success");
                    break;
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // The alias here is the callback's argument, not the field; after 60,000 ms
                    // the handler pairs it with the tags field as it stands then.
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_TAG_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
                    break;
            }
        }
    };

    //别名和标签处理
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_TAG_ALIAS:

                    // tags must be non-null by now, since Collections.addAll reads it directly;
                    // the HashSet also drops duplicate tags before they reach JPush.
                    HashSet<String> hashSet = new HashSet<String>();
                    Collections.addAll(hashSet, tags);
                    Log.d(TAG, "Set alias in handler." + msg.obj + hashSet);


                    // HashSet.toString gives "[a, b]"; stripping both brackets leaves "a, b", so
                    // alias "accountId_5" with tags {tags_0} stores "accountId_5,tags_0". Set
                    // order is not fixed, so tag order in the text may vary; an empty set gives
                    // "[]", then "", and only the alias is stored.
                    String stringEnd = hashSet.toString().replace("[", "").trim();
                    String stringFirst = stringEnd.replace("]", "").trim();
                    if (!TextUtils.isEmpty(stringFirst)) {
                        aliasAndTagsText = msg.obj + "," + stringFirst;//别名，+标签
                    } else {
                        aliasAndTagsText = "" + msg.obj;//只有别名
                    }

                    SpUtils.putString("pushtag", aliasAndTagsText.trim());
                    Log.e(TAG, aliasAndTagsText.trim());
                    //调用JPush API设置Alias
                    JPushInterface.setAliasAndTags(MyApplication.getInstance(), (String) msg.obj, hashSet, callback);


                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
            // Returning false lets the Handler's own handleMessage run too, which on a plain
            // Handler does nothing.
            return false;
        }
    });


    //设置别名
    public void setAccountAlias() {
        // SpUtils.getInt falls back to 0, so an unsaved accountId yields alias "accountId_0"; the
        // same holds for userId in the tag.
        String username = "" + SpUtils.getInt("accountId", 0);
        alias = "accountId_" + username;
        //设置标签
        String userID = "" + SpUtils.getInt("userId", 0);
        String tagUserID = "expertid_" + userID;
        tags = new String[]{tagUserID};


        handler.sendMessage(handler.obtainMessage(MSG_SET_TAG_ALIAS, alias));


    }

    //设置别名和标签并提交到服务器
    public void setAliasAndTagsForRole(List<String> groupValues, String loginCuid) {
        // Tags depend on roleid and userType: role 30001 gets location, industry and product tags,
        // role 30002 gets tags_0, other roles a single tagUserID; the push-off, group and
        // login-device rules then adjust the array.
        String username = "" + SpUtils.getInt("accountId", 0);
        alias = "accountId_" + username;
        String cityCode = SpUtils.getString("citycode", "");
        String userID = "" + SpUtils.getInt("userId", 0);
        String userType = "";
        int roleid;
        roleid = SpUtils.getInt("roleid", 0);
        userType = "" + SpUtils.getInt("userType", 0);

        String tagUserID ="";
        if (roleid== 30001&&userType.equals("1")){
            // The literal string "null" counts as a missing city code, so no expertid_ tag is
            // added for it.
            if (!TextUtils.isEmpty(cityCode) && !"null".equals(cityCode)) {
                tagUserID = "expertid_" + cityCode;
                if (cityCode.length()>6){
                    cityCode=cityCode.substring(0,6);
                }
                tagList.add(tagUserID);
            }
            // Math.abs turns the -1 default into 1, so an unsaved industry id still adds
            // "industrytype_1".
            String industryId = "" + Math.abs(SpUtils.getInt("industyId", -1));
            tagList.add("industrytype_" + industryId);
        }else if (roleid== 30001&&userType.equals("2")&&!TextUtils.isEmpty(cityCode)&&!"null".equals(cityCode)){
            tagUserID = "user_2_" + cityCode;
            if (cityCode.length()>6){
                cityCode=cityCode.substring(0,6);
            }
            tagList.add(tagUserID);
        }
        if (roleid == 30001) {
            SpUtils.getString("products", "");
            if (!SpUtils.getString("products", "").equals("")) {
                // The first and last characters of products are dropped before splitting: "[3,7]"
                // becomes "3,7", and for userType 1 the tags tags_1_3 and tags_1_7 follow the
                // tagList entries.
                String rolestra = "" + SpUtils.getString("products", "").substring(1, SpUtils.getString("products", "").length() - 1);
                String[] strings = rolestra.split(",");
                Log.e("NewLogproductsstrings", "" + strings.length);
                String[] productTags = new String[tagList.size() + strings.length];
                for (int i = 0; i < tagList.size(); i++) {
                    productTags[i] = tagList.get(i).trim();
                }
                for (int i = 0; i < strings.length; i++) {
                    // For a userType other than 1 or 2 these product slots stay null.
                    if (userType.equals("1")) {
                        productTags[tagList.size() + i] = ("tags_1_" + strings[i].trim()).trim();
                    } else if (userType.equals("2")) {
                        productTags[tagList.size() + i] = ("tags_2_" + strings[i].trim()).trim();
                    }
                }
                tags = productTags;
            } else {
                String[] productTags = new String[tagList.size()];
                for (int i = 0; i < tagList.size(); i++) {
                    productTags[i] = tagList.get(i).trim();
                }
                tags = productTags;
            }
        } else if (roleid == 30002) {
            tagUserID = "tags_0";
            tags = new String[]{"tags_0"};
        } else {
            // Only the 30001 branches set tagUserID, so here it is still empty and tags holds one
            // empty string.
            tags = new String[]{tagUserID};
        }

        // With openpush false, every role or product tag is replaced by tagUserID alone; the group
        // and login tags below are still added.
        if(!SpUtils.getBoolean("openpush", true)){
            tags = new String[]{tagUserID};
        }

        if(null!=groupValues && groupValues.size()>0){
            List<String> list = new ArrayList<>();
            //设置组标签
            for(int i=0,size=groupValues.size();i<size;i++){
                list.add("group_"+groupValues.get(i));
            }
            // Inserting at index i puts the earlier tags ahead of the groups: tags {tags_0} with
            // group values {9} gives [tags_0, group_9].
            for(int i=0,size=tags.length;i<size;i++){
                list.add(i,tags[i]);
            }
            tags = new String[list.size()];
            for(int i=0,size=list.size();i<size;i++){
                tags[i] = list.get(i);
            }
        }

        //设置登陆账号标签
        if(!TextUtils.isEmpty(loginCuid)){
            List<String> list = new ArrayList<>();
            for(int i=0,size=tags.length;i<size;i++){
                list.add(i,tags[i]);
            }
            // The login-device tag always goes last.
            list.add("loginDeviceID_"+loginCuid);
            tags = new String[list.size()];
            for(int i=0,size=list.size();i<size;i++){
                tags[i] = list.get(i);
            }
        }

        Log.e("JPushUtils", "setAlias: "+ Arrays.toString(tags));


        handler.sendMessage(handler.obtainMessage(MSG_SET_TAG_ALIAS, alias));


    }

    /**
     * The caller's array is used as is; a null array makes the handler's Collections.addAll throw.
     */
    public void setAliasAndTags(String alias,String[] tags){
        this.alias = alias;
        this.tags = tags;
        handler.sendMessage(handler.obtainMessage(MSG_SET_TAG_ALIAS, alias));
    }

    /**
     * Resets to the account alias with only the tags_0 tag, the same tag role 30002 receives.
     */
    public void setDefaultAliasAndTags(){
        String username = "" + SpUtils.getInt("accountId", 0);
        alias = "accountId_" + username;
        tags = new String[]{"tags_0"};
        handler.sendMessage(handler.obtainMessage(MSG_SET_TAG_ALIAS, alias));
    }


}

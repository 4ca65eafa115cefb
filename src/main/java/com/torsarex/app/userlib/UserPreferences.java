/*
 * Stores and reads the signed-in user's state as entries in the inherited preference store. Flags
 * and strings go in directly, while model objects are written as JSON with the gson instance and
 * read back through a TypeToken. Each write takes a fresh editor from getPrefs(), puts or removes
 * keys and hands the editor to the inherited submit. Readers return a fixed default when a key is
 * absent, and the JSON readers return null both when nothing is stored and when parsing throws.
 * Read-message marks live in a separate private preference file opened through mContext, so
 * mContext must be set before those two methods run.
 */
package com.torsarex.app.userlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BasePreferences;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.model.HospitalModel;
import com.torsarex.app.userlib.model.ListCityModel;
import com.torsarex.app.userlib.model.SystemMessageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserPersonalDataCountModel;

import java.util.List;

public class UserPreferences extends BasePreferences
{
    /** 用户登陆后的token */
    private static final String KEY_USER_TOKEN = "key_user_token";
    
    /** 用户登陆后的用户信息 */
    private static final String KEY_USER_INFO = "user_info";

    /** 用户身份信息 */
    private static final String KEY_IDENTITY_USER = "key_indetity_user";
    
    /** 评论/留言提醒设置 */
    private static final String COMMENT_MES_SETTING_PUSH = "comment_mes_setting_push";
    
    /** 系统消息提醒设置 */
    private static final String COMMENT_MES_SETTING_PUSH2 = "comment_mes_setting_push2";
    
    /** 个人数据统计信息 */
    private static final String PERSONAL_DATA_COUNT = "personal_data_count";
    
    /** 系统消息*/
    private static final String SYS_MESSAGE_INFO = "message_info";
    
    /** 是否读了 */
    private static final String READED_MESSAGE = "readed_msg";
    
    /** 全国城市列表 */
    private static final String ALL_CITYS_INFO = "citys_info";
    
    /** 手机号码 */
    private static final String DIRST_PHONE = "phone_num";
    
    /** 手机号码的密码 */
    private static final String DIRST_PHONE_PASS = "phone_pass";
    
    /** 单位信息 */
    private static final String DANWEI = "danwei_infp";
    
    /** 区域国家 */
    private static final String PHONE_AREA = "phone_area";
    
    /** 区域国家id */
    private static final String PHONE_AREA_ID = "phone_area_id";
    
    /**
     * 
     *〈简述〉设置评论消息提示
     *〈详细描述〉保存设置消息状态
     */
    public static void setCommentMesSettingPush(boolean isSetting)
    {
    	// A new editor per call; its change is not written to the store until submit receives the
    	// editor.
    	SharedPreferences.Editor editor = getPrefs().edit();
    	editor.putBoolean(COMMENT_MES_SETTING_PUSH, isSetting);
    	submit(editor);
    }
    
    /**
     * 
     *〈简述〉得到评论消息设置
     *〈详细描述〉获取评论消息设置状态
     * @return
     */
    public static boolean getCommentMesSettingPush()
    {
    	// Defaults to false, so the comment reminder reads as off until setCommentMesSettingPush
    	// has been called.
    	return getPrefs().getBoolean(COMMENT_MES_SETTING_PUSH, false);
    }
    
    /**
     * 
     *〈简述〉设置系统消息提示
     *〈详细描述〉保存设置消息状态
     */
    public static void setCommentMesSettingPush2(boolean isSetting)
    {
    	SharedPreferences.Editor editor = getPrefs().edit();
    	editor.putBoolean(COMMENT_MES_SETTING_PUSH2, isSetting);
    	submit(editor);
    }
    
    /**
     * 
     *〈简述〉得到系统消息设置
     *〈详细描述〉获取系统消息设置状态
     * @return
     */
    public static boolean getCommentMesSettingPush2()
    {
    	// Kept under its own key, independent of the comment reminder flag, and also false until
    	// first set.
    	return getPrefs().getBoolean(COMMENT_MES_SETTING_PUSH2, false);
    }
    
    /**
     * 
     *〈简述〉得到个人数据统计信息
     *〈详细描述〉从preference里面取出个人用户信息
     * @return
     */
    public static UserPersonalDataCountModel getPersonalDataCount()
    {
        // Null when the key was never written; Gson returns null for a null string, so the method
        // then yields null without throwing.
        String jsonString = getPrefs().getString(PERSONAL_DATA_COUNT, null);
        UserPersonalDataCountModel model;
        try
        {
        	model = gson.fromJson(jsonString,
                    new TypeToken<UserPersonalDataCountModel>()
                    {
                    }.getType());
        }
        catch (Exception e)
        {
            // A parse failure, such as stored text that does not match the model, is printed and
            // turned into null, so callers cannot tell unreadable data from absent data and must
            // null-check either way.
            e.printStackTrace();
            model = null;
        }
        return model;
    }
    
    /**
     * 
     *〈简述〉设置用户个人数据统计信息
     *〈详细描述〉保存用户个人数据统计信息
     * @param model
     */
    public static void setPersonalDataCount(UserPersonalDataCountModel model)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        // gson.toJson(null) produces the text "null", which reads back as null, so saving null has
        // the same effect for readers as clearing the value.
        editor.putString(PERSONAL_DATA_COUNT, gson.toJson(model));
        submit(editor);
    }
    
    /**
     * 读取系统消息
     * @return
     */
    public static List<SystemMessageModel> getSystemmessage()
    {
        String jsonString = getPrefs().getString(SYS_MESSAGE_INFO, null);
        
        List<SystemMessageModel> list;
        try
        {
        // The anonymous TypeToken subclass keeps the generic List<SystemMessageModel> type at
        // runtime, so Gson builds SystemMessageModel elements instead of plain maps.
        list = gson.fromJson(jsonString,
                new TypeToken<List<SystemMessageModel>>()
                {
                }.getType());
       }
        catch (Exception e)
        {
        	e.printStackTrace();
        	list=null;
        }
        return list;
    }
   
    /**
     * 
     *〈简述〉设置系统消息
     *〈详细描述〉保存系统消息
     * @param list
     */
    public static void setSystemMessage(List<SystemMessageModel> list)
    {
    SharedPreferences.Editor editor = getPrefs().edit();
    Log.e("me", editor.toString());
    // Replaces the whole stored list; nothing is merged with messages saved earlier.
    editor.putString(SYS_MESSAGE_INFO, gson.toJson(list));
    submit(editor);
    }
    
    /**
     * 
     *〈简述〉得到用户信息
     *〈详细描述〉从preference里面取出用户信息
     * @return
     */
    public static UserInfoModel getUserInfo()
    {
        String jsonString = getPrefs().getString(KEY_USER_INFO, null);
        UserInfoModel userInfo;
        try
        {
            userInfo = gson.fromJson(jsonString,
                    new TypeToken<UserInfoModel>()
                    {
                    }.getType());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            userInfo = null;
        }
        return userInfo;
    }
    
    /**
     * 
     *〈简述〉设置用户信息
     *〈详细描述〉保存用户信息
     * @param user
     */
    public static void setUserInfo(UserInfoModel user)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        // The serialized user is put into this editor first, but the editor is only submitted at
        // the end, after the password branch.
        editor.putString(KEY_USER_INFO, gson.toJson(user));
        
        // user must be non-null: getPassWord is called here, so a null argument throws
        // NullPointerException before anything from this editor is submitted.
        if (!StringUtils.isStringEmpty(user.getPassWord()))
        {
            // When StringUtils reports the new user's password as not empty, the saved
            // DIRST_PHONE_PASS value is overwritten with an empty string through its own editor
            // and submit, ahead of the submit for the user info.
            setFirstPhonePass("");
        }
        submit(editor);
    }
    
    public static String getReadedMessage(String messageId){
        // Reads a separate preference file named by READED_MESSAGE, keyed by message id: ids
        // passed to setReadedMessage give "1", all others give "", so callers test for "1" or for
        // empty.
        return mContext.getSharedPreferences(READED_MESSAGE, Context.MODE_PRIVATE).getString(messageId, "");
    }
    
    /**
     * 记录开发消息已经读过了
     * @param messageId
     */
    public static void setReadedMessage(String messageId)
    {
        SharedPreferences pf = mContext.getSharedPreferences(READED_MESSAGE, Context.MODE_PRIVATE);
        // Uses commit directly instead of submit, so the write finishes synchronously on the
        // calling thread; its boolean result is ignored, and marking the same id twice just
        // rewrites "1".
        pf.edit().putString(messageId, "1").commit();
    }
    
    /**
     * 保存所有支持的城市信息
     * @param info
     */
    public static void setCitysInfo(ListCityModel info)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(ALL_CITYS_INFO, gson.toJson(info));
        submit(editor);
    }
    
    public static ListCityModel getCitysInfo()
    {
        String jsonString = getPrefs().getString(ALL_CITYS_INFO, null);
        ListCityModel model;
        try
        {
        	model = gson.fromJson(jsonString,
                    new TypeToken<ListCityModel>()
                    {
                    }.getType());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            model = null;
        }
        return model;
    }
    
    /**
     * 
     *〈简述〉登出、修改密码时要移除用户信息
     *〈详细描述〉同时移除用户token
     */
    public static void removeUserInfo()
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        // User info and token are removed through two separate editors, user info first, so this
        // is two writes rather than one.
        editor.remove(KEY_USER_INFO);
        submit(editor);
        removeToken();
    }
    
    /**
     * 
     *〈简述〉保存手机号码
     *〈详细描述〉保存第一次登陆的手机号码
     * @param phone
     */
    public static void setFirstPhone(String phone)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(DIRST_PHONE, phone);
        submit(editor);
    }
    
    /**
     * 
     *〈简述〉得到电话号码
     *〈详细描述〉获取第一次登陆手机号
     * @return
     */
    public static String getFirstPhone()
    {
        // Null until setFirstPhone has run, and again after removeFirstPhone.
        return getPrefs().getString(DIRST_PHONE, null);
    }
    
    /**
     * 
     *〈简述〉保存手机号码的密码
     *〈详细描述〉保存第一次登陆成功后的密码
     * @param pass
     */
    public static void setFirstPhonePass(String pass)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(DIRST_PHONE_PASS, pass);
        submit(editor);
    }
    
    /**
     * 
     *〈简述〉得到电话号码密码
     *〈详细描述〉获取第一次登陆手机号密码
     * @return
     */
    public static String getFirstPhonePass()
    {
        return getPrefs().getString(DIRST_PHONE_PASS, null);
    }
    
    /**
     * 
     *〈简述〉移除手机号码
     *〈详细描述〉移除第一次登陆的手机号码
     */
    public static void removeFirstPhone()
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Only the phone entry is removed; DIRST_PHONE_PASS keeps its value until overwritten, for
        // example by setUserInfo with a non-empty password.
        editor.remove(DIRST_PHONE);
        submit(editor);
    }
    
    /**
     * 
     *〈简述〉保存单位信息
     * @param model
     */
    public static void setDanWeiData(HospitalModel model)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(DANWEI, gson.toJson(model));
        submit(editor);
    }
    
    /**
     * 
     *〈简述〉单位信息
     * @return
     */
    public static HospitalModel getDanWeiInfo()
    {
        String jsonString = getPrefs().getString(DANWEI, null);
        HospitalModel userInfo;
        try
        {
            userInfo = gson.fromJson(jsonString,
                    new TypeToken<HospitalModel>()
                    {
                    }.getType());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            userInfo = null;
        }
        return userInfo;
    }
    
    /**
     * 
     *〈简述〉保存用户token
     *〈详细描述〉登陆成功后获取用的token
     * @param token
     */
    public static void saveToken(String token)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_USER_TOKEN, token);
        submit(editor);
    }
    
    /**
     * 保存身份identity
     * @param identity
     */
    public static void saveIdentity(String identity)
    {
    	SharedPreferences.Editor editor = getPrefs().edit();
    	editor.putString(KEY_IDENTITY_USER, identity);
    	submit(editor);
    }
    
    public static String getIdentity() {
    	// Falls back to "7" when nothing is stored under the identity key.
    	return getPrefs().getString(KEY_IDENTITY_USER, "7");
    }
    
    /**
     * 
     *〈简述〉得到用户token
     * @return
     */
    public static String getToken()
    {
        // Null when no token was saved or after removeUserInfo, which clears it through
        // removeToken.
        return getPrefs().getString(KEY_USER_TOKEN, null);
    }
    
    /**
     * Private, so the token is cleared only as part of removeUserInfo.
     */
    private static void removeToken()
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(KEY_USER_TOKEN);
        submit(editor);
    }
}

/*
 * Turns a TagAliasBean into a JPush alias call through one shared instance. The bean's action
 * picks either setting the alias, which needs a non-empty alias, or deleting it. Any other action,
 * and any bean not marked as an alias action, only logs a warning. The sequence is passed through
 * untouched so the JPush result callback can be matched to its request.
 */
package com.alvarex.jiguang;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名设置：登录后以手机号为别名，退出登录时删除。
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";

    /**
     * 设置别名
     */
    private static final int ACTION_SET = 2;
    /**
     * 删除别名
     */
    private static final int ACTION_DELETE = 3;

    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * @param sequence 请求序号，JPush 回调时原样带回
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Only alias operations exist in this app; a bean not marked as one does nothing.
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            Log.w(TAG, "not an alias action");
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                // Null or empty aliases stop here, so JPush is never asked to set one.
                if (tagAliasBean.alias == null || tagAliasBean.alias.isEmpty()) {
                    Log.w(TAG, "alias is empty");
                    return;
                }
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                // Deleting takes no alias; any alias in the bean is ignored.
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                Log.w(TAG, "unsupported action " + tagAliasBean.action);
                break;
        }
    }

    /**
     * Fields are package-private and read directly by handleAction; code outside the package fills
     * them through the setters. An unset action stays 0, which falls to the warning branch.
     */
    public static class TagAliasBean {
        int action;
        String alias;
        boolean isAliasAction;

        public void setAction(int action) {
            this.action = action;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAliasAction(boolean aliasAction) {
            isAliasAction = aliasAction;
        }
    }
}

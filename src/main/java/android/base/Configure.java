/*
 * Holds two name strings as public static non-final fields, reassignable anywhere.
 */
package android.base;

/**
 * 存储配置项。
 */
public class Configure {
    public static String SP_GLOBAL_NAME = "preferences_global";
    public static String SP_USER_DATA = "sp_user_data";

}

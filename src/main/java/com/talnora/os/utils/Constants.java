/*
 * Holds the shared constants of the login and account screens, grouped by use into nested classes:
 * request codes, fragment tags, result codes, agreement choices, captcha purposes, login states,
 * permission request codes, login types, layout ratios, window kinds, and the store name with its
 * keys. Nothing here holds state or computes anything. Other classes read the values: CaptchaView
 * reads ViewSize and VerifyCodePurpose, and EfunHelper reads DatabaseValue, EFUN and LoginType.
 * Changing a string that serves as a store key makes data saved under the old value unreachable.
 */
package com.talnora.os.utils;

public class Constants {

    public static final String PLATFORM = "android";

    /**
     * getNativeLoginType compares the configured login type with this value using equals. When the
     * stored phone flag is false, it returns this value unchanged.
     */
    public static final String EFUN = "efun";

    public static final String PHONE = "phone";

    public static final String LOGIN_TYPE_KEY = "login_type_key";
    /**
     * 用户绑定状态是否有改变过
     */
    public static final String CHECK_MAC_BEFORE_LOGIN = "check_mac_before_login";

    /**
     * 用户绑定手机检测是否升级过
     */
    public static final String CHECK_MAC_UPGRADE = "check_mac_upgrade";
    /**
     * 首次启动游戏登录的类型
     */
    public static final String FIRST_LOGIN_TYPE = "first_login_type";
    /**
     * 是否是手机登录
     */
    public static final String IS_PHONE_LOGIN = "is_phone_login";

    /**
     * @description 请求码类型
     */

    public static class RequestType {
        /**
         * Request codes run from 1 to 23 with no gaps and no repeats, and BACK sits apart at 30,
         * leaving 24 to 29 free. A new code must not reuse any of these values wherever the codes
         * are switched on.
         */
        public static final int MAC_LOGIN = 1;//MAC登录
        public static final int GOOGLE_LOGIN = 2;
        public static final int FACEBOOK_LOGIN = 3;
        public static final int TWITTER_LOGIN = 4;
        public static final int VK_LOGIN = 5;
        public static final int EFUN_LOGIN = 6;
        public static final int PHONE_LOGIN = 7;
        public static final int EMAIL_GET_VERCODE = 8;// 注册流程中邮箱获取验证码
        public static final int BIND_EMAIL = 9;// 绑定邮箱
        public static final int EFUN_REGISTER = 10;
        public static final int CHECK_ACCOUNT_REGISTERED = 11;// 检测邮箱|手机注册状态
        public static final int PHONE_GET_VERCODE = 12;
        public static final int PHONE_REGISTER = 13;
        public static final int GET_MAC_LOGIN_USER_ID = 14;// 获取欧飞Id
        public static final int RESET_PASSWORD = 15;
        public static final int CHECK_BIND_EMAIL = 16;
        public static final int CHECK_BIND_EMAIL_PHONE = 17;
        public static final int GET_VERCODE_BY_ACCOUNT = 18;
        public static final int PASSWORD_RETRIEVAL = 19;// 忘记密码
        public static final int BIND_EFUN = 20;// 绑定欧飞账号
        public static final int BIND_PHONE = 21;// 绑定手机
        public static final int CHECK_MAC_BIND_OR_NOT = 22;// 检测用户是否绑定过
        public static final int REQUEST_VERCODE_BITMAP = 23;// 获取验证码图片
        public static final int BACK = 30;// 回到上一级，不需要请求
    }

    /**
     * Every value is a distinct lowercase string, so each can serve as a unique key when screens
     * are looked up by tag. A new tag needs a value that is not already used here.
     */
    public static class FragmentTag {
        // 首页
        public static final String INDEX_FRAGMENT = "index_fragment";
        // 欧飞登录
        public static final String EFUN_LOGIN_FRAGMENT = "efun_login_fragment";
        // 欧飞注册
        public static final String EFUN_REGISTER_FRAGMENT = "efun_register_fragment";
        // 手机登录
        public static final String PHONE_LOGIN_FRAGMENT = "phone_login_fragment";
        // 手机注册
        public static final String PHONE_REGISTER_FRAGMENT = "phone_register_fragment";
        // 手机升级至欧飞账号
        public static final String PHONE_UPGRADE_FRAGMENT = "phone_upgrade_fragment";
        // 帮助界面
        public static final String HELP_CENTER_FRAGMENT = "help_center_fragment";
        // 用户协议
        public static final String USER_AGREEMENT_FRAGMENT = "user_agreement_fragment";
        // 请到游戏内绑定
        public static final String WELCOME_FRAGMENT = "welcome_fragment";
        // 选择绑定方式
        public static final String CHOOSE_BIND_METHOD_FRAGMENT = "choose_bind_method_fragment";
        // 绑定手机输入手机号
        public static final String BIND_PHONE_ACCOUNT_FRAGMENT = "bind_phone_account_fragment";
        // 绑定手机输入如欧飞相关账号
        public static final String ENTER_PHONE_ACCOUNT_FRAGMENT = "enter_phone_account_fragment";
        // 绑定手机界面输入手机密码
        public static final String ENTER_PHONE_PASSWORD_FRAGMENT = "enter_phone_password_fragment";
        // 绑定欧飞输入欧飞账号
        public static final String BIND_EFUN_ACCOUNT_FRAGMENT = "bind_efun_account_fragment";
        // 绑定欧飞输入欧飞相关账号
        public static final String ENTER_EFUN_ACCOUNT_FRAGMENT = "enter_efun_account_fragment";
        // 修改密码
        public static final String CHANGE_PASSWORD_FRAGMENT = "change_password_fragment";
        // 密码找回选择 - 邮箱还是手机
        public static final String PASSWORD_RETRIEVAL_METHOD_FRAGMENT = "password_retrieval_method_fragment";
        // 密码找回填写手机或邮箱信息界面
        public static final String PASSWORD_RETRIEVAL_FRAGMENT = "password_retrieval_fragment";
        // 通过邮箱找回密码
        public static final String EFUN_PASSWORD_RETRIEVAL_FRAGMENT = "efun_password_retrieval_fragment";
        // 邮箱绑定
        public static final String BIND_EMAIL_FRAGMENT = "bind_email_fragment";
        //清除数据的弹窗界面
        public static final String SHOW_UUID_FRAGMENT = "show_fragment_fragment";
        // 展示绑定信息
        public static final String SHOW_BIND_INFO_FRAGMENT = "show_bind_info_fragment";
        // 国家列表
        public static final String COUNTRY_LIST_FRAGMENT = "country_list_fragment";
        // 联系客服
        public static final String CONTACT_CS_FRAGMENT = "contact_cs_fragment";
    }


    /**
     * A request and result pair for the country list, 100 and 101. Both lie outside the
     * RequestType values, so the two sets do not overlap.
     */
    public static class FragmentReturnCode {
        public static final int REQUEST_COUNTRY_CODE = 100;
        public static final int RESULT_COUNTRY_CODE = 101;
    }
    /**
     * 用户协议的选择结果
     */
    public static class UserAgreement {
        /**
         * Only 1 and 2 are defined, so 0 or any other number means neither agree nor disagree.
         */
        public static final int AGREE = 1;     //同意
        public static final int DISAGREE = 2;   //不同意
    }

    /**
     * 用于获取验证码的用途
     */
    public static class VerifyCodePurpose {
        // 登录
        public static final String LOGIN = "LOGIN";
        // 注册
        public static final String REGISTER = "REGISTER";
    }

    /**
     * @description 登录状态的类型
     */

    public static class LoginStatus {
        /**
         * Three states ordered by lifecycle. State 2 differs from 0 in that a login has happened
         * before the logout.
         */
        public static final int NEVER_LOGIN = 0; //0 一次都没登录
        public static final int HAS_LOGIN = 1;//1登录
        public static final int HAS_LOGINOUT = 2;///2 登出
    }

    /**
     * @description 获取权限的请求码
     */

    public static class PermissionConstant {
        /**
         * Permission request codes 30 to 33. Code 30 equals RequestType.BACK, so a handler must
         * know which set a code came from before matching it.
         */
        public static final int REQUEST_PERMISSION_FUNCTION_MAC_LOGIN = 30;
        public static final int REQUEST_PERMISSION_FUNCTION_CHECK_MAC_BIND_OR_NOT = 31;
        public static final int REQUEST_PERMISSION_FUNCTION_UPGRADE_CHECK_MAC_BIND_OR_NOT = 32;
        public static final int REQUEST_PERMISSION_FUNCTION_CHECK_MAC_BIND_OR_NOT_BEFORE_LOGIN = 33;
    }


    public static class LoginType {

        /**
         * getNativeLoginType returns this value when the configured type is EFUN and the stored
         * IS_PHONE_LOGIN flag is true.
         */
        public static final String LOGIN_TYPE_PHONE = "phonelogin";

    }

    /**
     * 用于生成大小适配的double数组
     * 数组中元素的定义
     * [0]                     横屏下相对屏幕宽度的比例
     * [1]                     竖屏下相对屏幕宽度的比例
     * [2]                     横屏下的比例系数
     * [3]                     竖屏下的比例系数
     */
    public static class ViewSize {

        /**
         * Each array reads [0] landscape width ratio, [1] portrait width ratio, [2] landscape
         * coefficient and [3] portrait coefficient. So the orientation index (0 or 1) picks the
         * width ratio, and that index + 2 picks the matching coefficient. CaptchaView computes
         * 1080 × EDITTEXT_EFUN_VERCODE[1] = 299px for the portrait panel, and takes the refresh
         * icon's height as its width times BUTTON_EFUN_VERCODE_REFRESH's coefficient.
         * DIVIDE_LINE_HORIZONTAL holds only two width ratios, so reading its index 2 or 3 throws
         * ArrayIndexOutOfBoundsException. The array references are final, but their elements can
         * still be written, and a write changes the size for every reader.
         */
        public static final double[] BACKGROUND = new double[]{0.662, 0.705, 0.599, 1.669};

        /**
         * 欢迎界面 logo 区域
         */
        public static final double[] LOGO_WELCOME = new double[]{0.214, 0.381, 0.479, 0.479};

        /**
         * 登录按钮
         */
        public static final double[] BUTTON_LOGIN = new double[]{0.178, 0.317, 0.372, 0.372};

        /**
         * index 界面 logo 区域
         */
        public static final double[] LOGO_INDEX = new double[]{0.173, 0.3075, 0.479, 0.479};

        /**
         * 自定义按钮
         */
        public static final double[] BUTTON_EFUN_LOGIN = new double[]{0.105, 0.187, 1, 1};

        /**
         * 自定义按钮
         */
        public static final double[] BUTTON_FB_LOGIN = new double[]{0.055, 0.098, 1, 1};

        /**
         * 水平分割线
         */
        public static final double[] DIVIDE_LINE_HORIZONTAL = new double[]{0.5865, 0.64};

        /**
         * 自定义按钮
         * <p>
         * 底部居中问号按钮
         */
        public static final double[] BUTTON_PROBLEM = new double[]{0.138, 0.242, 0.379, 0.379};

        /**
         * 问号标志
         */
        public static final double[] QUESTION_MARK = new double[]{0.024, 0.042, 1.365, 1.365};

        /**
         * 返回按钮
         */
        public static final double[] BUTTON_BACK = new double[]{0.0231, 0.0411, 1.882, 1.882};

        /**
         * 我是会员按钮
         * 成为会员按钮
         */
        public static final double[] BUTTON_BECOME_MEMBER = new double[]{0.119, 0.211, 0.385, 0.385};

        /**
         * 区号选择
         */
        public static final double[] SPINNER_COUNTRY_CODE = new double[]{0.164, 0.554, 0.384, 0.189};

        /**
         * 手机号输入框
         */
        public static final double[] INPUTVIEW_PHONE_NUMNER = new double[]{0.293, 0.554, 0.201, 0.189};

        /**
         * 倒三角形的按钮
         */
        public static final double[] INVERTED_TRIANGLE = new double[]{0.0285, 0.0507, 0.635, 0.635};

        /**
         * 密码输入框
         */
        public static final double[] EDITTEXT_PHONE_PASSWORD = new double[]{0.454, 0.554, 0.1300, 0.1904};

        /**
         * 验证码输入框
         */
        public static final double[] EDITTEXT_VERCODE = new double[]{0.269, 0.554, 0.219, 0.1904};

        /**
         * 获取验证码按钮
         */
        public static final double[] BUTTON_VERCODE = new double[]{0.174, 0.309, 0.298, 0.298};

        /**
         * 忘记密码按钮
         */
        public static final double[] BUTTON_PASSWORD_RETRIEVAL = new double[]{0.454, 0.600, 0.130, 0.175};

        /**
         * 手机 icon
         */
        public static final double[] ICON_PHONE = new double[]{0.018, 0.032, 1.550, 1.550};

        /**
         * 邮箱 icon
         */
        public static final double[] ICON_EMAIL = new double[]{0.0263, 0.0467, 0.707, 0.707};

        /**
         * 欧飞版验证码输入框
         */
        public static final double[] EDITTEXT_EFUN_VERCODE = new double[]{0.178, 0.277, 0.321, 0.381};

        /**
         * 刷新按钮
         */
        public static final double[] BUTTON_EFUN_VERCODE_REFRESH = new double[]{0.0254, 0.0395, 0.857, 0.857};

        /**
         * 圆形按钮
         */
        public static final double[] CIRCLE_BUTTON = new double[]{0.144, 0.257, 1, 1};

        /**
         * 眼睛按钮
         */
        public static final double[] BUTTON_SHOW_HIDE = new double[]{0.0326, 0.0515, 0.639, 0.656};

        /**
         * 清除按钮
         */
        public static final double[] BUTTON_CLEAR = new double[]{0.0163, 0.0314, 1, 1};

    }


    /**
     * Numbered in threes per window family, each family in the order normal, long, short: 1 to 3
     * PHONE_LOGIN, 4 to 6 EFUN_LOGIN, 7 to 9 HELP_CENTER. For 1 to 9, (sign - 1) / 3 gives the
     * family and (sign - 1) % 3 gives the variant. For example, 5 gives family 1 and variant 1,
     * which is EFUN_LOGIN_LONG.
     */
    public static class WidgetSign {
        public static final int PHONE_LOGIN           = 1; //手机正常窗口
        public static final int PHONE_LOGIN_LONG      = 2; //手机长窗口
        public static final int PHONE_LOGIN_SHORT     = 3; //手机短窗口
        public static final int EFUN_LOGIN            = 4; //欧飞正常窗口
        public static final int EFUN_LOGIN_LONG       = 5; //欧飞长窗口
        public static final int EFUN_LOGIN_SHORT      = 6; //欧飞短窗口
        public static final int HELP_CENTER           = 7; //帮助中心正常窗口
        public static final int HELP_CENTER_LONG      = 8; //帮助中心长窗口
        public static final int HELP_CENTER_SHORT     = 9; //帮助中心短窗口
        /**
         * Stands alone with no long or short variant, so the divide-by-three grouping above does
         * not cover it.
         */
        public static final int PROBLEM               = 10; //问题悬浮窗口
    }

    /**
     * EFUN_FILE is the store name that EfunHelper passes first to each EfunDatabase call. The keys
     * it pairs with that name come from this class.
     */
    public static class DatabaseValue{


        /**
         * 数据库名称
         */
        public static final String EFUN_FILE = "Efun.db";

        public static final String EFUN_LOGIN_INFO = "efun_login_info";

        /**
         * These are separate entries, so writing one user id leaves the other unchanged.
         */
        public static final String EFUN_MAC_USER_ID = "efun_mac_userid";
        public static final String EFUN_USER_ID = "efun_user_id";

        public static final String LOGIN_COUNT = "login_count";
        public static final String MAC_LOGIN_COUNT = "mac_login_count";

        /**
         * MAC 绑定用户是否有一次注册登录
         */
        public static final String HAS_BIND_MAC = "has_bind_mac";

        /**
         *  MAC 绑定用户名
         */
        public static final String MAC_BIND_USERNAME = "mac_bind_username";

        /**
         * Google绑定用户Id
         */
        public static final String GOOGLE_ID = "google_id";
        /**
         * FB绑定用户Id
         */
        public static final String FACEBOOK_ID = "fb_id";

        public static final String THIRD_ID = "third_id";

        /**
         * Twitter绑定用户Id
         */
        public static final String TWITTER_ID = "twitter_id";
        /**
         * VK绑定用户Id
         */
        public static final String VK_ID = "vk_id";

        public static final String FACEBOOK_BUSINESS_IDS = "facebook_business_ids";

        /**
         * Unlike the other keys, these values are uppercase. Lookups use the exact string, so the
         * case must stay as written.
         */
        public static final String ADS_ADVERTISERS_NAME = "ADS_ADVERTISERS_NAME";
        public static final String ADS_PARTNER_NAME = "ADS_PARTNER_NAME";

        /**
         * saveValuesByEfunDES writes the account name here and the password in LOGIN_PASSWORD,
         * both encrypted with EfunCipher. getSavedEfunInfo reads them back in that order.
         */
        public static final String LOGIN_USERNAME = "login_username";

        /**
         * Holds an empty string when the password was saved without remember, so an empty stored
         * value means no remembered password.
         */
        public static final String LOGIN_PASSWORD = "login_password";

        public static final String REMEMBER_EF_PASSWORD = "remember_ef_password_state";


        /**
         * savePhoneValuesByEfunDES writes these three entries encrypted. getSavedPhoneInfo returns
         * them as area code, number, password.
         */
        public static final String PHONE_COUNTRY_CODE = "phone_country_code";
        public static final String PHONE_NUMBER = "phone_number";
        /**
         * Also overwritten by updateSavedPwd, which encrypts the new password regardless of the
         * remember flag.
         */
        public static final String PHONE_LOGIN_PASSWORD = "phone_login_password";
        public static final String REMEMBER_PHONE_PASSWORD = "remember_phone_password_state";


        public static final String PHONE_REGISTER_CURRENT_TIME = "phone_register_current_time";
        public static final String PHONE_REGISTER_LEFT_TIME = "phone_register_left_time";


        /**
         * 登录状态
         */
        public static final String LOGIN_STATUS = "login_status";
    }

}

package com.obvifen.t13game.resources;

public final class R {
    public static final class anim {
        public static final int x3dgame_waiting_anim=0x7f01000d;
    }
    public static final class dimen {
        /**  Default screen margins, per the Android Design guidelines.

         Customize dimension resources to suit your needs. This dimension resource
         will work on all devices. You may also want to define custom dimension
         resources for screens of different sizes.
         */
        public static final int activity_horizontal_margin=0x7f060000;
        /**  Default screen margins, per the Android Design guidelines.

         Customize dimension resources to suit your needs. This dimension resource
         will work on all devices. You may also want to define custom dimension
         resources for screens of different sizes.
         */
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int app_icon=0x7f070003;
        public static final int dumpvideo=0x7f070087;
        public static final int splash=0x7f070192;
        public static final int videoblack=0x7f0701ff;
        public static final int x3dgame_waiting_1=0x7f07020f;
    }
    public static final class id {
        public static final int jumpbtn=0x7f0800e9;
        public static final int surfaceView=0x7f080180;
        public static final int videolayout=0x7f080205;
        public static final int webview=0x7f080216;
        public static final int x3dgame_waiting_dialog_layout=0x7f080226;
        public static final int x3dgame_waiting_img=0x7f080227;
    }
    public static final class layout {
        public static final int activity_main=0x7f0a0000;
        public static final int backgrounddialog=0x7f0a0001;
        public static final int video_sys_view=0x7f0a0072;
        public static final int x3dgame_waiting_dialog=0x7f0a0079;
        public static final int x3dgame_webview=0x7f0a007a;
    }
    public static final class string {
        public static final int app_name=0x7f0e0017;
        public static final int x3dgameactivity_cancel=0x7f0e0996;
        public static final int x3dgameactivity_checkcheat=0x7f0e0997;
        public static final int x3dgameactivity_clipboard=0x7f0e0998;
        public static final int x3dgameactivity_ifsurequit=0x7f0e0999;
        public static final int x3dgameactivity_screenshot=0x7f0e099a;
        public static final int x3dgameactivity_screenshot_fail=0x7f0e099b;
        public static final int x3dgameactivity_sure=0x7f0e099c;
        public static final int x3dgameactivity_tips=0x7f0e099d;
    }
    public static final class style {
        /**  
        Base application theme, dependent on API level. This theme is replaced
        by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
    
        Theme customizations available in newer API levels can go in
        res/values-vXX/styles.xml, while customizations related to
        backward-compatibility can go here.
    
            Base application theme for API 11+. This theme completely replaces
            AppBaseTheme from res/values/styles.xml on API 11+ devices.
    
    API 11 theme customizations can go here. 
    
            Base application theme for API 14+. This theme completely replaces
            AppBaseTheme from BOTH res/values/styles.xml and
            res/values-v11/styles.xml on API 14+ devices.
    
    API 14 theme customizations can go here. 
         */
        public static final int AppBaseTheme=0x7f0f0000;
        /**  Application theme. 
    
        All customizations that are NOT specific to a particular API-level can go here.
         */
        public static final int AppTheme=0x7f0f0001;
        public static final int MyDialogStyle=0x7f0f000f;
        public static final int video_dialog_style=0x7f0f0063;
        public static final int x3dgame_waiting_dialog=0x7f0f0065;
    }
    public static final class xml {
        public static final int config=0x7f110000;
    }
    private R() {
        super();
    }
}

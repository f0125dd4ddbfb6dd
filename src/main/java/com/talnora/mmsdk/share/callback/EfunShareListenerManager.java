package com.talnora.mmsdk.share.callback;

/**
 * 保存当前的微信分享监听，WXEntryActivity 收到分享结果时通知它
 */
public class EfunShareListenerManager {

    public interface EfunWechatShareListener {
        void shareOnSuccess();

        void shareOnFailure();
    }

    private static final EfunShareListenerManager instance = new EfunShareListenerManager();
    private EfunWechatShareListener efunWechatShareListener;

    public static EfunShareListenerManager getInstance() {
        return instance;
    }

    public EfunWechatShareListener getEfunWechatShareListener() {
        return efunWechatShareListener;
    }

    public void setEfunWechatShareListener(EfunWechatShareListener listener) {
        efunWechatShareListener = listener;
    }
}

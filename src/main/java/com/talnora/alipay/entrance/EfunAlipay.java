package com.talnora.alipay.entrance;

import android.app.Activity;
import android.content.Context;

import com.alipay.android.app.lib.ResourceMap;
import com.talnora.alipay.bean.OrderBean;
import com.talnora.alipay.callback.EfunAlipayCallback;
import com.talnora.alipay.execute.CreatingOrderAsyncTask;

/**
 * Lazy singleton; getInstance is synchronized so concurrent first calls share one instance.
 */
public class EfunAlipay {

    private static EfunAlipay eAlipay;

    public static synchronized EfunAlipay getInstance() {
        if (eAlipay == null) {
            eAlipay = new EfunAlipay();
        }
        return eAlipay;
    }

    /** 初始化ResourceMap */
    public void init(Context context) {
        // Initializes Alipay's ResourceMap with the given context.
        ResourceMap.init(context);
    }

    /**
     * 付款
     *
     * @param activity
     * @param pId		商品ID
     * @param money		货币金额
     * @param userId	用户ID
     * @param creditId	角色ID
     * @param creditName	角色名称
     * @param serverCode	服务器ID或代码
     * @param gameCode		游戏代码
     * @param efunLevel		游戏角色等级
     * @param remark		第三方APP拓展信息
     * @param moneyType		货币类型
     * @param payFrom		支付来源ID
     * @param language		语言环境
     * @param packageName	包名
     * @param iCallback		支付回调
     * @param payPreUrl		预支付地址
     * @param paySpareUrl	支付备用地址
     */
    public void pay(Activity activity, String pId, String money, String userId, String creditId, String creditName,
                    String serverCode, String gameCode, String efunLevel, String remark, String moneyType,
                    String payFrom, String language, String packageName, EfunAlipayCallback iCallback,String payPreUrl,String paySpareUrl) {

        //第三方订单信息
        OrderBean orderBean = new OrderBean(pId, money, userId, creditId, creditName, serverCode,
                gameCode, efunLevel, remark, moneyType, payFrom, language, packageName);
        //调用订单预创建接口
        CreatingOrderAsyncTask creatingOrderAsyncTask = new CreatingOrderAsyncTask(activity, orderBean, iCallback,
                payPreUrl, paySpareUrl);
        //执行
        creatingOrderAsyncTask.execute("");
    }
}

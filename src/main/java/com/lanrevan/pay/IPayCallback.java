package com.lanrevan.pay;

import java.io.Serializable;

/**
 * The caller's side of a payment: onPrepared may hand over an order id before the payment is sent
 * (null keeps the one the payment was started with); onFinished gets the result.
 */
public abstract class IPayCallback implements Serializable {
    private static final long serialVersionUID = 1L;

    public abstract void onFinished(BlueMessage message);

    public abstract String onPrepared();
}

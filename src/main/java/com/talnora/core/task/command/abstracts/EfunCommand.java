package com.talnora.core.task.command.abstracts;

import com.talnora.core.task.EfunCommandCallBack;

import java.io.Serializable;

/**
 * 一次后台请求：execute() 在工作线程执行，getResponse() 取结果
 */
public abstract class EfunCommand implements Serializable {

    private static final long serialVersionUID = 1L;

    private String commandMsg;
    private transient EfunCommandCallBack callback;

    public abstract void execute() throws Exception;

    public abstract String getResponse();

    public String getCommandMsg() {
        return commandMsg;
    }

    public void setCommandMsg(String commandMsg) {
        this.commandMsg = commandMsg;
    }

    public EfunCommandCallBack getCallback() {
        return callback;
    }

    public void setCallback(EfunCommandCallBack callback) {
        this.callback = callback;
    }
}

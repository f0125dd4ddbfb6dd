package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;

/**
 * 在后台执行 EfunCommand，期间显示等待框（命令信息为空时不显示），完成后在 UI 线程回调命令的 callback
 */
public class EfunCommandAsyncTask extends AsyncTask<Void, Void, EfunCommand> {

    private final Activity activity;
    private final EfunCommand command;
    private ProgressDialog dialog;

    public EfunCommandAsyncTask(Activity activity, EfunCommand command) {
        this.activity = activity;
        this.command = command;
    }

    public void asyncExcute() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPreExecute() {
        if (!TextUtils.isEmpty(command.getCommandMsg()) && !activity.isFinishing()) {
            dialog = ProgressDialog.show(activity, null, command.getCommandMsg(), true, false);
        }
    }

    @Override
    protected EfunCommand doInBackground(Void... voids) {
        try {
            command.execute();
        } catch (Exception e) {
            EfunLogUtil.logE("command failed: " + e);
        }
        return command;
    }

    @Override
    protected void onPostExecute(EfunCommand result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (result.getCallback() != null) {
            result.getCallback().cmdCallBack(result);
        }
    }
}

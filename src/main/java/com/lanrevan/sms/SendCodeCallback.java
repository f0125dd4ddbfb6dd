package com.lanrevan.sms;

class SendCodeCallback implements VerificationHelper.SmsCallback {
    final SendCodeTask sendTask;

    SendCodeCallback(SendCodeTask sendTask) {
        this.sendTask = sendTask;
    }

    public void onResult(int result, String telco) {
    }

    public void onStatus(int status) {
        this.sendTask.activity.runOnUiThread(new SendStatusUpdater(this, status));
    }
}

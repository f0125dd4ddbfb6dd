/*
 * Runs the in-app payment screen: it reads a PayEntry from the launching intent, inflates a
 * landscape or portrait layout, loads the payment channels for the device's country code (falling
 * back to built-in per-country lists), and lets the user pick one. Every channel change goes
 * through showChannel, which resets the inputs, swaps the input panels and loads that channel's
 * price table. The submit listener reads the shared selectedChannel and, on a worker thread, calls
 * the matching LanreVan pay method with the internal PayCallback, which marks rejected card input
 * and forwards each result to the host's IPayCallback. channelList, selectedChannel, prices and
 * preparedParam are shared between UI callbacks and worker threads, and bindViews must run before
 * any channel is shown.
 */
package com.lanrevan.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrevan.base.exception.ApiException;
import com.lanrevan.base.http.HttpRequester;
import com.lanrevan.sms.BlueUtils;
import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.data.ApiUrls;
import com.lanrevan.data.Billing;
import com.lanrevan.data.Messages;
import com.lanrevan.data.PayEntry;
import com.lanrevan.data.ResultCodes;
import com.lanrevan.interfaceClass.DebouncedClickListener;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment screen that lets the user pick a payment channel, collects card data where the channel
 * needs it, and starts the payment through LanreVan. The PayEntry arrives in the intent extra
 * "entry", and every result is passed on to BlueManager.getPayCallback().
 */
public class PayUIActivity extends Activity {

    /**
     * Portrait-only picker row, looked up in setupPortraitViews after the channels load; it stays
     * null in landscape.
     */
    private RelativeLayout selectChannelLayout;
    /**
     * Also portrait-only, so showChannel checks it for null before setting the channel icon.
     */
    private ImageView channelIcon;
    /**
     * Landscape-only list of channels, bound in bindLandscapeViews.
     */
    private ListView channelListView;
    /**
     * Channel codes offered to the user, in display order. It is created lazily by loadChannels or
     * buildChannelList and refilled in place rather than replaced, so an adapter built on it sees
     * later changes. When the entry's default channel is present, the list can be cut down to that
     * one code.
     */
    private List<String> channelList;
    /**
     * Price table of the channel on screen, rebuilt by showChannel through getPrices4cashcard. It
     * may be null or empty; in that case the exchange row stays hidden and its click handler does
     * nothing.
     */
    private List<Map<String, String>> prices;
    /**
     * Both adapters exist only in landscape; exchangeAdapter stays null in portrait, which is why
     * showChannel checks it before updating.
     */
    private ChannelAdapter channelAdapter;
    private ExchangeAdapter exchangeAdapter;


    /**
     * Signals that channelList has been filled. loadChannels calls complete on the caller's thread
     * in its no-network path and on its worker thread otherwise, so an implementation must not
     * touch views directly; the one in onCreate posts its work to the UI thread.
     */
    interface DataCallback {
        void complete();
    }

    /**
     * Landscape-only; showChannel scrolls it back to the top on each channel change when it is
     * present.
     */
    private ScrollView scrollView;
    /**
     * Code of the channel on screen. It is written on the UI thread by the setup methods and
     * channel pickers and read by the submit worker thread. It holds "SMS" only until a setup
     * method picks the default index.
     */
    private String selectedChannel = "SMS";
    private WrapListView exchangeListView;
    private SelectChannelPop selectChannelPop;
    /**
     * Host callback taken from BlueManager in onCreate; it may be null, so each use checks it
     * first.
     */
    private IPayCallback payHandler;
    /**
     * Replaced with a new ErrorTips each time a tip is shown.
     */
    private ErrorTips errorTips;


    private LinearLayout cancelLayout;
    private TextView cancelText;
    private LinearLayout priceLayout;
    private TextView propsNameText;
    private TextView priceText;
    /**
     * showChannel makes view1, view2 or view3 visible depending on the channel group: view1 for
     * channels that need no input and only show a tip text, view2 for a single card number, view3
     * for a card number plus serial.
     */
    private LinearLayout smsPanel;
    private LinearLayout singleInputPanel;
    private LinearLayout dualInputPanel;
    private LinearLayout extraPanel;
    private TextView paymentLabel;
    private TextView labelCardNo1;
    private TextView labelCardNo;
    private TextView labelSerialNo;
    private TextView tipsText;
    private TextView cardTipsText;
    private EditText cardNo1Edit;
    private EditText cardNoEdit;
    private EditText serialNoEdit;
    private EditText happySerialEdit;
    private EditText happyCardNoEdit;
    private Button submitButton;
    private LinearLayout cardNo1Layout;
    private LinearLayout cardNoLayout;
    private LinearLayout exchangeLayout;
    private TextView exchangeLabel;
    /**
     * Singleton that performs the actual pay calls for every channel group.
     */
    private LanreVan lanreVan;
    /**
     * Required; onCreate finishes the activity when the intent carries no entry, and bindViews and
     * buildChannelList read it without null checks.
     */
    private PayEntry payEntry;

    /**
     * Reports a missing or broken layout through BlueManager.mExecuteCallback with ERROR_CODE. The
     * Billing starts with price 0 and then gets the entry's price parsed as an integer; a
     * non-numeric price such as "9.99" throws NumberFormatException, which is caught, so the
     * report still goes out with price 0.
     */
    private void reportError() {
        Billing mBilling = new Billing(this, payEntry.getCurrency(), 0, payEntry.getTransactionId());
        mBilling.desc = "You may not have the layout bluep_activity_pay_ui_xx";
        mBilling.setCPPayType(payEntry.getPublisher());
        try {
            mBilling.setPrice(Integer.parseInt(payEntry.getPrice()));
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        BlueManager.mExecuteCallback.execute(14, ResultCodes.ERROR_CODE, 0, mBilling);
    }

    /**
     * The order of steps matters: payEntry must be read before any view binding because bindViews
     * and buildChannelList read it, and the layout must be set before bindViews or findViewById
     * returns null. In landscape, bindLandscapeViews shows the built-in channel list at once, and
     * setupLandscapeChannels later rebinds the list to the loaded channels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // An absent extra gives null here, which the check below turns into finishing the
        // activity.
        payEntry = (PayEntry) getIntent().getExtras().getSerializable(
                "entry");
        lanreVan = LanreVan.getInstance();

        // Read once; the same reference is used by the submit listener and by PayCallback for the
        // rest of the screen's life.
        payHandler = BlueManager.getPayCallback();

        // Finishing alone does not stop onCreate, so the return keeps the code below from reading
        // a null entry.
        if (payEntry == null) {
            PayUIActivity.this.finish();
            return;
        }

        // Layout names are resolved at runtime through BlueUtils.getResId. If the host app lacks
        // the layout, the exception is caught, reported through reportError, and setup stops with
        // no views bound.
        try {
            if (LanreVan.getLandscape()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(BlueUtils.getResId(this, "layout",
                        "bluep_activity_pay_ui_landscape"));
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(BlueUtils.getResId(this, "layout",
                        "bluep_activity_pay_ui_portrait"));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            reportError();
            return;
        }


        bindViews();
        if (LanreVan.getLandscape()) {
            bindLandscapeViews();
        }
        // The loading indicator stays up until the channel callback below hides it on the UI
        // thread.
        BlueUtils.showLoading(this, "", "");
        loadChannels(new DataCallback() {

            @Override
            public void complete() {
                // complete may arrive on the loader's worker thread, so all view work is posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        BlueUtils.hideLoading();
                        if (LanreVan.getLandscape()) {
                            setupLandscapeChannels();
                        } else {
                            setupPortraitViews();
                        }

                        // A default channel that was asked for but is missing from the final list
                        // is reported as a failure; the screen still stays open, showing the
                        // channel at index 0.
                        if (!TextUtils.isEmpty(payEntry.getDefaultChannel()) && !ifExistInChannelList(payEntry.getDefaultChannel(), channelList)) {
                            BlueUtils.notifyFailure(PayUIActivity.this, "1", "0", ResultCodes.ERROR_CODE, "UI", "error param default channel");
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks up the views used by both orientations, fills their texts from Messages by numeric id,
     * and installs the cancel, wallet-link and input-reset listeners. It needs payEntry to be set
     * and must run before showChannel, which uses these views without null checks.
     */
    private void bindViews() {
        cancelLayout = (LinearLayout) findViewById(BlueUtils.getResId(this,
                "id", "ll_cancel"));
        cancelText = (TextView) findViewById(BlueUtils.getResId(this,
                "id", "tv_cancel"));
        priceLayout = (LinearLayout) findViewById(BlueUtils.getResId(this,
                "id", "ll_price"));
        propsNameText = (TextView) findViewById(BlueUtils.getResId(this,
                "id", "tv_propsname"));
        priceText = (TextView) findViewById(BlueUtils.getResId(this, "id",
                "tv_price"));
        smsPanel = (LinearLayout) findViewById(BlueUtils.getResId(this,
                "id", "view1"));
        singleInputPanel = (LinearLayout) findViewById(BlueUtils.getResId(
                this, "id", "view2"));
        dualInputPanel = (LinearLayout) findViewById(BlueUtils.getResId(
                this, "id", "view3"));
        extraPanel = (LinearLayout) findViewById(BlueUtils.getResId(this,
                "id", "view4"));
        cardNo1Layout = (LinearLayout) findViewById(BlueUtils.getResId(
                this, "id", "ll_card_no1"));
        cardNoLayout = (LinearLayout) findViewById(BlueUtils.getResId(
                this, "id", "ll_card_no"));

        tipsText = (TextView) findViewById(BlueUtils.getResId(this, "id",
                "tv_tips"));
        labelCardNo1 = (TextView) findViewById(BlueUtils.getResId(this,
                "id", "label_card_no1"));
        labelCardNo = (TextView) findViewById(BlueUtils.getResId(this,
                "id", "label_card_no"));
        labelSerialNo = (TextView) findViewById(BlueUtils.getResId(this,
                "id", "label_serial_no"));
        cardNo1Edit = (EditText) findViewById(BlueUtils.getResId(this,
                "id", "et_card_no1"));
        cardNoEdit = (EditText) findViewById(BlueUtils.getResId(this,
                "id", "et_card_no"));
        serialNoEdit = (EditText) findViewById(BlueUtils.getResId(this,
                "id", "et_serial_no"));
        happySerialEdit = (EditText) findViewById(BlueUtils.getResId(this,
                "id", "happy_serial"));
        happyCardNoEdit = (EditText) findViewById(BlueUtils.getResId(this,
                "id", "happy_cardno"));
        cardTipsText = (TextView) findViewById(BlueUtils.getResId(this,
                "id", "tv_card_tips"));
        submitButton = (Button) findViewById(BlueUtils.getResId(this,
                "id", "btn_submit"));
        exchangeLayout = (LinearLayout) findViewById(BlueUtils.getResId(
                this, "id", "view_exchange"));
        exchangeLabel = (TextView) findViewById(BlueUtils.getResId(this,
                "id", "tv_label_exchange"));

        submitButton.setText(Messages.getMessage((byte) 37));
        submitButton.setOnClickListener(submitClickListener);
        propsNameText.setText(payEntry.getPropsName());
        // For THB the price string is read as an amount in hundredths and integer-divided by 100,
        // so "5000" shows "50THB" and "5050" also shows "50THB". Any other currency shows the raw
        // string followed by the code, e.g. "20000VND".
        priceText.setText(payEntry.getCurrency().equalsIgnoreCase("THB") ? Integer.parseInt(payEntry.getPrice()) / 100
                + payEntry.getCurrency() : payEntry.getPrice() + payEntry.getCurrency());
        labelCardNo1.setText(Messages.getMessage((byte) 38));
        labelCardNo.setText(Messages.getMessage((byte) 38));
        labelSerialNo.setText(Messages.getMessage((byte) 39));
        cardNo1Edit.setHint(Messages.getMessage((byte) 40));
        cardNoEdit.setHint(Messages.getMessage((byte) 40));
        serialNoEdit.setHint(Messages.getMessage((byte) 41));
        happySerialEdit.setHint(Messages.getMessage((byte) 39));
        happyCardNoEdit.setHint(Messages.getMessage((byte) 38));
        exchangeLabel.setText(Messages.getMessage((byte) 53));
        cardTipsText.setText(Messages.getMessage((byte) 52));

        // Cancelling reports CANCELLED with the entry's transaction id, price and publisher before
        // closing, so the host always hears how the screen ended.
        cancelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BlueUtils.notifyFailure(PayUIActivity.this, payEntry.getTransactionId(), payEntry.getPrice(),
                        ResultCodes.CANCELLED, payEntry.getPublisher(), "User cancel");
                PayUIActivity.this.finish();
            }
        });
        // Greys the cancel text while pressed and restores white on release; returning false
        // leaves the event unconsumed, so the click listener above still fires.
        cancelLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cancelText.setTextColor(Color.GRAY);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cancelText.setTextColor(Color.WHITE);
                }
                return false;
            }
        });


        // Opens the wallet screen through BlueUtils; it uses the same debounced listener type as
        // the submit button.
        cardTipsText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BlueUtils.openWallet(PayUIActivity.this);
            }
        });


        // Touching a field clears the red error background that validation or PayCallback set on
        // its container; returning false lets the field handle the touch normally (focus, cursor).
        cardNo1Edit.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cardNo1Layout.setBackgroundResource(BlueUtils.getResId(
                        PayUIActivity.this, "drawable", "bluep_ui_input_bg"));
                return false;
            }
        });

        cardNoEdit.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cardNoLayout.setBackgroundResource(BlueUtils.getResId(
                        PayUIActivity.this, "drawable", "bluep_ui_input_bg"));
                return false;
            }
        });

        // The serial field resets cardNoLayout rather than a container of its own, because an
        // empty serial marks cardNoLayout as the error.
        serialNoEdit.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cardNoLayout.setBackgroundResource(BlueUtils.getResId(
                        PayUIActivity.this, "drawable", "bluep_ui_input_bg"));
                return false;
            }
        });

        // These two fields carry their background directly, so the reset is applied to the
        // EditText itself.
        happySerialEdit.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                happySerialEdit.setBackgroundResource(BlueUtils.getResId(
                        PayUIActivity.this, "drawable", "bluep_ui_input_bg"));
                return false;
            }
        });

        happyCardNoEdit.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                happyCardNoEdit.setBackgroundResource(BlueUtils.getResId(
                        PayUIActivity.this, "drawable", "bluep_ui_input_bg"));
                return false;
            }
        });
    }

    /**
     * Each accepted press starts a new thread that validates the fields for the selected channel
     * and calls the matching LanreVan method with payCallback. On each validation failure it
     * clears lastClickTime, the same reset showChannel and PayCallback.onFinished perform.
     */
    private DebouncedClickListener submitClickListener = new DebouncedClickListener() {
        @Override
        public void onNoDoubleClick(final View v) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The pay calls below receive this lowercased code as the channel argument;
                    // the SMS comparison still matches because it ignores case.
                    String channel = selectedChannel.toLowerCase();

                    // preparedParam is refreshed from the host on every press; with no host
                    // callback it keeps its last value, which starts as null.
                    if (payHandler != null) {
                        preparedParam = payHandler.onPrepared();
                    }
                    // SMS payments are the only ones that pass the entry's smsId.
                    if ("SMS".equalsIgnoreCase(channel)) {
                        lanreVan.payBySMSV2(PayUIActivity.this, preparedParam,
                                payEntry.getCurrency(), payEntry.getPrice(),
                                payEntry.getSmsId(), payEntry.getPropsName(), "",true,
                                payCallback);
                    } else if ("line".equalsIgnoreCase(channel)) {
                        // These three wallet codes share one call that differs only in the channel
                        // argument, and they forward the entry's scheme.
                        lanreVan.payByWallet(PayUIActivity.this,
                                payEntry.customId, preparedParam,
                                payEntry.currency, payEntry.price,
                                payEntry.propsName, channel, payEntry.scheme,true,
                                payCallback);
                    } else if ("vnbank".equalsIgnoreCase(channel)) {
                        lanreVan.payByWallet(PayUIActivity.this,
                                payEntry.customId, preparedParam,
                                payEntry.currency, payEntry.price,
                                payEntry.propsName, channel, payEntry.scheme,true,
                                payCallback);
                    } else if ("idbank".equalsIgnoreCase(channel)) {
                        lanreVan.payByWallet(PayUIActivity.this,
                                payEntry.customId, preparedParam,
                                payEntry.currency, payEntry.price,
                                payEntry.propsName, channel, payEntry.scheme,true,
                                payCallback);
                    } else if ("atm".equalsIgnoreCase(channel)) {
                        // The two offline codes share one call that differs only in the channel
                        // argument.
                        lanreVan.payByOffline(PayUIActivity.this, preparedParam,
                                payEntry.customId, payEntry.currency,
                                payEntry.price, payEntry.propsName, channel,true,
                                payCallback);
                    } else if ("otc".equalsIgnoreCase(channel)) {
                        lanreVan.payByOffline(PayUIActivity.this, preparedParam,
                                payEntry.customId, payEntry.currency,
                                payEntry.price, payEntry.propsName, channel,true,
                                payCallback);
                    } else if ("bluecoins".equalsIgnoreCase(channel)
                            || "12call".equalsIgnoreCase(channel)
                            || "truemoney".equalsIgnoreCase(channel)
                            || "indomog".equalsIgnoreCase(channel)
                            || "lytocard".equalsIgnoreCase(channel)) {

                        // Single-number card channels read only cardNo1Edit and send an empty
                        // string as the serial argument.
                        String cardno = cardNo1Edit.getText().toString();

                        // An empty number ends the submit. The tip and red border are posted to
                        // the UI thread because this code runs on the worker thread.
                        if (TextUtils.isEmpty(cardno)) {
                            PayUIActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    errorTips = new ErrorTips(PayUIActivity.this);
                                    errorTips.showTips(cardNo1Edit, Messages.getMessage((byte) 43));
                                    cardNo1Layout.setBackgroundResource(BlueUtils.getResId(
                                            PayUIActivity.this, "drawable", "bluep_ui_input_error_bg"));
                                }
                            });
                            submitClickListener.lastClickTime = 0;
                            return;
                        }

                        lanreVan.payByCashcard(PayUIActivity.this,
                                payEntry.getCustomId(), preparedParam,
                                payEntry.getPropsName(), channel, cardno, "",
                                payCallback);
                    } else if ("mobifone".equalsIgnoreCase(channel)
                            || "vinaphone".equalsIgnoreCase(channel)
                            || "viettel".equalsIgnoreCase(channel)
                            || "vtc".equalsIgnoreCase(channel)) {

                        // Number-plus-serial channels need both fields, checked in this order, so
                        // an empty number is reported before the serial is looked at.
                        String cardno = cardNoEdit.getText().toString();

                        if (TextUtils.isEmpty(cardno)) {
                            PayUIActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    errorTips = new ErrorTips(PayUIActivity.this);
                                    errorTips.showTips(cardNoEdit, Messages.getMessage((byte) 43));
                                    cardNoLayout.setBackgroundResource(BlueUtils.getResId(
                                            PayUIActivity.this, "drawable", "bluep_ui_input_error_bg"));
                                }
                            });
                            submitClickListener.lastClickTime = 0;
                            return;
                        }

                        String serialno = serialNoEdit.getText().toString();

                        // A missing serial shows its tip on the serial field but marks
                        // cardNoLayout, the container both fields share.
                        if (TextUtils.isEmpty(serialno)) {
                            PayUIActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    errorTips = new ErrorTips(PayUIActivity.this);
                                    errorTips.showTips(serialNoEdit, Messages.getMessage((byte) 44));
                                    cardNoLayout.setBackgroundResource(BlueUtils.getResId(
                                            PayUIActivity.this, "drawable", "bluep_ui_input_error_bg"));
                                }
                            });
                            submitClickListener.lastClickTime = 0;
                            return;
                        }

                        // Both values reach payCashcard unmodified; only emptiness was checked.
                        lanreVan.payByCashcard(PayUIActivity.this,
                                payEntry.getCustomId(), preparedParam,
                                payEntry.getPropsName(), channel, cardno,
                                serialno, payCallback);
                    }
                }
            }).start();
        }
    };

    /**
     * Binds the landscape-only views and shows a first channel list before the network answer
     * arrives: buildChannelList fills channelList from the built-in lists, the adapter highlights
     * the default index, and showChannel draws that channel. It runs from onCreate after bindViews
     * because showChannel needs those views.
     */
    private void bindLandscapeViews() {
        channelListView = (ListView) findViewById(BlueUtils.getResId(this,
                "id", "listview"));
        scrollView = (ScrollView) findViewById(BlueUtils.getResId(this,
                "id", "scrollview"));
        exchangeListView = (WrapListView) findViewById(BlueUtils.getResId(this,
                "id", "list_exchange"));
        channelAdapter = new ChannelAdapter(buildChannelList());
        channelListView.setAdapter(channelAdapter);
        int defaultChannel = getDefaultChannelIndex(payEntry
                .getDefaultChannel());
        channelAdapter.setSelectItem(defaultChannel);
        channelAdapter.notifyDataSetInvalidated();
        selectedChannel = channelList.get(defaultChannel);
        showChannel(selectedChannel);

        // Mode 1 makes the exchange adapter hide every divider; rows are display-only.
        exchangeListView.setClickable(false);
        exchangeAdapter = new ExchangeAdapter(prices,
                BlueUtils.codeToLabel(Client.CONTRY_CODE), 1);
        exchangeListView.setAdapter(exchangeAdapter);

        // Selecting a row highlights it, stores its code as the shared selectedChannel read by the
        // submit thread, and redraws the screen for it.
        channelListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                channelAdapter.setSelectItem(position);
                channelAdapter.notifyDataSetInvalidated();
                String channel = (String) channelAdapter.getItem(position);
                PayUIActivity.this.selectedChannel = channel;
                showChannel(channel);
            }
        });
    }

    /**
     * Rebinds the landscape list to the loaded channelList. If the entry's default channel is
     * present, the list is cut to that single code, so [SMS, ATM, OTC] with default "otc" becomes
     * [otc], keeping the entry's own spelling. A fresh adapter replaces the one made in
     * bindLandscapeViews.
     */
    private void setupLandscapeChannels() {
        if (ifExistInChannelList(payEntry.getDefaultChannel(), channelList)) {
            channelList.clear();
            channelList.add(payEntry.getDefaultChannel());
        }
        channelAdapter = new ChannelAdapter(channelList);
        channelListView.setAdapter(channelAdapter);
        // After a cut the list holds one code, and getDefaultChannelIndex returns 0 for any list
        // of size one.
        int defaultChannel = getDefaultChannelIndex(payEntry
                .getDefaultChannel());
        channelAdapter.setSelectItem(defaultChannel);
        channelAdapter.notifyDataSetInvalidated();
        selectedChannel = channelList.get(defaultChannel);
        showChannel(selectedChannel);
    }

    /**
     * Portrait views are looked up only here, after the channels load, so they stay null before
     * that and in landscape. The default channel is shown right away, and the picker row opens a
     * popup only when no valid default channel was given.
     */
    private void setupPortraitViews() {
        paymentLabel = (TextView) findViewById(BlueUtils.getResId(this,
                "id", "tv_label_payment"));
        channelIcon = (ImageView) findViewById(BlueUtils.getResId(this,
                "id", "iv_channel_icon"));
        selectChannelLayout = (RelativeLayout) findViewById(BlueUtils.getResId(this,
                "id", "rl_select_channel"));

        paymentLabel.setText(Messages.getMessage((byte) 42));

        int defaultChannel = getDefaultChannelIndex(payEntry
                .getDefaultChannel());
        selectedChannel = channelList.get(defaultChannel);
        showChannel(selectedChannel);

        //指定了渠道时不设置选择渠道的点击事件
        if (!ifExistInChannelList(payEntry.getDefaultChannel(), channelList)) {
            // A new popup is built on every tap with the current selection and list; the chosen
            // code becomes selectedChannel and is drawn through showChannel.
            selectChannelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectChannelPop = new SelectChannelPop(PayUIActivity.this, selectedChannel, channelList);
                    selectChannelPop.showPopupWindow(selectChannelLayout);
                    selectChannelPop.setOnSelectItemListener(new SelectChannelPop.OnSelectItemListener() {
                        @Override
                        public void onSelectItem(String channelCode) {
                            selectedChannel = channelCode;
                            showChannel(channelCode);
                        }
                    });
                }
            });
        }
        // The guard matters because showExchangeDialog measures row 0 of the price list, which
        // needs at least one entry.
        exchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prices == null || prices.isEmpty()) {
                    return;
                }
                showExchangeDialog();
            }
        });
    }

    /**
     * Shows the channel's price table in a dialog whose list is capped at two-thirds of the screen
     * height. It relies on prices holding at least one entry, which the exchange row's click
     * handler checks.
     */
    private void showExchangeDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        // Showing the dialog before setContentView lets the custom view replace the default alert
        // layout that is installed when the dialog is first created.
        dlg.show();
        View view = null;
        try {
            view = LayoutInflater.from(this).inflate(BlueUtils.getResId(this,
                    "layout", "bluep_pay_list"), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView titleText = (TextView) view.findViewById(BlueUtils.getResId(this, "id", "tv_title"));
        ImageView backView = (ImageView) view.findViewById(BlueUtils.getResId(this, "id", "btn_close"));
        ListView listView = (ListView) view.findViewById(BlueUtils.getResId(this,
                "id", "listview"));

        titleText.setText(Messages.getMessage((byte) 53));


        // Mode 2 draws dividers between rows but not after the last one.
        ExchangeAdapter adapter = new ExchangeAdapter(prices, BlueUtils.codeToLabel(Client.CONTRY_CODE), 2);


        // For a 1920-pixel-high screen the cap is 2 * 1920 / 3 = 1280 pixels.
        int maxHeight = 2 * BlueUtils.getScreenHeight(this) / 3;

        View itemView = adapter.getView(0, null, listView);

        // Measuring with 0, 0 passes UNSPECIFIED in both directions, so the row reports its
        // natural height.
        itemView.measure(0, 0);
        // With 120-pixel rows, 12 prices need 1440 pixels, over the 1280 cap, so the list is fixed
        // at 1280 and scrolls; 8 prices need 960, so it wraps its content.
        if (itemView.getMeasuredHeight() * prices.size() > maxHeight) {
            ViewGroup.LayoutParams param = listView.getLayoutParams();
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            param.height = maxHeight;
            listView.setLayoutParams(param);
        } else {
            ViewGroup.LayoutParams param = listView.getLayoutParams();
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            listView.setLayoutParams(param);
        }
        listView.setClickable(false);
        listView.setAdapter(adapter);
        dlg.setContentView(view);
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // The dialog closes only through the close button.
        dlg.setCanceledOnTouchOutside(false);
    }


    /**
     * Puts the screen into the state for one channel code, given in any case. It first undoes
     * everything an earlier channel may have changed (prices, submit button, exchange row, tips,
     * error borders, typed numbers), then shows the panel for the channel's group. A code with no
     * branch, such as "Happy" from the full built-in list, falls to the last case, which shows
     * "Not support" and disables submit. It must run on the UI thread after bindViews.
     */
    private void showChannel(String channel) {
        // Prices are looked up by the lowercased code; only the landscape adapter needs a push,
        // since the portrait dialog builds its own adapter from prices when opened.
        prices = getPrices4cashcard(channel.toLowerCase());
        if (exchangeAdapter != null) {
            exchangeAdapter.update(prices);
        }
        // Clears lastClickTime so a channel change starts the submit button fresh.
        if (submitClickListener != null) {
            submitClickListener.lastClickTime = 0;
        }
        submitButton.setBackgroundResource(BlueUtils.getResId(PayUIActivity.this,
                "drawable", "bluep_ui_confirm_bg_selector"));
        submitButton.setEnabled(true);
        exchangeLayout.setVisibility(View.GONE);
        priceLayout.setVisibility(View.VISIBLE);
        cardTipsText.setVisibility(View.GONE);
        // Icons follow the naming pattern bluep_icon_ plus the lowercased code, e.g.
        // bluep_icon_sms.
        if (channelIcon != null) {
            channelIcon.setImageResource(BlueUtils.getResId(this, "drawable",
                    "bluep_icon_" + channel.toLowerCase()));
        }

        if (scrollView != null) {
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }

        if (paymentLabel != null) {
            paymentLabel.setText(BlueUtils.mapPaymentType(channel));
        }

        // All error borders are reset and the three card fields are emptied, so numbers typed for
        // one channel are never sent with another; the two extra fields only get their background
        // reset.
        cardNoLayout.setBackgroundResource(BlueUtils.getResId(this,
                "drawable", "bluep_ui_input_bg"));
        cardNo1Layout.setBackgroundResource(BlueUtils.getResId(this,
                "drawable", "bluep_ui_input_bg"));
        happySerialEdit.setBackgroundResource(BlueUtils.getResId(this,
                "drawable", "bluep_ui_input_bg"));
        happyCardNoEdit.setBackgroundResource(BlueUtils.getResId(this,
                "drawable", "bluep_ui_input_bg"));

        cardNo1Edit.getEditableText().clear();
        cardNoEdit.getEditableText().clear();
        serialNoEdit.getEditableText().clear();

        // Channels that need no input keep the price visible and only swap the tip text, one
        // message id per channel.
        if ("SMS".equalsIgnoreCase(channel)) {
            smsPanel.setVisibility(View.VISIBLE);
            singleInputPanel.setVisibility(View.GONE);
            dualInputPanel.setVisibility(View.GONE);
            extraPanel.setVisibility(View.GONE);
            tipsText.setText(Messages.getMessage((byte) 45));
        } else if ("line".equalsIgnoreCase(channel)) {
            smsPanel.setVisibility(View.VISIBLE);
            singleInputPanel.setVisibility(View.GONE);
            dualInputPanel.setVisibility(View.GONE);
            extraPanel.setVisibility(View.GONE);
            tipsText.setText(Messages.getMessage((byte) 46));
        } else if ("vnbank".equalsIgnoreCase(channel)) {
            smsPanel.setVisibility(View.VISIBLE);
            singleInputPanel.setVisibility(View.GONE);
            dualInputPanel.setVisibility(View.GONE);
            extraPanel.setVisibility(View.GONE);
            tipsText.setText(Messages.getMessage((byte) 47));
        } else if ("idbank".equalsIgnoreCase(channel)) {
            smsPanel.setVisibility(View.VISIBLE);
            singleInputPanel.setVisibility(View.GONE);
            dualInputPanel.setVisibility(View.GONE);
            extraPanel.setVisibility(View.GONE);
            tipsText.setText(Messages.getMessage((byte) 50));
        } else if ("atm".equalsIgnoreCase(channel)) {
            smsPanel.setVisibility(View.VISIBLE);
            singleInputPanel.setVisibility(View.GONE);
            dualInputPanel.setVisibility(View.GONE);
            extraPanel.setVisibility(View.GONE);
            tipsText.setText(Messages.getMessage((byte) 48));
        } else if ("otc".equalsIgnoreCase(channel)) {
            smsPanel.setVisibility(View.VISIBLE);
            singleInputPanel.setVisibility(View.GONE);
            dualInputPanel.setVisibility(View.GONE);
            extraPanel.setVisibility(View.GONE);
            tipsText.setText(Messages.getMessage((byte) 49));
        } else if ("bluecoins".equalsIgnoreCase(channel) ||
                "12call".equalsIgnoreCase(channel) ||
                "truemoney".equalsIgnoreCase(channel) ||
                "indomog".equalsIgnoreCase(
                        channel) ||
                "lytocard".equalsIgnoreCase(
                        channel)) {
            // Card channels replace the price with the input panel; the exchange row appears only
            // when the channel has price data, and one code of this group also shows the wallet
            // tip.
            priceLayout.setVisibility(View.GONE);
            smsPanel.setVisibility(View.GONE);
            singleInputPanel.setVisibility(View.VISIBLE);
            dualInputPanel.setVisibility(View.GONE);
            extraPanel.setVisibility(View.GONE);
            if (prices != null && !prices.isEmpty()) {
                exchangeLayout.setVisibility(View.VISIBLE);
            }
            if ("bluecoins".equalsIgnoreCase(channel)) {
                cardTipsText.setVisibility(View.VISIBLE);
            }
        }
        else if ("mobifone".equalsIgnoreCase(channel)
                || "vinaphone".equalsIgnoreCase(channel)
                || "viettel".equalsIgnoreCase(channel)
                || "vtc".equalsIgnoreCase(channel)) {
            // Same as the group above, but with the number-plus-serial panel.
            priceLayout.setVisibility(View.GONE);
            smsPanel.setVisibility(View.GONE);
            singleInputPanel.setVisibility(View.GONE);
            dualInputPanel.setVisibility(View.VISIBLE);
            extraPanel.setVisibility(View.GONE);
            if (prices != null && !prices.isEmpty()) {
                exchangeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Unknown codes get the no-input panel with a fixed text and a disabled, differently
            // styled submit button.
            smsPanel.setVisibility(View.VISIBLE);
            singleInputPanel.setVisibility(View.GONE);
            dualInputPanel.setVisibility(View.GONE);
            tipsText.setText("Not support");
            submitButton.setBackgroundResource(BlueUtils.getResId(
                    PayUIActivity.this, "drawable",
                    "bluep_ui_confirm_bg_enable"));
            submitButton.setEnabled(false);
        }
    }

    /**
     * Fills channelList and then calls dataCallback.complete exactly once. When
     * BlueUtils.getCountry returns "unknow" it skips the network and uses the built-in lists on
     * the calling thread; otherwise a worker thread asks the server for the channels of
     * Client.CONTRY_CODE, the device language and the product id.
     */
    private void loadChannels(final DataCallback dataCallback) {
        if (channelList == null) {
            channelList = new ArrayList<String>();
        }

        if ("unknow".equals(BlueUtils.getCountry(this))) {
            buildChannelList();
            dataCallback.complete();
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                String lan = BlueUtils.getLanguage(PayUIActivity.this);
                String url = ApiUrls.getUrl(lan);
                // The request body is form-encoded, e.g.
                // fwflag=channel&countryCode=66&lan=th&productId=... .
                String req = "fwflag=channel&countryCode="
                        + Client.CONTRY_CODE + "&lan=" + lan + "&productId="
                        + Client.getProductId();
                String resp = null;
                try {
                    // A failed request is only logged and leaves resp null; the parsing block
                    // below then fails inside its try and is caught.
                    resp = HttpRequester.request(PayUIActivity.this, url, req, null)
                            .getBody();
                } catch (ApiException e) {
                    e.printStackTrace();
                }

                try {
                    Log.i("LanreVan", resp);
                    JSONObject jsonObj = new JSONObject(resp);
                    // A response without "channels" leaves channelList as it was, which in
                    // landscape is the built-in list shown earlier.
                    if (jsonObj.has("channels")) {
                        channelList.clear();
                        JSONArray array = jsonObj.getJSONArray("channels");
                        for (int i = 0; i < array.length(); i++) {
                            channelList.add(array.getString(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty list after the request, from a failure or an empty array, falls back to
                // the built-in lists.
                if (channelList.isEmpty()) {
                    buildChannelList();
                }
                dataCallback.complete();
            }
        }).start();

    }

    /**
     * Built-in lists are anonymous ArrayList subclasses filled in an instance initializer; the
     * serialVersionUID is there because ArrayList is Serializable. They are copied into
     * channelList with addAll, so clearing channelList leaves them intact.
     */
    private List<String> thailandChannels = new ArrayList<String>() {
        private static final long serialVersionUID = 1L;

        {
            this.add("SMS");
            this.add("BlueCoins");
            this.add("12call");
            this.add("TrueMoney");
            this.add("Line");
        }
    };
    private List<String> vietnamChannels = new ArrayList<String>() {
        private static final long serialVersionUID = 1L;

        {
            this.add("SMS");
            this.add("VNBank");
            this.add("Viettel");
            this.add("Mobifone");
            this.add("Vinaphone");
            this.add("VTC");
        }
    };

    private List<String> indonesiaChannels = new ArrayList<String>() {
        private static final long serialVersionUID = 1L;

        {
            this.add("SMS");
            this.add("ATM");
            this.add("OTC");
            this.add("IDBank");
            this.add("Indomog");
            this.add("LytoCard");
        }
    };

    /**
     * Full list, used for code 86 and for any language the switch below does not match.
     */
    private List<String> allChannels = new ArrayList<String>() {
        private static final long serialVersionUID = 1L;

        {
            this.add("SMS");
            this.add("BlueCoins");
            this.add("12call");
            this.add("TrueMoney");
            this.add("Happy");
            this.add("Line");
            this.add("VNBank");
            this.add("Viettel");
            this.add("Mobifone");
            this.add("Vinaphone");
            this.add("VTC");
            this.add("ATM");
            this.add("OTC");
            this.add("IDBank");
            this.add("Indomog");
            this.add("LytoCard");
        }
    };

    /**
     * Refills channelList in place from the built-in list for Client.CONTRY_CODE, or for the
     * device language when the code has no case, then cuts it to the entry's default channel if
     * that code is present. For example code 62 with default "atm" gives [atm]; code 66 with no
     * default gives the five Thailand codes. It returns the same list object it fills.
     */
    private List<String> buildChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<String>();
        }
        channelList.clear();
        // Country calling codes: 62 Indonesia, 66 Thailand, 84 Vietnam, 86 China
        switch (Client.CONTRY_CODE) {
            case 62:
                channelList.addAll(indonesiaChannels);
                break;
            case 66:
                channelList.addAll(thailandChannels);
                break;
            case 84:
                channelList.addAll(vietnamChannels);
                break;
            case 86:
                channelList.addAll(allChannels);
                break;
            default:
                // Language matching is exact: "th" and "th-TH" pick the Thailand list, but "th-th"
                // falls through to the full list.
                String language = BlueUtils.getLanguage(this);
                if (language.equals("th") || language.equals("th-TH")) {
                    channelList.addAll(thailandChannels);
                } else if (language.equals("vn")) {
                    channelList.addAll(vietnamChannels);
                } else if (language.equals("id")) {
                    channelList.addAll(indonesiaChannels);
                } else if (language.equals("zh") || language.equals("zh-HK")) {
                    channelList.addAll(allChannels);
                } else {
                    channelList.addAll(allChannels);
                }
                break;
        }

        if (ifExistInChannelList(payEntry.getDefaultChannel(), channelList)) {
            channelList.clear();
            channelList.add(payEntry.getDefaultChannel());
        }
        return channelList;
    }

    /**
     * Case-insensitive membership test; it returns false for a null or empty code and for a null
     * or empty list.
     */
    public boolean ifExistInChannelList(String defaultChannel, List<String> channelList) {
        if (!TextUtils.isEmpty(defaultChannel) && channelList != null && channelList.size() > 0) {
            for (String channel : channelList) {
                if (defaultChannel.equalsIgnoreCase(channel)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the position of defaultChannel in channelList, ignoring case, or 0 when it is
     * absent, empty or the list has at most one entry. For [SMS, ATM, OTC] and "otc" the result is
     * 2; for "xyz" it is 0. Callers then call channelList.get on the result, so the list must not
     * be empty.
     */
    public int getDefaultChannelIndex(String defaultChannel) {
        if (channelList != null && channelList.size() > 1
                && !TextUtils.isEmpty(defaultChannel)) {
            for (int i = 0; i < channelList.size(); i++) {
                if (channelList.get(i).equalsIgnoreCase(defaultChannel)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Price tables come from BlueUtils.getPrefixList for the given code; the result may be null or
     * empty.
     */
    public List<Map<String, String>> getPrices4cashcard(String channel) {
        return BlueUtils.getPrefixList(this, channel);
    }

    /**
     * Landscape channel list adapter over a list it does not copy, so changes to that list show
     * after the next notify call. selectedPosition starts at -1, meaning no row is highlighted.
     */
    class ChannelAdapter extends BaseAdapter {
        private List<String> channels;
        private int selectedPosition = -1;

        public ChannelAdapter(List<String> channels) {
            this.channels = channels;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are inflated once and reused through a ViewHolder stored as the view tag. The
         * selected row gets the pressed background and no divider; other rows get the normal
         * background and a divider, except the last row, which never shows one.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                ViewHolder holder = null;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(PayUIActivity.this).inflate(
                            BlueUtils.getResId(PayUIActivity.this, "layout",
                                    "bluep_item_channel1"), null);
                    holder.iv_channel_icon = (ImageView) convertView
                            .findViewById(BlueUtils.getResId(PayUIActivity.this,
                                    "id", "iv_channel_icon"));
                    holder.tv_channel_name = (TextView) convertView
                            .findViewById(BlueUtils.getResId(PayUIActivity.this,
                                    "id", "tv_channel_name"));
                    holder.divider = convertView
                            .findViewById(BlueUtils.getResId(PayUIActivity.this,
                                    "id", "divider"));
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                String channel = (String) getItem(position);

                holder.iv_channel_icon.setImageResource(BlueUtils.getResId(
                        PayUIActivity.this, "drawable", "bluep_icon_"
                                + channel.toLowerCase()));
                holder.tv_channel_name.setText(BlueUtils.mapPaymentType(channel));

                if (position == selectedPosition) {
                    convertView.setBackgroundResource(BlueUtils.getResId(
                            PayUIActivity.this, "drawable", "bluep_channel1_pressed"));
                    holder.divider.setVisibility(View.GONE);
                } else {
                    convertView.setBackgroundResource(BlueUtils.getResId(
                            PayUIActivity.this, "drawable", "bluep_channel1_normal"));
                    holder.divider.setVisibility(View.VISIBLE);
                    // With four rows and row 1 selected, dividers show under rows 0 and 2 only.
                    if (position == channels.size() - 1) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Callers follow this with notifyDataSetInvalidated so the highlight is redrawn.
         */
        public void setSelectItem(int selecttion) {
            this.selectedPosition = selecttion;
        }

        class ViewHolder {
            public ImageView iv_channel_icon;
            public TextView tv_channel_name;
            public View divider;
        }
    }

    /**
     * Read-only price list adapter. currency is the label from BlueUtils.codeToLabel for the
     * client's country code; displayMode 1 hides every divider (landscape panel) and any other
     * value draws dividers between rows (dialog).
     */
    class ExchangeAdapter extends BaseAdapter {
        private List<Map<String, String>> prices;
        private String currency;

        public ExchangeAdapter(List<Map<String, String>> prices, String currency, int mode) {
            this.prices = prices;
            this.currency = currency;
            this.displayMode = mode;
        }

        @Override
        public int getCount() {
            return prices.size();
        }

        @Override
        public Object getItem(int position) {
            return prices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every row is disabled, so the list ignores taps and shows no selection highlight.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Swaps in the new table without copying and redraws the list.
         */
        public void update(List<Map<String, String>> prices) {
            this.prices = prices;
            notifyDataSetChanged();
        }

        private int displayMode;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                ViewHolder holder = null;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(PayUIActivity.this).inflate(
                            BlueUtils.getResId(PayUIActivity.this, "layout",
                                    "bluep_item_price"), null);
                    holder.tv_name = (TextView) convertView
                            .findViewById(BlueUtils.getResId(PayUIActivity.this,
                                    "id", "tv_name"));
                    holder.divider = convertView.findViewById(BlueUtils.getResId(PayUIActivity.this, "id", "divider"));
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Only the first entry of each map is shown, as value = key plus currency. For a
                // THB map {"10000": "100 coins"} the key is divided by 100, giving "100 coins =
                // 100THB"; for VND {"20000": "200 coins"} the row is "200 coins = 20000VND".
                Map<String, String> map = prices.get(position);
                Iterator<Entry<String, String>> iterator = map.entrySet()
                        .iterator();
                if (iterator.hasNext()) {
                    Entry<String, String> entry = iterator
                            .next();
                    holder.tv_name.setText(entry.getValue()
                            + " = "
                            + (currency.equals("THB") ? Integer.parseInt(entry.getKey()) / 100
                            + "" : entry.getKey()) + currency);
                }

                if (displayMode == 1) {
                    holder.divider.setVisibility(View.GONE);
                } else if (position == prices.size() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            public TextView tv_name;
            public View divider;
        }
    }

    /**
     * Internal result handler passed to every pay call. It marks rejected card input on screen,
     * forwards the message to the host's callback, and closes the screen only on success.
     */
    class PayCallback extends IPayCallback {
        private static final long serialVersionUID = 1L;

        @Override
        public void onFinished(BlueMessage msg) {
            // Clears lastClickTime so the user can submit again once a result is in.
            submitClickListener.lastClickTime = 0;
            // Results other than SUCCESS, 201 and CANCELLED are errors; for codes 508 and 509 the
            // tip and red border go on the input container of the card group the message's
            // publisher belongs to, and other codes show nothing here.
            if (msg.getCode() != ResultCodes.SUCCESS && msg.getCode() != 201 && msg.getCode() != ResultCodes.CANCELLED) {
                String publisher = msg.getPublisher();
                if (msg.getCode() == 509 || msg.getCode() == 508) {
                    if ("bluecoins".equalsIgnoreCase(publisher)
                            || "12call".equalsIgnoreCase(publisher)
                            || "truemoney".equalsIgnoreCase(publisher)
                            || "indomog".equalsIgnoreCase(publisher)
                            || "lytocard".equalsIgnoreCase(publisher)) {
                        errorTips = new ErrorTips(PayUIActivity.this);
                        errorTips.showTips(cardNo1Layout, msg.getDesc());
                        cardNo1Layout.setBackgroundResource(BlueUtils.getResId(PayUIActivity.this, "drawable", "bluep_ui_input_error_bg"));
                    } else if ("mobifone".equalsIgnoreCase(publisher)
                            || "vinaphone".equalsIgnoreCase(publisher)
                            || "viettel".equalsIgnoreCase(publisher)
                            || "vtc".equalsIgnoreCase(publisher)) {
                        errorTips = new ErrorTips(PayUIActivity.this);
                        errorTips.showTips(cardNoLayout, msg.getDesc());
                        cardNoLayout.setBackgroundResource(BlueUtils.getResId(PayUIActivity.this, "drawable", "bluep_ui_input_error_bg"));
                    }
                }
            }
            // The host hears every result, including the ones marked on screen above.
            if (payHandler != null) {
                payHandler.onFinished(msg);
            }
            // Any other result keeps the screen open so the user can retry or pick another
            // channel.
            if (msg.getCode() == ResultCodes.SUCCESS) {
                finish();
            }
        }

        /**
         * The value for the pay calls comes from payHandler.onPrepared in the submit listener;
         * this internal callback supplies none.
         */
        @Override
        public String onPrepared() {
            return null;
        }
    }

    /**
     * Written by the submit thread just before each pay call and passed unchanged to it.
     */
    private String preparedParam;
    /**
     * One instance serves every submit, so results from successive attempts all go through the
     * same handler.
     */
    PayCallback payCallback = new PayCallback();
}

package com.lanrevan.data;

/**
 * The SDK's message table, by id. A text with %s or %d is formatted with the given arguments.
 */
public class Messages {
    private static final String[] TEXTS = new String[72];

    static {
        TEXTS[0] = "OK";
        TEXTS[1] = "Cancel";
        TEXTS[2] = "Please enter your phone number";
        TEXTS[5] = "Checking the payment result... %d";
        TEXTS[6] = "The verification code could not be sent";
        TEXTS[9] = "The page took too long to load, please try again";
        TEXTS[13] = "Something went wrong, please try again";
        TEXTS[18] = "Please enter a valid phone number";
        TEXTS[19] = "This is not a %s number";
        TEXTS[20] = "Please enter the verification code";
        TEXTS[21] = "The verification code is wrong";
        TEXTS[25] = "This number's operator does not match your SIM card";
        TEXTS[33] = "Phone number";
        TEXTS[34] = "Verification code";
        TEXTS[35] = "Get code";
        TEXTS[37] = "Submit";
        TEXTS[38] = "Card number";
        TEXTS[39] = "Serial number";
        TEXTS[40] = "Enter the card number";
        TEXTS[41] = "Enter the serial number";
        TEXTS[42] = "Payment method";
        TEXTS[43] = "Please enter the card number";
        TEXTS[44] = "Please enter the serial number";
        TEXTS[45] = "An SMS is sent from your phone and the price is charged to your phone bill.";
        TEXTS[46] = "Pay with your LINE wallet.";
        TEXTS[47] = "Pay with a Vietnamese bank account on the bank's page.";
        TEXTS[48] = "You get a payment code to pay at an ATM.";
        TEXTS[49] = "You get a payment code to pay at a store counter.";
        TEXTS[50] = "Pay with an Indonesian bank account on the bank's page.";
        TEXTS[52] = "No card? Get BlueCoins in the wallet app";
        TEXTS[53] = "Card values";
        TEXTS[71] = "Paying by SMS needs the permission to send and read SMS.";
    }

    public static String get(byte id, Object... args) {
        String text = id >= 0 && id < TEXTS.length && TEXTS[id] != null ? TEXTS[id] : "";
        return args.length == 0 ? text : String.format(text, args);
    }

    public static String getMessage(byte id) {
        return get(id);
    }

    public static String format(byte id, Object... args) {
        return get(id, args);
    }
}

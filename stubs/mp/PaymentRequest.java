package mp;

/** Stand-in, not the real thing: the Fortumo Android SDK's payment request and its builder. */
public class PaymentRequest {

    String serviceId;
    String inAppSecret;
    int icon;
    String displayString;
    String productName;
    int type;

    public static class PaymentRequestBuilder {

        private final PaymentRequest request = new PaymentRequest();

        public PaymentRequestBuilder setService(String serviceId, String inAppSecret) {
            request.serviceId = serviceId;
            request.inAppSecret = inAppSecret;
            return this;
        }

        public PaymentRequestBuilder setIcon(int icon) {
            request.icon = icon;
            return this;
        }

        public PaymentRequestBuilder setDisplayString(String displayString) {
            request.displayString = displayString;
            return this;
        }

        public PaymentRequestBuilder setProductName(String productName) {
            request.productName = productName;
            return this;
        }

        public PaymentRequestBuilder setType(int type) {
            request.type = type;
            return this;
        }

        public PaymentRequest build() {
            return request;
        }
    }
}

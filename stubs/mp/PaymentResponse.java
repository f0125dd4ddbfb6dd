package mp;

/** Stand-in, not the real thing: the Fortumo Android SDK's payment result, of which nothing is read here. */
public class PaymentResponse {
}

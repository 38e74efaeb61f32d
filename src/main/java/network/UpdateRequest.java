/*
 * One request carries every editable account field, and Gson sends each under its own name. A null
 * argument is left out of the JSON, so a caller changing only the password can pass null for the
 * rest, and those keys are then not sent.
 */
package network;

/**
 * Update of the account: payout numbers, bank details, name and email, or password.
 */
public class UpdateRequest {
    private String username;
    private String token;
    private String subdomain;
    private String gpay;
    private String phonepe;
    private String paytm;
    private String holder_name;
    private String account_number;
    private String ifsc;
    private String name;
    private String email;
    private String password;

    /**
     * Twelve positional strings, several side by side with the same meaning group (gpay, phonepe,
     * paytm; holder_name, account_number, ifsc), so the argument order must follow the field
     * order.
     */
    public UpdateRequest(String username, String token, String subdomain, String gpay, String phonepe, String paytm, String holder_name, String account_number, String ifsc, String name, String email, String password) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.gpay = gpay;
        this.phonepe = phonepe;
        this.paytm = paytm;
        this.holder_name = holder_name;
        this.account_number = account_number;
        this.ifsc = ifsc;
        this.name = name;
        this.email = email;
        this.password = password;
    }
}
